// Stand-in for SignalA's com.zsoft.signala.hubs.HubInvokeCallback: result of IHubProxy.Invoke.
package com.zsoft.signala.hubs;

public interface HubInvokeCallback {
    void OnResult(boolean succeeded, String response);

    void OnError(Exception ex);
}
