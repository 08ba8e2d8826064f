// Stand-in for MagicIndicator (hackware1993, JitPack only; the registry does not serve it).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** @param leavePercent 0.0f - 1.0f */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** @param enterPercent 0.0f - 1.0f */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
