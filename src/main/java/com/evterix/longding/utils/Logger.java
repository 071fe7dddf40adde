/*
 * Writes error and info lines under one tag, but only while MyApplication.isDebug is true. The
 * flag is read on every call, so changing it takes effect at once.
 */
package com.evterix.longding.utils;

import android.util.Log;

import com.evterix.longding.MyApplication;

/**
 * 日志工具: writes only while MyApplication.isDebug is set.
 */
public class Logger {
    private static final String TAG = "longding";

    public static void e(String msg) {
        if (MyApplication.isDebug) {
            Log.e(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (MyApplication.isDebug) {
            Log.i(TAG, msg);
        }
    }
}
