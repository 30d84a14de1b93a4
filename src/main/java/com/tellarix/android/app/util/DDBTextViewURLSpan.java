/*
 * Turns article and car-series web addresses inside plain text into clickable, underlined spans,
 * and opens the matching screen when one is tapped. HighlightSpan scans a string twice, once with
 * each URL pattern, and tags every match with an instance of this span carrying the matched text
 * and a type of "new" or "car". For an article, onClick reads the numeric id straight from the URL
 * and starts the article screen. For a car series, it first asks the server for a key-to-id map
 * and only navigates once that asynchronous callback answers.
 */
package com.tellarix.android.app.util;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import com.tellarix.android.app.R;
import com.tellarix.android.app.data.bean.CheXiUrlSpanBean;
import com.tellarix.android.app.retrofit.core.BaseService;
import com.tellarix.android.app.retrofit.core.CallBackListener;
import com.tellarix.android.app.ui.activity.ArticleDetailActivity;
import com.tellarix.android.app.ui.activity.NewCarveriesDetailNewActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Clickable span for tellarix links. The type string set by HighlightSpan decides whether a click
 * opens an article or a car series.
 */
public class DDBTextViewURLSpan extends ClickableSpan {

    /**
     * Capture groups: 1 scheme, 2 subdomain, 3 section, 4 the digit run used as the article id, 5
     * file extension; onClick reads group 4.
     */
    private static final String ARTICLE_COMM = "(http|https)://(m|www).diandong.com/(news|video)/([0-9]+).(html|shtml)";
    /**
     * Group 2 is the alphanumeric series key, which onClick later looks up in the server's
     * key-to-id map.
     */
    private static final String CAR_COMM = "(http|https)://car.tellarix.com/chexi/([0-9a-zA-Z]+)/?";
    private String clickString;
    private Context context;
    /**
     * Chooses the onClick branch; any value other than "new" or "car" makes a click do nothing.
     */
    private String type = "";


    public DDBTextViewURLSpan(Context context, String string, String type) {
        clickString = string;
        this.context = context;
        this.type = type;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Applies the blue link colour from resources and an underline each time the span is
        // drawn.
        ds.setColor(context.getResources().getColor(R.color.font_ddb_blue));
        ds.setUnderlineText(true);

    }

    @Override
    public void onClick(View widget) {
        if (TextUtils.equals(type, "new")) {
            Pattern p = Pattern.compile(ARTICLE_COMM);
            Matcher m = p.matcher(clickString);
            // clickString was cut from a match of this same pattern in HighlightSpan, so find
            // succeeds and group 4 is filled.
            m.find();
            String ID = m.group(4);
            // Ids of eight digits or fewer are used as they are; longer ones keep only the
            // characters from index 8 on, e.g. "12345678901" becomes "901" and is parsed as 901.
            if (ID.length() > 8)
                ID = ID.substring(8, ID.length());
            //进行文章跳转
            Intent t = new Intent(context, ArticleDetailActivity.class);
            t.putExtra("INTENT_ARTICLE_ID_KEY", Long.parseLong(ID));
            context.startActivity(t);
        } else if (TextUtils.equals(type, "car")) {
            final Pattern p = Pattern.compile(CAR_COMM);
            final Matcher m = p.matcher(clickString);
            // The matcher is final so the callback below can read group 2 after the network
            // request returns.
            m.find();

            BaseService.getInstance().hotPpCarListPostRequest(new CallBackListener<String>() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String resultBean) {
                    // The response is parsed into a bean whose data map links each series key to a
                    // numeric id.
                    CheXiUrlSpanBean CheXiUrlSpanBean = com.tellarix.android.app.data.bean.CheXiUrlSpanBean.objectFromData(resultBean);
                    String group = m.group(2);
                    Integer integer = CheXiUrlSpanBean.getData().get(group);
                    // A key missing from the map shows the failure toast and stays on the current
                    // screen.
                    if (integer == null) {
                        ToastUtil.show("加载失败...");
                        return;
                    }
                    // Unboxes the Integer to the long extra the series detail screen receives.
                    long id = integer;
                    Intent intent = new Intent(context, NewCarveriesDetailNewActivity.class);
                    intent.putExtra("INTENT_CARSERIES_ID", id);
                    context.startActivity(intent);
                }

                @Override
                public void onFail(String errorCode) {
                    ToastUtil.show("加载失败...");
                }
            });
        }
    }

    public static SpannableStringBuilder HighlightSpan(Context context, String string) {
        SpannableStringBuilder ss = new SpannableStringBuilder(string);
        Pattern p = Pattern.compile(ARTICLE_COMM);
        Matcher m = p.matcher(string);
        // Each article match gets a clickable span typed "new" plus an underline over exactly its
        // range; EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge outside the span.
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            String s = m.group();
            ss.setSpan(new DDBTextViewURLSpan(context, s, "new"), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Second pass over the same builder for car-series addresses, tagged "car".
        p = Pattern.compile(CAR_COMM);
        m = p.matcher(string);
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            String s = m.group();
            ss.setSpan(new DDBTextViewURLSpan(context, s, "car"), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ss;
    }

}
