// Stand-in for SignalA's com.zsoft.signala.transport.StateBase: the state object handed to
// HubConnection.OnStateChanged; getState() names it.
package com.zsoft.signala.transport;

import com.zsoft.signala.ConnectionState;

public class StateBase {
    private final ConnectionState state;

    public StateBase(ConnectionState state) {
        this.state = state;
    }

    public ConnectionState getState() {
        return state;
    }
}
