/*
 * Feeds a ViewPager from the fragment list given at construction: the page count is the list size,
 * and page N is element N of that list.
 */
package com.evterix.longding.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment页的ViewPager适配器（无标签）：财经快讯页、引导页
 */
public class HomePagerAdapter extends FragmentPagerAdapter {

    /**
     * The constructor stores the caller's list itself, not a copy, so later changes to that list
     * change what getItem and getCount report.
     */
    private List<Fragment> fragmentList;

    public HomePagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
