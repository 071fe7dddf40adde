/*
 * Callback that receives the server's reply after a registration request returns.
 */
package com.evterix.longding.ui.loginregister.listener;

import com.evterix.longding.bean.RegisterLoginMessageBean;

public interface OnRegisterListener {
    void onRegisterSuccess(RegisterLoginMessageBean message);
}
