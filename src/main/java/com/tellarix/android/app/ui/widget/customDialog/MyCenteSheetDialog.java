/*
 * Shows a caller-supplied view as a full-width dialog at the top, center or bottom, on a
 * transparent decor, and slides a separate caller-supplied LinearLayout in and out. init stores
 * that layout in dialogLayout, and both slide animations move only that layout. Builder.show
 * displays the dialog if it is hidden and then runs the slide-up. The dismiss override closes the
 * dialog and starts the slide-down, whose end handler calls Dialog's own dismiss. The Builder
 * creates its dialog once in its constructor and forwards every call to it.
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

public class MyCenteSheetDialog extends Dialog {
    public static final int TYPETOP = 1;
    public static final int TYPECENTER = 2;
    public static final int TYPEBOTTOM = 3;
    LinearLayout dialogLayout;
    /**
     * linearLayout is kept as given rather than looked up inside view, and it is the only view the
     * animations move.
     */
    public MyCenteSheetDialog(Context context, View view, LinearLayout linearLayout, int type) {
        super(context,R.style.MyDialogStyle);
        init(view, linearLayout, type);
    }


    private void init(View view, LinearLayout linearLayout, int type) {
        Window window = getWindow();
        // The title feature must be requested before setContentView on the next line, since
        // Android refuses feature requests after content exists.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
        // Both animation methods call startAnimation on this field, so it is assigned during
        // construction, before the Builder can run show.
        this.dialogLayout= linearLayout;
        // 消除默认边距
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.getDecorView().setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
        // The attributes object is changed in place and applied only by the setAttributes call
        // after the switch.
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
            // Unknown codes, for example 0, fall back to the same bottom gravity as TYPEBOTTOM.
            default:
                params.gravity = Gravity.BOTTOM;
                break;
        }
        // 属性生效
        window.setAttributes(params);
    }
    /**
     * Starts dialogLayout one of its own heights below its place (Y value 1.0 relative to self)
     * and moves it to offset 0 over 300 ms; a 400 px tall layout starts 400 px lower.
     */
    private void upAnimation(){
        TranslateAnimation upAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,0,
                Animation.RELATIVE_TO_SELF,0, Animation.RELATIVE_TO_SELF,
                1.0f,Animation.RELATIVE_TO_SELF,0);
        upAnimation.setDuration(300);
        dialogLayout.startAnimation(upAnimation);
    }
    /**
     * Calls Dialog's dismiss first and then starts the slide-down on dialogLayout.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        downAnimation();
    }
    /**
     * Moves dialogLayout from offset 0 down by its own height over 300 ms; the end handler reaches
     * Dialog's dismiss through super, so it does not re-enter the override above and start the
     * animation again.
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
                    MyCenteSheetDialog.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        dialogLayout.startAnimation(downAnimation);
    }

    public static class Builder{
        private MyCenteSheetDialog bottomSheetDialog;
        public Builder(Context context, View view, LinearLayout linearLayout, int type){
            bottomSheetDialog = new MyCenteSheetDialog(context,view,linearLayout, type);
        }
        /**
         * upAnimation runs on every call, including when the dialog was already showing, so a
         * second call replays the slide-up.
         */
        public MyCenteSheetDialog show(){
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
         * Goes through the overridden dismiss, so the slide-down also starts.
         */
        public MyCenteSheetDialog dismiss(){
            bottomSheetDialog.dismiss();
            return bottomSheetDialog;
        }
    }

}
