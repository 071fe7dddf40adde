/*
 * Declares the model contract for fetching the live room list.
 */
package com.evterix.longding.ui.videolist.model;

/**
 * 视频列表页面接口
 */
public interface VideoListModel {
    public void loadVideoList();
}
