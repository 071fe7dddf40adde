/*
 * Runs the home screen: it inflates and binds the layout, wires clicks, and lets HomePresenterImp
 * load the banner, the star teachers and the morning, middle and evening sections, which come back
 * through the HomeView callbacks. initViews must run before initData and setListeners, since both
 * use bound views. initData creates the presenter, registers with EventBus and starts the loads,
 * and reConnection repeats them on a reconnection event. Taps go to the presenter or open other
 * activities, several only while MyApplication reports a network connection. Visibility and
 * lifecycle changes keep MobclickAgent page tracking paired, and onDestroyView unregisters and
 * clears the bindings.
 */
package com.evterix.longding.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gc.flashview.FlashView;
import com.gc.flashview.ImageTools;
import com.gc.flashview.listener.OnPageClickListener;
import com.evterix.longding.MyApplication;
import com.evterix.longding.R;
import com.evterix.longding.basic.BasicGuideFragment;
import com.evterix.longding.bean.CommonsBean;
import com.evterix.longding.bean.MessageEvent;
import com.evterix.longding.bean.MessageEventType;
import com.evterix.longding.bean.TeacherBean;
import com.evterix.longding.listener.OnLiveClickListener;
import com.evterix.longding.ui.college.CollegeActivity;
import com.evterix.longding.ui.financial.FinancialActivity;
import com.evterix.longding.ui.home.presenter.HomePresenterImp;
import com.evterix.longding.ui.home.view.HomeView;
import com.evterix.longding.ui.openaccount.OpenRewardActivity;
import com.evterix.longding.ui.tactics.TacticActivity;
import com.evterix.longding.ui.teacher.TeacherActivity;
import com.evterix.longding.ui.teacher.TeacherInfoActivity;
import com.evterix.longding.utils.AppUtils;
import com.evterix.longding.utils.Constant;
import com.evterix.longding.utils.DateParseUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the view side for HomePresenterImp, which receives this fragment in its constructor.
 * Both View.OnClickListener and the banner's OnPageClickListener route here, so the two onClick
 * overloads are told apart by parameter type.
 */
