/*
 * Contract the suggestion presenter drives: the screen supplies the room id and receives refresh,
 * empty-state and list updates.
 */
package com.evterix.longding.ui.suggest.view;

import com.evterix.longding.bean.SuggestBean;

import java.util.List;

public interface SuggestView {
    String getRoomId();

    void showEmptyRemind(boolean isShow);

    void refreshListView(List<SuggestBean> suggestList);

    void showRefresh(boolean isShow);

    void showLongToast(String msg);

    void showShortToast(String msg);
}
