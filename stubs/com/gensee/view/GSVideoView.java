// Stand-in for the Gensee live SDK's com.gensee.view.GSVideoView: the surface the live video is drawn on.
// Plain stand-in: nothing is streamed, so it only shows an empty dark area whatever the render mode.
package com.gensee.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class GSVideoView extends View {
    public enum RenderMode {
        RM_FILL_XY
    }

    public GSVideoView(Context context) {
        this(context, null);
    }

    public GSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void setRenderMode(RenderMode renderMode) {
    }
}
