// Stand-in for the live class engine's chat API (com.zaltenex.im, a native engine that no registry
// serves): one chat message of the room.
package com.zaltenex.im.message;

public class ChatMessage {
}
