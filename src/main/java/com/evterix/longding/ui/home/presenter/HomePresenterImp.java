/*
 * Sits between the home view and HomeModelImp: load calls go to the model, and the model's results
 * come back through onSuccess, which sorts them by type and pushes them to the HomeView. Banner
 * image addresses and their links are kept in two lists filled together, so a banner index also
 * indexes its link when tapped. The last daily-comment bean is kept so a later tap can open its
 * full text in DailyActivity.
 */
package com.evterix.longding.ui.home.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evterix.longding.MyApplication;
import com.evterix.longding.bean.ActiveBean;
import com.evterix.longding.bean.ActiveListBean;
import com.evterix.longding.bean.CommonsBean;
import com.evterix.longding.bean.DailyCommonsBean;
import com.evterix.longding.bean.TeacherBean;
import com.evterix.longding.bean.TeacherListBean;
import com.evterix.longding.listener.OnNetLoadListener;
import com.evterix.longding.ui.home.DailyActivity;
import com.evterix.longding.ui.home.NewHomeFragment;
import com.evterix.longding.ui.home.listener.OnFlashClickListener;
import com.evterix.longding.ui.home.model.HomeModel;
import com.evterix.longding.ui.home.model.HomeModelImp;
import com.evterix.longding.ui.home.view.HomeView;
import com.evterix.longding.ui.message.ActiveMsgInfoActivity;
import com.evterix.longding.utils.AppUtils;
import com.evterix.longding.utils.Constant;
import com.evterix.longding.utils.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as the model's listener and as the banner click handler. initData must run first, because
 * it creates the model and the lists.
 */
public class HomePresenterImp implements OnNetLoadListener, OnFlashClickListener, HomePresenter {

    HomeView homeView;
    /**
     * Banner image addresses, index-aligned with linkUrls.
     */
    private List<String> picUrls;
    private List<String> linkUrls;
    private List<String> teaLinkUrls;
    private List<String> nickName;
    private Context mContext;
    HomeModel homeModel;
    /**
     * Set on every daily-comments success before display is attempted; onDailyClick reads it, so
     * the daily list must have loaded first.
     */
    private DailyCommonsBean dailyCommonsBean;

    public HomePresenterImp(Context context, HomeView homeView) {
        this.homeView = homeView;
        this.mContext = context;
    }

    @Override
    public void initData() {
        homeModel = new HomeModelImp(this);
        picUrls = new ArrayList<>();
        linkUrls = new ArrayList<>();
        teaLinkUrls = new ArrayList<>();
        nickName = new ArrayList<>();
    }

