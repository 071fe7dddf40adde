// Stand-in for LoopRotarySwitchView's com.dalong.library.listener.OnItemClickListener (the app's
// shortened form is com.dalong.library.a.a); the library is not served.
package com.dalong.library.listener;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(int position, View view);
}
