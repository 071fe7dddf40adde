/*
 * Declares what the feedback screen offers its presenter: input text, toasts, loading indicator,
 * closing, and suggestion selections.
 */
package com.evterix.longding.ui.mine.view;

import java.util.ArrayList;

public interface FeedBackView {
    String getFeedBack();
    void showShortToast(String exceptionMessage);
    void showLongToast(String exceptionMessage);
    void showLoading();
    void hideLoading();
    void finshView();
    ArrayList<String> getSuggestItemList();
}
