/*
 * The calls the live list presenter makes on its screen: it sets live summary text, shows or hides
 * the error, refresh and toast states, and gets the banner and dot containers to fill itself.
 */
package com.evterix.longding.ui.videolist.view;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Live list tab as NewVideoListPresenterImp drives it.
 */
public interface NewVideoListView {
    void setLiveCount(String liveCount);
    void setLiveInclude(String liveInclude);
    void setLiveSpan(String liveSpan);
    void setLiveData(String time);
    void setLiveName(String name);
    void showErrorView(boolean is_show);
    void showShortToast(String info);
    void showLongToast(String info);
    RelativeLayout getLayoutBanner();
    void showRefresh(boolean is_show);
    LinearLayout getDotLayout();
    boolean isOpened();
}
