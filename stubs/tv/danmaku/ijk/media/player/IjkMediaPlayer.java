// Stand-in for ijkplayer's tv.danmaku.ijk.media.player.IjkMediaPlayer (the native FFmpeg-based player).
// Plain stand-in: it decodes and shows nothing, but goes through the player's states on the main looper:
// prepareAsync -> prepared (fully buffered), start -> playing with a running clock (first start reports
// MEDIA_INFO_AUDIO_RENDERING_START), pause, seekTo, and completion when the clock reaches the clip's length.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;

public class IjkMediaPlayer implements IMediaPlayer {
    /** Length of the stand-in clip every data source plays, in ms. */
    private static final long DURATION = 60 * 1000;

    /**
     * Callbacks here always run on the main looper; the real player uses the creating thread's
     * looper when it has one.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean prepared;
    private boolean playing;
    private boolean renderingStarted;
    private long position;
    private long startedAt;

    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnInfoListener onInfoListener;

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            position = DURATION;
            playing = false;
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion(IjkMediaPlayer.this);
            }
        }
    };

    /** The stand-in has no native libraries to load. */
    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
    }

    /** The native profiler does not exist in the stand-in. */
    public static void native_profileBegin(String libName) {
    }

    /**
     * The path is ignored, so every source plays the same 60 s clip; the real player opens the
     * given source.
     */
    @Override
    public void setDataSource(String path) throws IOException {
    }

    /**
     * Preparation ends on the next main-loop turn with a single 100% buffering report, whereas the
     * real player buffers the stream.
     */
    @Override
    public void prepareAsync() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                prepared = true;
                if (onBufferingUpdateListener != null) {
                    onBufferingUpdateListener.onBufferingUpdate(IjkMediaPlayer.this, 100);
                }
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(IjkMediaPlayer.this);
                }
            }
        });
    }

    @Override
    public void start() {
        if (!prepared || playing) {
            return;
        }
        if (position >= DURATION) {
            position = 0;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(completion, DURATION - position);
        if (!renderingStarted) {
            renderingStarted = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onInfoListener != null) {
                        onInfoListener.onInfo(IjkMediaPlayer.this, MEDIA_INFO_AUDIO_RENDERING_START, 0);
                    }
                }
            });
        }
    }

    @Override
    public void pause() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(completion);
        }
    }

    @Override
    public void stop() {
        pause();
        prepared = false;
    }

    /**
     * The seek applies at once, clamped to 0..60000 ms, unlike the real player's asynchronous
     * seek.
     */
    @Override
    public void seekTo(long msec) {
        boolean wasPlaying = playing;
        pause();
        position = Math.max(0, Math.min(msec, DURATION));
        if (wasPlaying) {
            start();
        }
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public long getCurrentPosition() {
        if (!playing) {
            return position;
        }
        return Math.min(DURATION, position + SystemClock.uptimeMillis() - startedAt);
    }

    @Override
    public long getDuration() {
        return prepared ? DURATION : 0;
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        prepared = false;
        onPreparedListener = null;
        onCompletionListener = null;
        onBufferingUpdateListener = null;
        onInfoListener = null;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        // the stand-in never fails, so there is nothing to report
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }
}
