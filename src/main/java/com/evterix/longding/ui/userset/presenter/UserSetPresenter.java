/*
 * Lists the actions the profile settings screen drives: loading and saving the profile, logout,
 * editing fields, and forwarding activity results and teardown.
 */
package com.evterix.longding.ui.userset.presenter;

import android.content.Intent;

public interface UserSetPresenter {

    void initData();

    void loadUserInfo();

    void saveUserInfo();

    void logout();

    void changeUserIcon();

    void changeBirthday();

    void changeQQ();

    void changePwd();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDestroyView();
}
