/*
 * Adds tab titles to HomePagerAdapter for a three-page pager, so the fragment list should hold the
 * chat, course and suggestion pages in TITLES order.
 */
package com.evterix.longding.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 直播间的ViewPager适配器：聊天、课程、操作建议三个标签
 */
public class MyPagerAdapter extends HomePagerAdapter {

    private static final String[] TITLES = {"聊天", "课程", "操作建议"};

    public MyPagerAdapter(FragmentManager fm, List<Fragment> mFragments) {
        super(fm, mFragments);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Any position of 3 or more throws ArrayIndexOutOfBoundsException, because TITLES has
        // three entries.
        return TITLES[position];
    }
}
