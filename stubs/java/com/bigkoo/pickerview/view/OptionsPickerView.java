// Stand-in for Android-PickerView (not served): two linked wheels (the second lists the items under
// the first's choice) below a 取消/title/确定 bar, in a dialog or over the activity's content;
// 确定 hands the chosen positions to the listener.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView<T> {
    private final Context context;
    private final FrameLayout root;
    private final LinearLayout panel;
    private final NumberPicker first, second;
    private final Dialog dialog;
    private List<List<T>> subItems;

    public OptionsPickerView(Context context, final OnOptionsSelectListener listener, boolean isDialog, String title,
                             int textColor, int textSize) {
        this.context = context;
        root = new FrameLayout(context);
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = text("取消"), titleView = text(title), submit = text("确定");
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, -2, 1f));
        bar.addView(submit);
        LinearLayout wheels = new LinearLayout(context);
        first = wheel(textColor, textSize);
        second = wheel(textColor, textSize);
        wheels.addView(first, new LinearLayout.LayoutParams(0, -2, 1f));
        wheels.addView(second, new LinearLayout.LayoutParams(0, -2, 1f));
        panel.addView(bar);
        panel.addView(wheels);
        root.addView(panel, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        first.setOnValueChangedListener((picker, oldValue, newValue) -> fill(second, subItems == null || subItems.size() <= newValue ? null : subItems.get(newValue)));
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            dismiss();
            // The third position is always 0 because this stub has only two wheels, whereas
            // Android-PickerView passes the third wheel's choice.
            listener.onOptionsSelect(first.getValue(), second.getValue(), 0, v);
        });
        if (isDialog) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(-1, -2);
        } else {
            dialog = null;
            root.setBackgroundColor(0x60000000);
            root.setOnClickListener(v -> dismiss());
        }
    }

    private TextView text(String s) {
        TextView view = new TextView(context);
        view.setText(s);
        view.setGravity(Gravity.CENTER);
        view.setPadding(40, 30, 40, 30);
        return view;
    }

    private NumberPicker wheel(int textColor, int textSize) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Below API 29, NumberPicker has no setters for text colour or size, so this stub drops
        // them there, unlike Android-PickerView, whose own wheel views use them on any version.
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextColor(textColor);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, context.getResources().getDisplayMetrics()));
        }
        return picker;
    }

    private static void fill(NumberPicker picker, List<?> items) {
        String[] names = new String[items == null || items.isEmpty() ? 1 : items.size()];
        names[0] = "";
        for (int i = 0; items != null && i < items.size(); i++) names[i] = String.valueOf(items.get(i));
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(0);
    }

    public void setPicker(List<T> items, List<List<T>> subItems) {
        this.subItems = subItems;
        fill(first, items);
        fill(second, subItems == null || subItems.isEmpty() ? null : subItems.get(0));
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        } else if (root.getParent() == null) {
            ((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).addView(root, -1, -1);
        }
    }

    /**
     * The flag is ignored in this stub, whereas in Android-PickerView it chooses whether the
     * picker animates in.
     */
    public void show(boolean withAnimation) {
        show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }

    public Dialog getDialog() {
        return dialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return panel;
    }
}
