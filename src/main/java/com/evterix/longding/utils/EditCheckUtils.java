package com.evterix.longding.utils;

import java.util.regex.Pattern;

/**
 * 输入检查
 */
public class EditCheckUtils {

    /**
     * @return true when the text is an 11-digit mobile number starting with 13..19
     */
    public static boolean checkPhoneNumber(String phoneNumber) {
        return Pattern.matches("^1[3-9]\\d{9}$", phoneNumber);
    }

    /**
     * @return true when the password holds a character other than letters and digits
     */
    public static boolean checkPwd(String pwd) {
        return Pattern.compile("[^a-zA-Z0-9]").matcher(pwd).find();
    }
}
