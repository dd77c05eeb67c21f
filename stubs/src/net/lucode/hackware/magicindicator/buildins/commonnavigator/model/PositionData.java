// Stand-in for MagicIndicator (not served by the registry): where one title sits in the strip.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft;
    public int mRight;

    public int width() {
        return mRight - mLeft;
    }
}
