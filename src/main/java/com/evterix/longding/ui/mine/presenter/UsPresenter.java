/*
 * Contract for the personal-center presenter: setup, cache display, click routing and teardown.
 */
package com.evterix.longding.ui.mine.presenter;

import android.view.View;

public interface UsPresenter {
    void initData();
    void getCache();
    void onClick(View v);
    void onDestroyView();
}
