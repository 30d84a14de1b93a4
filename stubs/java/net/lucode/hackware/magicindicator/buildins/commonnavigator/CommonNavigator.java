// Stand-in for MagicIndicator (not served): a scrollable row of the adapter's titles with its indicator
// drawn over them; the selected title is marked and scrolled to the pivot.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonNavigator extends HorizontalScrollView {
    private final FrameLayout box;
    private final LinearLayout titles;
    private IPagerIndicator indicator;
    private boolean adjustMode;
    private float pivot = 0.5f;

    public CommonNavigator(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        box = new FrameLayout(context);
        titles = new LinearLayout(context);
        box.addView(titles, new FrameLayout.LayoutParams(-1, -1));
        addView(box, new LayoutParams(-2, -1));
    }

    public void setScrollPivotX(float pivot) {
        this.pivot = pivot;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        titles.removeAllViews();
        if (indicator != null) box.removeView((View) indicator);
        for (int i = 0; i < adapter.getCount(); i++) {
            titles.addView((View) adapter.getTitleView(getContext(), i),
                    adjustMode ? new LinearLayout.LayoutParams(0, -1, 1f) : new LinearLayout.LayoutParams(-2, -1));
        }
        indicator = adapter.getIndicator(getContext());
        if (indicator != null) box.addView((View) indicator, new FrameLayout.LayoutParams(-1, -1));
        onPageSelected(0);
    }

    /**
     * Titles change only when a page is selected; the library's navigator also follows scroll
     * progress through onPageScrolled, so its titles and indicator move with a drag.
     */
    public void onPageSelected(int index) {
        for (int i = 0; i < titles.getChildCount(); i++) ((IPagerTitleView) titles.getChildAt(i)).select(i == index);
        final View title = titles.getChildAt(index);
        if (indicator != null) indicator.select(title);
        if (title != null) post(() -> smoothScrollTo((int) (title.getLeft() + title.getWidth() / 2f - getWidth() * pivot), 0));
    }
}
