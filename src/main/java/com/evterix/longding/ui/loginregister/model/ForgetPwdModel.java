/*
 * Contract for password-reset network calls: request an SMS code, then submit the new password
 * with it.
 */
package com.evterix.longding.ui.loginregister.model;

public interface ForgetPwdModel {
    //获取验证码
    void getSms(String phoneNumber, String agentId);

    //设置密码
    void changePwd(String phoneNumber, String passWord, String smsCode, String smsGuid);
}
