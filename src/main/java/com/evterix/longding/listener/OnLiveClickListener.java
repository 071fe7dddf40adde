/*
 * Callback with a single no-argument method, onLiveClick, for implementers to handle.
 */
package com.evterix.longding.listener;

public interface OnLiveClickListener {

    void onLiveClick();

}
