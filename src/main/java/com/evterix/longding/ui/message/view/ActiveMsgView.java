/*
 * Screen callbacks for activity messages: refresh indicator, list contents and toast messages.
 */
package com.evterix.longding.ui.message.view;

import com.evterix.longding.bean.ActiveBean;

import java.util.List;

public interface ActiveMsgView {

    void showRefresh(boolean show);

    void refreshList(List<ActiveBean> activeBeanList);

    void showLongToast(String msg);

    void showShortToast(String msg);

}
