// Stand-in for the live class engine's chat API (com.zaltenex.im, a native engine that no registry
// serves): the state of the chat connection.
package com.zaltenex.im;

public enum ConnectState {
    LOADING, SUCCESS, FAIL
}
