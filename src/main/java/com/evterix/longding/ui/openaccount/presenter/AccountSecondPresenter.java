/*
 * Presenter contract: prepare the model first, then submit the account opening.
 */
package com.evterix.longding.ui.openaccount.presenter;

public interface AccountSecondPresenter {
    /**
     * 初始化数据
     */
    void initData();

    /**
     * 保存开户信息
     */
    void openAccount();
}
