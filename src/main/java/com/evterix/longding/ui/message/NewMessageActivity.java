/*
 * Screen with two tabs, system messages and live notices, each shown as a fragment in a ViewPager
 * linked to a TabLayout. bindView sets the layout and binds the views, and initViews sets the
 * title and hides the right-hand text. initData then creates both fragments, the pager adapter and
 * the tab link. onResume and onPause report page start and end to MobclickAgent.
 */
package com.evterix.longding.ui.message;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evterix.longding.R;
import com.evterix.longding.adapter.NewPagerAdapter;
import com.evterix.longding.basic.BasicFragmentActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class NewMessageActivity extends BasicFragmentActivity implements View.OnClickListener {

    private SystemMsgFragment sysFragment;
    private LiveNoticeFragment notiFragment;
    private FragmentManager fm;
    private NewPagerAdapter newPagerAdapter;
    private List<Fragment> fragmentList;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_back)
    LinearLayout layoutBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.viewpager_news)
    ViewPager viewpagerNews;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_message_new);
        // Binding must come after setContentView, so that the ids can be found in the activity's
        // layout.
        ButterKnife.bind(this);
        //透明状态栏，让布局能够显示在statusbar下
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void initViews() {
        tvTitle.setText("我的消息");
        tvRight.setVisibility(View.GONE);
    }

    @Override
    protected void setListeners() {
        layoutBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        fm = getSupportFragmentManager();
        sysFragment = new SystemMsgFragment();
        notiFragment = new LiveNoticeFragment();
        fragmentList = new ArrayList<>();
        fragmentList.add(sysFragment);
        fragmentList.add(notiFragment);
        newPagerAdapter = new NewPagerAdapter(fm, fragmentList);
        viewpagerNews.setAdapter(newPagerAdapter);
        // The limit of 4 is above the two pages the list holds, so the fragment on the other tab
        // is kept rather than having its view destroyed when the user switches tabs.
        viewpagerNews.setOffscreenPageLimit(4);//防止viewpager切换界面时重新加载，所有界面都缓存
        //固定模式，tab平均分配父布局宽度
        tl.setTabMode(TabLayout.MODE_FIXED);
        //自动填充
        tl.setTabGravity(TabLayout.GRAVITY_FILL);
        // setupWithViewPager builds the tabs from the pager's adapter, so it has to come after
        // setAdapter.
        tl.setupWithViewPager(viewpagerNews);
        // viewpager切换设置监听
        viewpagerNews.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                // Closing the screen destroys both fragments with it.
                finish();
                break;
        }
    }

    //umeng统计
    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart and onPageEnd receive the same page name, so each start call pairs with its
        // end call.
        MobclickAgent.onPageStart("我的消息");
        MobclickAgent.onResume(this);
    }

    //umeng统计
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的消息");
        MobclickAgent.onPause(this);
    }

}
