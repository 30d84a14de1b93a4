/*
 * Builds a privacy consent dialog with two panels that swap in place. Builder's chained setters
 * only store values. createDialog inflates the layout, applies each stored value that is set,
 * shows the main panel, and wires every click and the back key to the listener. "Disagree" hides
 * the main panel and shows a confirmation panel. From there, "agree" returns to the main panel and
 * "disagree" calls onEnsureCancel. The stored values are read only inside createDialog, so setters
 * called after it do nothing.
 */
package com.tellarix.android.app.ui.widget.customView;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.tellarix.android.app.DDBApplication;
import com.tellarix.android.app.R;
import com.tellarix.android.app.util.TextUtil;

public class UserPrivacyPolicyDialog extends Dialog {

    /**
     * Private so that instances come only from Builder; the one-argument Builder passes theme 0.
     */
    private UserPrivacyPolicyDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static final class Builder {
        private Context context;
        private UserPrivacyPolicyDialog dialog;

        private LinearLayout llPrivacy;
        private LinearLayout llEnsure;
        private TextView titleTv;
        private TextView contentTv;
        private TextView tvPrivacyPolicy;
        private TextView tvUserService;
        private TextView tvDefaultAgree;

        private LinearLayout llBtn;
        private TextView disagreeTv;
        private TextView agreeAndUseTv;

        private TextView tvEnsureTitle;
        private TextView tvEnsureContent;
        private TextView tvEnsureDisagree;
        private TextView tvEnsureAgree;

        private String titleStr;
        private String contentStr;
        private String disagreeStr;
        private String agreeAndUseStr;
        private int titleTextSize;
        private int contentTextSize;
        private int disagreeTextSize;
        private int agreeTextSize;
        private int titleTextColor;
        private int contentTextColor;

        /**
         * These two hold color resource ids and are resolved through ContextCompat.getColor,
         * unlike the title and content colors, which are used as color ints as given.
         */
        private int disagreeTextColor = R.color.color_03102a;
        private int agreeTextColor = R.color.color_0089ff;

        private int titleTextStyle;
        private int contentTextStyle;
        private int disagreeTextStyle;
        private int agreeTextStyle;
        private int contentGravityType;

        private boolean canTouchOutside;//点击屏幕外可以退出
        private boolean canTouchBackPress;//屏幕可以按返回键退出

        /**
         * Shared by both link handlers, so one three-second window covers the user service and
         * privacy policy links together.
         */
        private Long lastReadTime = 0L;

        private IUserPrivacyPolicyDialogListener listener;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int themeResId) {
            this.context = context;
            // The dialog object exists from construction, but it has no content until createDialog
            // inflates and attaches the layout.
            dialog = new UserPrivacyPolicyDialog(context, themeResId);
        }

        public UserPrivacyPolicyDialog createDialog() {
            // Inflated with a null root; its size comes from the params passed to addContentView,
            // where -1 means MATCH_PARENT in both directions.
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_user_privacy_policy, null);

            dialog.addContentView(view, new ViewGroup.LayoutParams(-1, -1));
            Window window = dialog.getWindow();
            if (window != null) {
                // A fully transparent background and a match-parent window let the layout cover
                // the whole screen, with its own backdrop visible.
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setLayout(-1, -1);
            }

            llPrivacy = (LinearLayout) view.findViewById(R.id.ll_privacy);
            titleTv = (TextView) view.findViewById(R.id.tv_dialog_global_title);
            contentTv = (TextView) view.findViewById(R.id.tv_dialog_global_content);
            tvUserService = (TextView) view.findViewById(R.id.tv_user_service);
            tvPrivacyPolicy = (TextView) view.findViewById(R.id.tv_privacy_policy);
            tvDefaultAgree = (TextView) view.findViewById(R.id.tv_agree);

            llBtn = (LinearLayout) view.findViewById(R.id.ll_dialog_global_double_btn);
            disagreeTv = (TextView) view.findViewById(R.id.tv_global_double_disagree);
            agreeAndUseTv = (TextView) view.findViewById(R.id.tv_global_double_agree);

            llEnsure = (LinearLayout) view.findViewById(R.id.ll_ensure);
            tvEnsureTitle = (TextView) view.findViewById(R.id.tv_ensure_title);
            tvEnsureContent = (TextView) view.findViewById(R.id.tv_ensure_content);
            tvEnsureDisagree = (TextView) view.findViewById(R.id.tv_ensure_disagree);
            tvEnsureAgree = (TextView) view.findViewById(R.id.tv_ensure_agree);

