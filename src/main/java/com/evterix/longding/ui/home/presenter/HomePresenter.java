/*
 * Actions the home screen triggers: setup, the three loads and a tap on a daily comment.
 */
package com.evterix.longding.ui.home.presenter;

public interface HomePresenter {
    void initData();
    void loadActiveList();
    void loadTeacherList();
    void loadDailyCommonList();
    void onDailyClick(int pos);
}
