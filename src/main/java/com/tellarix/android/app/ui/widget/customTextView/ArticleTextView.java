package com.tellarix.android.app.ui.widget.customTextView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view of the labels and titles on the article list cards.
 */
public class ArticleTextView extends AppCompatTextView {

    public ArticleTextView(Context context) {
        super(context);
    }

    public ArticleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
