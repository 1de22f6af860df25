// Stand-in for the live class engine's whiteboard API (com.zaltenex.whiteboard, a native engine
// that no registry serves): a board listener that ignores every report it does not override.
package com.zaltenex.whiteboard;

public class WhiteboardListenerAdapter implements WhiteboardListener {
    @Override
    public void onGoFrame(String id, int step) {
    }

    @Override
    public void onStatusChanged(int code, int status) {
    }

    @Override
    public void onLoading() {
    }

    @Override
    public void onLoginFail(int errorCode) {
    }
}
