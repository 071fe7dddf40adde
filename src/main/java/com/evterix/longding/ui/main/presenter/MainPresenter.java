/*
 * Operations the main screen calls on its presenter: setup, back key, update check, data loads and
 * banner clicks.
 */
package com.evterix.longding.ui.main.presenter;

import android.view.View;

public interface MainPresenter {
    void initData();
    void onBackPressed();
    void upDate();
    void onDestroyView();
    void loadActiveList();
    void loadServiceList();
    void onClick(View view);
}
