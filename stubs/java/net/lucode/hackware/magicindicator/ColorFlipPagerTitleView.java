// Stand-in for MagicIndicator's colour-flip title (not served): a title that also changes its text size when selected.
package net.lucode.hackware.magicindicator;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ColorFlipPagerTitleView extends SimplePagerTitleView {
    private int selectedSize, unSelectedSize;

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    public void setSelectedSize(int sp) {
        selectedSize = sp;
    }

    public void setUnSelectedSize(int sp) {
        unSelectedSize = sp;
    }

    @Override
    public void select(boolean selected) {
        super.select(selected);
        int size = selected ? selectedSize : unSelectedSize;
        if (size > 0) setTextSize(size);
    }
}
