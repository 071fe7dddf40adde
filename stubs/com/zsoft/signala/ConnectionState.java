// Stand-in for SignalA's com.zsoft.signala.ConnectionState (the states a hub connection passes through).
package com.zsoft.signala;

public enum ConnectionState {
    Connecting, Connected, Disconnecting, Disconnected
}
