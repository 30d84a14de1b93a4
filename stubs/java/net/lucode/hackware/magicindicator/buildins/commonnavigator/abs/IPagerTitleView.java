// Stand-in for MagicIndicator (not served): a title view told whether its page is the selected one.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void select(boolean selected);
}
