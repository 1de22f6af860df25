// Stand-in for the live class engine's chat API (com.zaltenex.im): how far one's own message got.
package com.zaltenex.im.message;

public enum SendStatus {
    SENDING, SEND_SUCCESS, SEND_FAIL
}
