// Stand-in for SignalA's com.zsoft.signala.hubs.HubOnDataCallback: receives the arguments of a
// hub event registered with IHubProxy.On (called on the main thread).
package com.zsoft.signala.hubs;

import org.json.JSONArray;

public abstract class HubOnDataCallback {
    public abstract void OnReceived(JSONArray args);
}
