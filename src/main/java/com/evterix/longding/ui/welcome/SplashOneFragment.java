/*
 * Shows the first welcome page: a circle turns into place, the logo grows and wobbles, a hand
 * rises and two text images fade in, while a cover view shrinks away. initViews inflates and binds
 * the layout and registers on EventBus. initData builds and starts one AnimatorSet, and a
 * SplashPosEvent for position 0 replays it. onDestroyView undoes both the registration and the
 * binding.
 */
package com.evterix.longding.ui.welcome;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evterix.longding.R;
import com.evterix.longding.basic.BasicFragment;
import com.evterix.longding.bean.SplashPosEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SplashOneFragment extends BasicFragment {

    @BindView(R.id.iv_circle)
    ImageView ivCircle;
    @BindView(R.id.iv_center)
    ImageView ivCenter;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_hand)
    ImageView ivHand;
    @BindView(R.id.iv_yiduiyi)
    ImageView ivYiduiyi;
    @BindView(R.id.iv_fuwu)
    ImageView ivFuwu;
    @BindView(R.id.iv_qinxin)
    ImageView ivQinxin;
    @BindView(R.id.view)
    View view;
    private Unbinder bind;
    private ObjectAnimator circleRotation;
    private ObjectAnimator logoScaleX;
    private ObjectAnimator logoScaleY;
    private ObjectAnimator logoRotation1;
    private ObjectAnimator logoRotation2;
    private ObjectAnimator logoRotation3;
    private ObjectAnimator handAlpha;
    private ObjectAnimator handTranslationY;
    private ObjectAnimator fuWuAlpha;
    private ObjectAnimator qinXinAlpha;
    private ObjectAnimator viewScaleX;
    private AnimatorSet animatorSet;

    @Override
    protected void initBundle() {
    }

    @Override
    protected View initViews() {
        View view = View.inflate(mActivity, R.layout.fragment_splash_one, null);
        bind = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initData() {
        //中间_circle旋转动画
        circleRotation = ObjectAnimator.ofFloat(ivCircle, "rotation", -30, 0);
        circleRotation.setInterpolator(new AccelerateInterpolator());
        circleRotation.setDuration(1500);

        //logo_缩放动画
        logoScaleX = ObjectAnimator.ofFloat(ivLogo, "scaleX", 0.3f, 1);
        logoScaleY = ObjectAnimator.ofFloat(ivLogo, "scaleY", 0.3f, 1);
        logoScaleX.setDuration(800);
        logoScaleY.setDuration(800);
        logoScaleX.setInterpolator(new LinearInterpolator());
        logoScaleY.setInterpolator(new LinearInterpolator());

        //旋转三部曲
        logoRotation1 = ObjectAnimator.ofFloat(ivLogo, "rotation", 0, -12);
        logoRotation1.setDuration(200);
        logoRotation1.setInterpolator(new DecelerateInterpolator());

        logoRotation2 = ObjectAnimator.ofFloat(ivLogo, "rotation", -12, 12);
        logoRotation2.setDuration(300);
        logoRotation2.setInterpolator(new AccelerateDecelerateInterpolator());

        logoRotation3 = ObjectAnimator.ofFloat(ivLogo, "rotation", 12, 0);
        logoRotation3.setDuration(300);
        logoRotation3.setInterpolator(new AccelerateInterpolator());

        //手上下动画与透明度
        handAlpha = ObjectAnimator.ofFloat(ivHand, "alpha", 0.1f, 1);
        handTranslationY = ObjectAnimator.ofFloat(ivHand, "translationY", 200, 0);
        handAlpha.setDuration(500);
        handTranslationY.setDuration(1500);
        //服务透明度动画
        fuWuAlpha = ObjectAnimator.ofFloat(ivFuwu, "alpha", 0.1f, 1);
        //亲情透明度动画
        qinXinAlpha = ObjectAnimator.ofFloat(ivQinxin, "alpha", 0.1f, 1);
        fuWuAlpha.setDuration(1500);
        qinXinAlpha.setDuration(1500);
        //遮盖层缩放动画
        viewScaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0f);
        viewScaleX.setDuration(1500);


        animatorSet = new AnimatorSet();
        // All animators in this chain start together with circleRotation; the longest of them run
        // 1500 ms.
        animatorSet.play(circleRotation)
                .with(logoScaleX)
                .with(logoScaleY)
                .with(fuWuAlpha)
                .with(qinXinAlpha)
                .with(viewScaleX)
                .with(handAlpha)
                .with(handTranslationY);
        // The logo's three swings wait for logoScaleY to finish at 800 ms and then take 200, 300
        // and 300 ms, so the logo settles at 1600 ms.
        animatorSet.play(logoRotation1).after(logoScaleY);
        animatorSet.play(logoRotation2).after(logoRotation1);
        animatorSet.play(logoRotation3).after(logoRotation2);

        // This first run plays when the page's data is set up; later runs come from
        // splashListener.
        animatorSet.start();
    }

    @Override
    protected void setListeners() {

    }

    @Subscribe
    public void splashListener(SplashPosEvent event) {
        switch (event.getPostion()) {
            // Only position 0 replays the set; other positions leave it untouched.
            case 0:
                animatorSet.start();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering first means no event can start the set again once the views have been
        // released.
        EventBus.getDefault().unregister(this);
        bind.unbind();
        super.onDestroyView();
    }

}
