/*
 * Formats byte counts for display with two decimals above the byte range.
 */
package com.evterix.longding.utils;

import java.text.DecimalFormat;

public class StringUtils {

    /**
     * 字节数转为可读的大小，如 1.25MB
     */
    public static String getDataSize(long size) {
        DecimalFormat format = new DecimalFormat("0.00");
        // For example, 1023 gives 1023B, 1024 gives 1.00KB and 1310720 gives 1.25MB. Negative
        // sizes take this first branch.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024f) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return format.format(size / 1024f / 1024f) + "MB";
        } else {
            return format.format(size / 1024f / 1024f / 1024f) + "GB";
        }
    }
}
