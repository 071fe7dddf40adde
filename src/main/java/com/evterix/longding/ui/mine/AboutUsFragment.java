/*
 * Shows the user-centre tab: it inflates and binds its layout, then leaves the data work to
 * UsPresenterImp, which gets this fragment as its UsView. Name, user type, icon, cache size,
 * new-message badge and loading overlay are filled through the UsView methods below. initViews has
 * to bind the fields before initData creates the presenter and the loading drawable. onStart and
 * onStop use that drawable, so initData must run first. Every click goes to the presenter.
 * onResume, onPause and onHiddenChanged report page start and end to MobclickAgent, and the
 * isHidden flag keeps each visibility change from being counted twice.
 */
package com.evterix.longding.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evterix.longding.MyApplication;
import com.evterix.longding.R;
import com.evterix.longding.basic.BasicGuideFragment;
import com.evterix.longding.drawable.LevelLoadingRenderer;
import com.evterix.longding.drawable.LoadingDrawable;
import com.evterix.longding.ui.mine.presenter.UsPresenterImp;
import com.evterix.longding.ui.mine.view.UsView;
import com.umeng.analytics.MobclickAgent;

/**
 * 用户中心
 * A simple {@link Fragment} subclass.
 */
public class AboutUsFragment extends BasicGuideFragment implements View.OnClickListener, UsView {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    private boolean isLogin;
    @BindView(R.id.header_layout_main)
    View headerLayoutMain;
    private Unbinder bind;
    @BindView(R.id.iv_usericon)
    ImageView ivUsericon;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_usertype)
    TextView tvUsertype;
    @BindView(R.id.layout_userInfo)
    LinearLayout layoutUserInfo;
    @BindView(R.id.layout_mynews)
    LinearLayout layoutMynews;
    @BindView(R.id.layout_my_service)
    LinearLayout layoutMyService;
    @BindView(R.id.layout_vip_grade)
    LinearLayout layoutVipGrade;
    @BindView(R.id.layout_suggestion_feedback)
    LinearLayout layoutSuggestionFeedback;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.layout_clean_Cache)
    LinearLayout layoutCleanCache;
    @BindView(R.id.layout_system_settings)
    LinearLayout layoutSystemSettings;
    @BindView(R.id.iv_loading)
    ImageView ivLoading;
    @BindView(R.id.layout_loading)
    LinearLayout layoutLoading;
    @BindView(R.id.root_layout)
    LinearLayout rootLayout;
    private LoadingDrawable loadingDrawable;
    private UsPresenterImp usPresenterImp;
    private String userName;
    @BindView(R.id.iv_newMessage)
    ImageView ivNewMessage;
    /**
     * Starts false, as the tab is added shown, and is then overwritten on each onHiddenChanged.
     * onResume and onPause report the page to MobclickAgent only while it is false.
     */
    private boolean isHidden=false;

    @Override
    protected void initBundle() {

    }

    @Override
    protected View initViews() {
        // Inflated without a parent; the base class gets the view returned here.
        View view = View.inflate(mActivity, R.layout.fragment_us, null);
        // The Unbinder is kept so that onDestroyView can null the bound fields.
        bind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        tvTitle.setText("我的");

        // The ripple background is applied only when the flag is true; otherwise each row keeps
        // the background its layout gives it.
        if (MyApplication.isLOLLIPOP){
            //设置点击的涟漪背景
            layoutMynews.setBackgroundResource(R.drawable.ripple_bg);
            layoutMyService.setBackgroundResource(R.drawable.ripple_bg);
            layoutVipGrade.setBackgroundResource(R.drawable.ripple_bg);
            layoutSuggestionFeedback.setBackgroundResource(R.drawable.ripple_bg);
            layoutCleanCache.setBackgroundResource(R.drawable.ripple_bg);
            layoutSystemSettings.setBackgroundResource(R.drawable.ripple_bg);
        }

        setShareRootLayout(rootLayout);

        // The presenter is built only after binding, because it is handed this fragment as its
        // UsView and the fields its callbacks touch must already exist.
        usPresenterImp = new UsPresenterImp(mActivity, this);
        usPresenterImp.initData();
        usPresenterImp.getCache();

        // The drawable is attached once; showLoading and hideLoading only toggle the container's
        // visibility, while onStart and onStop run or halt the animation itself.
        loadingDrawable = new LoadingDrawable(new LevelLoadingRenderer(mActivity));
        ivLoading.setImageDrawable(loadingDrawable);
        // The overlay starts hidden until showLoading is called.
        layoutLoading.setVisibility(View.GONE);

    }

    @Override
    protected void setListeners() {
        layoutUserInfo.setOnClickListener(this);
        layoutMynews.setOnClickListener(this);
        layoutMyService.setOnClickListener(this);
        layoutVipGrade.setOnClickListener(this);
        layoutSuggestionFeedback.setOnClickListener(this);
        layoutCleanCache.setOnClickListener(this);
        layoutSystemSettings.setOnClickListener(this);
        // ivRight uses the same handler as the rows, so the presenter receives its clicks too.
        ivRight.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // The presenter sees every click first; the switch only adds the header guide for
        // iv_right.
        usPresenterImp.onClick(v);
        switch (v.getId()){
            case R.id.iv_right:
                showGuide(headerLayoutMain);
                break;
        }


    }

    @Override
    public void onDestroyView() {
        // The presenter is told before super runs and before unbind nulls the fields, so its own
        // teardown can still reach the views.
        usPresenterImp.onDestroyView();
        super.onDestroyView();
        bind.unbind();
    }

    @Override
    public void showShortToast(String msg) {
        shortToast(msg);
    }

    @Override
    public void showLongToast(String msg) {
        longToast(msg);
    }

    @Override
    public void showUserIcon(String url) {
    }

    @Override
    public void showUserIcon(int userType) {
        // Types 1 and 3 share the common icon. A type outside 0 to 5, for example 7, matches no
        // case and leaves whatever icon was shown before.
        switch (userType) {
            case 0:
                ivUsericon.setImageResource(R.mipmap.iv_user_tourist);
                break;
            case 1:
                ivUsericon.setImageResource(R.mipmap.iv_user_common);
                break;
            case 2:
                ivUsericon.setImageResource(R.mipmap.iv_user_analyst);
                break;
            case 3:
                ivUsericon.setImageResource(R.mipmap.iv_user_common);
                break;
            case 4:
                ivUsericon.setImageResource(R.mipmap.iv_user_admin);
                break;
            case 5:
                ivUsericon.setImageResource(R.mipmap.iv_user_firmoffer);
                break;
        }
    }

    @Override
    public void showHasNewMsg(boolean hasNewMsg) {
        if (hasNewMsg){
            ivNewMessage.setVisibility(View.VISIBLE);
        } else {
            ivNewMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void showDefaultIcon() {
        ivUsericon.setImageResource(R.mipmap.iv_not_login);
    }

    @Override
    public void showUserType(int userType) {
        // Types 1 and 3 share one label; any other unlisted value leaves the current text
        // unchanged.
        switch (userType){
            case 0:
                tvUsertype.setText("普通游客");
                break;
            case 1:
            case 3:
                tvUsertype.setText("注册会员");
                break;
            case 2:
                tvUsertype.setText("分析师");
                break;
            case 4:
                tvUsertype.setText("城管");
                break;
            case 5:
                tvUsertype.setText("实盘会员");
                break;
            default:
                break;
        }
    }

    @Override
    public void showUserName(String userName) {
        tvUsername.setText(userName);
    }

    @Override
    public void hideUserType() {
        // Only the visibility changes; the label text set by showUserType(int) stays and reappears
        // when it is shown again.
        tvUsertype.setVisibility(View.GONE);
    }

    @Override
    public void showUserType() {
        tvUsertype.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCache(String cache) {
        tvCache.setText(cache);
    }

    @Override
    public void showLoading() {
        layoutLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        layoutLoading.setVisibility(View.GONE);
    }

    /**
     * ========================以下为loading动画的生命周期处理===========================
     */
    @Override
    public void onStart() {
        // The animation runs from start to stop even while the overlay is GONE.
        loadingDrawable.start();
        super.onStart();
    }

    @Override
    public void onStop() {
        loadingDrawable.stop();
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while the tab is hidden, because onHiddenChanged(true) has already ended the
        // page. For example, pausing and resuming the app while another tab is shown reports
        // nothing for this page.
        if (!isHidden){
            MobclickAgent.onPageStart("我的页面");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden){
            MobclickAgent.onPageEnd("我的页面");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The flag is stored first so that the next onResume and onPause follow it. Being hidden
        // ends the page visit and being shown starts it again, which keeps starts and ends paired.
        isHidden=hidden;
        if (isHidden){
            MobclickAgent.onPageEnd("我的页面");
        } else {
            MobclickAgent.onPageStart("我的页面");
        }
        super.onHiddenChanged(hidden);

    }
}
