/*
 * Contract for sending a login request with a phone number and password.
 */
package com.evterix.longding.ui.loginregister.model;

public interface LoginModel {
    void login(String phoneNumber, String passWord);
}
