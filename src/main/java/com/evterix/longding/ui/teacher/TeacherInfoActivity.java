/*
 * Screen that shows one teacher's profile, a favour ("like") button and a video player. Setup runs
 * through the BasicActivity hooks: bindView inflates and binds the views, getIntents reads the
 * teacher id, initViews loads the player libraries and registers for EventBus, setListeners wires
 * clicks, and initData creates the TeacherInfoPresenterImp. The presenter loads data and drives
 * playback, then calls back through the TeacherInfoView methods. Most of those callbacks post
 * their work with runOnUiThread. The video control bar is toggled by taps and by a delayed Handler
 * message, and the full-screen state in isLand decides both layout and back-button behaviour.
 */
package com.evterix.longding.ui.teacher;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gc.flashview.ImageLoaderTools;
import com.evterix.longding.MyApplication;
import com.evterix.longding.R;
import com.evterix.longding.basic.BasicActivity;
import com.evterix.longding.bean.LoginEvent;
import com.evterix.longding.ijkplayer.IjkVideoView;
import com.evterix.longding.ui.loginregister.LoginActivity;
import com.evterix.longding.ui.teacher.presenter.TeacherInfoPresenter;
import com.evterix.longding.ui.teacher.presenter.TeacherInfoPresenterImp;
import com.evterix.longding.ui.teacher.view.TeacherInfoView;
import com.evterix.longding.utils.AppUtils;
import com.evterix.longding.utils.Constant;
import com.evterix.longding.utils.Logger;
import com.evterix.longding.utils.SPUtils;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

//老师信息界面
public class TeacherInfoActivity extends BasicActivity implements View.OnClickListener,View.OnTouchListener,TeacherInfoView{

