/*
 * Drives the live-video screen for the activity that implements VideoLiveView. initData sets up
 * the player, the pager fragments and the share window, and initPlay then starts the loading
 * animation and requests a time ticker through VideoLiveModelImp. When onSuccess receives the
 * ticker, it posts it to the handler, which runs initVideo. initVideo derives the join key from
 * the ticker and joins the player, and the player's onJoin result comes back through the same
 * handler to update the view. Control visibility, the full-screen flag and the double-tap
 * timestamps are shared by click handling, back handling and EventBus chat events. releaseLive
 * undoes the registration and stops pending work.
 */
package com.evterix.longding.ui.videolive.presenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;

import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.gensee.entity.UserInfo;
import com.gensee.player.OnPlayListener;
import com.gensee.player.Player;
import com.gensee.view.GSVideoView;
import com.evterix.longding.R;
import com.evterix.longding.adapter.MyPagerAdapter;
import com.evterix.longding.bean.ChatBean;
import com.evterix.longding.listener.OnNetLoadListener;
import com.evterix.longding.ui.chat.ChatFragment;
import com.evterix.longding.ui.course.CourseFragment;
import com.evterix.longding.ui.suggest.SuggestFragment;
import com.evterix.longding.ui.videolive.model.VideoLiveModel;
import com.evterix.longding.ui.videolive.model.VideoLiveModelImp;
import com.evterix.longding.ui.videolive.view.VideoLiveView;
import com.evterix.longding.utils.AppUtils;
import com.evterix.longding.utils.Constant;
import com.evterix.longding.utils.EncryptUtils;
import com.evterix.longding.utils.Logger;
import com.evterix.longding.utils.ShareUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 视频直播
 */

public class VideoLivePresenterImp implements OnPlayListener, OnNetLoadListener, VideoLivePresenter {
    /**
     * onJoin forwards the player's raw result code as a message 'what', so these private codes,
     * and 1002, share a number space with join results. Any code without a case falls to the
     * join-failure branch.
     */
    private static final int HIDE_VIDEO_CONTROL = 1000;
    private static final int UPDATE_LOADING_PROGRESS = 1001;

    private FragmentActivity activity;
    private ArrayList<Fragment> mFragments;
    private MyPagerAdapter mAdapter;

    private ShareUtils mShareUtils;
    private String shareUrl;
    private String shareTitle;
    private String shareText;

    private String roomId;
    private String roomName;
    private String videoCode;
    private String roomUrl;
    private String timeTicker;

    /**
     * Frame index for the animated loading text, advanced by each UPDATE_LOADING_PROGRESS message.
     */
    private int count;
    private PopupWindow shareWindow;
    /**
     * Tracks whether the video controls are visible, so tap toggling and the delayed auto-hide
     * agree.
     */
    private boolean isShowButton;

    /**
     * Full-screen mode flag. It gates chat popups and decides whether back leaves full screen or
     * closes the screen.
     */
    private boolean isLand = false;
    private boolean isBegianLive = false;

    private boolean isVideo = true;
    private boolean isAudio = true;

    private Player mPlayer;
    private InitParam initParam;
    private GSVideoView mGsVideoView;

    private VideoLiveView videoLiveView;
    private VideoLiveModel videoLiveModel;

