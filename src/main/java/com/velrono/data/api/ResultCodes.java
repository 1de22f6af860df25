/*
 * Status codes compared with response codes; SUCCESS_CODE has no initializer, so it reads 0 unless
 * assigned.
 */
package com.velrono.data.api;

public class ResultCodes {
    public static int SUCCESS_CODE;//请求成功

    public static int UNAUTHORIZED_CODE = 401;//未认证
}
