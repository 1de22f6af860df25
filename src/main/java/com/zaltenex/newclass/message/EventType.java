/*
 * Lists the event kinds an EventData can carry as its key. The constants have no fields or
 * methods, so a receiver tells events apart only by which constant is set. Constants are grouped
 * by screen or feature, and the inline notes describe single ones.
 */
package com.zaltenex.newclass.message;

/**
 * Java assigns ordinals in declaration order, so inserting a constant anywhere but the end shifts
 * the ordinal of every later one; code that stores or compares ordinals would read different
 * values, while code that uses the constants themselves is unaffected.
 */
public enum EventType {
    ON_CHANGE_EXAM_NO,
    ON_EDIT_TEXT_CHANGE,
    ON_ADJUST_VOLUME,
    ON_DIALOG_DISMISS,

    //exams list
    ON_EXAMS_LOAD_COMPLETE,
    ON_EXAMS_LOAD_FAILURE,
    ON_EXAM_SELECTED,

    ON_INIT_LOADING_COMP,

    //video course
    ON_QUESTION_PRAISE,
    ON_QUESTION_COLLECT,
    ON_QUESTION_COLLECT_CANCEL,
    ON_VIDEO_PRAISE,
    ON_VIDEO_VIEW,
    ON_VIDEO_NEED_SUBNAME,
    ON_SUBNAME_GOT,
    ON_CALCEL_COLLECT,
    ON_CANCEL_FOLLOW_TEACHER,

    ON_JUDGE_TEACHER,

    /**
     * Renaming a constant changes the string that name() returns and valueOf() accepts, so any
     * text saved or parsed from a constant name would stop matching.
     */
    ON_LOGIN,
    ON_LOGOT,
    ON_AUTOLOGIN,
    //video player activity
    ON_TIME_KEEPER_SERVICE_CREATED, //延时结束service创建完毕
    VIDEO_ACTIVITY_PASS_DATA,
    VIDEO_ACTIVITY_DESTORY,

    //download activity
    VIDEO_ACTIVITY_ADD_NEW_DOWNLOAD,
    ON_STUDY_RESUME,
    ON_DOWNLOAD_COUNT_CHANGED,

    /**
     * A switch statement over EventType without a default branch silently skips any constant it
     * does not list, including newly added ones.
     */
    ON_PAY_SUCCESS,
    ON_PAY_FAILURE,
    ON_PAY_CANCEL,

    ON_STUDY_CARD_PAY_SUCCESS,

    ON_UPDATE_STATE_ANNOUNCE,

    ON_BUY_COURSE,

    ON_GUIDANCE_FINISH,

    ON_LESSON_COMPLETION,

    ON_ARTICLE_RESELECT_CATEGORY,

    ON_HOME_RESELECT_CATEGORY,  //HOME选课中心的分类改变监听

    ON_ARTICLE_JUMP,

    ON_BIND_PHONE_NUMBER_SUCCESS,

    ON_PRIVATE_SCHOOL_LESSON_COMPLETION,

    ON_INTENT_EXAM_SELECT_SUCCESS,

    ON_JUMP_TO_STUDY_FRAGMENT,

    ON_COMMIT_EVALUATE_SUCCESS,

    ON_OPEN_EVALUATE_WINDOW,

    ON_CS_PAPER_SUBMIT, //考公提交试卷事件记录

    ON_CHANGE_USER_HEADER_SUCCESS,

    ON_CHANGE_USER_NICKNAME_SUCCESS,

    ON_REGISTER_FROM_SURPRISE_COUPON,

    ON_REGISTER_SUCCESS,//注册成功

    ON_REQUEST_REFUND_RESTUDY_SUCCESS,

    ON_DOWNLOAD_ADD,

    ON_FAQ_COMMIT_SUCCESS,

    ON_FAQ_SELECT_CHAPTER,

    ON_FAQ_SELECT_KNOWLEDGE,

    ON_FAQ_READ_COUNT_CHANGE,

    ON_FAQ_COLLECT_QUESTION, //收藏答疑问题

    ON_FAQ_CANCEL_COLLECT_QUESTION, //取消收藏答疑问题

    ON_FAQ_LIKE_QUESTION, //点赞答疑问题

    ON_FAQ_CANCEL_LIKE_QUESTION, //取消点赞答疑问题

    ON_FAQ_ACCEPT_QUESTION_ANSWER, //采纳答疑问题的答案

    ON_REFRESH_USER_CREDIT,

