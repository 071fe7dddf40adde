/*
 * Operations the tactics presenter calls on its screen: toasts, list refill, spinner state and
 * error layout visibility.
 */
package com.evterix.longding.ui.tactics.view;

import com.evterix.longding.bean.TacticBean;

import java.util.List;

public interface TacticView {
    void showShortToast(String msg);
    void showLongToast(String msg);
    void refreshList(List<TacticBean> tacticBeen);
    void showRefresh(boolean isShow);
    void showErrorView(boolean isShow);
}
