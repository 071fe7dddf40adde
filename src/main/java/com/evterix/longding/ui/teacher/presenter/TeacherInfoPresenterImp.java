/*
 * Drives the teacher detail screen by linking TeacherModelImp's network callbacks, the
 * IjkVideoView player callbacks and the TeacherInfoView activity. initData must run first, because
 * it builds the model and fetches the video view and seek bar that every other method uses. A
 * TeacherInfoBean result fills the view, stores the video URL and may start playback. play()
 * starts a one-second Timer whose task posts to a Handler, and the Handler moves the seek bar.
 * onDestroy cancels that timer chain and stops playback.
 */
package com.evterix.longding.ui.teacher.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.SeekBar;

import com.evterix.longding.MyApplication;
import com.evterix.longding.bean.StatusAndMsg;
import com.evterix.longding.bean.TeacherInfoBean;
import com.evterix.longding.ijkplayer.IjkVideoView;
import com.evterix.longding.listener.OnNetLoadListener;
import com.evterix.longding.ui.teacher.model.TeacherModel;
import com.evterix.longding.ui.teacher.model.TeacherModelImp;
import com.evterix.longding.ui.teacher.view.TeacherInfoView;
import com.evterix.longding.utils.AppUtils;
import com.evterix.longding.utils.Logger;
import com.evterix.longding.utils.SPUtils;

