/*
 * Declares loading a user's profile and sending an edited profile back.
 */
package com.evterix.longding.ui.userset.model;

import com.evterix.longding.bean.NewUserInfoBean;

public interface UserSetModel {

    void loadUserInfo(String userId);

    void newUpDateUser(NewUserInfoBean userInfo);

}
