package com.evterix.longding.ui.suggest.presenter;

/**
 * Callers must call initData before loadSuggestList; in SuggestPresenterImp the model is only
 * created there.
 */
public interface SuggestPresenter {
    void initData();

    void loadSuggestList();
}
