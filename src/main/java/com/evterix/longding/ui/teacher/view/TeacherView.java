/*
 * Callbacks a teacher list screen offers: replace the shown teachers, toggle the refresh and error
 * states, show toasts, and close.
 */
package com.evterix.longding.ui.teacher.view;

import com.evterix.longding.bean.TeacherBean;

import java.util.List;

public interface TeacherView {

	void refreshList(List<TeacherBean> teachers); // 刷新数据

	void showRefresh(boolean isShow); // 显示刷新进度条

	void showErrorView(boolean isShow); // 显示错误页面

	void showShortToast(String msg);

	void showLongToast(String msg);

	void viewFinish();
}
