package com.velrono.data.server.msgcenter;

import rx.Observable;

public interface MsgCenterApi {
    Observable<MessageListRes> getMessageDetail(long userId, long id, String token);

    Observable<MessageListRes> getMessageList(long userId, String token, int pageSize, long lastId, int type);

    Observable<BaseResponse> markMessagesRead(long userId, String token, String ids);
}