    /**
     * Ends the loop in loadingTextThread. Every join outcome and releaseLive set it.
     */
    private boolean isLoadingEnd = false;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Each join outcome sets isLoadingEnd first, so the background loop stops posting
                // animation frames before the result text is shown.
                case OnPlayListener.JOIN_OK:
                    //加入成功
                    isLoadingEnd = true;
                    videoLiveView.hideVideoLoading();
                    videoLiveView.hideVideoMessage();
                    break;
                case 8:
                    //服务器连接失败
                    isLoadingEnd = true;
                    videoLiveView.hideVideoLoading();
                    videoLiveView.setVideoMessage("连接服务器失败！");
                    break;
                case 9:
                    //服务器连接超时
                    isLoadingEnd = true;
                    videoLiveView.hideVideoLoading();
                    videoLiveView.setVideoMessage("连接服务器超时！");
                    break;
                case 11:
                    //视频直播还未开始
                    isLoadingEnd = true;
                    videoLiveView.hideVideoLoading();
                    videoLiveView.setVideoMessage("直播还未开始！");
                    break;
                case 12:
                    //房间人数已满
                    isLoadingEnd = true;
                    videoLiveView.hideVideoLoading();
                    videoLiveView.setVideoMessage("直播间人数已满！");
                    break;
                case HIDE_VIDEO_CONTROL:
                    // The check makes a stale delayed hide harmless if the user has already hidden
                    // the controls.
                    if (isShowButton) {
                        videoLiveView.hideVideoControl();
                        isShowButton = false;
                    }
                    break;
                case UPDATE_LOADING_PROGRESS:
                    // count runs 0, 1, 2, 3, 4 and then back to 0. With a count of 4 no case
                    // matches, so the three-dot frame stays up for one more 600 ms tick.
                    if (count < 4) {
                        count++;
                    } else {
                        count = 0;
                    }
                    switch (count) {
                        case 0:
                            videoLiveView.setVideoLoading("正在加载");
                            break;
                        case 1:
                            videoLiveView.setVideoLoading("正在加载 。");
                            break;
                        case 2:
                            videoLiveView.setVideoLoading("正在加载 。。");
                            break;
                        case 3:
                            videoLiveView.setVideoLoading("正在加载 。。。");
                            break;
                    }
                    break;
                // The time ticker from onSuccess arrives here, so the player joins only after the
                // ticker that getK needs is stored.
                case 1002:
                    Bundle bundle = msg.getData();
                    timeTicker = bundle.getString("timeTicker");
                    initVideo();
                    break;
                default:
                    //加入直播间失败
                    isLoadingEnd = true;
                    videoLiveView.hideVideoLoading();
                    videoLiveView.setVideoMessage("加入直播失败！");
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The activity must implement VideoLiveView, or this cast throws ClassCastException.
     */
    public VideoLivePresenterImp(FragmentActivity activity) {
        videoLiveView = (VideoLiveView) activity;
        this.activity = activity;
    }

    /**
     * Must run before initPlay, setPagerAdapter, onClick and onBackPressed. It creates the player,
     * the model, the adapter and the share window that those methods use.
     */
    @Override
    public void initData() {
        //注册EventBus
        EventBus.getDefault().register(this);
        //初始化
        mPlayer = new Player();
        initParam = new InitParam();

        videoLiveModel = new VideoLiveModelImp(this);

        // If the intent has no extras, the resulting exception is caught and the room fields stay
        // null. The fragments below then receive a null roomId.
        try {
            Bundle bundle = videoLiveView.getInfoIntent().getExtras();
            roomId = bundle.getString("roomId");
            videoCode = bundle.getString("videoCode");
            roomName = bundle.getString("roomName");
            roomUrl = bundle.getString("roomUrl");
        } catch (Exception e) {
            e.printStackTrace();
        }

        videoLiveView.initPopWindow();
        shareWindow = videoLiveView.getShareWindow();
        mShareUtils = new ShareUtils(activity);
        shareUrl = Constant.SHAREURL;
        shareText = Constant.SHARETEXT;
        shareTitle = Constant.SHARETITLE;

        mFragments = new ArrayList<>();
        // The list order fixes the tab order: chat, course, then suggest.
        mFragments.add(ChatFragment.getInstence(roomId));
        mFragments.add(CourseFragment.getInstence(roomId));
        mFragments.add(SuggestFragment.getInstence(roomId));

        mAdapter = new MyPagerAdapter(activity.getSupportFragmentManager(), mFragments);

        // Controls start visible, and the delayed message hides them after 3 seconds unless a tap
        // changes them first.
        videoLiveView.showVideoControl();
        isShowButton = true;
        handler.sendEmptyMessageDelayed(HIDE_VIDEO_CONTROL, 3000);
    }

