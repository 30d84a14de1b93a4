/*
 * A confirm/cancel dialog built through a nested Builder that records text, size, colour, style
 * and gravity settings and applies them in createDialog. The Builder creates the dialog in its
 * constructor and wires the inflated layout onto it only when createDialog runs, so setters must
 * be called before that. Confirm, cancel and the first back-key release are forwarded to one
 * IDialogDoubleOperationListener, which receives the dialog itself. The buttons never dismiss the
 * dialog on their own.
 */
package com.tellarix.android.app.ui.widget.customDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tellarix.android.app.R;
import com.tellarix.android.app.ui.widget.customDialog.listener.IDialogDoubleOperationListener;

public class CommonDoubleDialog extends Dialog {

    /**
     * Private, so instances come only from Builder.
     */
    private CommonDoubleDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 建造者模式
     */
    public static final class Builder {
        private Context context;
        private CommonDoubleDialog dialog;
        private TextView titleTv;
        private TextView contentTv;
        private TextView cancelTv;
        private TextView confirmTv;
        private IDialogDoubleOperationListener listener;
        private boolean canTouchBackPress;
        private boolean canTouchOutside;
        private String titleStr;
        private String contentStr;
        private String confirmStr;
        private String cancelStr;
        /**
         * Sizes in sp; 0, the default, keeps the size set in the layout.
         */
        private int titleTextSize;
        private int contentTextSize;
        private int confirmTextSize;
        private int cancelTextSize;
        /**
         * Colour resource IDs, not colour values; 0 keeps the layout colour, while confirm and
         * cancel start with their own defaults.
         */
        private int titleTextColor;
        private int contentTextColor;
        private int confirmTextColor = R.color.color_0089ff;
        private int cancelTextColor = R.color.color_03102a;
        /**
         * Typeface style constants such as Typeface.BOLD; 0 and unset both end up as NORMAL.
         */
        private int titleTextStyle;
        private int contentTextStyle;
        private int confirmTextStyle;
        private int cancelTextStyle;
        /**
         * Applied to the content text even when no gravity was set, so it replaces whatever
         * gravity the layout declares.
         */
        private int gravity = Gravity.NO_GRAVITY;

        /**
         * The dialog instance exists from here on, and createDialog returns this same object.
         */
        public Builder(Context context, int theme) {
            this.context = context;
            this.dialog = new CommonDoubleDialog(context, theme);
        }

        public Builder(Context context) {
            // Passing theme 0 makes Dialog fall back to the context's default dialog theme.
            this(context, 0);
        }

