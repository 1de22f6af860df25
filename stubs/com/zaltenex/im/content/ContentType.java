// Stand-in for the live class engine's chat API (com.zaltenex.im): what a message carries.
package com.zaltenex.im.content;

public enum ContentType {
    TEXT, IMAGE, Sticker
}
