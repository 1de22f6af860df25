package com.zaltenex.edu.framework.component;

/**
 * The live classroom's components, one constant each; the classroom looks components up by it.
 */
public enum ComponentType {
    Ad, AnswerCard, Assistant, Camera, Conversation, Courseware, Goods, Mic, Notice, Quality, Rank,
    RoomChat, Setting, Share, Signal, TeacherInfo, ViewState, Whiteboard
}
