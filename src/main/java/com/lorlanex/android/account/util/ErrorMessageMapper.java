package com.lorlanex.android.account.util;

/**
 * Texts for the user center's error codes, for answers that carry no message of their own.
 */
public class ErrorMessageMapper {

    public static String getErrorMessage(int code) {
        switch (code) {
            case 1001:
                return "账号或密码错误";
            case 1002:
                return "用户不存在";
            case 1003:
                return "验证码错误或已失效";
            case 1004:
                return "该手机号已被绑定";
            default:
                return "未知错误:" + code;
        }
    }
}