import java.util.Timer;
import java.util.TimerTask;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class TeacherInfoPresenterImp implements
        OnNetLoadListener,
        TeacherInfoPresenter,
        IMediaPlayer.OnCompletionListener,
        IMediaPlayer.OnErrorListener,
        IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnPreparedListener {

    private Context mContext;
    private TeacherInfoView teacherInfoView;
    private TeacherModel teacherModel;
    private String teacherID;
    private String userID;
    /**
     * Set from the teacher info response and incremented on each successful favour, so the number
     * shown after favouring is computed locally rather than fetched again.
     */
    private int favourCount;
    private SeekBar skbProgress;
    private IjkVideoView videoView;
    private boolean isPlaying = false;
    private boolean isError;
    /**
     * Set true by onPrepared and cleared only by stop(); play() leaves it as it is.
     */
    private boolean isPrepared = false;
    private Timer mTimer;

    public TeacherInfoPresenterImp(Activity activity) {
        // The activity must implement TeacherInfoView, or this cast throws ClassCastException.
        this.teacherInfoView = (TeacherInfoView) activity;
        this.mContext = activity;
    }

    @Override
    public void initData() {
        // Fills the fields that play, start, stop and the callbacks use without a null check, so
        // it has to run before them.
        this.videoView = teacherInfoView.getVideoView();
        teacherID = teacherInfoView.getTeacherTid();
        teacherModel = new TeacherModelImp(this);
        skbProgress = teacherInfoView.getSeekBar();
        videoView.setAspectRatio(3);
        videoView.setOnCompletionListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnInfoListener(this);
    }

    @Override
    public void loadTeacherInfo() {
        // When no user ID is stored, the literal string "null" is sent in its place.
        userID = SPUtils.getString(SPUtils.USERID, null);
        teacherModel.loadTeacherInfo(teacherID, userID == null ? "null" : userID);
    }

    @Override
    public void clickFavour() {
        userID = SPUtils.getString(SPUtils.USERID, null);
        teacherModel.clickFavour(teacherID, userID == null ? "null" : userID);
    }

    /**
     * Stays empty until a TeacherInfoBean arrives, so calling play() before then only shows the
     * reminder.
     */
    private String url = "";

    @Override
    public void play(int progress) {
        if (url == null || url.length() <= 0) {
            AppUtils.reminder("该老师暂时没有视频介绍哦！！", mContext);
        } else {
            // Releases the previous player so that setVideoPath below starts from a fresh state.
            if (videoView != null)
                release();
            teacherInfoView.showProgressBar(true);
            videoView.setVideoPath(url);
            // Seeks to the position passed in by the caller; initPlayer passes 0.
            videoView.seekTo(progress);
            start();
            // Starts or restarts the one-second progress timer for the new playback.
            initTask();
        }
    }

    @Override
    public void start() {
        teacherInfoView.showIvTeacherIntroduce(false);
        teacherInfoView.showCenterBtn(false);
        teacherInfoView.showPlayBtn(false);
        videoView.start();
    }

    @Override
    public void pause() {
        teacherInfoView.showPlayBtn(true);
        teacherInfoView.showCenterBtn(true);
        videoView.pause();
    }

    @Override
    public void onDestroy() {
        // Cancels the task and the timer first, then drops queued Handler messages, so no progress
        // update runs after the view has gone.
        if (mTimerTask != null)
            mTimerTask.cancel();
        if (mTimer != null)
            mTimer.cancel();
        handleProgress.removeCallbacksAndMessages(null);
        if (videoView != null)
            videoView.stopPlayback();
    }

    @Override
    public void stop() {
        skbProgress.setProgress(0);
        skbProgress.setSecondaryProgress(0);
        isPrepared = false;
        teacherInfoView.showPlayBtn(true);
        teacherInfoView.showCenterBtn(true);
        teacherInfoView.showIvTeacherIntroduce(true);
        // stopPlayback is called only while the video is playing; the UI reset above happens in
        // every case.
        if (videoView.isPlaying())
            videoView.stopPlayback();
    }

    @Override
    public void onSuccess(Object data) {
        // One callback serves both requests, so the result is told apart by its type.
        if (data instanceof StatusAndMsg) {
            StatusAndMsg statusAndMsg = (StatusAndMsg) data;
            // A code of 1 means the favour succeeded; any other code leaves the count as it was
            // and logs the message.
            if (statusAndMsg.getCode() == 1) {
                favourCount++;
                teacherInfoView.refreshFavour(true, favourCount + "");
            } else {
                teacherInfoView.refreshFavour(false, favourCount + "");
                Logger.e("点赞出错：" + statusAndMsg.getMsg());
            }
        }
        if (data instanceof TeacherInfoBean) {
            TeacherInfoBean bean = (TeacherInfoBean) data;
            // If admiredCount cannot be parsed, favourCount keeps its previous value, which is 0
            // before any response.
            try {
                favourCount = Integer.parseInt(bean.getAdmiredCount().trim());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            teacherInfoView.refreshFavour(bean.isAdmire(), favourCount + "");
            teacherInfoView.setTeacherName(bean.getNickname() == null ? "" : bean.getNickname().trim());
            teacherInfoView.setTeacherIcon(bean.getPicurl());
            String record = bean.getIntroduceDetail();
            if (record == null || record.length() == 0)
                record = "分析师战绩正在整理中...";
            teacherInfoView.setRecord(record);
            teacherInfoView.setTaticsName(bean.getMethodsName() == null ? "" : bean.getMethodsName().trim());
            teacherInfoView.setTacticContent(bean.getMethodsSummary() == null ? "" : bean.getMethodsSummary().trim());
            teacherInfoView.setTeacherType(bean.getTeachertype() == null ? "" : bean.getTeachertype().trim());
            url = bean.getVideoUrl();
            // Runs after every info response, so reloading the info can restart playback.
            initPlayer();
        }
    }

    private void initPlayer() {
        // Only null shows the intro image. An empty URL on Wi-Fi reaches play(0), which shows the
        // "no video" reminder.
        if (url == null)
            teacherInfoView.showIvTeacherIntroduce(true);
        else if (MyApplication.isWifiNetwork) {
            play(0);
        }
    }

    @Override
    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    @Override
    public boolean isError() {
        return isError;
    }

    @Override
    public void release() {
        // Releases the player and then resets the position to 0.
        videoView.release(true);
        videoView.seekTo(0);
    }

    @Override
    public boolean isPrepared() {
        return isPrepared;
    }

    @Override
    public void onError(Object data) {
        // The cast holds because TeacherModelImp always reports failures as a String.
        Logger.e("老师详情页数据请求出错：" + (String) data);
        teacherInfoView.showIvTeacherIntroduce(true);

    }

    @Override
    public void onCompletion(IMediaPlayer iMediaPlayer) {
        skbProgress.setProgress(0);
        skbProgress.setSecondaryProgress(0);
        teacherInfoView.showIvTeacherIntroduce(true);
        teacherInfoView.showPlayBtn(true);
        teacherInfoView.showProgressBar(false);
        teacherInfoView.showCenterBtn(true);
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        isPrepared = true;
        // A successful prepare clears any earlier error flag.
        isError = false;
    }

    @Override
    public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
        teacherInfoView.showIvTeacherIntroduce(true);
        teacherInfoView.showPlayBtn(true);
        teacherInfoView.showCenterBtn(true);
        teacherInfoView.showProgressBar(false);
        // Stays true until the next onPrepared; read through isError().
        isError = true;
        return false;
    }

    @Override
    public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
        // The buffering start and end codes toggle the loading spinner and the play button; first
        // audio rendering hides them as well.
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                teacherInfoView.showProgressBar(true);
                teacherInfoView.showPlayBtn(true);
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                teacherInfoView.showProgressBar(false);
                teacherInfoView.showPlayBtn(false);
                break;
            case IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START:
                teacherInfoView.showProgressBar(false);
                teacherInfoView.showPlayBtn(false);
                break;
        }
        return false;
    }


    /**
     * 计时器
     */
    private void initTask() {
        // Both the old task and the old timer are cancelled, so repeated play() calls never leave
        // two timers posting.
        if (mTimerTask != null)
            mTimerTask.cancel();
        mTimerTask = new MyTimeTask();
        if (mTimer != null)
            mTimer.cancel();
        mTimer = new Timer();
        // Runs at once and then every 1000 ms on the Timer's own background thread.
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    private TimerTask mTimerTask;

    class MyTimeTask extends TimerTask {

        @Override
        public void run() {
            // Runs off the UI thread, so it only posts a message; the Handler reads the player and
            // updates the SeekBar.
            if (videoView != null && videoView.isPlaying()) {
                handleProgress.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Built with no Looper argument, so it handles messages on the looper of the thread that
     * constructs the presenter.
     */
    Handler handleProgress = new Handler() {

        // Kept between messages: if videoView is null, the last values read are reused.
        private int position;
        private int duration;
        private int bufferPercentage;

        @Override
        public void handleMessage(Message msg) {
            if (videoView != null) {
                position = videoView.getCurrentPosition();
                duration = videoView.getDuration();
                bufferPercentage = videoView.getBufferPercentage();
            }
            // The duration check prevents division by zero before the player knows the length.
            if (duration > 0 && skbProgress != null) {
                // Scales the position to the bar's max in long arithmetic to avoid int overflow,
                // e.g. max 100, position 30000, duration 120000 gives 25.
                long pos = (long) skbProgress.getMax() * position / duration;
                skbProgress.setProgress((int) pos);
                skbProgress.setSecondaryProgress(bufferPercentage);
            }
        }
    };
}
