package com.evterix.longding.ui.videolive.presenter;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.gensee.view.GSVideoView;

/**
 * 视频直播
 */

public interface VideoLivePresenter {
    //初始化数据
    void initData();

    //播放
    void initPlay(GSVideoView gsVideoView);

    //离开直播间
    void leaveLive();

    //界面销毁
    void releaseLive();

    //点击事件
    void onClick(View view);

    //设置适配器
    void setPagerAdapter(TabLayout tabLayout, ViewPager viewPager);

    //返回键处理
    void onBackPressed();
}
