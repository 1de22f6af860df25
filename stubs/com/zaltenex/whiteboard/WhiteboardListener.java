// Stand-in for the live class engine's whiteboard API (com.zaltenex.whiteboard, a native engine
// that no registry serves): what the board reports (page turns, status, loading, login failure).
package com.zaltenex.whiteboard;

public interface WhiteboardListener {
    void onGoFrame(String id, int step);

    void onStatusChanged(int code, int status);

    void onLoading();

    void onLoginFail(int errorCode);
}
