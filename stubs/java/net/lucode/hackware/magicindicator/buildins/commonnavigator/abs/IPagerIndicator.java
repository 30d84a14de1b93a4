// Stand-in for MagicIndicator (not served): an indicator view told which title is selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {
    void select(View title);
}
