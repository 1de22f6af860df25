// Stand-in for the live class engine's chat API (com.zaltenex.im): who sent a message.
package com.zaltenex.im.message;

public enum MessageSender {
    USER, SYSTEM, CUSTOMER_SERVICE
}
