// Stand-in for the live class engine's chat API (com.zaltenex.im): a member of the room's chat.
package com.zaltenex.im.user;

public class UserInfo {
    private final long userId;
    private final String name;
    private final String avatarUrl;
    private final int role;

    public UserInfo(long userId, String name, String avatarUrl, int role) {
        this.userId = userId;
        this.name = name;
        this.avatarUrl = avatarUrl;
        this.role = role;
    }

    public long getUserId() { return userId; }
    public String getName() { return name; }
    public String getAvatarUrl() { return avatarUrl; }
    public int getRole() { return role; }
}
