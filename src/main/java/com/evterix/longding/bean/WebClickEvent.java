/*
 * Carries a single int type code for a web click, meant to be compared against SHIPIN, YUYIN or
 * BAIJIA; the setter can change it after construction.
 */
package com.evterix.longding.bean;

public class WebClickEvent {

    public final static int SHIPIN = 1000; // 视频按钮
    public final static int YUYIN = 1001; // 语音按钮
    public final static int BAIJIA = 1002; // 百家点评按钮

    private int webClickType;

    public WebClickEvent(int webClickType) {
        this.webClickType = webClickType;
    }

    public int getWebClickType() {
        return webClickType;
    }

    public void setWebClickType(int webClickType) {
        this.webClickType = webClickType;
    }
}
