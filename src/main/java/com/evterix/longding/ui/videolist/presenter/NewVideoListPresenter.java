/*
 * Declares what the live room list view can ask of its presenter.
 */
package com.evterix.longding.ui.videolist.presenter;

public interface NewVideoListPresenter {

    void initData();

    public void loadVideoList();

    public void entryRoom();

    public int getVideoListSize();

    public void onDestroyView();
}