            //隐私政策文字颜色设置
            tvPrivacyPolicy.setText(TextUtil.getConstituteColorStr(tvPrivacyPolicy.getText(), 0, 1, ContextCompat.getColor(DDBApplication.get(), R.color.color_03102a_60)));

            // A null or empty string keeps the text already set in the layout.
            if (!TextUtils.isEmpty(titleStr)) {
                titleTv.setText(titleStr);
            }
            if (!TextUtils.isEmpty(contentStr)) {
                contentTv.setText(contentStr);
            }
            if (!TextUtils.isEmpty(disagreeStr)) {
                disagreeTv.setText(disagreeStr);
            }
            if (!TextUtils.isEmpty(agreeAndUseStr)) {
                agreeAndUseTv.setText(agreeAndUseStr);
            }

            // The int is passed to setTextSize(float), which treats it as sp; zero or negative
            // keeps the layout size.
            if (titleTextSize > 0) {
                titleTv.setTextSize(titleTextSize);
            }
            if (contentTextSize > 0) {
                contentTv.setTextSize(contentTextSize);
            }
            if (disagreeTextSize > 0) {
                disagreeTv.setTextSize(disagreeTextSize);
            }
            if (agreeTextSize > 0) {
                agreeAndUseTv.setTextSize(agreeTextSize);
            }

            // Title and content colors of 0 keep the layout color; other color ints are applied.
            // Resource ids for the buttons are applied only when positive.
            if (titleTextColor != 0) {
                titleTv.setTextColor(titleTextColor);
            }
            if (contentTextColor != 0) {
                contentTv.setTextColor(contentTextColor);
            }
            if (disagreeTextColor > 0) {
                disagreeTv.setTextColor(ContextCompat.getColor(context, disagreeTextColor));
            }
            if (agreeTextColor > 0) {
                agreeAndUseTv.setTextColor(ContextCompat.getColor(context, agreeTextColor));
            }

