/*
 * Shows a caller-supplied view as a full-width, wrap-height dialog placed at the top, center or
 * bottom of the screen according to an int type code. The constructor runs init, which removes the
 * title and the decor padding, paints the decor with the video_color resource, and writes width,
 * height, soft-input mode and gravity into the window attributes. The nested Builder creates one
 * dialog up front and forwards show, dismiss, isShowing and outside-touch cancelling to it. Its
 * show skips the call when the dialog is already visible.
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
import android.widget.RelativeLayout;

import com.tellarix.android.app.R;

public class DownloadNewVersionDialog extends Dialog {
    /**
     * Position codes for the constructor's type argument; init maps each one to a Gravity value.
     */
    public static final int TYPETOP = 1;
    public static final int TYPECENTER = 2;
    public static final int TYPEBOTTOM = 3;
    RelativeLayout dialogLayout;
    public DownloadNewVersionDialog(Context context, View view, int type) {
        super(context,R.style.MyDialogStyle);
        init(view, type);
    }


    private void init(View view, int type) {
        Window window = getWindow();
        // The no-title feature has to be requested before setContentView below, because Android
        // rejects feature requests once content has been added.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        // 消除默认边距
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(getContext().getResources().getColor(R.color.video_color));
        // These attributes are edited in place, so the width, height and gravity set below take
        // effect only through setAttributes at the end of init.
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
            // Any code outside 1 to 3 lands here, so type 0 or 7 gives the same bottom placement
            // as TYPEBOTTOM.
            default:
                params.gravity = Gravity.BOTTOM;
                break;
        }
        // 属性生效
        window.setAttributes(params);
    }
    private void upAnimation(){
        TranslateAnimation upAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0,
                Animation.RELATIVE_TO_SELF,0, Animation.RELATIVE_TO_SELF,
                1.0f,Animation.RELATIVE_TO_SELF,0);
        upAnimation.setDuration(300);
        dialogLayout.startAnimation(upAnimation);
    }
    @Override
    public void dismiss() {
        super.dismiss();
    }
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
                DownloadNewVersionDialog.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        dialogLayout.startAnimation(downAnimation);
    }

    public static class Builder{
        private DownloadNewVersionDialog bottomSheetDialog;
        /**
         * The dialog is built once here, so every Builder call acts on that single instance.
         */
        public Builder(Context context,View view, int type){
            bottomSheetDialog = new DownloadNewVersionDialog(context,view, type);
        }
        /**
         * Calls show only when the dialog is not visible, so a repeated call does nothing more
         * than return the same instance.
         */
        public DownloadNewVersionDialog show(){
            if (!bottomSheetDialog.isShowing()){
                bottomSheetDialog.show();
            }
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
         * Returns the same instance after dismissing it; the Builder keeps its reference.
         */
        public DownloadNewVersionDialog dismiss(){
            bottomSheetDialog.dismiss();
            return bottomSheetDialog;
        }
    }

}
