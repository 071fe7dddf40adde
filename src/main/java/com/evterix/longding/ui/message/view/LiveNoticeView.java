/*
 * Screen callbacks for live notices: a refresh indicator, the notice list, and separate no-message
 * and no-network placeholders.
 */
package com.evterix.longding.ui.message.view;

import com.evterix.longding.bean.LiveNoticeBean;

import java.util.List;

public interface LiveNoticeView {
    void showRefresh(boolean show);

    void showLiveNotice(List<LiveNoticeBean> data);

    void showNoMessage();
    void hideNoMessage();

    void showNoNet();
    void hideNoNet();
}
