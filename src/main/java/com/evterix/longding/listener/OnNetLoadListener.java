/*
 * Same success and error callback shape as OnLoadDataListener, with Object payloads.
 */
package com.evterix.longding.listener;

public interface OnNetLoadListener {
    void onSuccess(Object obj);

    void onError(Object obj);
}
