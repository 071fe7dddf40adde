/*
 * Declares the feedback presenter contract: set up the model, submit feedback, and join suggestion
 * items.
 */
package com.evterix.longding.ui.mine.presenter;

public interface FeedBackPresenter {
    void initData();
    void feedBack();
    //处理建议选项
    String addSuggestItem();

}
