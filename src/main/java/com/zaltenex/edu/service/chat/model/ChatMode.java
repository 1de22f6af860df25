package com.zaltenex.edu.service.chat.model;

/**
 * Where a chat message is typed: the portrait discussion, the landscape one, or an answer card.
 */
public enum ChatMode {
    Discuss, LandscapeDiscuss, AnswerCard
}
