// Stand-in for MagicIndicator (not served by the registry): one title of a CommonNavigator. The
// enter and leave percentages follow the pager's scroll between two pages.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent);

    void onEnter(int index, int totalCount, float enterPercent);
}
