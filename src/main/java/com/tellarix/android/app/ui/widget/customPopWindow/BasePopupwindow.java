/*
 * Base class for full-screen popups built on SupportPopupWindow. A subclass passes its root layout
 * to setContentView, which wraps it at match-parent size and makes any click on the root dismiss
 * the popup. setContentView must run before show or isShowing, and the context must be an
 * Activity.
 */
package com.tellarix.android.app.ui.widget.customPopWindow;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * @desc 自定义PopupWindow 基类，所有的PopupWindow 继承于此类
 */
public abstract class BasePopupwindow {


    private RelativeLayout mRootLayout;
    private Context mContext ;
    private SupportPopupWindow mPopupWindow ;

    public BasePopupwindow(Context context){
        mContext =  context ;
    }

    protected void setContentView(ViewGroup contentView){
       // The content view must be a RelativeLayout, or this cast throws ClassCastException.
       mRootLayout = (RelativeLayout)contentView ;
       mPopupWindow = new SupportPopupWindow(contentView ,ViewGroup.LayoutParams.MATCH_PARENT ,ViewGroup.LayoutParams.MATCH_PARENT);
       // 点击根布局关闭
       mRootLayout.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               dismiss();
           }
       });

    }

    public void show(){
        // Before setContentView there is no window, so show does nothing.
        if(mPopupWindow != null){
            // Casting the context to Activity means a non-Activity context throws here.
            mPopupWindow.showAtLocation(((Activity)mContext).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        }

    }

    public boolean isShowing(){
        return  mPopupWindow.isShowing();
    }

    public void dismiss(){
        if(mPopupWindow != null && mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
        }
    }



}
