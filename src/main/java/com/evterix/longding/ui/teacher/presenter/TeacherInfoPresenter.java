/*
 * Declares what the teacher detail screen can do: load the teacher, favour them, and control the
 * intro video's playback.
 */
package com.evterix.longding.ui.teacher.presenter;

public interface TeacherInfoPresenter {

    void loadTeacherInfo();

    void initData();

    void clickFavour();

    void play(int progress);

    void start();

    void pause();

    boolean isPlaying();

    boolean isError();

    void release();

    boolean isPrepared();

    void onDestroy();

    void stop();
}