public class NewHomeFragment extends BasicGuideFragment implements View.OnClickListener,
        OnPageClickListener, HomeView {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.banner_flashview)
    FlashView bannerFlashview;
    @BindView(R.id.iv_image_default)
    ImageView ivImageDefault;
    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;
    @BindView(R.id.layout_all)
    LinearLayout layoutAll;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.layout_live)
    LinearLayout layoutLive;
    @BindView(R.id.layout_college)
    LinearLayout layoutCollege;
    @BindView(R.id.layout_tactics)
    LinearLayout layoutTactics;
    @BindView(R.id.layout_financial)
    LinearLayout layoutFinancial;
    @BindView(R.id.layout_star_teacher1)
    LinearLayout layoutStarTeacher1;
    @BindView(R.id.layout_star_teacher2)
    LinearLayout layoutStarTeacher2;
    @BindView(R.id.layout_star_teacher3)
    LinearLayout layoutStarTeacher3;
    @BindView(R.id.tv_more)
    TextView tvMore;
    @BindView(R.id.layout_open_account)
    LinearLayout layoutOpenAccount;
    @BindView(R.id.iv_star_first)
    RoundedImageView ivStarFirst;
    @BindView(R.id.iv_star_second)
    RoundedImageView ivStarSecond;
    @BindView(R.id.iv_star_third)
    RoundedImageView ivStarThird;
    @BindView(R.id.tv_time_am)
    TextView tvTimeAm;
    @BindView(R.id.tv_common_am)
    TextView tvCommonAm;
    @BindView(R.id.tv_title_am)
    TextView tvTitleAm;
    @BindView(R.id.tv_content_am)
    TextView tvContentAm;
    @BindView(R.id.tv_extend_am)
    TextView tvExtendAm;
    @BindView(R.id.layout_commons_am)
    LinearLayout layoutCommonsAm;
    @BindView(R.id.tv_time_mid)
    TextView tvTimeMid;
    @BindView(R.id.tv_common_mid)
    TextView tvCommonMid;
    @BindView(R.id.tv_title_mid)
    TextView tvTitleMid;
    @BindView(R.id.tv_content_mid)
    TextView tvContentMid;
    @BindView(R.id.tv_extend_mid)
    TextView tvExtendMid;
    @BindView(R.id.layout_commons_mid)
    LinearLayout layoutCommonsMid;
    @BindView(R.id.tv_time_pm)
    TextView tvTimePm;
    @BindView(R.id.tv_common_pm)
    TextView tvCommonPm;
    @BindView(R.id.tv_title_pm)
    TextView tvTitlePm;
    @BindView(R.id.tv_content_pm)
    TextView tvContentPm;
    @BindView(R.id.tv_extend_pm)
    TextView tvExtendPm;
    @BindView(R.id.layout_commons_pm)
    LinearLayout layoutCommonsPm;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.layout_month_date)
    RelativeLayout layoutMonthDate;
    @BindView(R.id.iv_no_content)
    ImageView ivNoContent;
    @BindView(R.id.tv_no_title)
    TextView tvNoTitle;
    @BindView(R.id.tv_no_details)
    TextView tvNoDetails;
    @BindView(R.id.layout_without_content)
    LinearLayout layoutWithoutContent;

    /**
     * Holds the host activity, cast in initData; only the live entry in onClick uses it.
     */
    private OnLiveClickListener onLiveClickListener;
    /**
     * Returned by ButterKnife.bind in initViews and used once in onDestroyView to clear the
     * fields.
     */
    private Unbinder bind;
    private HomePresenterImp homePresenterImp;
    /**
     * Copy of the latest list from showTodayStar; the star click cases read teacher IDs from it by
     * slot index.
     */
    private List<TeacherBean> starTeacherList;
    private ImageView getIvStarFirst;
    private ImageView getIvStarSecond;
    private ImageView getIvStarThird;
    private ImageTools tools;
    public static String DAILYTYPE = "dailyType";             //跳转标识
    public static String DAILYCONTENT = "dailyContent";             //跳转标识
    /**
     * 1, 2 and 3 are what onClick passes to onDailyClick for the morning, middle and evening
     * sections respectively.
     */
    public static int MORING = 1;         //日评分类
    public static int NOON = 2;         //日评分类
    public static int NIGHT = 3;         //日评分类

    /**
     * Fragment切换时是否隐藏
     */
    private boolean isHidden = false;

    @Override
    protected void initBundle() {

    }

    @Override
    protected View initViews() {
        View inflate = View.inflate(mActivity, R.layout.fragment_new_home, null);
        // The Unbinder is kept so onDestroyView can release the same views bound here.
        bind = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    protected void initData() {
        // Precondition: the host activity must implement OnLiveClickListener, or this cast throws
        // ClassCastException and initData stops before anything below runs.
        onLiveClickListener = (OnLiveClickListener) mActivity;
        // Created before the presenter starts loading, since showTodayStar clears and refills this
        // list and would throw on null.
        starTeacherList = new ArrayList<>();
        //注册eventbus
        EventBus.getDefault().register(this);
        tvTitle.setText(mActivity.getResources().getText(R.string.app_name));
        setShareRootLayout(rootLayout);
        tools = ImageTools.getInstance(getActivity());
        // The presenter is built only after the title, share layout and image loader are ready,
        // since showTodayStar needs tools. Its initData, loadActiveList and loadDailyCommonList
        // are then started in that order.
        homePresenterImp = new HomePresenterImp(mActivity, this);
        homePresenterImp.initData();
        homePresenterImp.loadActiveList();
        homePresenterImp.loadDailyCommonList();
    }

    @Override
    protected void setListeners() {
        // The banner uses its own page-click interface, handled by onClick(int); every other view
        // here shares onClick(View), which tells them apart by ID.
        bannerFlashview.setOnPageClickListener(this);
        ivRight.setOnClickListener(this);
        layoutLive.setOnClickListener(this);
        layoutCollege.setOnClickListener(this);
        layoutTactics.setOnClickListener(this);
        layoutFinancial.setOnClickListener(this);
        layoutOpenAccount.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        layoutStarTeacher1.setOnClickListener(this);
        layoutStarTeacher2.setOnClickListener(this);
        layoutStarTeacher3.setOnClickListener(this);
        layoutCommonsAm.setOnClickListener(this);         //日评
        layoutCommonsMid.setOnClickListener(this);
        layoutCommonsPm.setOnClickListener(this);
    }

    /**
     * 网络连接时重新读取数据
     */
    @Subscribe
    public void reConnection(MessageEvent event) {
        // Only the reconnection code triggers a reload, and other MessageEvent codes are ignored.
        // Unlike initData, this reload also calls loadTeacherList. The presenter check guards the
        // gap between registering and creating the presenter in initData.
        if (event.getCode() == MessageEventType.RECONNECTION.value()) {
            if (homePresenterImp != null) {
                homePresenterImp.loadActiveList();
                homePresenterImp.loadTeacherList();
                homePresenterImp.loadDailyCommonList();
            }
        }
    }

    @Override
    public void showFlash(List<String> urls) {
        // An empty list leaves the default image visible, but the banner still receives the list.
        // Once hidden, the default image is never shown again by this method.
        if (urls.size() > 0) {
            ivImageDefault.setVisibility(View.GONE);
        }
        bannerFlashview.setImageUris(urls);
    }

    @Override
    public void showTodayStar(List<TeacherBean> teacherList) {
        // The list is replaced, not appended, so the star slot clicks match the latest load. Slots
        // past the new size keep their earlier image: a two-teacher list after a three-teacher one
        // leaves the third image as it was, while a tap on that slot finds no entry at index 2.
        starTeacherList.clear();
        starTeacherList.addAll(teacherList);
        // Up to three teachers are shown; a shorter list fills only the first slots.
        if (teacherList.size() > 0) {
            tools.load(Constant.getPicUrl(teacherList.get(0).getPicurl()), ivStarFirst);
        }
        if (teacherList.size() > 1) {
            tools.load(Constant.getPicUrl(teacherList.get(1).getPicurl()), ivStarSecond);
        }
        if (teacherList.size() > 2) {
            tools.load(Constant.getPicUrl(teacherList.get(2).getPicurl()), ivStarThird);
        }
    }

    @Override
    public void showShortToast(String str) {
        shortToast(str);
    }

    @Override
    public void showLongToast(String str) {
        longToast(str);
    }

    @Override
    public void showNowDate() {
        // Both texts come from DateParseUtils at call time, so they follow the device clock when
        // the presenter calls this.
        tvMonth.setText(DateParseUtils.getNowMonth());
        tvDate.setText(DateParseUtils.getNowDay());
    }

    @Override
    public void showMoringDaily(CommonsBean dailyCommonBean) {
        // isExist alone decides visibility; when it is false the section is hidden and its texts
        // are left as they were. A null title becomes an empty string before AppUtils.ToDBC, but
        // the publish time is trimmed directly, so an existing entry needs a non-null publish
        // time.
        if (dailyCommonBean.isExist()) {
            layoutCommonsAm.setVisibility(View.VISIBLE);
            tvTimeAm.setText(DateParseUtils.getDailyTime(dailyCommonBean.getPublishTime().trim()));
            tvContentAm.setText(AppUtils.ToDBC(dailyCommonBean.getTitle() == null ? "" : dailyCommonBean.getTitle().trim()));
        } else {
            layoutCommonsAm.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNoonDaily(CommonsBean dailyCommonBean) {
        // Same rules as showMoringDaily, applied to the middle section.
        if (dailyCommonBean.isExist()) {
            layoutCommonsMid.setVisibility(View.VISIBLE);
            tvTimeMid.setText(DateParseUtils.getDailyTime(dailyCommonBean.getPublishTime().trim()));
            tvContentMid.setText(AppUtils.ToDBC(dailyCommonBean.getTitle() == null ? "" : dailyCommonBean.getTitle().trim()));
        } else {
            layoutCommonsMid.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNightDaily(CommonsBean dailyCommonBean) {
        // Same rules again for the evening section; only the time and content texts are filled.
        if (dailyCommonBean.isExist()) {
            layoutCommonsPm.setVisibility(View.VISIBLE);
            tvTimePm.setText(DateParseUtils.getDailyTime(dailyCommonBean.getPublishTime().trim()));
            tvContentPm.setText(AppUtils.ToDBC(dailyCommonBean.getTitle() == null ? "" : dailyCommonBean.getTitle().trim()));
        } else {
            layoutCommonsPm.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSundayLayout() {
        // Switches to the empty state first, then fills it with an image and texts;
        // showNotTimeLayout below differs only in the image and texts.
        showNoDailyLayout(true);
        ivNoContent.setImageResource(R.mipmap.iv_no_content);
        tvNoTitle.setText("暂无内容");
        tvNoDetails.setText("请在开盘的时间再来哦~");
    }

    @Override
    public void showNotTimeLayout() {
        showNoDailyLayout(true);
        ivNoContent.setImageResource(R.mipmap.iv_no_publish);
        tvNoTitle.setText("暂未发布日评");
        tvNoDetails.setText("请您耐心等待一会哦~");
    }

    @Override
    public void showNoDailyLayout(boolean isShow) {
        // true hides the date row and all three sections and shows the empty state. false does the
        // reverse and shows all three sections whatever their content. A presenter should
        // therefore call this with false before the per-section methods, or a section just hidden
        // for having no entry becomes visible again.
        if (isShow) {
            layoutMonthDate.setVisibility(View.GONE);
            layoutCommonsAm.setVisibility(View.GONE);
            layoutCommonsMid.setVisibility(View.GONE);
            layoutCommonsPm.setVisibility(View.GONE);
            layoutWithoutContent.setVisibility(View.VISIBLE);
        } else {
            layoutMonthDate.setVisibility(View.VISIBLE);
            layoutCommonsAm.setVisibility(View.VISIBLE);
            layoutCommonsMid.setVisibility(View.VISIBLE);
            layoutCommonsPm.setVisibility(View.VISIBLE);
            layoutWithoutContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent page start and end here happen only while shown: isHidden, which
        // onHiddenChanged keeps current, is false.
        if (!isHidden) {
            MobclickAgent.onPageStart("首页页面");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden) {
            MobclickAgent.onPageEnd("首页页面");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Stored first so onResume and onPause, which check it, see the new state. The daily
        // sections are reloaded on every hide and show change, not only when shown.
        isHidden = hidden;
        if (homePresenterImp != null) {
            homePresenterImp.loadDailyCommonList();
        }
        // Page tracking follows visibility: hiding ends the page and showing starts it. With the
        // isHidden checks in onResume and onPause, each start pairs with one end. For example,
        // hiding the fragment ends the page here, and a later pause skips a second end.
        if (hidden) {
            MobclickAgent.onPageEnd("首页页面");
        } else {
            MobclickAgent.onPageStart("首页页面");
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register in initData, so reconnection events stop reaching a fragment whose
        // views are about to be nulled.
        EventBus.getDefault().unregister(this);
        // After this every bound field is null; a second unbind would throw IllegalStateException.
        bind.unbind();
    }

    @Override
    public void onClick(int position) {
        // Forwards the tapped page position unchanged to the presenter.
        homePresenterImp.onFlashClick(position);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view ID. The daily sections, open account, live, college and the guide
        // icon act without a network check. Tactics, financial, more and the three star slots
        // first check MyApplication.isNetworkConnected and otherwise show a short toast.
        switch (v.getId()) {
            case R.id.layout_commons_pm://晚间日评
                homePresenterImp.onDailyClick(NIGHT);
                break;
            case R.id.layout_commons_mid://中间日评
                homePresenterImp.onDailyClick(NOON);
                break;
            case R.id.layout_commons_am://早间日评
                homePresenterImp.onDailyClick(MORING);
                break;
            case R.id.layout_open_account://开户有礼
                Intent intent = new Intent(mActivity, OpenRewardActivity.class);
                mActivity.startActivity(intent);
                break;
            case R.id.layout_live://开盘直播，直播间
                // Set from the host activity in initData; the check skips the call while it is
                // null.
                if (onLiveClickListener != null) {
                    onLiveClickListener.onLiveClick();
                }
                break;
            case R.id.layout_college://学院课程
                Intent intentCollege = new Intent(mActivity, CollegeActivity.class);
                mActivity.startActivity(intentCollege);
                break;
            case R.id.layout_tactics://日常操盘
                if (MyApplication.isNetworkConnected) {
                    Intent intentTactics = new Intent(mActivity, TacticActivity.class);
                    mActivity.startActivity(intentTactics);
                } else {
                    shortToast("请检查网络连接...");
                }
                break;
            case R.id.layout_financial://理财直播
                if (MyApplication.isNetworkConnected) {
                    Intent intentFinancial = new Intent(mActivity, FinancialActivity.class);
                    mActivity.startActivity(intentFinancial);
                } else {
                    shortToast("请检查网络连接...");
                }
                break;
            case R.id.tv_more://老师团队
                if (MyApplication.isNetworkConnected) {
                    Intent intentTeacher = new Intent(mActivity, TeacherActivity.class);
                    mActivity.startActivity(intentTeacher);
                } else {
                    shortToast("请检查网络连接...");
                }
                break;
            case R.id.layout_star_teacher1://今日之星第一个
                // The catch covers a slot tapped when starTeacherList has fewer entries than the
                // slot number. For example, get(0) on an empty list throws
                // IndexOutOfBoundsException, which is printed, and the tap does nothing.
                try {
                    if (MyApplication.isNetworkConnected) {
                        Intent intentInfo = new Intent(mActivity, TeacherInfoActivity.class);
                        Bundle bundle = new Bundle();
                        // The teacher ID is sent as a string under TeacherInfoActivity.TEACHERID,
                        // built by appending an empty string to getTid().
                        bundle.putString(TeacherInfoActivity.TEACHERID, starTeacherList.get(0).getTid() + "");
                        intentInfo.putExtras(bundle);
                        mActivity.startActivity(intentInfo);
                    } else {
                        shortToast("请检查网络连接...");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.layout_star_teacher2://今日之星第二个
                try {
                    if (MyApplication.isNetworkConnected) {
                        Intent intentInfo = new Intent(mActivity, TeacherInfoActivity.class);
                        Bundle bundle = new Bundle();
                        // Same as the first slot but index 1, so at least two teachers must be
                        // loaded.
                        bundle.putString(TeacherInfoActivity.TEACHERID, starTeacherList.get(1).getTid() + "");
                        intentInfo.putExtras(bundle);
                        mActivity.startActivity(intentInfo);
                    } else {
                        shortToast("请检查网络连接...");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.layout_star_teacher3://今日之星第三个
                try {
                    if (MyApplication.isNetworkConnected) {
                        Intent intentInfo = new Intent(mActivity, TeacherInfoActivity.class);
                        Bundle bundle = new Bundle();
                        // Index 2; needs three teachers loaded, or the catch below absorbs the
                        // failure.
                        bundle.putString(TeacherInfoActivity.TEACHERID, starTeacherList.get(2).getTid() + "");
                        intentInfo.putExtras(bundle);
                        mActivity.startActivity(intentInfo);
                    } else {
                        shortToast("请检查网络连接...");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_right:
                // The header layout is passed to the inherited showGuide.
                showGuide(layoutHeader);
                break;
            default:
                break;
        }
    }


}
