/*
 * Presents a caller-supplied view in a full-width, wrap-height dialog with a transparent decor,
 * positioned by a top, center or bottom type code. A separate LinearLayout given at construction
 * is stored in dialogLayout and is the view the slide animations move. Builder.show shows the
 * dialog when it is hidden and then always plays the slide-up. Calling dismiss closes the dialog
 * through Dialog and then plays the slide-down, and the end of that animation calls Dialog's
 * dismiss directly. The Builder owns one dialog made in its constructor and forwards calls to it.
 */
package com.tellarix.android.app.ui.widget.customDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.tellarix.android.app.R;

public class MyVehicleOwnerCertificationDialog extends Dialog {
    public static final int TYPETOP = 1;
    public static final int TYPECENTER = 2;
    public static final int TYPEBOTTOM = 3;
    LinearLayout dialogLayout;
    /**
     * view becomes the window content, linearLayout is the animated part and type selects the
     * gravity.
     */
    public MyVehicleOwnerCertificationDialog(Context context, View view, LinearLayout linearLayout, int type) {
        super(context,R.style.MyDialogStyle);
        init(view, linearLayout, type);
    }


    private void init(View view, LinearLayout linearLayout, int type) {
        Window window = getWindow();
        // Window features can only be requested before content is set, which is why this comes
        // ahead of setContentView.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        // The animation methods dereference this field, so it is filled in during construction.
        this.dialogLayout= linearLayout;
        // 消除默认边距
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        // Changes to this object are applied only when setAttributes runs after the switch.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // 定义高度
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 键盘弹出时调整窗口大小
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // 定义对话框显示位置
        switch (type) {
            case TYPETOP:
                params.gravity = Gravity.TOP;
                break;
            case TYPECENTER:
                params.gravity = Gravity.CENTER;
                break;
            case TYPEBOTTOM:
                params.gravity = Gravity.BOTTOM;
                break;
            // Any type other than 1, 2 or 3, such as -1, gets bottom gravity, the same as
            // TYPEBOTTOM.
            default:
                params.gravity = Gravity.BOTTOM;
                break;
        }
        // 属性生效
        window.setAttributes(params);
    }
    /**
     * Vertical slide from 1.0 of the layout's own height below its position back to 0 over 300 ms;
     * a layout 300 px tall rises from 300 px down.
     */
    private void upAnimation(){
        TranslateAnimation upAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0,
                Animation.RELATIVE_TO_SELF,0, Animation.RELATIVE_TO_SELF,
                1.0f,Animation.RELATIVE_TO_SELF,0);
        upAnimation.setDuration(300);
        dialogLayout.startAnimation(upAnimation);
    }
    /**
     * Closes through Dialog first, then launches the slide-down animation on dialogLayout.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        downAnimation();
    }
    /**
     * Slides dialogLayout from 0 to one of its own heights downward in 300 ms; onAnimationEnd
     * calls Dialog's dismiss via super so this class's override, and with it a further slide-down,
     * is not triggered again.
     */
    private void downAnimation(){
        TranslateAnimation downAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0,
                Animation.RELATIVE_TO_SELF,0, Animation.RELATIVE_TO_SELF,
                0,Animation.RELATIVE_TO_SELF,1.0f);
        downAnimation.setDuration(300);
        downAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                MyVehicleOwnerCertificationDialog.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        dialogLayout.startAnimation(downAnimation);
    }

    public static class Builder{
        private MyVehicleOwnerCertificationDialog bottomSheetDialog;
        /**
         * The single dialog instance is built here and reused by every Builder method.
         */
        public Builder(Context context, View view, LinearLayout linearLayout, int type){
            bottomSheetDialog = new MyVehicleOwnerCertificationDialog(context,view,linearLayout, type);
        }
        /**
         * The slide-up is started even when isShowing was already true, so calling show twice
         * plays it twice.
         */
        public MyVehicleOwnerCertificationDialog show(){
            if (!bottomSheetDialog.isShowing()){
                bottomSheetDialog.show();
            }
            bottomSheetDialog.upAnimation();
            return bottomSheetDialog;
        }
        public void setCanceledOnTouchOutside(boolean cancel){
            bottomSheetDialog.setCanceledOnTouchOutside(cancel);
        }

        public boolean isShowing(){
            if (null!=bottomSheetDialog){
                return bottomSheetDialog.isShowing();
            }
            return false;
        }
        /**
         * Uses the overridden dismiss, so the slide-down is started as part of closing.
         */
        public MyVehicleOwnerCertificationDialog dismiss(){
            bottomSheetDialog.dismiss();
            return bottomSheetDialog;
        }
    }

}
