package com.lorlanex.android.service.login;

import android.content.Context;

/**
 * 登录服务 Provider 接口
 * 统一对外暴露登录/账号相关能力
 *
 */
public interface LoginProvider {

    /**
     * 判断用户是否已登录
     * @return true 已登录
     */
    boolean isLoggedIn();

    /**
     * 用户是否绑定手机
     */
    boolean hasBindPhone();

    /**
     * 用户是否 vip 会员
     */
    boolean isVip();

    /**
     * 获取用户 id
     */
    long getUid();

    /**
     * 获取用户 id 的文本形式
     */
    default String getUserId() {
        return String.valueOf(getUid());
    }

    /**
     * 获取用户昵称
     */
    String getNickname();

    /**
     * 获取用户真实姓名
     */
    String getName();

    /**
     * 获取用户头像
     */
    String getAvatar();

    /**
     * 获取用户手机号
     */
    String getMobile();

    /**
     * 获取用户所在机构
     */
    String getOrgName();

    /**
     * 获取当前登录 token
     */
    String getToken();

    String getHqToken();

    /**
     * 获取 sessionId
     */
    String getSessionId();

    /**
     * 启动登录页面
     * @param context 上下文
     */
    void launchLoginPage(Context context);

    /**
     * 启动账号中心
     * @param context 上下文
     */
    void launchAccountCenter(Context context);


    /**
     * 登录完成：通知登录监听和事件总线
     */
    void notifyLoginSuccess();

    /**
     * 自动登录：恢复已保存的登录状态
     */
    void onLogin(Context context);

    /**
     * 退出登录
     */
    void logout();

    /**
     * 刷新用户信息
     */
    void refreshUserInfo();

    /**
     * 添加登录状态监听
     * @param listener 监听器
     */
    void addLoginListener(LoginListener listener);

    /**
     * 移除登录状态监听
     * @param listener 监听器
     */
    void removeLoginListener(LoginListener listener);

    /**
     * 登录状态监听接口
     */
    interface LoginListener {
        /**
         * 登录成功回调
         */
        void onLoginSuccess();

        /**
         * 取消登录回调
         */
        void onLoginCancelled();
    }

    /** The same as isLoggedIn(); the feature code asks under this name. */
    default boolean isLogin() {
        return isLoggedIn();
    }

    /** The signed-in token (passport) that the community and order APIs take. */
    default String getPassport() {
        return getToken();
    }

    default String getAuthToken() {
        return getToken();
    }

    default String getUserToken() {
        return getToken();
    }

    default String getAccountId() {
        return getUserId();
    }

    /** The signed-in token as the course and goods services take it. */
    default String getWechatSaleService() {
        return getToken();
    }
}
