/*
 * Runs the launch walkthrough: four splash fragments paged in a ViewPager with a zoom-out page
 * transformer. bindView inflates the layout and stores the pager in a field that initViews and
 * setListeners both use, so it has to run before them. Each page the user lands on is posted on
 * the default EventBus as a SplashPosEvent carrying its index, for the fragments to react to. The
 * last fragment calls back through OnSplashBtnClick to move on to MainActivity.
 */
package com.evterix.longding.ui.welcome;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;

import com.evterix.longding.R;
import com.evterix.longding.adapter.HomePagerAdapter;
import com.evterix.longding.basic.BasicFragmentActivity;
import com.evterix.longding.bean.SplashPosEvent;
import com.evterix.longding.ui.main.MainActivity;
import com.evterix.longding.utils.ZoomOutPageTransformer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Launcher: the four splash pages in a ViewPager. Each selected page is announced with a
 * SplashPosEvent so that page plays its animation; the welcome button on the last page opens
 * MainActivity.
 */
public class WelcomeActivity extends BasicFragmentActivity implements SplashFourFragment.OnSplashBtnClick {

    private ViewPager viewPager;
    private List<Fragment> fragmentList;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_welcome);
        viewPager = findViewById(R.id.viewPager);
        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void initViews() {
        fragmentList = new ArrayList<>();
        fragmentList.add(new SplashOneFragment());
        fragmentList.add(new SplashTwoFragment());
        fragmentList.add(new SplashThirdFragment());
        fragmentList.add(new SplashFourFragment());
        viewPager.setPageTransformer(true, new ZoomOutPageTransformer());
        viewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager(), fragmentList));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListeners() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // This fires only when the selection changes, so the first page is not announced
                // at launch. The event carries the raw position, from 0 to 3.
                EventBus.getDefault().post(new SplashPosEvent(position));
            }
        });
    }

    @Override
    public void onSplashBtnClick() {
        startActivity(new Intent(this, MainActivity.class));
        // finish removes the walkthrough from the back stack, so pressing Back in MainActivity
        // leaves the app instead of returning here.
        finish();
    }
}
