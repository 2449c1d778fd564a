/*
 * Builds one text tab per title and keeps the pager and the tabs in step both ways. A tap calls
 * setCurrentTab, which moves the pager, and a page change from swiping reaches updateTabSelection
 * through the page listener. currentTab is written on every selection, so getCurrentTab reports
 * swipes as well as taps.
 */
package com.briletia.lib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * A row of text tabs joined to a ViewPager of fragments: tapping a tab shows its page, and the
 * selected tab is drawn bold and dark.
 */
public class SlidingTabLayout extends LinearLayout {

    private static final int COLOR_SELECTED = Color.parseColor("#1E2642");
    private static final int COLOR_UNSELECTED = Color.parseColor("#A5A7AD");

    private ViewPager viewPager;
    private int currentTab;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * titles and fragments must have the same length: tabs come from titles, pages come from
     * fragments, and getPageTitle indexes titles by page position.
     */
    public void setViewPager(ViewPager vp, String[] titles, FragmentActivity fa, ArrayList<Fragment> fragments) {
        this.viewPager = vp;
        // Only the visible fragment is moved to resumed; the others stop at started.
        vp.setAdapter(new FragmentPagerAdapter(fa.getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabSelection(position);
            }
        });
        // Clears earlier tabs so a second call rebuilds them rather than appending.
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(17);
            // Padding is in raw pixels, not dp.
            tab.setPadding(24, 8, 24, 8);
            final int position = i;
            tab.setOnClickListener(v -> setCurrentTab(position));
            addView(tab, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Marks the tab for the pager's present page, since no page change event fires for it.
        updateTabSelection(vp.getCurrentItem());
    }

    public void setCurrentTab(int position) {
        currentTab = position;
        if (viewPager != null) {
            // Jumps without animation. When the page actually changes, the listener also calls
            // updateTabSelection; the direct call below covers an unchanged page or no pager.
            viewPager.setCurrentItem(position, false);
        }
        updateTabSelection(position);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    private void updateTabSelection(int position) {
        currentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                TextView tab = (TextView) child;
                // A position with no tab, such as -1, leaves every tab unselected.
                boolean selected = i == position;
                tab.setSelected(selected);
                tab.setTextColor(selected ? COLOR_SELECTED : COLOR_UNSELECTED);
                tab.getPaint().setFakeBoldText(selected);
                // Fake bold changes only the paint, so the view is redrawn explicitly.
                tab.invalidate();
            }
        }
    }
}
