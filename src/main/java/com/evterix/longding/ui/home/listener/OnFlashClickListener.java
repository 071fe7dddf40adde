/*
 * Callback for a tap on a banner image, given the tapped index.
 */
package com.evterix.longding.ui.home.listener;

/**
 * 监听轮播图点击
 */
public interface OnFlashClickListener {
    void onFlashClick(int pos);
}
