/*
 * Shows the fourth welcome page, where a circle, red box, coin, fireworks, cover text and welcome
 * button animate in together, and the button hands control to the host activity. The base-class
 * hooks split the work. initBundle takes the activity as the click callback, and initViews
 * inflates the layout, binds the views and registers on EventBus. initData builds one AnimatorSet
 * and starts it, and setListeners wires the button. A SplashPosEvent for position 3 replays the
 * same set, and onDestroyView unbinds the views and unregisters.
 */
package com.evterix.longding.ui.welcome;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evterix.longding.R;
import com.evterix.longding.basic.BasicFragment;
import com.evterix.longding.bean.SplashPosEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SplashFourFragment extends BasicFragment {
    private ObjectAnimator coinAlpha;
    @BindView(R.id.iv_logo)
    ImageView iv_redbox;
    private ObjectAnimator redboxScaleX;
    private ObjectAnimator redboxScaleY;
    private ObjectAnimator redboxRotationFirst;
    private ObjectAnimator redboxRotationSecond;
    private ObjectAnimator redboxRotationThird;
    @BindView(R.id.iv_firework)
    ImageView iv_fireworks;
    private ObjectAnimator fireworksScaleX;
    private ObjectAnimator fireworksScaleY;
    private ObjectAnimator circleRotation;
    @BindView(R.id.iv_circle)
    ImageView iv_circle;
    @BindView(R.id.iv_coin)
    ImageView iv_coin;
    @BindView(R.id.btn_welcome)
    Button btn_welcome;
    @BindView(R.id.layout_view)
    TextView layout_view;
    private ObjectAnimator coverTranslationX;
    private AnimatorSet set;
    private ObjectAnimator coinTranslation;
    private ObjectAnimator welcomeAlpha;
    @BindView(R.id.iv_center)
    ImageView ivCenter;
    @BindView(R.id.iv_qinlong)
    ImageView ivQinlong;
    private ObjectAnimator qinLongAlpha;
    private Unbinder bind;

    private OnSplashBtnClick onSplashBtnClick;

    @Override
    protected void initBundle() {
        // The host activity must implement OnSplashBtnClick, otherwise this cast throws
        // ClassCastException.
        onSplashBtnClick = (OnSplashBtnClick) mActivity;
    }



    @Override
    protected View initViews() {
        View view = View.inflate(mActivity, R.layout.fragment_splash_four, null);
        bind = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView; splashListener only receives events between
        // the two.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initData() {


        //circle_动画
        circleRotation = ObjectAnimator.ofFloat(iv_circle, "Rotation", -30, 0);
        circleRotation.setDuration(1500);

        //redbox_动画
        redboxScaleX = ObjectAnimator.ofFloat(iv_redbox, "ScaleX", 0.3f, 1);
        redboxScaleX.setDuration(800);
        redboxScaleX.setInterpolator(new LinearInterpolator());
        redboxScaleY = ObjectAnimator.ofFloat(iv_redbox, "ScaleY", 0.3f, 1);
        redboxScaleY.setDuration(800);
        redboxScaleY.setInterpolator(new LinearInterpolator());
        //旋转三部曲
        redboxRotationFirst = ObjectAnimator.ofFloat(iv_redbox, "Rotation", 0, -12);
        redboxRotationFirst.setDuration(200);
        redboxRotationFirst.setInterpolator(new DecelerateInterpolator());
        redboxRotationSecond = ObjectAnimator.ofFloat(iv_redbox, "Rotation", -12, 12);
        redboxRotationSecond.setDuration(300);
        redboxRotationSecond.setInterpolator(new AccelerateDecelerateInterpolator());
        redboxRotationThird = ObjectAnimator.ofFloat(iv_redbox, "Rotation", 12, 0);
        redboxRotationThird.setDuration(300);
        redboxRotationThird.setInterpolator(new AccelerateInterpolator());

        //coin_动画
        coinTranslation = ObjectAnimator.ofFloat(iv_coin, "TranslationY", -300f, 0f);
        coinTranslation.setDuration(1500);
        coinTranslation.setInterpolator(new AccelerateInterpolator());
        coinAlpha = ObjectAnimator.ofFloat(iv_coin, "Alpha", 0, 1);
        coinAlpha.setDuration(1500);

        //欢迎动画
        welcomeAlpha = ObjectAnimator.ofFloat(btn_welcome, "Alpha", 0, 1);
        welcomeAlpha.setDuration(1500);


        //fireworks_动画
        fireworksScaleX = ObjectAnimator.ofFloat(iv_fireworks, "ScaleX", 0.3f, 1);
        fireworksScaleX.setDuration(1500);
        fireworksScaleY = ObjectAnimator.ofFloat(iv_fireworks, "ScaleY", 0.3f, 1);
        fireworksScaleY.setDuration(1500);

        //遮盖层_动画
        coverTranslationX = ObjectAnimator.ofFloat(layout_view, "TranslationX", 0, 350);
        coverTranslationX.setDuration(1500);


        //qinlong
        qinLongAlpha=ObjectAnimator.ofFloat(ivQinlong,"alpha",0,1).setDuration(1500);
        set = new AnimatorSet();
        // Every animator in this chain starts together with circleRotation. Most run 1500 ms; the
        // red box scale runs only 800 ms.
        set.play(circleRotation)
                .with(coinTranslation)
                .with(coinAlpha)
                .with(welcomeAlpha)
                .with(redboxScaleY)
                .with(redboxScaleX)
                .with(fireworksScaleX)
                .with(fireworksScaleY)
                .with(coverTranslationX)
                .with(qinLongAlpha);

        // The rotations chain off redboxScaleY. Scaling ends at 800 ms, and then swings of 200,
        // 300 and 300 ms (0 to -12, then to 12, then back to 0 degrees) finish at 1600 ms, just
        // after the rest of the set.
        set.play(redboxRotationFirst).after(redboxScaleY);
        set.play(redboxRotationSecond).after(redboxRotationFirst);
        set.play(redboxRotationThird).after(redboxRotationSecond);
        set.start();
    }

    @Override
    protected void setListeners() {
        btn_welcome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check only matters if initBundle did not assign the callback.
                if (onSplashBtnClick != null) {
                    onSplashBtnClick.onSplashBtnClick();
                }
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound fields and throws if called twice, so this must run once per
        // view.
        bind.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void splashListener(SplashPosEvent event) {
        // Only position 3 starts the animation again; every other position is ignored.
        switch (event.getPostion()) {
            case 3:
                set.start();
                break;
        }
    }


    /**
     * Callback that the host activity implements to react to the welcome button.
     */
    public interface OnSplashBtnClick {
        void onSplashBtnClick();
    }
}
