package com.evterix.longding.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 直播间的ViewPager适配器：聊天、课程、操作建议三个标签
 */
public class MyPagerAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"聊天", "课程", "操作建议"};
    private List<Fragment> mFragments;

    public MyPagerAdapter(FragmentManager fm, List<Fragment> mFragments) {
        super(fm);
        this.mFragments = mFragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
