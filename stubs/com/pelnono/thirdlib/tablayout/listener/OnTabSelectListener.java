// Replaces the app's vendored tab-layout listener (com.pelnono.thirdlib, a modified FlycoTabLayout, not in the tree).
package com.pelnono.thirdlib.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
