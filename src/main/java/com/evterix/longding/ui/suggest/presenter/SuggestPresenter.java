package com.evterix.longding.ui.suggest.presenter;

/**
 * Callers must call initDate before loadSuggestList; in SuggestPresenterImp the model is only
 * created there.
 */
public interface SuggestPresenter {
    void initDate();

    void loadSuggestList();
}
