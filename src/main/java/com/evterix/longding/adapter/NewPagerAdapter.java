package com.evterix.longding.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 我的消息页的ViewPager适配器：系统消息、直播公告两个标签
 */
public class NewPagerAdapter extends FragmentPagerAdapter {

    private static final String[] TITLES = {"系统消息", "直播公告"};
    private List<Fragment> fragmentList;

    public NewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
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

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
