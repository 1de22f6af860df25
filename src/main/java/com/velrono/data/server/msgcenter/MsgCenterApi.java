/*
 * Declares the message-center calls: message list and detail, read marking, GongGao and unread
 * queries. Every method except getMessageListSync returns an rx Observable, while that one returns
 * the parsed reply directly and throws on failure. Each call takes the user id and the token.
 */
package com.velrono.data.server.msgcenter;

import rx.Observable;

public interface MsgCenterApi {
    /**
     * Returns a MessageListRes, the same reply type as the paged list.
     */
    Observable<MessageListRes> getMessageDetail(long userId, long id, String token);

    Observable<MessageListRes> getMessageList(long userId, String token, int pageSize, long lastId, int type);

    Observable<BaseResponse> markMessagesRead(long userId, String token, String ids);

    Observable<MessageGongGaoRes> getGongGaoMessage(long userId, String token, long messageId);

    /**
     * Blocking: sends the request on the caller's thread.
     */
    MessageListRes getMessageListSync(long messageId, long userId, String token) throws Exception;

    /**
     * The unread count of each message type given.
     */
    Observable<UnReadMsgRes> getUnreadMsg(long userId, String token, int... types);

    /**
     * Takes the message id as a String, unlike getGongGaoMessage, which takes a long.
     */
    Observable<BaseResponse> updateMsgReadState(long userId, String token, String messageId);
}
