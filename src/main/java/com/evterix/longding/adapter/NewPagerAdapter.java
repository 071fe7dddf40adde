/*
 * Adds tab titles to HomePagerAdapter for a two-page pager, so the fragment list should hold the
 * system-message and notice pages in TITLES order.
 */
package com.evterix.longding.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 我的消息页的ViewPager适配器：系统消息、直播公告两个标签
 */
public class NewPagerAdapter extends HomePagerAdapter {

    private static final String[] TITLES = {"系统消息", "直播公告"};

    public NewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, fragmentList);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Any position of 2 or more throws ArrayIndexOutOfBoundsException, because TITLES has two
        // entries.
        return TITLES[position];
    }
}
