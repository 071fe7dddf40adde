/*
 * Methods a teacher detail screen offers to other code: access to its video player and seek bar,
 * switching between full-screen and half-screen control layouts, toggling single controls, filling
 * in the teacher and tactic texts, refreshing the follow button, and showing toasts.
 */
package com.evterix.longding.ui.teacher.view;

import android.widget.SeekBar;

import com.evterix.longding.ijkplayer.IjkVideoView;

public interface TeacherInfoView {

	IjkVideoView getVideoView(); // 获取当前播放器画面

	SeekBar getSeekBar(); // 获取进度条

	void showInFullScreen(); // 显示全屏视频控制

	void showInHalfScreen(); // 显示非全屏视频控制


	void showPlayBtn(boolean isShow); // 显示／关闭右下角播放按钮

	void showProgressBar(boolean isShow); // 显示／关闭进度条

	void showIvTeacherIntroduce(boolean isShow); // 显示／关闭老师简介

	void showVideoControl(); // 显示视频控制区

	void showCenterBtn(boolean isShow); // 显示／关闭中间按钮

	void setTeacherName(String teacherName); // 设置老师昵称

	void setTeacherIcon(String icon); // 设置老师头像

	void setTeacherType(String teacherType); // 设置老师类型

	void setTaticsName(String taticsName); // 设置战法名称

	void setTacticContent(String taticContent); // 设置战法内容

	String getTeacherTid(); // 获取老师id

	void refreshFavour(boolean followed, String ownerId); // 刷新关注按钮以及老师tid

	void setRecord(String record);

	void showShortToast(String msg);

	void showLongToast(String msg);

}