    //加载提示动画
    private void loadingTextThread() {
        // Posts one animation frame every 600 ms until a join result or releaseLive sets
        // isLoadingEnd.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!isLoadingEnd) {
                    SystemClock.sleep(600);
                    handler.sendEmptyMessage(UPDATE_LOADING_PROGRESS);
                }
            }
        }).start();
    }

    //初始化视频播放
    private void initVideo() {
        //设置加入参数
        initParam.setDomain(Constant.VIDEO_DOMAIN);
        //设置直播的房间号
        initParam.setNumber(videoCode);
        //设置加入房间所需的参数
        initParam.setK(getK());
        //设置在播放器中显示的昵称
        initParam.setNickName("aaa");
        //使用互动直播类型
        initParam.setServiceType(ServiceType.WEBCAST);

        //在配置好initParam后，使用join()方法加入直播
        mPlayer.join(activity, initParam, this);

        // Uses mGsVideoView, which initPlay must have set before the ticker request that leads
        // here.
        mGsVideoView.setRenderMode(GSVideoView.RenderMode.RM_FILL_XY);

        //设置将主体视频显示在mGSVideoView视图上
        mPlayer.setGSVideoView(mGsVideoView);
    }

    @Override
    public void initPlay(GSVideoView gsVideoView) {
        // The flag is reset before the thread starts. If it stayed true from an earlier outcome,
        // the loop would exit at once and the text would not animate.
        isLoadingEnd = false;
        loadingTextThread();

        videoLiveView.showVideoLoading();
        // Only the first view passed in is kept, and later calls reuse it.
        if (mGsVideoView == null) {
            mGsVideoView = gsVideoView;
        }

        //获取时间戳
        videoLiveModel.getTimeTicker();
    }

    //聊天提示
    @Subscribe
    public void onChatAt(ChatBean chatBean) {
        // Chat notices are shown only in full screen.
        if (isLand) {
            videoLiveView.showChatAt(chatBean);
        }
    }

    @Override
    public void leaveLive() {
        mPlayer.leave();
        isBegianLive = false;
    }

    @Override
    public void releaseLive() {
        // The flag is set first so the loading thread stops posting. Clearing the queue then drops
        // any pending auto-hide, animation frame or 1002 join trigger.
        isLoadingEnd = true;
        mPlayer.release(activity);
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void setPagerAdapter(TabLayout tabLayout, ViewPager viewPager) {
        viewPager.setAdapter(mAdapter);
        // With a limit of 4 and three pages, every fragment stays alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(viewPager);
    }

    //生成k：构建包含timeticket和serviceId的JSON串，再进行3des加密
    private String getK() {
        // Builds the JSON {"timeticket":T,"serviceId":agentId} from the stored ticker and encrypts
        // it with Encrypt3DES. If encryption throws, the method returns null, and that null is
        // what initVideo passes to setK.
        String k = null;
        try {
            String content = "{\"timeticket\":\"" + timeTicker + "\",\"serviceId\":\"" + AppUtils.getAgentId() + "\"}";
            k = EncryptUtils.Encrypt3DES(content);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return k;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A tap on the video toggles the controls. Showing them schedules a hide in 3 seconds,
            // and hiding them cancels the pending hide.
            case R.id.gsVideoView:
                if (!isShowButton) {
                    videoLiveView.showVideoControl();
                    isShowButton = true;
                    handler.sendEmptyMessageDelayed(HIDE_VIDEO_CONTROL, 3000);
                } else {
                    videoLiveView.hideVideoControl();
                    isShowButton = false;
                    handler.removeMessages(HIDE_VIDEO_CONTROL);
                }
                // Runs after the toggle, so a double tap flips the controls twice as well as
                // switching screen mode.
                doubleClick();
                break;

            case R.id.layout_remind:
                videoLiveView.hideChatAt();
                videoLiveView.showInHalfScreen();
                isLand = false;
                break;

            case R.id.iv_video_back:
                if (isLand) {
                    videoLiveView.showInHalfScreen();
                    isLand = false;
                } else {
                    videoLiveView.finishView();
                }
                break;

            case R.id.iv_video_share:
                videoLiveView.showShortToast("功能正在完善中！");
                break;

            // The flag, the player state and the icon are flipped together, so the view always
            // reflects what the player was told.
            case R.id.iv_video_video:
                isVideo = !isVideo;
                mPlayer.videoSet(isVideo);
                videoLiveView.setVideoIcon(isVideo);
                break;

            case R.id.iv_video_sound:
                isAudio = !isAudio;
                mPlayer.audioSet(isAudio);
                videoLiveView.setAudioIcon(isAudio);
                break;

            case R.id.iv_video_magnify:
                if (!isLand) {
                    videoLiveView.showInFullScreen();
                    isLand = true;
                }
                break;

            case R.id.share_wechat://微信分享
                // Each share target first closes the popup if it is open, then starts the share.
                if (shareWindow.isShowing()) {
                    shareWindow.dismiss();
                }
                mShareUtils.ShareAction(SHARE_MEDIA.WEIXIN, shareTitle, shareText, shareUrl);
                break;

            case R.id.share_wcpyq://朋友圈分享
                if (shareWindow.isShowing()) {
                    shareWindow.dismiss();
                }
                mShareUtils.ShareAction(SHARE_MEDIA.WEIXIN_CIRCLE, shareTitle, shareText, shareUrl);
                break;

            case R.id.share_qq://QQ分享
                if (shareWindow.isShowing()) {
                    shareWindow.dismiss();
                }
                mShareUtils.ShareAction(SHARE_MEDIA.QQ, shareTitle, shareText, shareUrl);
                break;

            case R.id.share_qzone://QQ空间分享
                if (shareWindow.isShowing()) {
                    shareWindow.dismiss();
                }
                mShareUtils.ShareAction(SHARE_MEDIA.QZONE, shareTitle, shareText, shareUrl);
                break;

            case R.id.share_sina://新浪微博分享
                if (shareWindow.isShowing()) {
                    shareWindow.dismiss();
                }
                mShareUtils.ShareAction(SHARE_MEDIA.SINA, shareText, shareUrl);
                break;

            case R.id.share_sns://短信分享
                if (shareWindow.isShowing()) {
                    shareWindow.dismiss();
                }
                mShareUtils.ShareAction(SHARE_MEDIA.SMS, shareText + " http://www.share-site.example");
                break;

            case R.id.iv_shareclose://关闭分享窗口
                if (shareWindow.isShowing()) {
                    shareWindow.dismiss();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps out in order: first leave full screen, then close the share popup, and only
        // then close the screen.
        if (isLand) {
            videoLiveView.showInHalfScreen();
            isLand = false;
        } else {
            if (shareWindow.isShowing()) {
                shareWindow.dismiss();
            } else {
                videoLiveView.finishView();
            }
        }
    }

    /**
     * 直播间相关回调
     */
    @Override
    public void onJoin(int result) {
        // Forwards the join result to the handler's thread as the message code. Codes without a
        // case are reported as a failed join.
        handler.sendEmptyMessage(result);
    }

    @Override
    public void onSuccess(Object result) {
        // Only a String result, which the model delivers as the time ticker, starts the join. Any
        // other type is ignored.
        if (result instanceof String) {
            Message msgMessage = handler.obtainMessage();
            msgMessage.what = 1002;
            Bundle bundle = new Bundle();
            bundle.putString("timeTicker", (String) result);
            msgMessage.setData(bundle);
            handler.sendMessage(msgMessage);
        }
    }

    @Override
    public void onError(Object error) {
    }

    @Override
    public void onLeave(int reason) {
    }

    @Override
    public void onUserJoin(UserInfo userInfo) {
    }

    @Override
    public void onUserLeave(UserInfo userInfo) {
    }

    @Override
    public void onUserUpdate(UserInfo userInfo) {
    }

    @Override
    public void onRosterTotal(int size) {
        //分组信息人数变化
    }

    @Override
    public void onErr(int err) {
        Logger.e("错误码：" + err);
    }

    @Override
    public void onCaching(boolean caching) {
        //缓冲回调
    }

    @Override
    public void onPublish(boolean publish) {
        //发布回调
    }

    @Override
    public void onInvite(int type, boolean on) {
        //邀请回调
    }

    @Override
    public void onVideoBegin() {
        //视频开始回调
    }

    @Override
    public void onVideoEnd() {
        //视频结束回调
    }

    @Override
    public void onVideoSize(int width, int height, boolean paint) {
        //视频窗口大小变化
    }

    @Override
    public void onAudioLevel(int level) {
        //音频强度改变
    }

    @Override
    public void onReconnecting() {
        //正在重连接中
    }

    @Override
    public void onSubject(String subject) {
        //标题修改回调
    }

    @Override
    public void onPageSize(int page, int width, int height) {
        //文档页面尺寸更新
    }

    @Override
    public void onRollcall(int result) {

    }

    @Override
    public void onLottery(int result, String name) {

    }

    @Override
    public void onFileShare(int result, String name, String from) {

    }

    @Override
    public void onFileShareDl(int result, String name, String from) {

    }

    @Override
    public void onLiveText(String text, String from) {
        //直播间公告回调
    }

    @Override
    public void onPublicMsg(long time, String msg) {
        //公有消息回调
    }

    @Override
    public void onDocSwitch(int docId, String docName) {
        //文档切换回调
    }

    @Override
    public void onMicNotify(int result) {

    }

    //双击屏幕切换横竖屏播放
    public void doubleClick() {
        // Keeps at most the last two tap times. For taps at 1000 and 1300 ms the gap of 300 is
        // under 500, so the mode toggles and the list is cleared. For taps at 1000 and 1700 ms
        // only 1700 is kept, ready to pair with the next tap.
        times.add(SystemClock.uptimeMillis());
        if (times.size() == 2) {
            // 2次
            if (times.get(times.size() - 1) - times.get(0) < 500) {
                // 双击操作
                times.clear();
                if (isLand == false) {
                    isLand = true;
                    videoLiveView.showInFullScreen();
                } else {
                    isLand = false;
                    videoLiveView.showInHalfScreen();
                }
            } else {
                times.remove(0);
            }
        }
    }

    /**
     * Tap timestamps from SystemClock.uptimeMillis, read and trimmed only by doubleClick.
     */
    List<Long> times = new ArrayList<>();
}
