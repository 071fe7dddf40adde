/*
 * Contract for registration: request an SMS code, then submit the account together with that code
 * and its guid.
 */
package com.evterix.longding.ui.loginregister.model;

public interface RegisterModel {
    //获取验证码
    void getSms(String phoneNumber, String agentId);

    //注册
    void Register(String account, String phoneNumber, String smsCode, String password, String agentId, String smsGuid);
}
