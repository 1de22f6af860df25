package com.zaltenex.edu.service.chat.model;

/**
 * Where a chat message is typed: the portrait discussion, the landscape one, or an answer card;
 * Notice is the portrait tab that shows the room's notice instead of the discussion.
 */
public enum ChatMode {
    Discuss, LandscapeDiscuss, AnswerCard, Notice
}
