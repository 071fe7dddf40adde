/*
 * Model contract for submitting a phone number to open an account.
 */
package com.evterix.longding.ui.openaccount.model;

public interface AccountSecondModel {
    void openAccount(String phoneNumber);
}
