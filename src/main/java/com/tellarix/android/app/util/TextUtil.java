/*
 * Returns source as a SpannableString whose characters from start to nowStart, exclusive, take the
 * given color; text inserted at either edge stays uncolored.
 */
package com.tellarix.android.app.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class TextUtil {

    public static SpannableString getConstituteColorStr(CharSequence source, int start,int nowStart, int color){
        SpannableString ss = new SpannableString(source);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        ss.setSpan(span, start, nowStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

}
