// Stand-in for SignalA's com.zsoft.signala.hubs.HubConnection: a hub connection over HTTP long
// polling (LongPollingTransport) to the chat hub of the server stand-in. Start connects and keeps
// polling on a worker thread; state changes, errors, hub events and invoke results are delivered
// on the main thread; Stop aborts the connection.
package com.zsoft.signala.hubs;

import android.content.Context;
import android.content.OperationApplicationException;
import android.os.Handler;
import android.os.Looper;

import com.zsoft.signala.ConnectionState;
import com.zsoft.signala.transport.StateBase;
import com.zsoft.signala.transport.longpolling.LongPollingTransport;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class HubConnection {
    private final String url;
    private final LongPollingTransport transport;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Proxy> proxies = new HashMap<String, Proxy>();
    private final AtomicInteger callId = new AtomicInteger();
    private volatile StateBase state = new StateBase(ConnectionState.Disconnected);
    private volatile String token;

    public HubConnection(String url, Context context, LongPollingTransport transport) {
        this.url = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        this.transport = transport;
    }

    public void OnStateChanged(StateBase oldState, StateBase newState) {
    }

    public void OnError(Exception exception) {
    }

    public IHubProxy CreateHubProxy(String hubName) throws OperationApplicationException {
        if (state.getState() != ConnectionState.Disconnected) {
            throw new OperationApplicationException("Proxies cannot be added after the connection has been started.");
        }
        String key = hubName.toLowerCase();
        Proxy proxy = proxies.get(key);
        if (proxy == null) {
            proxy = new Proxy(hubName);
            proxies.put(key, proxy);
        }
        return proxy;
    }

    public void Start() {
        if (state.getState() != ConnectionState.Disconnected) {
            return;
        }
        setState(ConnectionState.Connecting);
        final JSONArray data = new JSONArray();
        try {
            for (String name : proxies.keySet()) {
                data.put(new JSONObject().put("name", name));
            }
        } catch (Exception ignored) {
        }
        start(new Thread(new Runnable() {
            @Override
            public void run() {
                String t;
                try {
                    // The connection token is taken straight from the connect answer's body, with
                    // no negotiate request first, unlike SignalR clients such as SignalA, which
                    // negotiate to get the token before connecting.
                    t = transport.connect(url, data.toString()).trim();
                } catch (Exception e) {
                    fail(e);
                    return;
                }
                token = t;
                setState(ConnectionState.Connected);
                while (t.equals(token)) {
                    try {
                        dispatch(new JSONObject(transport.poll(url, t)).optJSONArray("M"));
                    } catch (Exception e) {
                        if (t.equals(token)) {
                            token = null;
                            fail(e);
                        }
                        return;
                    }
                }
            }
        }, "signala-poll"));
    }

    public void Stop() {
        final String t = token;
        token = null;
        if (state.getState() == ConnectionState.Disconnected) {
            return;
        }
        setState(ConnectionState.Disconnecting);
        setState(ConnectionState.Disconnected);
        if (t != null) {
            start(new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        transport.abort(url, t);
                    } catch (Exception ignored) {
                    }
                }
            }, "signala-abort"));
        }
    }

    private static void start(Thread thread) {
        thread.setDaemon(true);
        thread.start();
    }

    private void fail(final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnError(e);
            }
        });
        setState(ConnectionState.Disconnected);
    }

    private synchronized void setState(ConnectionState newState) {
        final StateBase old = state;
        final StateBase now = new StateBase(newState);
        state = now;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnStateChanged(old, now);
            }
        });
    }

    private void dispatch(JSONArray messages) {
        if (messages == null) {
            return;
        }
        for (int i = 0; i < messages.length(); i++) {
            JSONObject m = messages.optJSONObject(i);
            if (m == null) {
                continue;
            }
            Proxy proxy = proxies.get(m.optString("H").toLowerCase());
            if (proxy == null) {
                continue;
            }
            final HubOnDataCallback callback = proxy.events.get(m.optString("M").toLowerCase());
            final JSONArray args = m.optJSONArray("A") != null ? m.optJSONArray("A") : new JSONArray();
            if (callback != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.OnReceived(args);
                    }
                });
            }
        }
    }

    private class Proxy implements IHubProxy {
        private final String hubName;
        private final Map<String, HubOnDataCallback> events = new HashMap<String, HubOnDataCallback>();

        Proxy(String hubName) {
            this.hubName = hubName;
        }

        @Override
        public void On(String eventName, HubOnDataCallback callback) {
            events.put(eventName.toLowerCase(), callback);
        }

        @Override
        public void Invoke(String method, Collection<?> args, HubInvokeCallback callback) {
            JSONArray array = new JSONArray();
            for (Object arg : args) {
                array.put(arg == null ? JSONObject.NULL : arg);
            }
            Invoke(method, array, callback);
        }

        @Override
        public void Invoke(String method, JSONArray args, final HubInvokeCallback callback) {
            final String t = token;
            final String invocation;
            try {
                invocation = new JSONObject().put("H", hubName).put("M", method).put("A", args)
                        .put("I", String.valueOf(callId.getAndIncrement())).toString();
            } catch (Exception e) {
                deliver(callback, e, false, null);
                return;
            }
            if (t == null) {
                deliver(callback, new IllegalStateException("The connection is not connected."), false, null);
                return;
            }
            start(new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject answer = new JSONObject(transport.send(url, t, invocation));
                        if (answer.has("E")) {
                            deliver(callback, null, false, answer.optString("E"));
                        } else {
                            deliver(callback, null, true, answer.has("R") ? answer.opt("R").toString() : null);
                        }
                    } catch (Exception e) {
                        deliver(callback, e, false, null);
                    }
                }
            }, "signala-send"));
        }

        private void deliver(final HubInvokeCallback callback, final Exception e, final boolean ok, final String response) {
            if (callback == null) {
                return;
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (e != null) {
                        callback.OnError(e);
                    } else {
                        callback.OnResult(ok, response);
                    }
                }
            });
        }
    }
}
