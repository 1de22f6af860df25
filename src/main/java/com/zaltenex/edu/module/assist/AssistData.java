package com.zaltenex.edu.module.assist;

/**
 * The class assistant (teacher's WeChat) that the live room offers; the app's plugin opens its
 * mini program from it, reading it as a WechatSaleBean under the same field names.
 */
public class AssistData {
    public long id;
    public String name;
    public String weChatNo;
    public String qrCodeUrl;
    public int addTeacherPathType;
    public String addTeacherPathString;
    public String addTeacherPathUrl;
}
