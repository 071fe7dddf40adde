/*
 * Plays an entrance animation for the second splash page when a page-position event reports
 * position 1. initViews inflates, binds and registers on the event bus. initData builds animators
 * on the bound views and groups them in set, and splashListener starts set. onDestroyView
 * unregisters and unbinds. initData depends on initViews having bound the views first.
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

public class SplashTwoFragment extends BasicFragment {


    @BindView(R.id.iv_circle)
    ImageView ivCircle;
    @BindView(R.id.iv_center)
    ImageView ivCenter;
    @BindView(R.id.iv_hand)
    ImageView ivHand;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_shiting)
    ImageView ivShiting;
    @BindView(R.id.iv_hudong)
    ImageView ivHudong;

    private Unbinder bind;
    private ObjectAnimator handTranX;
    private ObjectAnimator handTranY;
    private ObjectAnimator handAlpha;
    private ObjectAnimator circleRotate;
    private ObjectAnimator iconScaleY;
    private ObjectAnimator iconScaleX;
    private ObjectAnimator iconRotateFirst;
    private ObjectAnimator iconRotateSecond;
    private ObjectAnimator iconRotateThird;
    private ObjectAnimator shiTingAlpha;
    private ObjectAnimator huDongAlpha;
    private AnimatorSet set;

    @Override
    protected void initBundle() {}

    @Override
    protected View initViews() {
        View view = View.inflate(mActivity,R.layout.fragment_splash_two,null);
        bind = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initData() {

         // Capitalized property names still work, because ObjectAnimator finds the setter by
         // capitalizing the first letter, so "TranslationX" resolves to setTranslationX. Chaining
         // setDuration works because it returns the same ObjectAnimator.
         handTranX = ObjectAnimator.ofFloat(ivHand,"TranslationX",60f,0f).setDuration(1500);
         // With the X move, the hand starts 60 px right of and 200 px below its layout position
         // and travels linearly in a straight diagonal to it in 1500 ms.
         handTranY = ObjectAnimator.ofFloat(ivHand,"TranslationY",200f,0f).setDuration(1500);
         handTranX.setInterpolator(new LinearInterpolator());
         handTranY.setInterpolator(new LinearInterpolator());
         // The fade-in ends at 500 ms, while the hand keeps moving for another 1000 ms.
         handAlpha = ObjectAnimator.ofFloat(ivHand,"Alpha",0.0f,1.0f).setDuration(500);
         circleRotate = ObjectAnimator.ofFloat(ivCircle,"Rotation",-30f,0f).setDuration(1500);
         // The logo grows from half size to full size in 800 ms.
         iconScaleX = ObjectAnimator.ofFloat(ivLogo,"ScaleX",0.5f,1.0f);
         iconScaleY = ObjectAnimator.ofFloat(ivLogo,"ScaleY",0.5f,1.0f);
         iconScaleX.setDuration(800);
         iconScaleY.setDuration(800);
         // The three rotations wobble the logo from 0 to -12 to 12 to 0 degrees over 200 + 300 +
         // 300 = 800 ms.
         iconRotateFirst = ObjectAnimator.ofFloat(ivLogo,"Rotation",0f,-12f);
         iconRotateFirst.setDuration(200);
         iconRotateFirst.setInterpolator(new DecelerateInterpolator());
        iconRotateSecond = ObjectAnimator.ofFloat(ivLogo,"Rotation",-12f,12f);
         iconRotateSecond.setDuration(300);
         iconRotateSecond.setInterpolator(new AccelerateDecelerateInterpolator());
         iconRotateThird = ObjectAnimator.ofFloat(ivLogo,"Rotation",12f,0f);
         iconRotateThird.setDuration(300);
         iconRotateThird.setInterpolator(new AccelerateInterpolator());
         shiTingAlpha = ObjectAnimator.ofFloat(ivShiting,"Alpha",0.1f,1.0f).setDuration(1500);
         huDongAlpha = ObjectAnimator.ofFloat(ivHudong,"Alpha",0.1f,1.0f).setDuration(1500);
        set = new AnimatorSet();
        // All of these animators start together at time 0; the longest of them run 1500 ms.
        set.play(handTranX).with(handTranY).with(circleRotate).with(iconScaleX)
                .with(iconScaleY).with(shiTingAlpha).with(huDongAlpha).with(handAlpha);
        // The wobble waits for iconScaleX to end at 800 ms and finishes at 1600 ms, so the set
        // lasts 1600 ms in total.
        set.play(iconRotateFirst).after(iconScaleX);
        set.play(iconRotateSecond).after(iconRotateFirst);
        set.play(iconRotateThird).after(iconRotateSecond);

    }

    @Override
    protected void setListeners() {

    }

    @Subscribe
    public void splashListener(SplashPosEvent event){
        // Only position 1 starts the set; any other position is ignored.
        switch (event.getPostion()) {
            case 1:
                set.start();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering pairs with the register in initViews, so a recreated view can register
        // again.
        EventBus.getDefault().unregister(this);
        bind.unbind();
        super.onDestroyView();
    }
}
