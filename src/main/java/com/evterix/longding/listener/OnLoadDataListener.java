/*
 * Callback pair reporting a load's success or error, each with an untyped payload.
 */
package com.evterix.longding.listener;

public interface OnLoadDataListener {
    void onSuccess(Object obj);

    void onError(Object obj);
}
