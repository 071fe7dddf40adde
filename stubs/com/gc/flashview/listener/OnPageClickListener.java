// Stand-in for FlashView's page click listener (package com.gc.flashview.listener; the app's
// shortened form is com.gc.flashview.c.OnPageClickListener). FlashView is not served.
package com.gc.flashview.listener;

public interface OnPageClickListener {
    void onClick(int position);
}