    ON_REFRESH_LIVE_SUBSCRIBE_STATE,

    ON_FINISH_SING_PROTOCOL,

    ON_INTEGRATION_EXCHANGE_GOODS_SUCCESS, //积分商城兑换成功

    ON_REFRESH_INTEGRATION_GOODS,

    ON_QUESTION_ACTIVITY_DESTROY, //销毁做题activity

    ON_QUESTION_CANCEL_DO, //做题退出

    ON_REFRESH_CONTINUE_LESSON,

    ON_BUY_GOODS, // 购买商品事件

    ON_REFRESH_GOODS_DETAIL,//刷新商品详情界面

    ON_DOWNLOAD_MATERIAL_SUCCESS,//下载资料完成

    ON_DOWNLOAD_MATERIAL_FAILED,//下载资料失败

    CSPRO_ON_REVIEW_QUESTION_COMPLETED,

    CSPRO_ON_QUESTION_COLLECT_EVENT,

    CSPRO_ON_HOMEWORK_SUBMIT_SUCCESS,//作业提交成功

    CSPRO_ON_QUESTION_DEL_ERROR_SUCCESS,

    CSPRO_UPDATE_STUDY_STATUS,//切换学习状态

    CSPRO_REFRESH_HOME_FRAGMENT,//刷新首页

    REFRESH_ORDER_CONFIRM_TOP_PRICE,

    ON_CHANGE_SECOND_CATEGORY_ID, //更改二级分类数据

    ON_SHOW_CHANGE_STUDY_SCHEDULE_TIPS, //显示修改课程表的弹框

    ON_JUMP_TO_CSPRO_TODAY_STUDY,  //跳转到今日学习界面

    ON_DISCOVER_HAS_NEW,  //发现引导提示

    ON_WX_SHARE_SUCCESS, //微信分享成功

    ON_SENSORS_POP_SHOW,

    ON_SENSORS_POP_CLOSE,

    ON_CHANGE_ORDER_DEATIL_ADDRESS_SUCCESS, //订单详情修改地址成功

    ON_PHONE_LOGIN_ACTIVITY_CLOSE,

    ON_ACCOUNT_CANNELLATION, //注销账号成功

    ON_NEW_GIFT_FINISH, //考公助手：新人有礼完成

    ON_CHANGE_CSPRO_PLAN, //考公助手：计划更改

    ON_INTERACTIVE_LESSON_FINISH, //互动课结束

    ON_INTERACTIVE_LESSON_NEXT_TASK, //互动课跳转到下一栏目

    ON_SWITCH_CATEGORY, //切换二级分类

    ON_CHANGE_INTERESTED_CATEGORY_ID, //修改首页兴趣分类ID

    ON_JUMP_TO_HOME, //跳首页

    ON_SUBSCRIBE_LIVE_SUCCESS_DIALOG_CLOSE,

    ON_WECHAT_DIALOG_CLOSE,

    ON_REFRESH_UNPAY_ORDER_COUNT, //刷新待支付订单数量

    ON_REFRESH_FEEDBACK_RED_POINT, //刷新“意见与反馈”的红点

    ON_JUMP_KFHELPER, //跳转客服端

    REFRESH_NEW_LESSON, //发现新课程刷新

    SOLUTION_TO_LAYOUT_POPUP_WINDOW_GONE, //关闭popup window

    SOLUTION_TO_ACTIVITY_POPUP_WINDOW_SHOW, //显示window

    SOLUTION_TO_ACTIVITY_POPUP_WINDOW_GONE, //关闭popup window

    CSPRO_TOPIC_SET_DATA_SUCCESS,

    STUDY_CENTER_WAKE,  //从后台进前台

    ON_REGISTER_AMBASSADOR_SUCCESS,

    ON_UPDATE_BANK_CARD, // 添加或更新银行卡成功

    ON_STUDY_PLAN_SAVE_SUCCESS, //学习计划保存数据

    ON_PROTOCOL_DETAILS_GOTO_STUDY_ONCLICK,

    ON_STUDY_PLAN_CATRGORIES_CHANGE, //学习计划id发生大面积变更

    ON_CAST_CSPRO_PLAY_ACTIVITY,

    CSPRO_INIT_FEEDBACK, //中台互动课试卷反馈

    /**
     * The last constant has no trailing comma, so adding another after it means adding a comma
     * here first.
     */
    HOME_CHANGED_STATUS_BAR_COLOR //状态栏文字颜色变化
}
