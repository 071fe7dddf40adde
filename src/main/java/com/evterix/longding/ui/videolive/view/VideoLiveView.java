/*
 * The calls the live room presenter makes on its screen. They cover the start intent, the share
 * popup, video overlays, the @ mention banner, half and full screen, closing, toasts, and the
 * video and sound icons.
 */
package com.evterix.longding.ui.videolive.view;

import android.content.Intent;
import android.widget.PopupWindow;

import com.evterix.longding.bean.ChatBean;

/**
 * 视频直播的view
 * activity实现了这些接口
 */
public interface VideoLiveView {
    //获取进入直播间时传递的intent
    Intent getInfoIntent();

    //初始化分享窗口
    void initPopWindow();

    /**
     * Returns the popup built by initPopWindow, so initPopWindow must be called first.
     */
    PopupWindow getShareWindow();

    //显示视频控制条
    void showVideoControl();

    //隐藏视频控制条
    void hideVideoControl();

    //显示加载提示
    void showVideoLoading();

    void hideVideoLoading();

    /**
     * Changes only the text; visibility is set separately through showVideoLoading and
     * hideVideoLoading.
     */
    void setVideoLoading(String text);

    //显示视频提示信息
    void setVideoMessage(String message);

    void hideVideoMessage();

    //全屏时显示@我的提示
    void showChatAt(ChatBean chatBean);

    void hideChatAt();

    //全屏播放
    void showInFullScreen();

    //半屏播放
    void showInHalfScreen();

    /**
     * Lets the presenter close the screen when it decides to leave.
     */
    void finishView();

    void showShortToast(String text);

    //视频开关图标
    void setVideoIcon(boolean isVideo);

    //声音开关图标
    void setAudioIcon(boolean isAudio);
}
