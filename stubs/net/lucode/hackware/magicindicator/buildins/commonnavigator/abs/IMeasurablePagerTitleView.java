// Stand-in for MagicIndicator (hackware1993, JitPack only; the registry does not serve it).
// A title that can say where its content (e.g. its text) is, so an indicator can match it.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
