// Stand-in for Umeng Push's com.umeng.message.PushAgent (the SDK and its push service are not
// served). It keeps the message handler the app gives it and the enabled flag; every call
// answers success. deliver(UMessage) hands a message over as the push service would.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

import java.util.UUID;

public class PushAgent {

    private static PushAgent instance;

    private final Context context;
    private final String deviceToken = UUID.randomUUID().toString();
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private boolean enabled = true;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void register(IUmengRegisterCallback callback) {
        callback.onSuccess(deviceToken);
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void enable(IUmengCallback callback) {
        enabled = true;
        callback.onSuccess();
    }

    public void disable(IUmengCallback callback) {
        enabled = false;
        callback.onSuccess();
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callback) {
        callback.onMessage(true, "");
    }

    public void removeAlias(String alias, String type, UTrack.ICallBack callback) {
        callback.onMessage(true, "");
    }

    /** Delivers a notification message to the app's handler; a disabled push receives nothing. */
    public boolean deliver(UMessage msg) {
        if (!enabled) {
            return false;
        }
        messageHandler.dealWithNotificationMessage(context, msg);
        return true;
    }
}
