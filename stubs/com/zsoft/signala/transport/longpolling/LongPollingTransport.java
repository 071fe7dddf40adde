// Stand-in for SignalA's com.zsoft.signala.transport.longpolling.LongPollingTransport: the HTTP
// long-polling requests of a hub connection (connect, send, poll, abort) to the chat hub of the
// server stand-in (stubs/server/ChatHub.java).
package com.zsoft.signala.transport.longpolling;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class LongPollingTransport {
    private static final int POLL_TIMEOUT = 60000;

    /** Opens a connection for the given hubs ([{"name":"chub"}]) and returns its token. */
    public String connect(String url, String connectionData) throws IOException {
        return request(url + "/connect?transport=longPolling&connectionData="
                + URLEncoder.encode(connectionData, "UTF-8"), "", 15000);
    }

    /** Sends one hub invocation {H,M,A,I}; returns the hub's answer {I[,R|E]}. */
    public String send(String url, String token, String invocation) throws IOException {
        return request(url + "/send?transport=longPolling&connectionToken=" + URLEncoder.encode(token, "UTF-8"),
                invocation, 15000);
    }

    /** Waits for the hub's messages to this connection: {"M":[{H,M,A}…]}. */
    public String poll(String url, String token) throws IOException {
        return request(url + "/poll?transport=longPolling&connectionToken=" + URLEncoder.encode(token, "UTF-8"),
                null, POLL_TIMEOUT);
    }

    public void abort(String url, String token) throws IOException {
        request(url + "/abort?transport=longPolling&connectionToken=" + URLEncoder.encode(token, "UTF-8"), "", 5000);
    }

    private String request(String address, String body, int timeout) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(address).openConnection();
        try {
            c.setConnectTimeout(5000);
            c.setReadTimeout(timeout);
            if (body != null) {
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                OutputStream out = c.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            int code = c.getResponseCode();
            if (code != 200) {
                throw new IOException("HTTP " + code + " " + address);
            }
            InputStream in = c.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            in.close();
            return buf.toString("UTF-8");
        } finally {
            c.disconnect();
        }
    }
}
