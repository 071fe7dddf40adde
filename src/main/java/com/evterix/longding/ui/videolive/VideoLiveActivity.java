/*
 * Live video room screen that holds no logic of its own. It binds views and hands every click, the
 * back key and teardown to VideoLivePresenterImp. The presenter reads the start intent through
 * getInfoIntent and drives the screen through the VideoLiveView methods: control bar, loading and
 * message text, the mention banner, the share popup, icons, and the switch between half and full
 * screen. halfScreenHeight is captured once so full screen can be undone.
 */
package com.evterix.longding.ui.videolive;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gensee.view.GSVideoView;
import com.evterix.longding.R;
import com.evterix.longding.basic.BasicFragmentActivity;
import com.evterix.longding.bean.ChatBean;
import com.evterix.longding.ui.videolive.presenter.VideoLivePresenter;
import com.evterix.longding.ui.videolive.presenter.VideoLivePresenterImp;
import com.evterix.longding.ui.videolive.view.VideoLiveView;

/**
 * 视频直播间：上方视频，下方聊天、课程、操作建议三个标签页
 */
public class VideoLiveActivity extends BasicFragmentActivity implements VideoLiveView, View.OnClickListener {

    private GSVideoView gsVideoView;
    private RelativeLayout layoutVideo;
    private LinearLayout layoutVideoControl;
    private ImageView ivVideoBack;
    private ImageView ivVideoShare;
    private ImageView ivVideoVideo;
    private ImageView ivVideoSound;
    private ImageView ivVideoMagnify;
    private TextView tvVideoLoading;
    private TextView tvVideoMessage;
    private LinearLayout layoutRemind;
    private TextView tvChatAt;
    private LinearLayout layoutTab;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private PopupWindow shareWindow;
    /**
     * Read in initViews from the layout params, before any switch to full screen sets the height
     * to MATCH_PARENT.
     */
    private int halfScreenHeight;//半屏时视频的高度