    /**
     * Intent extra key that getIntents reads the teacher id from. getTeacherTid hands that id to
     * the presenter.
     */
    public static final String TEACHERID = "TEACHERID";
    /**
     * Handler message code. When it is delivered, showVideoControl toggles the control bar; it is
     * only posted when the bar has just been shown, so its effect is to hide the bar.
     */
    public static final int SHOWHIDEVIDEOCONTROL = 1;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.layout_back)
    LinearLayout layoutBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.videoView)
    IjkVideoView videoView;
    @BindView(R.id.iv_control)
    ImageView ivControl;
    @BindView(R.id.iv_teacher_icon)
    ImageView ivTeacherIcon;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.tv_teacher_grade)
    TextView tvTeacherGrade;
    @BindView(R.id.tv_room)
    TextView tvRoom;
    @BindView(R.id.rb_favour)
    RadioButton rbFavour;
    @BindView(R.id.tv_favour_count)
    TextView tvFavourCount;
    @BindView(R.id.layout_favour)
    LinearLayout layoutFavour;
    @BindView(R.id.tv_record)
    TextView tvRecord;
    @BindView(R.id.tv_tatics_name)
    TextView tvTaticsName;
    @BindView(R.id.tv_tatics_content)
    TextView tvTaticsContent;
    @BindView(R.id.btn_play_pause)
    ImageButton btnPlayPause;
    @BindView(R.id.skb_progress)
    SeekBar skbProgress;
    @BindView(R.id.btn_full_screen)
    ImageButton btnFullScreen;
    @BindView(R.id.layout_video_control)
    LinearLayout layoutVideoControl;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.layout_video)
    RelativeLayout layoutVideo;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.iv_video_back)
    ImageView ivVideoBack;
    @BindView(R.id.tv_video_teacher_name)
    TextView tvVideoTeacherName;
    @BindView(R.id.layout_video_back)
    LinearLayout layoutVideoBack;
    @BindView(R.id.iv_introduce)
    ImageView ivTeacherIntroduce;
    @BindView(R.id.layout_hide)
    LinearLayout layoutHide;

    private ImageLoaderTools imageLoaderTools;
    private TeacherInfoPresenter teacherInfoPresenter;

    private String teacherId;

    private PowerManager pm;
    private PowerManager.WakeLock wakeLock;

    /**
     * True while the video is in landscape full screen. It is flipped by showInFullScreen and
     * showInHalfScreen, and read by the full-screen button, the back key and the control-bar
     * animation.
     */
    private boolean isLand = false;//是否横屏播放,默认为不横屏播放
    /**
     * Starts from the SPUtils LOGIN preference in initData and is kept current by LoginEvent
     * broadcasts.
     */
    private boolean isLogin;//是否登录
    /**
     * Set only by refreshFavour, from presenter data. It blocks a second favour request from this
     * screen.
     */
    private boolean isAdmired; //是否点过赞
    /**
     * Starts false. The first showVideoControl call in initData therefore shows the bar and
     * schedules its auto-hide.
     */
    private boolean isVideoControlShow = false;// 标示控件是否显示

    private Animation animation;//点赞动画

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOWHIDEVIDEOCONTROL:
                    showVideoControl();
                    break;

                default:
                    break;
            }

            super.handleMessage(msg);
        }
    };

    /**
     * Set when onStop finds the whole app in the background and playback was only paused. The next
     * onResume then resumes the video instead of reloading the teacher's info.
     */
    private boolean isPausedInBackground = false ;

    @Override
    protected void bindView() {
        setContentView(R.layout.activity_teacher_info);
        // Must follow setContentView so the annotated view fields can be found in the inflated
        // layout. Every later hook relies on these fields being non-null.
        ButterKnife.bind(this);
        //透明状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    @Override
    protected void getIntents() {
        try {
            // If the intent has no extras, getExtras() returns null and this line throws. The
            // exception is caught and only printed, so teacherId stays null and the presenter
            // receives null from getTeacherTid.
            teacherId = getIntent().getExtras().getString(TEACHERID);
            Logger.e("teacherId:::"+teacherId);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initViews() {
        // Loads the ijkplayer native libraries before the presenter first uses the video view.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("libijkplayer.so");

        tvRight.setVisibility(View.GONE);

        imageLoaderTools = ImageLoaderTools.getInstance(this);

        // Needed for the login subscriber below to receive events. It is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);

        //初始化动画
        animation = AnimationUtils.loadAnimation(this, R.anim.scale_rb_favour);

        pm = (PowerManager) getSystemService(POWER_SERVICE);
        // This lock is acquired in every onResume and released in every onPause, which keeps the
        // screen on only while this page is in front.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "MYTAG");
    }

    @Subscribe
    public void login(LoginEvent event){
        // Mirrors the event's flag, so a login or logout made on another screen changes how the
        // favour button behaves here.
        if (event.isLogin()){
            isLogin = true;
        }else{
            isLogin = false;
        }
    }

    @Override
    protected void setListeners() {
        layoutBack.setOnClickListener(this);
        ivControl.setOnClickListener(this);
        layoutFavour.setOnClickListener(this);
        btnPlayPause.setOnClickListener(this);
        btnFullScreen.setOnClickListener(this);
        // Taps on the video surface toggle the control bar through onTouch.
        videoView.setOnTouchListener(this);
        ivVideoBack.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        isLogin = SPUtils.getBoolean(SPUtils.LOGIN,false);
        teacherInfoPresenter = new TeacherInfoPresenterImp(this);
        // The presenter is created here rather than in initViews. Because of that, the click
        // handlers and lifecycle methods assume initData has already run.
        teacherInfoPresenter.initData();
        // Because isVideoControlShow starts false, this call shows the bar and queues a hide 3000
        // ms later.
        showVideoControl();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                //返回
                onBackPressed();
                break;
            case R.id.iv_control:
                //播放视频
                if (MyApplication.isNetworkConnected){
                    // This is a three-way choice. If the player is not yet prepared, it starts
                    // item 0; if it is playing, it pauses; otherwise it resumes. For example, the
                    // first tap calls play(0), and a later tap on a playing video calls pause().
                    if (teacherInfoPresenter.isPrepared()) {
                        if (teacherInfoPresenter.isPlaying()) {
                            teacherInfoPresenter.pause();
                        } else {
                            teacherInfoPresenter.start();
                        }
                    } else {
                        //播放第一个数据
                        teacherInfoPresenter.play(0);
                    }
                }else{
                    shortToast("请检查网络连接！");
                }
                break;
            case R.id.layout_favour:
                //点赞
                if(MyApplication.isNetworkConnected){
                    if(isLogin){
                        // isAdmired comes from the presenter through refreshFavour. The animation
                        // and clickFavour only run for a logged-in user who has not favoured yet.
                        if (!isAdmired){
                            layoutFavour.startAnimation(animation);
                            teacherInfoPresenter.clickFavour();
                        }else{
                            showShortToast("你已经点过赞咯！");
                        }
                    }else{
                        //跳转到登录页
                        startActivity(new Intent(this, LoginActivity.class));
                    }
                }else{
                    shortToast("请检查网络连接！");
                }

                break;
            case R.id.iv_video_back:
                //返回按钮
                onBackPressed();
                break;
            case R.id.btn_play_pause:
                // Same play, pause and resume logic as the centre iv_control button, reached from
                // the control bar.
                if (MyApplication.isNetworkConnected){
                    //播放按钮
                    if (teacherInfoPresenter.isPrepared()) {
                        if (teacherInfoPresenter.isPlaying()) {
                            teacherInfoPresenter.pause();
                        } else {
                            teacherInfoPresenter.start();
                        }
                    } else {
                        //播放第一个数据
                        teacherInfoPresenter.play(0);
                    }
                }else{
                    shortToast("请检查网络连接！");
                }
                break;
            case R.id.btn_full_screen:
                //全屏控制
                if (isLand){
                    showInHalfScreen();
                }else{
                    showInFullScreen();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:// 点击事件
                showVideoControl();
                break;
        }
        // Returning false does not consume the touch, leaving it to the video view's own handling.
        return false;
    }

    @Override
    public void showShortToast(String text) {
        shortToast(text);
    }

    @Override
    public void showLongToast(String text) {
        longToast(text);
    }

    @Override
    public IjkVideoView getVideoView() {
        return videoView;
    }

    @Override
    public String getTeacherTid() {
        return teacherId;
    }

    @Override
    public void refreshFavour(final boolean isAdmire, final String admireCount) {
        // The presenter may call this off the main thread, so the state and views are updated
        // inside a posted Runnable. As a result, isAdmired is written on the same thread that
        // onClick reads it on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isAdmired = isAdmire;
                rbFavour.setChecked(isAdmire);
                tvFavourCount.setText(admireCount);
            }
        });
    }

    @Override
    public void setTeacherName(final String teacherName) {
        runOnUiThread(new Runnable() {
            // The same name fills three places: the profile text, the page title and the caption
            // over the full-screen video.
            public void run() {
                tvTeacherName.setText(teacherName);
                tvTitle.setText(teacherName);
                tvVideoTeacherName.setText(teacherName);
            }
        });
    }

    @Override
    public void setTeacherType(final String teacherType) {
        runOnUiThread(new Runnable() {
            public void run() {
                tvTeacherGrade.setText(teacherType);
            }
        });
    }

    @Override
    public void setRecord(final String record) {
        runOnUiThread(new Runnable() {
            public void run() {
                tvRecord.setText(record);
            }
        });
    }

    @Override
    public void setTaticsName(final String taticsName) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvTaticsName.setText(taticsName);
            }
        });
    }

    @Override
    public void setTacticContent(final String tacticContent) {
        runOnUiThread(new Runnable() {
            public void run() {
                tvTaticsContent.setText(tacticContent);
            }
        });
    }

    @Override
    public void setTeacherIcon(final String iconUrl) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The icon value goes through Constant.getPicUrl before ImageLoaderTools loads it
                // into ivTeacherIcon.
                imageLoaderTools.displayImage(Constant.getPicUrl(iconUrl), ivTeacherIcon);
            }
        });
    }

    @Override
    public void showProgressBar(final boolean isShow) {
        runOnUiThread(new Runnable() {
            public void run() {
                progressBar.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void showPlayBtn(final boolean isShow) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The flag chooses the icon, not the visibility. true shows the play image and
                // false shows the pause image.
                btnPlayPause.setImageResource(isShow ?
                        R.mipmap.iv_teacher_video_play : R.mipmap.iv_teacher_video_pause);
            }
        });
    }

    @Override
    public void showCenterBtn(final boolean isShow) {
        runOnUiThread(new Runnable() {
            public void run() {
                // Unlike showPlayBtn, this flag hides or shows the centre button itself.
                ivControl.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void showIvTeacherIntroduce(final boolean isShow) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ivTeacherIntroduce.setVisibility(isShow? View.VISIBLE : View.GONE);
            }
        });
    }

    //全屏播放视频
    @Override
    public void showInFullScreen() {
        // Hides everything except the video, and shows the back bar that only exists in full
        // screen.
        layoutContent.setVisibility(View.GONE);
        layoutHeader.setVisibility(View.GONE);
        layoutHide.setVisibility(View.GONE);
        layoutVideoBack.setVisibility(View.VISIBLE);
        btnFullScreen.setImageResource(R.mipmap.iv_teacher_video_half_screen);
        ViewGroup.LayoutParams layoutParams = layoutVideo.getLayoutParams();
        // The video area's height is set to MyApplication.mDisplayWitdh, and the orientation is
        // then forced to landscape.
        layoutParams.height = MyApplication.mDisplayWitdh;
        layoutVideo.setLayoutParams(layoutParams);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // 设置横屏播放
        isLand = true;// 设置状态为横屏播放
    }

    //半屏播放视频
    @Override
    public void showInHalfScreen() {
        // Reverses each step of showInFullScreen: the other sections come back, the back bar is
        // hidden, the height returns to the y405 dimension, and portrait is forced.
        layoutContent.setVisibility(View.VISIBLE);
        layoutHeader.setVisibility(View.VISIBLE);
        layoutHide.setVisibility(View.VISIBLE);
        layoutVideoBack.setVisibility(View.GONE);
        btnFullScreen.setImageResource(R.mipmap.iv_teacher_video_full_screen);
        ViewGroup.LayoutParams layoutParams = layoutVideo.getLayoutParams();
        layoutParams.height = (int) getResources().getDimension(R.dimen.y405);
        layoutVideo.setLayoutParams(layoutParams);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        isLand = false;
    }

    // 显示或隐藏视频控制条
    @Override
    public void showVideoControl() {
        // This method toggles the bar rather than only showing it. Showing slides the bar from 100
        // px below to 0 over 500 ms; hiding runs the reverse. The top back bar moves from -100 to
        // 0 the same way, but only in landscape, because it is only visible there.
        if (!isVideoControlShow) { // 当前隐藏:显示控制控件,从控件下方移入
            if (isLand){
                ObjectAnimator.ofFloat(layoutVideoBack, "TranslationY", -100f, 0f)
                        .setDuration(500).start();
            }
            ObjectAnimator.ofFloat(layoutVideoControl, "TranslationY", 100f, 0f)
                    .setDuration(500).start();
            // 重新选择让控制条刷新的时间,在刷新的时间里去掉handler的消息,然后重新计时隐藏控制条
            handler.removeMessages(SHOWHIDEVIDEOCONTROL);
            // 3秒之后自动隐藏
            handler.sendEmptyMessageDelayed(SHOWHIDEVIDEOCONTROL, 3000);
            isVideoControlShow = true;
        } else {// 隐藏控制控件
            if(isLand){
                ObjectAnimator.ofFloat(layoutVideoBack, "TranslationY", 0f, -100f)
                        .setDuration(500).start();
            }
            ObjectAnimator
                    .ofFloat(layoutVideoControl, "TranslationY", 0f, 100f)
                    .setDuration(500).start();
            // A pending message would call this method again and bring the bar straight back. It
            // is cancelled when the bar is hidden by hand.
            handler.removeMessages(SHOWHIDEVIDEOCONTROL);
            isVideoControlShow = false;
        }
    }

    @Override
    public SeekBar getSeekBar() {
        return skbProgress;
    }

    @Override
    public void onBackPressed() {
        // In full screen the back key only returns to half screen, and a second press leaves the
        // page.
        if (isLand) {
            showInHalfScreen();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // If the whole app went to the background, the video is only paused and the flag remembers
        // that. If another screen of the app covers this one, playback is stopped and every
        // pending Handler message is dropped.
        if (!AppUtils.isAppOnForeground()){
            teacherInfoPresenter.pause();
            isPausedInBackground = true;
        }else{
            teacherInfoPresenter.stop();
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Balanced by the release in onPause, so each resume holds the lock exactly once.
        wakeLock.acquire();
        // Returning from the background resumes the paused video. Every other resume, including
        // the first one after initData, asks the presenter to load the teacher's info again.
        if (isPausedInBackground){
            teacherInfoPresenter.start();
            isPausedInBackground = false;
        }else{
            teacherInfoPresenter.loadTeacherInfo();
        }
        // The Umeng page and session tracking start here and end in onPause, so one visit is
        // counted per resume/pause pair.
        MobclickAgent.onPageStart("老师详细信息页面"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    public void onPause() {
        super.onPause();
        wakeLock.release();
        MobclickAgent.onPageEnd("老师详细信息页面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops LoginEvent delivery to a destroyed activity, then lets the presenter release its
        // own resources.
        EventBus.getDefault().unregister(this);
        teacherInfoPresenter.onDestroy();
    }
}
