package com.zaltenex.edu.base.model;

/**
 * The classroom's user, app and lesson values that its web pages take as URL parameters.
 */
public class UrlParamsModel {
    public String appToken;
    public String appId;
    public String appVer;
    public int orgId;
    public long teacher_id;
    public String wechat_appid;
    public long hq_uid;
    public long lesson_id;
    public long room_id;
    public String lesson_name;
    public String room_name;
}
