/*
 * Display operations the home presenter calls after a load succeeds or a banner is tapped.
 */
package com.evterix.longding.ui.home.view;

import com.evterix.longding.bean.CommonsBean;
import com.evterix.longding.bean.TeacherBean;

import java.util.List;

/**
 * 首页View
 */
public interface HomeView {
    /**
     * 显示轮播图
      * @param picUrls
     */
    void showFlash(List<String> picUrls);

    /**
     * 短toast
     * @param content
     */
    void showShortToast(String content);

    /**
     * 长toast
     * @param msg
     */
    void showLongToast(String msg);
    /**
     * 显示今日之星
     * @param teacherBeanList
     */
    void showTodayStar(List<TeacherBean> teacherBeanList);
    /**
     * Each receives its own part of the daily comments; the presenter calls all three together on
     * weekdays when at least one part exists.
     */
    void showMoringDaily(CommonsBean moring);
    void showNoonDaily(CommonsBean noon);
    void showNightDaily(CommonsBean night);
    void showNowDate();

    /**
     * 显示周日布局
     */
    void showSundayLayout();

    /**
     * 显示停市布局
     */
    void showNotTimeLayout();
    /**
     * The presenter passes only false, right before showing the comments.
     */
    void showNoDailyLayout(boolean ifShow);
}
