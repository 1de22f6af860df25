package com.lorlanex.android.service.locator;

/**
 * 学习中心入口配置接口
 *
 */
public interface StudyCenterConfig {

    /**
     * Shared constant; as an interface field it is implicitly public, static and final for all
     * implementations.
     */
    String DIFFERENCE_KEY = "studycenterdifference";

    /**
     * 课程入口是否启用
     *
     * @return true 启用
     */
    boolean isCourseEnabled();

    /**
     * 直播入口是否启用
     *
     * @return true 启用
     */
    boolean isLiveEnabled();

    /**
     * 任务入口是否启用
     *
     * @return true 启用
     */
    boolean isTaskEnabled();

    /**
     * 公告入口是否启用
     *
     * @return true 启用
     */
    boolean isNoticeEnabled();

    /**
     * 观看记录入口是否启用
     *
     * @return true 启用
     */
    boolean isRecordEnabled();
}
