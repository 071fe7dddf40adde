// Stand-in for the Gensee live SDK's com.gensee.player.Player (joins a webcast and plays it into a GSVideoView).
// Plain stand-in: no media is streamed. join answers the listener's onJoin with JOIN_OK on the main thread,
// leave ends the session (onLeave), release drops it; with nothing streamed, the view and the video/sound
// switches have nothing to act on.
package com.gensee.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.InitParam;
import com.gensee.view.GSVideoView;

public class Player {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPlayListener listener;
    private boolean joined;

    public void join(Context context, InitParam initParam, final OnPlayListener listener) {
        this.listener = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (Player.this.listener == listener) {
                    joined = true;
                    listener.onJoin(OnPlayListener.JOIN_OK);
                }
            }
        });
    }

    public void setGSVideoView(GSVideoView videoView) {
    }

    /** true closes the video stream, false opens it again. */
    public void videoSet(boolean isClose) {
    }

    /** true mutes the sound, false turns it on again. */
    public void audioSet(boolean isMute) {
    }

    public void leave() {
        handler.removeCallbacksAndMessages(null);
        if (joined) {
            joined = false;
            // 0: left on the user's own request
            listener.onLeave(0);
        }
    }

    public void release(Context context) {
        joined = false;
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
