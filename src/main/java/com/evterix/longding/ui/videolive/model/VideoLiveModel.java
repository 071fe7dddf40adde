package com.evterix.longding.ui.videolive.model;

/**
 * 视频直播
 */

public interface VideoLiveModel {
    /**
     * 获取时间戳
     */
    void getTimeTicker();
}
