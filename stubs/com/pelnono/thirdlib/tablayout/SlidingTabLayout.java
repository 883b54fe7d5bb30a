// Replaces the app's vendored sliding tab layout (com.pelnono.thirdlib, a modified FlycoTabLayout, not in the
// tree): one text tab per title bound to a ViewPager of fragments; the selected tab is bold and underlined
// by colour; tabs can be locked (setViewPager(pager, false)) while the screen is in batch mode.
package com.pelnono.thirdlib.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelnono.thirdlib.tablayout.listener.OnTabSelectListener;

import java.util.List;

/**
 * A plain LinearLayout: tabs share the width and never scroll, and no indicator is drawn. The
 * library's SlidingTabLayout is a horizontal scroll view that draws and slides an indicator under
 * the selected tab.
 */
public class SlidingTabLayout extends LinearLayout {
    private ViewPager viewPager;
    private OnTabSelectListener listener;
    private int currentTab;
    private boolean tabsEnabled = true;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager vp, String[] titles, FragmentActivity fa, final List<Fragment> fragments) {
        viewPager = vp;
        vp.setAdapter(new FragmentPagerAdapter(fa.getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                updateTabs();
            }
        });
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(v -> {
                if (!tabsEnabled) return;
                if (index == currentTab) {
                    if (listener != null) listener.onTabReselect(index);
                } else {
                    setCurrentTab(index);
                    if (listener != null) listener.onTabSelect(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        currentTab = vp.getCurrentItem();
        updateTabs();
    }

    /** Locks (false) or unlocks (true) switching tabs. */
    public void setViewPager(ViewPager vp, boolean canSwitch) {
        viewPager = vp;
        tabsEnabled = canSwitch;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setEnabled(canSwitch);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int tab) {
        currentTab = tab;
        if (viewPager != null) viewPager.setCurrentItem(tab);
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == currentTab;
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            // Colours and typeface are fixed here. The library takes the selected and unselected
            // text colours and bold mode from its attributes.
            tab.setTextColor(selected ? Color.parseColor("#4E7FFF") : Color.GRAY);
        }
    }
}
