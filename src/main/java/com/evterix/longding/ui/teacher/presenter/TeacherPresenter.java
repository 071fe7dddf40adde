/*
 * Declares the teacher list screen's setup and list-loading actions.
 */
package com.evterix.longding.ui.teacher.presenter;

public interface TeacherPresenter {

    void loadTeacherList();

    void initData();
}