            // A positive value goes to Typeface.defaultFromStyle (BOLD is 1, ITALIC is 2,
            // BOLD_ITALIC is 3). Anything else forces NORMAL, so a bold style in the layout is
            // overwritten unless a style is set here.
            if (titleTextStyle > 0) {
                titleTv.setTypeface(Typeface.defaultFromStyle(titleTextStyle));
            } else {
                titleTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            if (contentTextStyle > 0) {
                contentTv.setTypeface(Typeface.defaultFromStyle(contentTextStyle));
            } else {
                contentTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            if (disagreeTextStyle > 0) {
                disagreeTv.setTypeface(Typeface.defaultFromStyle(disagreeTextStyle));
            } else {
                disagreeTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            if (agreeTextStyle > 0) {
                agreeAndUseTv.setTypeface(Typeface.defaultFromStyle(agreeTextStyle));
            } else {
                agreeAndUseTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            tvDefaultAgree.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

            // Gravity constants are positive bit flags, so any real value passes this check; 0
            // falls back to CENTER_HORIZONTAL.
            if (contentGravityType > 0) {
                contentTv.setGravity(contentGravityType);
            } else {
                contentTv.setGravity(Gravity.CENTER_HORIZONTAL);
            }
            // Each createDialog call starts from the main panel with the two-button row visible
            // and the single agree button hidden.
            if (llPrivacy != null) {
                llPrivacy.setVisibility(View.VISIBLE);
            }
            if (llEnsure != null) {
                llEnsure.setVisibility(View.GONE);
            }

            llBtn.setVisibility(View.VISIBLE);
            tvDefaultAgree.setVisibility(View.GONE);

            // Both flags default to false, so without the setters the dialog cannot be cancelled
            // by an outside touch or by the back key.
            dialog.setCanceledOnTouchOutside(canTouchOutside);
            dialog.setCancelable(canTouchBackPress);

            tvUserService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Throttle: with lastReadTime at 0, the first click always passes. A click at
                    // time t is followed by one at t+2000 that is ignored, then one at t+3500 that
                    // goes through. Math.abs also lets a click through if the clock has moved
                    // backwards by more than three seconds.
                    if (Math.abs(System.currentTimeMillis() - lastReadTime) > 3000) {
                        listener.onReadUserService(dialog);
                        lastReadTime = System.currentTimeMillis();
                    }
                }
            });

            tvPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (Math.abs(System.currentTimeMillis() - lastReadTime) > 3000) {
                        listener.onReadPrivacyPolicy(dialog);
                        lastReadTime = System.currentTimeMillis();
                    }
                }
            });

            tvDefaultAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onConfirm(dialog);
                }
            });

            // No listener call here; disagreeing only swaps to the confirmation panel, so the user
            // gets a second chance before anything is reported.
            disagreeTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (llPrivacy != null) {
                        llPrivacy.setVisibility(View.GONE);
                    }
                    if (llEnsure != null) {
                        llEnsure.setVisibility(View.VISIBLE);
                    }
                }
            });

            agreeAndUseTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onConfirm(dialog);
                }
            });

            tvEnsureDisagree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is not dismissed here; closing it after a refusal is up to the
                    // listener.
                    listener.onEnsureCancel(dialog);
                }
            });

            tvEnsureAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Agreeing on the confirmation panel only restores the main panel; consent is
                    // still reported only through the main agree button.
                    if (llPrivacy != null) {
                        llPrivacy.setVisibility(View.VISIBLE);
                    }
                    if (llEnsure != null) {
                        llEnsure.setVisibility(View.GONE);
                    }
                }
            });

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                     KeyEvent event) {
                    // Requiring ACTION_UP and a repeat count of 0 fires onKeyBack once per press,
                    // not for the down event or for auto-repeats.
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && event.getAction() == KeyEvent.ACTION_UP
                            && event.getRepeatCount() == 0) {
                        listener.onKeyBack(dialog);
                    }
                    // Returning false lets Dialog's own back handling run afterwards, so the
                    // dialog is still cancelled when canTouchBackPress is true.
                    return false;
                }
            });
            return dialog;
        }


        /**
         * Every setter stores one value and returns this for chaining.
         */
        public Builder setTitleStr(String titleStr) {
            this.titleStr = titleStr;
            return this;
        }

        public Builder setContentStr(String contentStr) {
            this.contentStr = contentStr;
            return this;
        }

        public Builder setDisagreeStr(String disagreeStr) {
            this.disagreeStr = disagreeStr;
            return this;
        }

        public Builder setAgreeAndUseStr(String agreeAndUseStr) {
            this.agreeAndUseStr = agreeAndUseStr;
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

        public Builder setDisagreeTextSize(int disagreeTextSize) {
            this.disagreeTextSize = disagreeTextSize;
            return this;
        }

        public Builder setAgreeTextSize(int agreeTextSize) {
            this.agreeTextSize = agreeTextSize;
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

        /**
         * Expects a color resource id; 0 or a negative value keeps the layout's color instead of
         * the default resource.
         */
        public Builder setDisagreeTextColor(int disagreeTextColor) {
            this.disagreeTextColor = disagreeTextColor;
            return this;
        }

        public Builder setAgreeTextColor(int agreeTextColor) {
            this.agreeTextColor = agreeTextColor;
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

        public Builder setDisagreeTextStyle(int disagreeTextStyle) {
            this.disagreeTextStyle = disagreeTextStyle;
            return this;
        }

        public Builder setAgreeTextStyle(int agreeTextStyle) {
            this.agreeTextStyle = agreeTextStyle;
            return this;
        }

        public Builder setCanTouchOutside(boolean outside) {
            this.canTouchOutside = outside;
            return this;
        }

        public Builder setCanTouchBackPress(boolean canTouchBackPress) {
            this.canTouchBackPress = canTouchBackPress;
            return this;
        }

        /**
         * Takes Gravity flags, such as Gravity.START | Gravity.TOP; see createDialog for the
         * fallback.
         */
        public Builder setContentGravityType(int contentGravityType) {
            this.contentGravityType = contentGravityType;
            return this;
        }

        /**
         * Every click handler and the back key listener call through this field.
         */
        public Builder setListener(IUserPrivacyPolicyDialogListener listener) {
            this.listener = listener;
            return this;
        }
    }

    /**
     * Each callback receives the dialog itself, because the builder never dismisses it; showing,
     * dismissing and acting on consent are left to the implementer.
     */
    public interface IUserPrivacyPolicyDialogListener {

        void onConfirm(Dialog dialog);
        void onEnsureCancel(Dialog dialog);

        void onCancel(Dialog dialog);

        void onKeyBack(Dialog dialog);

        /**
         * Called, together with onReadPrivacyPolicy, at most once per three seconds across both
         * links.
         */
        void onReadUserService(Dialog dialog);

        void onReadPrivacyPolicy(Dialog dialog);

    }
}
