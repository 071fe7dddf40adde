/*
 * Contract for starting the home screen's three network loads; none of the methods returns a
 * value.
 */
package com.evterix.longding.ui.home.model;

public interface HomeModel {
    void loadActiveList(String id);
    void loadTeacherList();
    void loadDailyCommonList();
}
