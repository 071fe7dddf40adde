// Stand-in for Umeng Push's com.umeng.message.UmengMessageHandler: the app subclasses it to
// receive notification messages. The default handling (the SDK's notification) is only logged.
package com.umeng.message;

import android.content.Context;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public void dealWithNotificationMessage(Context context, UMessage msg) {
        Log.i("UmengPush", "notification: " + msg.title + " / " + msg.text);
    }
}
