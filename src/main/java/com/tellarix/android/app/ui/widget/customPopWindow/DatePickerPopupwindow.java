/*
 * Date-picking popup built on BasePopupwindow. It inflates a RelativeLayout root, hands it to the
 * base class so a tap on the root closes it, and initializes the DatePicker with the given date
 * and change listener.
 */
package com.tellarix.android.app.ui.widget.customPopWindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.DatePicker;
import android.widget.RelativeLayout;

import com.tellarix.android.app.R;

/**
 * @desc 选择日期Popupwindow
 */
public class DatePickerPopupwindow extends BasePopupwindow{

    private RelativeLayout mRootLayout ;
    private Context mContext ;
    private DatePicker mDatePicker ;


    public DatePickerPopupwindow(Context context, int birthdayYear,int biethdayMonth, int birthdayDay, DatePicker.OnDateChangedListener listener) {
        super(context);
        mContext = context ;
        mRootLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.view_date_picker_popupwindow,null);
        // The root must be a RelativeLayout, because the base class casts it.
        setContentView(mRootLayout);

        mDatePicker = (DatePicker) mRootLayout.findViewById(R.id.view_datepicker_popup_date) ;
        // DatePicker.init takes a 0-based month, so January is 0.
        mDatePicker.init(birthdayYear ,biethdayMonth , birthdayDay , listener);
    }
}
