/*
 * Screen callbacks for system messages: list contents, toasts and a loading indicator toggled by
 * show and hide.
 */
package com.evterix.longding.ui.message.view;

import com.evterix.longding.bean.PushMessageBean;

import java.util.List;

public interface SystemMsgView {

    void refreshList(List<PushMessageBean> pushMessageBeanList);
    void showLongToast(String msg);

    void showShortToast(String msg);

    void showLoading();

    void hideLoading();
}
