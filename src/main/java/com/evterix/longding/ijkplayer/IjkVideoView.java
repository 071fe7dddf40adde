/*
 * Wraps an IjkMediaPlayer in a black FrameLayout and tracks two states. mCurrentState is what the
 * player has reached; mTargetState is what the caller last asked for. setVideoPath builds a fresh
 * player and prepares it asynchronously. Calls to start or seekTo made before preparation finishes
 * only record the wish, and the prepared callback replays them: first the pending seek, then start
 * if playing was requested. Player callbacks update state first and then forward to the listeners
 * the caller registered. Queries return fallback values until the player is prepared.
 */
package com.evterix.longding.ijkplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 视频播放控件：对IjkMediaPlayer的封装，记录播放状态，
 * 准备完成后按需要跳转进度并开始播放
 */
public class IjkVideoView extends FrameLayout {
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;

    /**
     * Kept so openVideo can build a new player for the same source.
     */
    private String mPath;
    /**
     * Null until a path is set, and again after stopPlayback or release.
     */
    private IMediaPlayer mMediaPlayer;
    /**
     * Uses the STATE_ constants. Only PREPARED, PLAYING, PAUSED and PLAYBACK_COMPLETED let calls
     * reach the player.
     */
    private int mCurrentState = STATE_IDLE;
    /**
     * Set by start and pause even when the player is not ready, so onPrepared knows whether to
     * begin playing.
     */
    private int mTargetState = STATE_IDLE;
    /**
     * A seek position in ms that waits for preparation; 0 means none.
     */
    private int mSeekWhenPrepared;
    private int mCurrentBufferPercentage;

    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    private IMediaPlayer.OnPreparedListener mOnPreparedListener;
    private IMediaPlayer.OnErrorListener mOnErrorListener;
    private IMediaPlayer.OnInfoListener mOnInfoListener;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    //设置画面比例：画面总是铺满控件，不另按比例调整
    public void setAspectRatio(int aspectRatio) {
    }

    //设置播放地址并开始准备
    public void setVideoPath(String path) {
        mPath = path;
        // A new source drops any seek that was pending for the old one.
        mSeekWhenPrepared = 0;
        openVideo();
    }

    private void openVideo() {
        // Without a path nothing is built and the state stays as it was.
        if (mPath == null) {
            return;
        }
        // Frees the old player but keeps mTargetState, so a start requested earlier still takes
        // effect once the new player is prepared.
        release(false);
        mMediaPlayer = new IjkMediaPlayer();
        mMediaPlayer.setOnPreparedListener(mPreparedListener);
        mMediaPlayer.setOnCompletionListener(mCompletionListener);
        mMediaPlayer.setOnErrorListener(mErrorListener);
        mMediaPlayer.setOnInfoListener(mInfoListener);
        mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
        // Cleared so getBufferPercentage reports nothing from the previous source.
        mCurrentBufferPercentage = 0;
        try {
            mMediaPlayer.setDataSource(mPath);
            mMediaPlayer.prepareAsync();
            // Set only after prepareAsync returns; completion arrives later through
            // mPreparedListener.
            mCurrentState = STATE_PREPARING;
        } catch (IOException e) {
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            // An IOException from setDataSource goes through the same error path as player errors,
            // with what = 1 and extra = 0, so the caller's error listener is told.
            mErrorListener.onError(mMediaPlayer, 1, 0);
        }
    }

    private IMediaPlayer.OnPreparedListener mPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            // Set before the pending seek and start so that isInPlaybackState lets them reach the
            // player.
            mCurrentState = STATE_PREPARED;
            if (mOnPreparedListener != null) {
                mOnPreparedListener.onPrepared(mp);
            }
            if (mSeekWhenPrepared != 0) {
                // seekTo now runs on the player directly and clears mSeekWhenPrepared.
                seekTo(mSeekWhenPrepared);
            }
            if (mTargetState == STATE_PLAYING) {
                start();
            }
        }
    };

    private IMediaPlayer.OnCompletionListener mCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer mp) {
            // Both states become completed, so a later onPrepared does not start playback on its
            // own.
            mCurrentState = STATE_PLAYBACK_COMPLETED;
            mTargetState = STATE_PLAYBACK_COMPLETED;
            if (mOnCompletionListener != null) {
                mOnCompletionListener.onCompletion(mp);
            }
        }
    };

    private IMediaPlayer.OnErrorListener mErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            mCurrentState = STATE_ERROR;
            mTargetState = STATE_ERROR;
            if (mOnErrorListener != null) {
                mOnErrorListener.onError(mp, what, extra);
            }
            // Returning true tells the player the error has been handled here.
            return true;
        }
    };

    private IMediaPlayer.OnInfoListener mInfoListener = new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            if (mOnInfoListener != null) {
                mOnInfoListener.onInfo(mp, what, extra);
            }
            return true;
        }
    };

    private IMediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            // The latest percent from the player; getBufferPercentage returns it while a player
            // exists.
            mCurrentBufferPercentage = percent;
        }
    };

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener l) {
        mOnPreparedListener = l;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener l) {
        mOnCompletionListener = l;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener l) {
        mOnErrorListener = l;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener l) {
        mOnInfoListener = l;
    }

    public void start() {
        // Before preparation this only records the target; onPrepared calls start again.
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
        }
        mTargetState = STATE_PLAYING;
    }

    public void pause() {
        // Pausing a player that is not playing leaves mCurrentState alone but still records PAUSED
        // as the target.
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mCurrentState = STATE_PAUSED;
        }
        mTargetState = STATE_PAUSED;
    }

    public void seekTo(int msec) {
        // Once prepared, the seek goes straight to the player; before that it is saved and
        // replayed in onPrepared.
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(msec);
            mSeekWhenPrepared = 0;
        } else {
            mSeekWhenPrepared = msec;
        }
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    public int getDuration() {
        if (isInPlaybackState()) {
            return (int) mMediaPlayer.getDuration();
        }
        // -1 means the duration is unknown because the player is not prepared.
        return -1;
    }

    public int getCurrentPosition() {
        if (isInPlaybackState()) {
            return (int) mMediaPlayer.getCurrentPosition();
        }
        // Before preparation the position reads as 0.
        return 0;
    }

    public int getBufferPercentage() {
        if (mMediaPlayer != null) {
            return mCurrentBufferPercentage;
        }
        return 0;
    }

    //停止播放并释放播放器
    public void stopPlayback() {
        if (mMediaPlayer != null) {
            // Unlike release, this calls stop before release and always clears the target state.
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            mTargetState = STATE_IDLE;
        }
    }

    //释放播放器，cleartargetstate为true时同时清除目标状态
    public void release(boolean cleartargetstate) {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            // false keeps a requested start alive across openVideo; true forgets it.
            if (cleartargetstate) {
                mTargetState = STATE_IDLE;
            }
        }
    }

    private boolean isInPlaybackState() {
        // Preparing, idle and error are excluded because the player cannot be asked to play, seek
        // or report position in those states.
        return mMediaPlayer != null
                && mCurrentState != STATE_ERROR
                && mCurrentState != STATE_IDLE
                && mCurrentState != STATE_PREPARING;
    }
}
