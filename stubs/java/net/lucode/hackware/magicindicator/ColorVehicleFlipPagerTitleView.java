// Stand-in for MagicIndicator's colour-flip title of the vehicle lists (not served): a plain colour-changing title.
package net.lucode.hackware.magicindicator;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ColorVehicleFlipPagerTitleView extends SimplePagerTitleView {
    public ColorVehicleFlipPagerTitleView(Context context) {
        super(context);
    }
}
