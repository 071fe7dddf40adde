// Stand-in for SignalA's com.zsoft.signala.hubs.IHubProxy: a hub's events and method calls.
package com.zsoft.signala.hubs;

import org.json.JSONArray;

import java.util.Collection;

public interface IHubProxy {
    void On(String eventName, HubOnDataCallback callback);

    void Invoke(String method, Collection<?> args, HubInvokeCallback callback);

    void Invoke(String method, JSONArray args, HubInvokeCallback callback);
}