    @Override
    public void onSuccess(Object object) {
        //活动轮播图
        if (object instanceof ActiveListBean) {
            // Both lists are cleared before refilling so a repeated load replaces the banners
            // instead of appending; e.g. two ActiveBeans give two entries in each list, and banner
            // 1 maps to the second link. Any exception, such as a null list, is logged and
            // showFlash is not called.
            try {
                List<ActiveBean> activepiclist = ((ActiveListBean) object).getActivepiclist();
                picUrls.clear();
                linkUrls.clear();
                for (ActiveBean bean : activepiclist) {
                    picUrls.add(Constant.getPicUrl(bean.getPicpath()));
                    linkUrls.add(bean.getLink());
                }
                homeView.showFlash(picUrls);
            } catch (Exception e) {
                Logger.e("解析活动出错：" + e.getMessage());
            }
        }

        //老师列表
        if (object instanceof TeacherListBean) {
            try {
                List<TeacherBean> teacher = ((TeacherListBean) object).getTeacher();
                homeView.showTodayStar(teacher);
            } catch (Exception e) {
                Logger.e("解析老师列表出错：" + e.getMessage());
                e.printStackTrace();
            }
        }

        //今日日评
        if (object instanceof DailyCommonsBean) {
            // Stored outside the try so the bean stays available to onDailyClick even if showing
            // it throws.
            this.dailyCommonsBean = (DailyCommonsBean) object;
            try {
                showDailyCommons((DailyCommonsBean) object);
            } catch (Exception e) {
                Logger.e("解析日评失败：" + object.toString());
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置日评数据
     *
     * @param dailyCommons
     * @throws Exception
     */
    private void showDailyCommons(DailyCommonsBean dailyCommons) throws Exception {
        // The three parts are read up front but checked only on weekdays, so on Saturday or Sunday
        // the weekend layout wins even when comments exist. A null part makes isExist throw, which
        // onSuccess catches and logs.
        CommonsBean moring = dailyCommons.getMoring();
        CommonsBean noon = dailyCommons.getNoon();
        CommonsBean night = dailyCommons.getNight();
        //判断今日是否是周六或周日
        if (this.getDayOfWeek() == Calendar.SATURDAY || this.getDayOfWeek() == Calendar.SUNDAY) {
            //显示周日layout
            homeView.showSundayLayout();
        } else if (moring.isExist() || noon.isExist() || night.isExist()) {
            //显示日评
            homeView.showNoDailyLayout(false);
            // One existing part is enough: with only a morning comment, all three slots are still
            // shown, each given its own bean.
            homeView.showNowDate();
            homeView.showMoringDaily(moring);
            homeView.showNoonDaily(noon);
            homeView.showNightDaily(night);
        } else {
            //显示休市layout
            homeView.showNotTimeLayout();
        }
    }

    /**
     * 获取当前是查询星期几
     *
     * @return
     */
    private int getDayOfWeek() {
        // Calendar.getInstance uses the device's default time zone; Calendar.SUNDAY is 1 and
        // Calendar.SATURDAY is 7, the two values the weekend test compares against.
        Date date = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    @Override
    public void onError(Object object) {
        // Every load failure from the model arrives here with the same log prefix; the view is not
        // updated, so earlier content stays on screen.
        if (object instanceof String) {
            Logger.e("获取活动出错：" + object);
        }
    }

    @Override
    public void onFlashClick(int pos) {
        // An index past the end of linkUrls, such as a tap before any banner data loaded, throws
        // inside the try and is only printed.
        try {
            // Reads a shared flag from MyApplication; when offline a short toast is shown instead
            // of opening the page.
            if (MyApplication.isNetworkConnected) {
                Intent intent = new Intent(mContext, ActiveMsgInfoActivity.class);
                Bundle bundle = new Bundle();
                // ActiveMsgInfoActivity receives the link under the key "url".
                bundle.putString("url", linkUrls.get(pos));
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            } else {
                homeView.showShortToast("请检查网络连接...");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载活动列表
     */
    @Override
    public void loadActiveList() {
        // AppUtils.getAgentId() supplies the id passed to the model's request.
        homeModel.loadActiveList(AppUtils.getAgentId());
    }

    /**
     * 加载老师列表
     */
    @Override
    public void loadTeacherList() {
        homeModel.loadTeacherList();
    }

    @Override
    public void loadDailyCommonList() {
        homeModel.loadDailyCommonList();
    }

    @Override
    public void onDailyClick(int pos) {
        // Positions 1, 2 and 3 open DailyActivity for the morning, noon and night comment with
        // that part's content, and any other value does nothing. Nothing is caught here, so
        // dailyCommonsBean and the chosen part must be non-null.
        switch (pos) {
            case 1:
                //早评
                Intent intent = new Intent(mContext, DailyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt(NewHomeFragment.DAILYTYPE, NewHomeFragment.MORING);
                bundle.putString(NewHomeFragment.DAILYCONTENT, dailyCommonsBean.getMoring().getContent());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                break;
            case 2:
                //午评
                Intent intent2 = new Intent(mContext, DailyActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putInt(NewHomeFragment.DAILYTYPE, NewHomeFragment.NOON);
                bundle2.putString(NewHomeFragment.DAILYCONTENT, dailyCommonsBean.getNoon().getContent());
                intent2.putExtras(bundle2);
                mContext.startActivity(intent2);
                break;
            case 3:
                //晚评
                Intent intent3 = new Intent(mContext, DailyActivity.class);
                Bundle bundle3 = new Bundle();
                bundle3.putInt(NewHomeFragment.DAILYTYPE, NewHomeFragment.NIGHT);
                bundle3.putString(NewHomeFragment.DAILYCONTENT, dailyCommonsBean.getNight().getContent());
                intent3.putExtras(bundle3);
                mContext.startActivity(intent3);
                break;
        }
    }
}