        /**
         * Reads every builder field at call time, so values set afterwards have no effect on the
         * returned dialog.
         */
        public CommonDoubleDialog createDialog() {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.dialog_global_double_operation, null);
            dialog.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            /* 配置dialog */
            Window dialogWindow = dialog.getWindow();
            if(dialogWindow!=null){
                // A transparent window background and full-screen size let the inflated layout
                // draw its own backdrop and card.
                dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            titleTv = view.findViewById(R.id.tv_dialog_global_title);
            contentTv = view.findViewById(R.id.tv_dialog_global_content);
            confirmTv = view.findViewById(R.id.tv_global_double_agree);
            cancelTv = view.findViewById(R.id.tv_global_double_disagree);

            //设置对应的text
            if (!TextUtils.isEmpty(titleStr)) {
                titleTv.setText(titleStr);
            } else {
                // An empty or null title hides the title view entirely, while empty content and
                // button strings keep the layout's text instead.
                titleTv.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(contentStr)) {
                contentTv.setText(contentStr);
            }

            if (!TextUtils.isEmpty(confirmStr)) {
                confirmTv.setText(confirmStr);
            }

            if (!TextUtils.isEmpty(cancelStr)) {
                cancelTv.setText(cancelStr);
            }
            contentTv.setGravity(gravity);
            //设置size
            if (titleTextSize > 0) {
                titleTv.setTextSize(titleTextSize);
            }

            if (contentTextSize > 0) {
                // Only positive sizes are applied; for example, 16 sets 16sp, while 0 or a
                // negative value leaves the layout's size.
                contentTv.setTextSize(contentTextSize);
            }

            if (confirmTextSize > 0) {
                confirmTv.setTextSize(confirmTextSize);
            }

            if (cancelTextSize > 0) {
                cancelTv.setTextSize(cancelTextSize);
            }

            //设置textColor
            if (titleTextColor > 0) {
                // The field is treated as a resource ID and resolved through ContextCompat, so
                // passing a raw ARGB value here would not work as a colour.
                titleTv.setTextColor(ContextCompat.getColor(this.context, titleTextColor));
            }

            if (contentTextColor > 0) {
                contentTv.setTextColor(ContextCompat.getColor(this.context, contentTextColor));
            }

            if (confirmTextColor > 0) {
                confirmTv.setTextColor(ContextCompat.getColor(this.context, confirmTextColor));
            }

            if (cancelTextColor > 0) {
                cancelTv.setTextColor(ContextCompat.getColor(this.context, cancelTextColor));
            }

            //设置textStyle
            if (titleTextStyle > 0) {
                // For example, 1 gives bold and 3 gives bold italic; anything not above 0 resets
                // the view to NORMAL.
                titleTv.setTypeface(Typeface.defaultFromStyle(titleTextStyle));
            } else {
                titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            if (contentTextStyle > 0) {
                contentTv.setTypeface(Typeface.defaultFromStyle(contentTextStyle));
            } else {
                contentTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            if (confirmTextStyle > 0) {
                confirmTv.setTypeface(Typeface.defaultFromStyle(confirmTextStyle));
            } else {
                confirmTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            if (cancelTextStyle > 0) {
                cancelTv.setTypeface(Typeface.defaultFromStyle(cancelTextStyle));
            } else {
                cancelTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            // setCanceledOnTouchOutside(true) also makes a Dialog cancelable, so calling
            // setCancelable afterwards lets the back-press flag decide that state.
            dialog.setCanceledOnTouchOutside(canTouchOutside); //是否响应屏幕触摸事件
            dialog.setCancelable(canTouchBackPress);    //是否可以按“返回键”消失

            // 监听控制
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only the release of the first back press triggers the callback, so a held or
                    // repeated key reports once.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                            && event.getRepeatCount() == 0) {
                        listener.onKeyBack(Builder.this.dialog);
                    }
                    // Returning false leaves the back key to normal Dialog handling, which cancels
                    // the dialog only if it was made cancelable.
                    return false;
                }
            });

            confirmTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets the dialog and decides whether to dismiss it.
                    listener.onConfirm(Builder.this.dialog);
                }
            });

            cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCancel(Builder.this.dialog);
                }
            });

            return dialog;
        }

        /**
         * Each setter only stores a value and returns the builder for chaining.
         */
        public Builder setTitleStr(String titleStr) {
            this.titleStr = titleStr;
            return this;
        }

        public Builder setContentStr(String contentStr) {
            this.contentStr = contentStr;
            return this;
        }

        public Builder setConfirmStr(String confirmStr) {
            this.confirmStr = confirmStr;
            return this;
        }

        public Builder setCancelStr(String cancelStr) {
            this.cancelStr = cancelStr;
            return this;
        }

        public Builder setTitleTextSize(int titleTextSize) {
            this.titleTextSize = titleTextSize;
            return this;
        }

        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        public Builder setConfirmTextSize(int confirmTextSize) {
            this.confirmTextSize = confirmTextSize;
            return this;
        }

        public Builder setCancelTextSize(int cancelTextSize) {
            this.cancelTextSize = cancelTextSize;
            return this;
        }

        public Builder setTitleTextColor(int titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        public Builder setContentTextColor(int contentTextColor) {
            this.contentTextColor = contentTextColor;
            return this;
        }

        public Builder setConfirmTextColor(int confirmTextColor) {
            this.confirmTextColor = confirmTextColor;
            return this;
        }

        public Builder setCancelTextColor(int cancelTextColor) {
            this.cancelTextColor = cancelTextColor;
            return this;
        }

        public Builder setTitleTextStyle(int titleTextStyle) {
            this.titleTextStyle = titleTextStyle;
            return this;
        }

        public Builder setContentTextStyle(int contentTextStyle) {
            this.contentTextStyle = contentTextStyle;
            return this;
        }

        public Builder setConfirmTextStyle(int confirmTextStyle) {
            this.confirmTextStyle = confirmTextStyle;
            return this;
        }

        public Builder setCancelTextStyle(int cancelTextStyle) {
            this.cancelTextStyle = cancelTextStyle;
            return this;
        }
        public Builder setContentGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setCanTouchOutside(boolean canTouchOutside) {
            this.canTouchOutside = canTouchOutside;
            return this;
        }

        public Builder setCanTouchBackPress(boolean canTouchBackPress) {
            this.canTouchBackPress = canTouchBackPress;
            return this;
        }

        /**
         * Used by all three callbacks in createDialog, so it should be set before the dialog is
         * shown.
         */
        public Builder setListener(IDialogDoubleOperationListener listener) {
            this.listener = listener;
            return this;
        }
    }

}
