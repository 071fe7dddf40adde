/*
 * Wraps one private preferences file with typed getters and setters keyed by the constants here,
 * and clears the logged-in user's keys on logout. Every call fetches the file through
 * MyApplication.mContext, so that context must be set before first use.
 */
package com.evterix.longding.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evterix.longding.MyApplication;

/**
 * SharedPreferences 工具: the login state, the user's data and the app's switches.
 */
public class SPUtils {
    private static final String SP_NAME = "longding";

    public static final String LOGIN = "login";                         //是否登录
    public static final String ACCOUNT = "account";                     //账号
    public static final String PASSWORD = "password";                   //密码
    public static final String USERID = "userId";                       //用户ID
    public static final String NICKNAME = "nickName";                   //昵称
    public static final String USERTYPE = "userType";                   //用户类型
    public static final String ACTIVEID = "activeId";                   //已弹出过的活动ID，以:分隔
    public static final String ISRECEIVEMESSAGE = "isReceiveMessage";   //是否接收推送

    private static SharedPreferences getSp() {
        return MyApplication.mContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return getSp().getInt(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    public static void saveBoolean(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after a save already sees the new value.
        getSp().edit().putBoolean(key, value).apply();
    }

    public static void saveInt(String key, int value) {
        getSp().edit().putInt(key, value).apply();
    }

    public static void saveString(String key, String value) {
        getSp().edit().putString(key, value).apply();
    }

    /**
     * 退出登录: removes the login state and the user's data. The account stays, so the login
     * screen can offer it again.
     */
    public static void cleanAllMessage() {
        // ACTIVEID and ISRECEIVEMESSAGE are kept as well as ACCOUNT, so the list of shown
        // activities and the push setting survive a logout. The single apply commits all the
        // removals together.
        getSp().edit()
                .remove(LOGIN)
                .remove(PASSWORD)
                .remove(USERID)
                .remove(NICKNAME)
                .remove(USERTYPE)
                .apply();
    }
}
