/*
 * Implements every message-center call the same way: build a new parameter table with
 * createParams, add each argument with addParam, then pass a path, the table and the reply class
 * to a BaseServerClient helper. The path string always matches the method name under
 * "/msgcenter/". Six methods use request and hand back an Observable. getMessageListSync uses post
 * and returns the parsed reply as a plain value. No state is shared between calls apart from what
 * the constructor hands to the superclass.
 */
package com.velrono.data.server.msgcenter;

import com.velrono.data.server.BaseServerClient;
import com.zaltenex.android.hqdns.HttpRequester;
import java.util.Hashtable;
import rx.Observable;

/**
 * MsgCenterApi over the shared HttpRequester: each call posts its parameters as a form to
 * ApiConfig.kjApiBaseUrl + "/msgcenter/" + the method name and parses the JSON reply.
 */
public class MsgCenterApiImpl extends BaseServerClient implements MsgCenterApi {

    /**
     * Hands the shared requester and the app id and version to BaseServerClient; this class keeps
     * no fields of its own.
     */
    public MsgCenterApiImpl(HttpRequester httpRequester, String appId, String appVersion) {
        super(httpRequester, appId, appVersion);
    }

    @Override
    public Observable<MessageListRes> getMessageDetail(long userId, long id, String token) {
        // A new table for each call keeps calls independent; note that Hashtable.put throws
        // NullPointerException on a null value.
        Hashtable<String, String> params = createParams();
        addParam(params, "userId", userId);
        addParam(params, "id", id);
        // The token goes under the same key in every call of this class.
        addParam(params, "zaltenex_token", token);
        return request("/msgcenter/getMessageDetail", params, MessageListRes.class);
    }

    @Override
    public Observable<MessageListRes> getMessageList(long userId, String token, int pageSize, long lastId, int type) {
        Hashtable<String, String> params = createParams();
        addParam(params, "userId", userId);
        addParam(params, "zaltenex_token", token);
        addParam(params, "pageSize", pageSize);
        addParam(params, "lastId", lastId);
        addParam(params, "type", type);
        return request("/msgcenter/getMessageList", params, MessageListRes.class);
    }

    @Override
    public Observable<BaseResponse> markMessagesRead(long userId, String token, String ids) {
        Hashtable<String, String> params = createParams();
        addParam(params, "userId", userId);
        addParam(params, "zaltenex_token", token);
        // ids is a single String, so several ids must already be joined by the caller before this
        // call.
        addParam(params, "ids", ids);
        return request("/msgcenter/markMessagesRead", params, BaseResponse.class);
    }

    @Override
    public Observable<MessageGongGaoRes> getGongGaoMessage(long userId, String token, long messageId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "userId", userId);
        addParam(params, "zaltenex_token", token);
        addParam(params, "messageId", messageId);
        return request("/msgcenter/getGongGaoMessage", params, MessageGongGaoRes.class);
    }

    @Override
    public MessageListRes getMessageListSync(long messageId, long userId, String token) throws Exception {
        Hashtable<String, String> params = createParams();
        addParam(params, "messageId", messageId);
        addParam(params, "userId", userId);
        addParam(params, "zaltenex_token", token);
        // Uses post, not request: the reply comes back as a value rather than an Observable, and
        // failures surface as the declared Exception.
        return post("/msgcenter/getMessageListSync", params, MessageListRes.class);
    }

    @Override
    public Observable<UnReadMsgRes> getUnreadMsg(long userId, String token, int... types) {
        Hashtable<String, String> params = createParams();
        addParam(params, "userId", userId);
        addParam(params, "zaltenex_token", token);
        // The int varargs go in as one int array; a call with no types passes a zero-length array,
        // not null.
        addParam(params, "types", types);
        return request("/msgcenter/getUnreadMsg", params, UnReadMsgRes.class);
    }

    @Override
    public Observable<BaseResponse> updateMsgReadState(long userId, String token, String messageId) {
        Hashtable<String, String> params = createParams();
        addParam(params, "userId", userId);
        addParam(params, "zaltenex_token", token);
        addParam(params, "messageId", messageId);
        return request("/msgcenter/updateMsgReadState", params, BaseResponse.class);
    }
}
