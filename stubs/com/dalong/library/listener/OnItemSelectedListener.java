// Stand-in for LoopRotarySwitchView's com.dalong.library.listener.OnItemSelectedListener (the
// app's shortened form is com.dalong.library.a.b); the library is not served.
package com.dalong.library.listener;

import android.view.View;

public interface OnItemSelectedListener {
    void selected(int position, View view);
}
