/*
 * Declares the single call that requests a password change for a user.
 */
package com.evterix.longding.ui.userset.model;

public interface ChangePwdModel {

    void changePwd(String userId,String oldPsd,String newPsd);
}
