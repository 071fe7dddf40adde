/*
 * Presenter contract: initData prepares the model, and loadTacticList starts a fetch.
 */
package com.evterix.longding.ui.tactics.presenter;

public interface TacticPresenter {
    void initData();
    void loadTacticList();
}
