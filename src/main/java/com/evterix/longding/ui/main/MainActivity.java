/*
 * Hosts the main screen, with a bottom RadioGroup of tabs and a pop-up banner. Each tab change,
 * click on the banner views and back press is forwarded to MainPresenterImp, which calls back
 * through the MainView methods implemented here. The overridden BasicFragmentActivity hooks bind
 * views, register a connectivity receiver, wire listeners to the presenter that initData creates,
 * and start loading the presenter's lists. When MyApplication.isM is set, the update check waits
 * for the storage permissions to be granted; otherwise it starts at once.
 */
package com.evterix.longding.ui.main;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gc.flashview.ImageLoaderTools;
import com.evterix.longding.MyApplication;
import com.evterix.longding.R;
import com.evterix.longding.basic.BasicFragmentActivity;
import com.evterix.longding.bean.WebClickEvent;
import com.evterix.longding.listener.OnLiveClickListener;
import com.evterix.longding.service.ConnectionChangeReceiver;
import com.evterix.longding.ui.main.presenter.MainPresenterImp;
import com.evterix.longding.ui.main.view.MainView;
import com.evterix.longding.ui.qualification.QualificationActivity;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.umeng.analytics.MobclickAgent;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BasicFragmentActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, OnLiveClickListener, MainView {

    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_live)
    RadioButton rbLive;
    @BindView(R.id.rb_discover)
    RadioButton rbDiscover;
    @BindView(R.id.rb_mine)
    RadioButton rbMine;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.iv_banner)
    RoundedImageView ivBanner;
    @BindView(R.id.iv_banner_delete)
    ImageView ivBannerDelete;
    @BindView(R.id.layout_banner_content)
    RelativeLayout layoutBannerContent;
    @BindView(R.id.layout_banner)
    RelativeLayout layoutBanner;

    private MainPresenterImp mainPresenterImp;
    private Animation showBannerAnimation;
    private ConnectionChangeReceiver myReceiver;

    private ImageLoaderTools imageLoaderTools;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_main);
        // Must follow setContentView, so the generated binder can find the ids in the inflated
        // layout.
        ButterKnife.bind(this);
        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void initViews() {
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver();
    }

    @Override
    protected void setListeners() {
        radioGroup.setOnCheckedChangeListener(this);
        layoutBanner.setOnClickListener(this);
        ivBanner.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        mainPresenterImp = new MainPresenterImp(this);
        mainPresenterImp.initData();
        //动态获取权限
        if (MyApplication.isM) {
            // Request code 100 links this request to doSomething and doFailSomething below. If it
            // is granted, the update check runs; if it is refused, only a toast is shown.
            PermissionGen.with(this).addRequestCode(100).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).request();
        } else {
            mainPresenterImp.upDate();
        }
        showBannerAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_banner_show);
        // The banner starts hidden, and the showBanner methods make it visible.
        layoutBanner.setVisibility(View.GONE);
        mainPresenterImp.loadActiveList();
        mainPresenterImp.loadServiceList();
        imageLoaderTools = ImageLoaderTools.getInstance(this);
    }

    @Override
    public void showBanner(final String imageUrl) {

        // The banner becomes visible and animates only when the image load completes, so a failed
        // or cancelled load leaves it hidden.
        imageLoaderTools.displayImage(imageUrl, ivBanner, new com.nostra13.universalimageloader.core.listener.ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String s, View view) {

            }

            @Override
            public void onLoadingFailed(String s, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                layoutBanner.setVisibility(View.VISIBLE);
                layoutBannerContent.startAnimation(showBannerAnimation);
            }

            @Override
            public void onLoadingCancelled(String s, View view) {

            }
        });

    }

    @Override
    public void showBanner(int resID) {
        ivBanner.setImageResource(resID);
        layoutBanner.setVisibility(View.VISIBLE);
        layoutBannerContent.startAnimation(showBannerAnimation);
    }

    @Override
    public void hideBanner() {
        layoutBanner.setVisibility(View.GONE);
    }

    @Override
    public void showShortToast(String msg) {
        shortToast(msg);
    }

    @Override
    public void showNewSysMsg(final boolean isMsg) {
        // Posting to the UI thread lets this be called from any thread. The tab icon switches
        // between the new-message selector and the plain selector.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isMsg) {
                    rbMine.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.slt_rb_mine_new), null, null);
                } else {
                    rbMine.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.slt_rb_mine), null, null);
                }
            }
        });

    }

    @Override
    public void setRbcheck(int id) {
        // Checking a different button fires onCheckedChanged, so the presenter is notified just as
        // it is for a tap.
        radioGroup.check(id);
    }

    @Override
    public void finshView() {
        finish();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        mainPresenterImp.onBottomRBClick(checkedId);
    }

    @Override
    public void onLiveClick() {
        radioGroup.check(R.id.rb_live);
    }

    @Override
    public void onClick(View v) {
        mainPresenterImp.onClick(v);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the presenter alone decides whether the activity closes, for
        // example through finshView.
        mainPresenterImp.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the Umeng analytics session, which is paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onDestroy() {
        // The presenter is released first, then the receiver is unregistered, and then the base
        // class is destroyed.
        mainPresenterImp.onDestroyView();
        unregisterReceiver();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a matching result from the qualification screen switches to the live tab and posts
        // a WebClickEvent carrying the WEBLIVECLICK extra, which defaults to 0 when it is absent.
        if (requestCode == QualificationActivity.REQUESTCODE && resultCode == QualificationActivity.RESULTCODE) {
            radioGroup.check(R.id.rb_live);
            EventBus.getDefault().post(new WebClickEvent(data.getIntExtra(QualificationActivity.WEBLIVECLICK, 0)));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void registerReceiver() {

        // Listens for the system connectivity-change broadcast. It is registered at runtime, so it
        // lives only as long as this activity.
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        myReceiver = new ConnectionChangeReceiver();
        registerReceiver(myReceiver, filter);
    }

    private void unregisterReceiver() {
        unregisterReceiver(myReceiver);
    }

    /*下面三个方法是动态权限获取*/
    @PermissionSuccess(requestCode = 100)
    public void doSomething() {
        mainPresenterImp.upDate();
    }

    @PermissionFail(requestCode = 100)
    public void doFailSomething() {
        shortToast("权限获取失败 \n可能影响部分功能的使用哦");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the results to PermissionGen, which calls the method annotated for request code
        // 100 that matches the outcome.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

}
