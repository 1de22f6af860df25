/*
 * Wraps a BaseRes reply around a payload of any type T, exposed through the public data field and
 * getData.
 */
package com.velrono.data.server.sc.reponse;

import com.lorlanex.android.platform.server.BaseRes;

public class SCBaseResponseRes<T> extends BaseRes {
    public T data;

    public T getData() {
        return data;
    }
}
