// Stand-in for the live class engine's session (com.zaltenex.liveclass): the room's pinned message
// as its JSON names it.
package com.zaltenex.liveclass.model;

public class TopMsgBean {
    private String nickname;
    private String content;

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }
}
