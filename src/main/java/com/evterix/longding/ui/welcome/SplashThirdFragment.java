/*
 * Plays an entrance animation for the third splash page when a page-position event reports
 * position 2. initViews inflates the layout, binds the views and registers for events. initData
 * builds separate animators on those views and links them into one AnimatorSet, which
 * splashListener starts. onDestroyView releases the bindings and the event subscription. initData
 * has to run after initViews, because every animator targets a bound view.
 */
package com.evterix.longding.ui.welcome;

import android.animation.Animator;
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

public class SplashThirdFragment extends BasicFragment {


    @BindView(R.id.iv_circle)
    ImageView ivCircle;
    @BindView(R.id.iv_center)
    ImageView ivCenter;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_hand)
    ImageView ivHand;
    @BindView(R.id.iv_liduo)
    ImageView ivLiduo;
    @BindView(R.id.iv_hangqing)
    ImageView ivHangqing;
    @BindView(R.id.iv_guoji)
    ImageView ivGuoji;
    @BindView(R.id.iv_eia)
    ImageView ivEia;
    @BindView(R.id.iv_meiguo)
    ImageView ivMeiguo;
    @BindView(R.id.view)
    View view;

    /**
     * The animators are kept as fields so that the set built in initData can be started later from
     * splashListener.
     */
    private ObjectAnimator circleRotation;
    private ObjectAnimator logoScaleX;
    private ObjectAnimator logoScaleY;
    private ObjectAnimator handAlpha;
    private ObjectAnimator handTranslationY;
    private ObjectAnimator hangQingAlpha;
    private ObjectAnimator guoJiAlpha;
    private ObjectAnimator eiaAlpha;
    private ObjectAnimator meiGuoAlpha;
    private AnimatorSet animatorSet;

    private Unbinder bind;
    private ObjectAnimator logoRotation1;
    private ObjectAnimator logoRotation2;
    private ObjectAnimator logoRotation3;
    private Animator viewAnimator;

    @Override
    protected void initBundle() {}

    @Override
    protected View initViews() {
        View view = View.inflate(mActivity,R.layout.fragment_splash_third,null);
        // The Unbinder is kept so that onDestroyView can null the bound view fields again.
        bind = ButterKnife.bind(this, view);
        // This registration pairs with the unregister in onDestroyView; EventBus rejects
        // registering the same subscriber twice, so a recreated view relies on that pairing.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initData() {
        // The circle turns back from -30 degrees to rest over the full 1500 ms of the main group.
        circleRotation = ObjectAnimator.ofFloat(ivCircle,"rotation",-30f,0f);
        circleRotation.setDuration(1500);

        // The logo grows from 30% to full size linearly in 800 ms, and both axes stay in step.
        logoScaleX = ObjectAnimator.ofFloat(ivLogo,"scaleX",0.3f,1.0f);
        logoScaleY = ObjectAnimator.ofFloat(ivLogo,"scaleY",0.3f,1.0f);
        logoScaleX.setDuration(800);
        logoScaleY.setDuration(800);
        logoScaleX.setInterpolator(new LinearInterpolator());
        logoScaleY.setInterpolator(new LinearInterpolator());


        // The three logo rotations form a wobble of 0 to -12 to 12 to 0 degrees, lasting 200 + 300
        // + 300 = 800 ms.
        logoRotation1 = ObjectAnimator.ofFloat(ivLogo,"rotation",0f,-12f);
        logoRotation1.setDuration(200);
        logoRotation1.setInterpolator(new DecelerateInterpolator());

        logoRotation2 = ObjectAnimator.ofFloat(ivLogo,"rotation",-12f,12f);
        logoRotation2.setDuration(300);
        logoRotation2.setInterpolator(new AccelerateDecelerateInterpolator());


        logoRotation3 = ObjectAnimator.ofFloat(ivLogo,"rotation",12f,0f);
        logoRotation3.setDuration(300);
        logoRotation3.setInterpolator(new AccelerateInterpolator());


        eiaAlpha = ObjectAnimator.ofFloat(ivEia,"alpha",0f,1.0f);
        meiGuoAlpha = ObjectAnimator.ofFloat(ivMeiguo,"alpha",0f,1.0f);
        eiaAlpha.setDuration(1500);
        meiGuoAlpha.setDuration(1500);

        // The hand fades in over 500 ms while its slide up from 200 px lasts 1500 ms, so it is
        // fully visible for the last 1000 ms of the move.
        handAlpha = ObjectAnimator.ofFloat(ivHand,"alpha",0.1f,1.0f);
        handTranslationY = ObjectAnimator.ofFloat(ivHand,"translationY",200f,0f);
        handAlpha.setDuration(500);
        handTranslationY.setDuration(1500);

        hangQingAlpha = ObjectAnimator.ofFloat(ivHangqing,"alpha",0.1f,1.0f);
        guoJiAlpha = ObjectAnimator.ofFloat(ivGuoji,"alpha",0.1f,1.0f);
        hangQingAlpha.setDuration(1500);
        guoJiAlpha.setDuration(1500);

        // The view is squeezed horizontally from full width to zero over the same 1500 ms.
        viewAnimator = ObjectAnimator.ofFloat(view,"scaleX",1f,0f);
        viewAnimator.setDuration(1500);

        animatorSet = new AnimatorSet();
        // Every animator joined with with() starts together at time 0.
        animatorSet.play(circleRotation).with(logoScaleX).with(logoScaleY).with(
                eiaAlpha).with(meiGuoAlpha).with(handAlpha).with(handTranslationY).with(hangQingAlpha).with(guoJiAlpha).with(viewAnimator);
        // The wobble is chained after logoScaleY ends at 800 ms, so it runs from 800 to 1600 ms.
        // That is 100 ms past the 1500 ms group, which makes the whole set last 1600 ms.
        animatorSet.play(logoRotation1).after(logoScaleY);
        animatorSet.play(logoRotation2).after(logoRotation1);
        animatorSet.play(logoRotation3).after(logoRotation2);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void onDestroyView() {
       // Clearing the bound fields here pairs with the bind in initViews.
       bind.unbind();
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void splashListener(SplashPosEvent event){
        // Only position 2 starts the set; any other position is ignored.
        switch (event.getPostion()) {
            case 2:
                animatorSet.start();
                break;
        }
    }
}