    private VideoLivePresenter videoLivePresenter;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_video_live);
        gsVideoView = findViewById(R.id.gsVideoView);
        layoutVideo = findViewById(R.id.layout_video);
        layoutVideoControl = findViewById(R.id.layout_video_control);
        ivVideoBack = findViewById(R.id.iv_video_back);
        ivVideoShare = findViewById(R.id.iv_video_share);
        ivVideoVideo = findViewById(R.id.iv_video_video);
        ivVideoSound = findViewById(R.id.iv_video_sound);
        ivVideoMagnify = findViewById(R.id.iv_video_magnify);
        tvVideoLoading = findViewById(R.id.tv_video_loading);
        tvVideoMessage = findViewById(R.id.tv_video_message);
        layoutRemind = findViewById(R.id.layout_remind);
        tvChatAt = findViewById(R.id.tv_chat_at);
        layoutTab = findViewById(R.id.layout_tab);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
    }

    @Override
    protected void getIntents() {
        //直播间信息由presenter通过getInfoIntent读取
    }

    @Override
    protected void initViews() {
        // Must run before showInFullScreen, or the half-screen height saved here would be
        // MATCH_PARENT.
        halfScreenHeight = layoutVideo.getLayoutParams().height;
    }

    @Override
    protected void initData() {
        // The presenter is built before the other calls because each of them goes through it; the
        // video view and the tab views are given to it to manage.
        videoLivePresenter = new VideoLivePresenterImp(this);
        videoLivePresenter.initData();
        videoLivePresenter.initPlay(gsVideoView);
        videoLivePresenter.setPagerAdapter(tabLayout, viewPager);
    }

    @Override
    protected void setListeners() {
        // All of these, and the share popup's buttons, go to the one onClick, which forwards to
        // the presenter.
        gsVideoView.setOnClickListener(this);
        layoutRemind.setOnClickListener(this);
        ivVideoBack.setOnClickListener(this);
        ivVideoShare.setOnClickListener(this);
        ivVideoVideo.setOnClickListener(this);
        ivVideoSound.setOnClickListener(this);
        ivVideoMagnify.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        videoLivePresenter.onClick(v);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the key does nothing unless the presenter acts, for example by
        // leaving full screen or by calling finishView.
        videoLivePresenter.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The room is left and its resources released before super.onDestroy tears the activity
        // down.
        videoLivePresenter.leaveLive();
        videoLivePresenter.releaseLive();
        super.onDestroy();
    }

    @Override
    public Intent getInfoIntent() {
        return getIntent();
    }

    @Override
    public void initPopWindow() {
        View contentView = View.inflate(this, R.layout.popupwindows_share, null);
        // The popup fills the whole window, and every share target and the close icon reuse this
        // activity as listener.
        shareWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        shareWindow.setAnimationStyle(R.style.popwin_anim_style);
        contentView.findViewById(R.id.share_qq).setOnClickListener(this);
        contentView.findViewById(R.id.share_qzone).setOnClickListener(this);
        contentView.findViewById(R.id.share_sina).setOnClickListener(this);
        contentView.findViewById(R.id.share_sns).setOnClickListener(this);
        contentView.findViewById(R.id.share_wechat).setOnClickListener(this);
        contentView.findViewById(R.id.share_wcpyq).setOnClickListener(this);
        contentView.findViewById(R.id.iv_shareclose).setOnClickListener(this);
        // With a background set, focusable and outside touchable together let a touch outside the
        // popup or the back key dismiss it.
        shareWindow.setBackgroundDrawable(new BitmapDrawable());
        shareWindow.setFocusable(true);
        shareWindow.setOutsideTouchable(true);
    }

    @Override
    public PopupWindow getShareWindow() {
        return shareWindow;
    }

    @Override
    public void showVideoControl() {
        layoutVideoControl.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideVideoControl() {
        layoutVideoControl.setVisibility(View.GONE);
    }

    @Override
    public void showVideoLoading() {
        tvVideoLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideVideoLoading() {
        tvVideoLoading.setVisibility(View.GONE);
    }

    @Override
    public void setVideoLoading(String text) {
        tvVideoLoading.setText(text);
    }

    @Override
    public void setVideoMessage(String message) {
        tvVideoMessage.setVisibility(View.VISIBLE);
        tvVideoMessage.setText(message);
    }

    @Override
    public void hideVideoMessage() {
        tvVideoMessage.setVisibility(View.GONE);
    }

    @Override
    public void showChatAt(ChatBean chatBean) {
        // Shows the sender's name followed by "@我", for example "Tom@我".
        tvChatAt.setText(chatBean.getUserName() + "@我");
        layoutRemind.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideChatAt() {
        layoutRemind.setVisibility(View.GONE);
    }

    //全屏播放：隐藏标签页，视频铺满横屏
    @Override
    public void showInFullScreen() {
        // The tab area and the enlarge button are hidden, so the video can take the full height.
        layoutTab.setVisibility(View.GONE);
        ivVideoMagnify.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = layoutVideo.getLayoutParams();
        // MATCH_PARENT replaces the fixed half-screen height until showInHalfScreen restores it.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutVideo.setLayoutParams(layoutParams);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The full-screen flag hides the status bar, and the orientation is forced to landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    //半屏播放：恢复竖屏和标签页
    @Override
    public void showInHalfScreen() {
        layoutTab.setVisibility(View.VISIBLE);
        ivVideoMagnify.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = layoutVideo.getLayoutParams();
        // Restores the height saved in initViews.
        layoutParams.height = halfScreenHeight;
        layoutVideo.setLayoutParams(layoutParams);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Clears the full-screen flag and forces portrait, undoing showInFullScreen step by step.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void finishView() {
        finish();
    }

    @Override
    public void showShortToast(String text) {
        shortToast(text);
    }

    @Override
    public void setVideoIcon(boolean isVideo) {
        // The icon reflects the state the presenter passes in; true shows the on image.
        ivVideoVideo.setImageResource(isVideo ? R.mipmap.iv_live_video_on : R.mipmap.iv_live_video_off);
    }

    @Override
    public void setAudioIcon(boolean isAudio) {
        ivVideoSound.setImageResource(isAudio ? R.mipmap.iv_live_sound_on : R.mipmap.iv_live_sound_off);
    }
}
