/*
 * Keeps the app's small persistent settings, flags and cached server values in the private
 * "preference.common" SharedPreferences file, mostly as one getter and setter pair per item.
 * getInstance hands out one lazily created instance, and the router annotation registers the class
 * as the "app" PreferenceStore. Many keys join AccountHelper.getUserId() to a KEY constant or
 * literal, so such a value is read back only while the same user id is current. Objects go in as
 * JSON via JsonUtils.toJson and come back through the inherited getJson, and several id lists are
 * kept as comma-joined strings. Edits made here use apply(), except the crash counter, which uses
 * commit().
 */
package com.zaltenex.newclass.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrono.data.server.entity.CSCategoryTotalBean;
import com.velrono.data.server.entity.CSLastLearnTaskBean;
import com.velrono.data.server.entity.Course;
import com.velrono.data.server.entity.GiftCouponBean;
import com.velrono.data.server.entity.LastLearnUnitTask;
import com.velrono.data.server.entity.PatternStudySingleBean;
import com.velrono.data.server.entity.PrivateSchoolInfo;
import com.velrono.data.server.faq.entity.FaqServiceSecondCategoryBean;
import com.velrono.data.server.newgift.entity.GiftEntranceInfo;
import com.zaltenex.newclass.exception.AppParseException;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.utils.JsonUtils;
import com.zaltenex.newclass.R;
import com.lorlanex.android.base.module.AbsApp;
import com.lorlanex.android.service.PreferenceStore;
import com.sankuai.waimai.router.annotation.RouterService;
import com.lorlanex.android.playercontroller.prefs.PlayerPrefs;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * 业务配置项
 */
@RouterService(interfaces = PreferenceStore.class, key = "app", singleton = true)
public class PrefStore extends JsonPrefsStorage implements PreferenceStore {

    // 用户配置
    private static final String USER_PREFS_NAME = "preference.user";
    // 公共配置
    private static final String COMMON_PREFS_NAME = "preference.common";

    // 第一次开启应用
    public static final String FIRST_OPEN_TAG = "TAG_FIRST_OPEN";
    public static final String PACKAGE_AD_OPEN_TAG = "TAG_PACKAGE_AD_OPEN";

    /**
     * Set by the first getInstance call; every later call returns this same object.
     */
    private static PrefStore instance;

    /**
     * Creates the instance only while the field is still null. getFirstIntentExamId reads through
     * this accessor rather than through the receiver it was called on.
     */
    public static PrefStore getInstance() {
        if (instance == null)
            instance = new PrefStore();
        return instance;
    }

    /**
     * Returns the application's private "preference.common" file. Almost every accessor below
     * reads and writes through it, so any two methods that build the same key string share one
     * value. Reading a key with a getter of another type than the one it was stored with throws
     * ClassCastException.
     */
    @Override
    public SharedPreferences getPreferences() {
        return AbsApp.getAppInstance().getSharedPreferences(COMMON_PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Supplies JsonPrefsStorage with the second file, the private "preference.user" file. None of
     * the accessors in this class write to it directly.
     */
    @Override
    protected SharedPreferences getSecondaryPreferences() {
        return AbsApp.getAppInstance().getSharedPreferences(USER_PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Key names in the common file. Constants that end in an underscore are prefixes that the
     * accessors complete with an id, as WE_CHAT plus user id 42 gives "user_we_chat_42". Others
     * are placed after the user id, with or without an underscore between them, depending on the
     * accessor that uses them.
     */
    public interface KEY {
        String SD_CARD_PATH = "sd_card_path"; //sd卡路径
        String ROM_VERSION_NAME = "rom_version_name";//Rom名称
        String TUTOR_MESSAGE_UPDATE_TIME = "key_tutor_message_update_time";//辅导消息刷新时间
        String USER_BUY_LIVE_COURSE_IDS = "user_buy_live_course_ids";//用户购买的直播课程

        /**
         * These four are appended to the user id with no separator. For user 42 the exchange list
         * is stored under "42user_exchange_courseIds".
         */
        String USER_EXCHANGE_COURSE_IDS = "user_exchange_courseIds";
        String USER_EXCHANGE_LIVE_COURSE_IDS = "user_exchange_live_courseIds";
        String USER_STAGE_COURSE_IDS = "user_stage_courseIds";
        String USER_BOUGHT_COURSE_IDS = "user_bought_courseIds";

        String CS_CATEGORY_INFOS = "key_cs_category_infos";//课程体系分类
        String IP_INFO = "key_ip_info"; //IP信息
        String CATEGORY_UPDATE_TIME = "key_category_update_time";//课程体系分类更新时间

        String PRIVATE_SCHOOL_INFOS = "key_private_school_infos";
        /**
         * Completed with the user id, so each account keeps its own cached list.
         */
        String FAQ_GROUP_SECOND_CATEGORY_LIST = "faq_group_second_category_list_";//帮助中心二级分类列表
        String CURRENT_SELECT_FAQ_GROUP_SECOND_CATEGORY = "current_select_faq_group_category";//当前选中的帮助中心二级分类
        String PRIVATE_SCHOOL_REMIND_TIME = "key_private_school_remind_time";
        String PRIVATE_SCHOOL_FINISH_VIDEO_IDS = "key_private_school_finish_video_ids";
        String BATCH_UP_PRIVATE_SCHOOL_FINI_VIDEO_IDS = "key_batch_up_private_school_finish_video_ids";
        String AD_PAGE_URL = "key_ad_page_url";//app启动广告页面
        String CREDIT_RATIO = "key_credit_ratio";//积分抵现比例
        String INVITE_ACTIVITY_RULE = "invite_activity_rule";

        String CURRENT_SECOND_CATEGORY = "current_second_category";//当前第二分类

        String GOODS_INTENT_EXAM_IDS = "key_intent_exam_ids";//意向考试
        String GOODS_INTEREST_EXAM_IDS = "key_interested_exam_ids";//感兴趣的考试id
        String GOODS_HISTORY_EXAM_IDS = "key_history_exam_ids";//历史考试
        String GOODS_RELATED_EXAM_IDS = "key_related_exam_ids";//相关的考试id

        String APK_UPGRADE_PATH = "apk_upgrade_path";

        String EXAM_GUIDANCE_TYPE = "key_exam_guidance_type";//考试导学类型

        String LAST_AD_DIALOG_SHOW_TIME = "last_ad_dialog_show_time";//上次广告弹窗显示时间
        String GIFT_ENTRANCE_INFO = "key_gift_entrance_info";

        String LAUNCH_CHANNEL_EXAM_ID = "key_launch_channel_exam_id";

        String EXAM_SERVICE_QQNUM = "key_exam_service_qqnum";//考试服务QQ群

        String APP_CONF_SHOW_SPLASH_BANNER = "key_show_splash_banner";//是否显示闪屏广告

        String CATEGORY_LAST_LEARN_TASK = "category_last_learn_task";
        String CURRENT_SELECT_CS_CATEGORY_INFO = "current_select_cs_category_info";
        String CSPRO_ADMISSION_ASSESSMENT = "cspro_admission_assessment";//入学摸底测试
        String SIGN_STATUS = "sign_status";

        /**
         * Completed with a goods id string, not with a user id, so every account on the device
         * shares a page number per goods.
         */
        String CURRENT_PDF_NUMBER = "pdf_number_";//Pdf页码
        String APP_CRASH_COUNT = "app_crash_count";//崩溃次数
        String CURRENT_APP_VERSION = "current_app_version";//应用当前版本
        String CURRENT_CATEGORY_SUBMIT_QUESTION = "category_submit_question";
        String USER_OPEN_RECOMMEND = "key_open_recommend";//用户是否开启相关推荐

        String NEW_GIFT_SHOW_COUNT = "new_gift_show_count";//新人专享服务弹窗显示次数
        String NEW_GIFT_CHECK_DRAW_COUNT = "new_gift_check_draw_count";//新人专享服务状态检测次数

        String UNIT_LAST_LEARN_TASK = "unit_last_learn_task";//单元上次学习Task
        String SELECT_PHASE = "select_phase";//当前选中学段
        String IS_HAVE_POP_TOP_UP_GUIDE = "is_have_pop_top_up_guide";
        String WE_CHAT = "user_we_chat_";//微信信息
        String WE_CHAT_DETAIL = "user_we_chat_detail_info_";//完整微信信息
        String WECHAT_THIRD_LOGIN = "wechat_third_login_";//微信三方登录
        String GOODSHAVE_PRIVATE_SCHOOL = "goodsId_have_private_school";
        String PUSHED_MESSAGE_IDS = "key_pushed_message_ids";

        String QUESTION_SET_SELECT_CATEGORY = "question_set_select_category";//题集选择体系id
        String IS_HAVE_POP_TOP_UP_GUIDE_XINREN = "is_have_pop_xinren_gift_window";//是否弹出新人礼包弹窗
        String ACCEPT_POLICY = "key_accept_policy";//是否同意政策
        String IS_ACTIVATED = "key_activated";//是否已激活

        //CSPro
        String CSPRO_PLANNING_MAKE_UP_REPORT = "cspro_planning_make_up_report_";
        String KEY_CSPRO_JUMP_ADMISSION_ASSESSMENT = "key_cspro_jump_admission_assessment_";//是否跳过入学摸底
        String KEY_CSPRO_IGNORE_GOODS_IDS = "key_cspro_ingnore_goods_ids";
        String CSPRO_TOPIC_SET_AUTO_SETTINGS = "cspro_topic_set_auto_settings_";

        String IS_INIT_REMIND_SCHOOL = "is_init_remind_school";
        String SCHOOL_REMIND_TYPE = "school_remind_type";
        String SIGN_AUTHORINSTION_TIME = "key_communication_authorization_time";

        String SELECT_SECOND_CATEGORY_ID = "key_select_second_category_id";//当前选中的体系课id
        String EXAM_H5_ALREAD_POP = "key_exam_h5_already_pop";
        /**
         * Begins with an underscore because it is appended to the user id. User 42 gives
         * "42_last_pop_knowledge_detail_time".
         */
        String IS_HAVE_POP_KNOWLEDGE_DETAIl_TIME = "_last_pop_knowledge_detail_time";
        String SC_GOODS_DETAIL_ACTIVITY = "sc_goods_detail_activity_";
        String LAST_NOTIFICATION_DIALOG_SHOW_TIME = "last_notification_dialog_show_time";
        String NEED_TO_UPLOAD_HISTORY_EXAM_IDS = "key_need_to_upload_history_exam_ids";//是否需要上传历史考试id
        String EXAM_TIME_STRING = "key_exam_time_string";//考试时间
        String TOTAL_TASK_COUNT_STRING = "key_total_task_count_string";
        String SERVICE_PROTOCOL_DIALOG_SHOW = "key_show_service_protocol_dialog";//服务协议弹框是否弹出
        String TASK_FINISH_IDS = "key_task_finish_ids";//待上报的已完成任务id
        String DOWNLOAD_LOG_IDS = "key_download_log_ids";//待上报的离线播放课节id
        /**
         * Completed with a slot index. Slot 0 is "key_pending_upload_0".
         */
        String PENDING_UPLOAD_ = "key_pending_upload_";//待上传的播放记录

        String LOCAL_LESSON_LOGIC_COUNT = "LOCAL_LESSON_LOGIC_COUNT";

        String FONT_SIZE_POSITION = "key_font_size_position";
        String SCHEDULE_EXIST = "key_schedule_exist";
        String REPORT_PUSH_EXAMID = "key_report_push_examid";
        String AUTO_PLAY_LIST_VIDEO = "key_auto_play_list_video";
        String IS_FIRST_PLAY_AD = "key_is_first_play_ad_";
        String IS_SHOW_COURSE_HIDE_GUIDE = "is_show_course_hide_guide_";
        String IS_SHOW_USER_VIDEO_GUIDE = "is_show_user_video_guide_";
        String IS_SHOW_COURSE_SET_TOP_GUIDE = "is_show_course_set_top_guide_";
        String DOWNLOAD_IDS = "key_download_ids";
    }

    /**
     * Global, not per user. The getter falls back to 0 while nothing is stored.
     */
    public void setCategoryUpdateTime(long time) {
        getPreferences().edit().putLong(KEY.CATEGORY_UPDATE_TIME, time).apply();
    }

    public long getCategoryUpdateTime() {
        return getPreferences().getLong(KEY.CATEGORY_UPDATE_TIME, 0L);
    }

    /**
     * Stores the string exactly as given. The matching getter returns null while nothing is
     * stored.
     */
    @Deprecated
    public void setPrivateSchoolInfos(String infos) {
        getPreferences().edit().putString(KEY.PRIVATE_SCHOOL_INFOS, infos).apply();
    }

    @Deprecated
    public String getPrivateSchoolInfos() {
        return getPreferences().getString(KEY.PRIVATE_SCHOOL_INFOS, null);
    }

    /**
     * Keeps the raw category text as received. getCsCategoryInfos returns null until this has been
     * called.
     */
    public void setCsCategoryInfos(String infos) {
        getPreferences().edit().putString(KEY.CS_CATEGORY_INFOS, infos).apply();
    }

    /**
     * Key is the prefix followed by the user id, so user 42 reads
     * "question_set_select_category42". Returns 0 when that user has made no choice.
     */
    public int getQuestionSetSelectCategory() {
        return getPreferences().getInt(KEY.QUESTION_SET_SELECT_CATEGORY + AccountHelper.getUserId(), 0);
    }

    public void setQuestionSetSelectCategory(int id) {
        getPreferences().edit().putInt(KEY.QUESTION_SET_SELECT_CATEGORY + AccountHelper.getUserId(), id).apply();
    }

    public String getCsCategoryInfos() {
        return getPreferences().getString(KEY.CS_CATEGORY_INFOS, null);
    }

    /**
     * Reads the JSON stored under "<userId>_current_select_pattern_<tag>". For user 42 and tag 3
     * that is "42_current_select_pattern_3". A parse failure prints the stack trace and yields
     * null.
     */
    public PatternStudySingleBean getPatternStudyBean(int tag) {
        try {
            return getJson(AccountHelper.getUserId() +"_current_select_pattern_"+ tag,
                    PatternStudySingleBean.class);
        } catch (AppParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Adds the unit id after the tag, so user 42, tag 3 and unit 17 gives
     * "42_current_select_pattern_3_17". This value is separate from the one getPatternStudyBean
     * reads, and both can exist at the same time.
     */
    public PatternStudySingleBean getPatternStudyBeanWithUnit(int tag,int unitid) {
        try {
            return getJson(AccountHelper.getUserId() +"_current_select_pattern_"+ tag+"_"+unitid,
                    PatternStudySingleBean.class);
        } catch (AppParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes the JSON that getPatternStudyBeanWithUnit reads. The key must be built with the same
     * tag and unit id for the read to find it.
     */
    public void setPatternStudyBeanWithUnit(PatternStudySingleBean bean, int tag,int unitid) {
        getPreferences().edit().putString(AccountHelper.getUserId() +"_current_select_pattern_"+ tag+"_"+unitid,
                JsonUtils.toJson(bean)).apply();
    }

    /**
     * Serialises the bean under the same key that getPatternStudyBean reads, without a unit part.
     */
    public void setPatternStudyBean(PatternStudySingleBean bean, int tag) {
        getPreferences().edit().putString(AccountHelper.getUserId() +"_current_select_pattern_"+ tag,
                JsonUtils.toJson(bean)).apply();
    }

    /**
     * Per-user JSON under "<userId>_current_select_private_info". A parse failure returns null
     * after printing the trace.
     */
    @Deprecated
    public PrivateSchoolInfo getCurrentPrivateSchoolInfo() {
        try {
            return getJson(AccountHelper.getUserId() + "_current_select_private_info",
                    PrivateSchoolInfo.class);
        } catch (AppParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Counterpart of getCurrentPrivateSchoolInfo. The object is turned into JSON before it is
     * written.
     */
    @Deprecated
    public void setCurrentPrivateSchoolInfo(PrivateSchoolInfo privateSchoolInfo) {
        getPreferences().edit().putString(
                AccountHelper.getUserId() + "_current_select_private_info",
                JsonUtils.toJson(privateSchoolInfo)
        ).apply();
    }

    /**
     * Key is user id, an underscore, then KEY.CURRENT_SELECT_CS_CATEGORY_INFO. A parse failure
     * gives null, so callers must handle a missing selection.
     */
    public CSCategoryTotalBean getCurrentCsCategoryInfo() {
        try {
            return getJson(AccountHelper.getUserId() + "_" + KEY.CURRENT_SELECT_CS_CATEGORY_INFO,
                    CSCategoryTotalBean.class);
        } catch (AppParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes the JSON read back by getCurrentCsCategoryInfo for the current user.
     */
    public void setCurrentCsCategoryInfo(CSCategoryTotalBean info) {
        getPreferences().edit().putString(
                AccountHelper.getUserId() + "_" + KEY.CURRENT_SELECT_CS_CATEGORY_INFO,
                JsonUtils.toJson(info)
        ).apply();
    }

    /**
     * Key layout is "<userId>_<userType>_last_learn_task_<key>". User 42, type 2 and key "math"
     * give "42_2_last_learn_task_math".
     */
    public void setLastLearnTask(int userType, String key, LastLearnUnitTask category) {
        getPreferences().edit().putString(
                AccountHelper.getUserId() + "_" + userType + "_last_learn_task_" + key,
                JsonUtils.toJson(category)
        ).apply();
    }

    /**
     * The int placed here fills the slot that userType fills in setLastLearnTask. A read finds a
     * write only when both calls pass the same number and the same key.
     */
    public LastLearnUnitTask getLastLearnTask(int categoryId, String key) {
        try {
            return getJson(AccountHelper.getUserId() + "_" + categoryId + "_last_learn_task_" + key,
                    LastLearnUnitTask.class);
        } catch (AppParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    // 设置月历时间
    public void setSelectCalendarDate(long time) {
        // Per-user millisecond time under "<userId>_select_calendar_date".
        getPreferences().edit().putLong(AccountHelper.getUserId() + "_select_calendar_date", time).apply();
    }

    // 获取月历时间，默认获取系统时间
    public long getSelectCalendarDate() {
        // The default is computed at each call, so with nothing stored every read returns the
        // current time.
        return getPreferences().getLong(AccountHelper.getUserId() + "_select_calendar_date",
                System.currentTimeMillis());
    }

    /**
     * Each entry is stored as "id,". Putting a comma in front of both the list and the search term
     * makes only whole ids match. With "112,5," stored and id 12, ",112,5," does not contain
     * ",12,", so "12," is appended, giving "112,5,12,". An id already present leaves the list
     * unchanged.
     */
    public void addExchangeLiveCourseId(int id) {
        String saveExchangeLiveCourseIds = id + ",";
        String userExchangeLiveCourseIds = getUserExchangeLiveCourseIds();
        if (TextUtils.isEmpty(userExchangeLiveCourseIds) || !("," + userExchangeLiveCourseIds).contains("," + saveExchangeLiveCourseIds)) {
            userExchangeLiveCourseIds = TextUtils.isEmpty(userExchangeLiveCourseIds)
                    ? saveExchangeLiveCourseIds
                    : userExchangeLiveCourseIds + saveExchangeLiveCourseIds;
            getPreferences().edit().putString(AccountHelper.getUserId() + KEY.USER_EXCHANGE_LIVE_COURSE_IDS, userExchangeLiveCourseIds).apply();
        }
    }

    /**
     * Returns null, not "", while the user has no entries.
     */
    public String getUserExchangeLiveCourseIds() {
        return getPreferences().getString(AccountHelper.getUserId() + KEY.USER_EXCHANGE_LIVE_COURSE_IDS, null);
    }

    public String getUserExchangeCourseIds() {
        return getPreferences().getString(AccountHelper.getUserId() + KEY.USER_EXCHANGE_COURSE_IDS, null);
    }

    /**
     * Same "id," format and whole-id check as addExchangeLiveCourseId, split into a first-entry
     * branch and an append branch. Adding 8 to "3," gives "3,8,".
     */
    public void addExchangeCourseId(int id) {
        String saveExchangeCourseIds = id + ",";
        String userExchangeCourseIds = getUserExchangeCourseIds();
        if (TextUtils.isEmpty(userExchangeCourseIds)) {
            getPreferences().edit().putString(AccountHelper.getUserId() + KEY.USER_EXCHANGE_COURSE_IDS, saveExchangeCourseIds).apply();
        } else if (!("," + userExchangeCourseIds).contains("," + saveExchangeCourseIds)) {
            userExchangeCourseIds = userExchangeCourseIds + saveExchangeCourseIds;
            getPreferences().edit().putString(AccountHelper.getUserId() + KEY.USER_EXCHANGE_COURSE_IDS, userExchangeCourseIds).apply();
        }
    }

    /**
     * Defaults to "", unlike most string getters here. The stored text is whatever
     * setUserBuyLiveCourseIds was given.
     */
    public String getUserBuyLiveCourseIds(){
        return getPreferences().getString(AccountHelper.getUserId() + KEY.USER_BUY_LIVE_COURSE_IDS, "");
    }

    public void setUserBuyLiveCourseIds(String ids) {
        getPreferences().edit().putString(AccountHelper.getUserId() + KEY.USER_BUY_LIVE_COURSE_IDS, ids).apply();
    }

    public String getUserStageCourseIds() {
        return getPreferences().getString(AccountHelper.getUserId() + KEY.USER_STAGE_COURSE_IDS, null);
    }

    /**
     * Same "id," list and duplicate check as the exchange lists, kept per user under
     * USER_STAGE_COURSE_IDS.
     */
    public void addStageCourseId(int id) {
        String saveStageCourseIds = id + ",";
        String userStageCourseIds = getUserStageCourseIds();
        if (TextUtils.isEmpty(userStageCourseIds)) {
            getPreferences().edit().putString(AccountHelper.getUserId() + KEY.USER_STAGE_COURSE_IDS, saveStageCourseIds).apply();
        } else if (!("," + userStageCourseIds).contains("," + saveStageCourseIds)) {
            userStageCourseIds = userStageCourseIds + saveStageCourseIds;
            getPreferences().edit().putString(AccountHelper.getUserId() + KEY.USER_STAGE_COURSE_IDS, userStageCourseIds).apply();
        }
    }

    /**
     * TextUtils.join leaves no trailing comma, so [4, 9] is stored as "4,9". This differs from the
     * "id," lists above. An empty list stores "".
     */
    public void setBoughtCourseIds(List<Integer> ids) {
        getPreferences().edit().putString(
                AccountHelper.getUserId() + KEY.USER_BOUGHT_COURSE_IDS,
                TextUtils.join(",", ids)).apply();
    }

    public String getUserBoughtCourseIds() {
        return getPreferences().getString(AccountHelper.getUserId() + KEY.USER_BOUGHT_COURSE_IDS, null);
    }

    /**
     * Joins the bought ids and the live ids with one comma, adding the comma only when both are
     * non-empty. "1,2" and "7" give "1,2,7". Only "7" gives "7". Two empty values give "".
     */
    public String getAllBoughtCourseIds() {
        String boughtCourseIds = getUserBoughtCourseIds();
        String boughtLiveCourseIds = getUserBuyLiveCourseIds();
        StringBuilder allIds = new StringBuilder();
        if (!TextUtils.isEmpty(boughtCourseIds)) {
            allIds.append(boughtCourseIds);
        }
        if (!TextUtils.isEmpty(boughtLiveCourseIds)) {
            if (allIds.length() > 0) {
                allIds.append(",");
            }
            allIds.append(boughtLiveCourseIds);
        }
        return allIds.toString();
    }

    /**
     * Key is the prefix followed by the user id. Returns "" when nothing is stored.
     */
    public String getWeChatInfo() {
        return getPreferences().getString(KEY.WE_CHAT + AccountHelper.getUserId(),
                "");
    }

    public void setWeChatInfo(String weChat) {
        getPreferences().edit().putString(KEY.WE_CHAT + AccountHelper.getUserId(), weChat).apply();
    }

    /**
     * Separate key from getWeChatInfo, again per user and defaulting to "".
     */
    public String getWeChatDetailInfo() {
        return getPreferences().getString(KEY.WE_CHAT_DETAIL + AccountHelper.getUserId(),
                "");
    }

    public void setWeChatDetailInfo(String weChatDetail) {
        getPreferences().edit().putString(KEY.WE_CHAT_DETAIL + AccountHelper.getUserId(), weChatDetail).apply();
    }

    /**
     * Uses the id passed in, not the current account, so it can be read for any user id.
     */
    public String getWeChatThirdLogin(long userId) {
        return getPreferences().getString(KEY.WECHAT_THIRD_LOGIN + userId, "");
    }

    public void setWeChatThirdLogin(long userId, String weChatId) {
        getPreferences().edit().putString(KEY.WECHAT_THIRD_LOGIN + userId, weChatId).apply();
    }

    /**
     * Key joins user id, goods id and the constant with underscores. User 42 and goods 7 give
     * "42_7_goodsId_have_private_school". Defaults to false.
     */
    public boolean isGoodsHavePrivateSchool(int goodsId) {
        return getPreferences().getBoolean(AccountHelper.getUserId() + "_" + goodsId + "_" + KEY.GOODSHAVE_PRIVATE_SCHOOL, false);
    }

    public void setGoodsHavePrivateSchool(int goodsId, boolean havePrivateSchool) {
        getPreferences().edit().putBoolean(AccountHelper.getUserId() + "_" + goodsId + "_" + KEY.GOODSHAVE_PRIVATE_SCHOOL, havePrivateSchool).apply();
    }

    /**
     * Catches any Exception from getJson, logs it and returns null, so a missing or corrupt entry
     * never reaches the caller as an error.
     */
    public FaqServiceSecondCategoryBean getCurrentFaqGroupCategory() {
        try {
            return getJson(KEY.CURRENT_SELECT_FAQ_GROUP_SECOND_CATEGORY + AccountHelper.getUserId(),
                    FaqServiceSecondCategoryBean.class);
        } catch (Exception e) {
            Logger.log(this, e);
            return null;
        }
    }

    /**
     * Per-user JSON, read back by getCurrentFaqGroupCategory.
     */
    public void setCurrentFaqGroupCategory(FaqServiceSecondCategoryBean category) {
        getPreferences().edit().putString(KEY.CURRENT_SELECT_FAQ_GROUP_SECOND_CATEGORY + AccountHelper.getUserId(), JsonUtils.toJson(category)).apply();
    }

    /**
     * Raw list text per user, or null when not cached.
     */
    public String getFaqGroupSecondCategoryList() {
        return getPreferences().getString(KEY.FAQ_GROUP_SECOND_CATEGORY_LIST + AccountHelper.getUserId(), null);
    }

    public void setFaqGroupSecondCategoryList(String categorylist) {
        getPreferences().edit().putString(KEY.FAQ_GROUP_SECOND_CATEGORY_LIST + AccountHelper.getUserId(), categorylist).apply();
    }

    /**
     * Global millisecond time. The getter returns 0 until set.
     */
    public void setLastNotificationDialogShowTime(long millis) {
        getPreferences().edit().putLong(KEY.LAST_NOTIFICATION_DIALOG_SHOW_TIME, millis).apply();
    }

    public long getLastNotificationDialogShowTime() {
        return getPreferences().getLong(KEY.LAST_NOTIFICATION_DIALOG_SHOW_TIME, 0);
    }

    /**
     * Cached raw text, or null when nothing is stored.
     */
    public String getIpInfo() {
        return getPreferences().getString(KEY.IP_INFO, null);
    }

    public void setIpInfo(String ipInfo) {
        getPreferences().edit().putString(KEY.IP_INFO, ipInfo).apply();
    }

    /** Whether the flag under key was set to true. */
    public boolean isBooleanKeySet(String key) {
        // Reads the common file with default false. readFlag and getBoolean give the same answer
        // for the same key.
        return getPreferences().getBoolean(key, false);
    }

    public boolean isShowServiceProtocolDialog() {
        // Defaults to false until setShowServiceProtocolDialog stores a value.
        return getPreferences().getBoolean(KEY.SERVICE_PROTOCOL_DIALOG_SHOW, false);
    }

    public void setShowServiceProtocolDialog(boolean flag) {
        getPreferences().edit().putBoolean(KEY.SERVICE_PROTOCOL_DIALOG_SHOW, flag).apply();
    }

    public String getExamTimeString() {
        // Both string getters in this pair return null when nothing is stored.
        return getPreferences().getString(KEY.EXAM_TIME_STRING, null);
    }

    public void setExamTimeString(String timeString) {
        getPreferences().edit().putString(KEY.EXAM_TIME_STRING, timeString).apply();
    }

    public String getTotalTaskCountString() {
        // Global, null until setTotalTaskCountString stores text.
        return getPreferences().getString(KEY.TOTAL_TASK_COUNT_STRING, null);
    }

    public void setTotalTaskCountString(String timeString) {
        getPreferences().edit().putString(KEY.TOTAL_TASK_COUNT_STRING, timeString).apply();
    }

    public String getRomVersionName() {
        // Defaults to "".
        return getPreferences().getString(KEY.ROM_VERSION_NAME, "");
    }

    public void setRomVersionName(String name) {
        // Returns early on null or "", so an empty name never replaces a stored one.
        if (TextUtils.isEmpty(name)) return;
        getPreferences().edit()
                .putString(KEY.ROM_VERSION_NAME, name).apply();
    }

    public void setSdCardPath(String path) {
        getPreferences().edit().putString(KEY.SD_CARD_PATH, path).apply();
    }

    /**
     * Both path getters default to "" rather than null.
     */
    public String getSdCardPath() {
        return getPreferences().getString(KEY.SD_CARD_PATH, "");
    }

    public void setApkUpgradePath(String path) {
        getPreferences().edit().putString(KEY.APK_UPGRADE_PATH, path).apply();
    }

    public String getApkUpgradePath() {
        return getPreferences().getString(KEY.APK_UPGRADE_PATH, "");
    }

    // 辅导消息更新时间
    public void setTutorMessageUpdateTime(long time) {
        // Global timestamp. The getter returns 0 until set.
        getPreferences().edit().putLong(KEY.TUTOR_MESSAGE_UPDATE_TIME, time).apply();
    }

    public long getTutorMessageUpdateTime() {
        return getPreferences().getLong(KEY.TUTOR_MESSAGE_UPDATE_TIME, 0);
    }

    public String getLocalLessonLogicCount() {
        // Per user, with the user id directly before the constant. Returns null when unset.
        return getPreferences().getString(AccountHelper.getUserId() + KEY.LOCAL_LESSON_LOGIC_COUNT, null);
    }

    public void setLocalLessonLogicCount(String count) {
        getPreferences().edit().putString(AccountHelper.getUserId() + KEY.LOCAL_LESSON_LOGIC_COUNT, count).apply();
    }

    public List<String> getStringList(String key) {
        // Splits the stored comma text. A missing or empty value gives a new empty ArrayList.
        String idsStr = getPreferences().getString(key, null);
        List<String> ids;
        if (TextUtils.isEmpty(idsStr)) {
            ids = new ArrayList<>(0);
        } else {

            // Arrays.asList returns a fixed-size list, so callers cannot add to or remove from the
            // result.
            ids = Arrays.asList(TextUtils.split(idsStr, ","));
        }
        return ids;
    }

    // 将值放到列表最前面,最多保留8个
    public List<String> addToStringList(String key, String value) {
        // Keeps up to eight values, newest first. With "a,b,c" stored and value "b", the list
        // becomes [a,c], then [b,a,c], and "b,a,c" is saved. When eight distinct values are stored
        // and a new one arrives, index 7 is dropped before the insert, so the size stays eight.
        String idsStr = getPreferences().getString(key, null);
        List<String> ids = new ArrayList<>(1);
        if (TextUtils.isEmpty(idsStr)) {
            ids = new ArrayList<>(1);
            ids.add(value);
        } else {
            ids.addAll(Arrays.asList(TextUtils.split(idsStr, ",")));
            // Removes the earlier copy so the value moves to the front instead of appearing twice.
            if (ids.contains(value)) {
                ids.remove(value);
            }
            if (ids.size() == 8) {
                ids.remove(7);
            }
            ids.add(0, value);
        }
        String joined = TextUtils.join(",", ids);
        getPreferences().edit().putString(key, joined).apply();
        return ids;
    }

    public void setSelectHideCourseGuide() {
        // Per-user flag. Once set, isSelectHideCourseGuide reports true for that user.
        getPreferences().edit().putBoolean("select_hide_course_guide_" + AccountHelper.getUserId(), true).apply();
    }

    public boolean isSelectHideCourseGuide() {
        return getPreferences().getBoolean("select_hide_course_guide_" + AccountHelper.getUserId(), false);
    }

    public void setAdPageUrl(String adPageUrl) {
        // Global string, null until set.
        getPreferences().edit().putString(KEY.AD_PAGE_URL, adPageUrl).apply();
    }

    public String getAdPageUrl() {
        return getPreferences().getString(KEY.AD_PAGE_URL, null);
    }

    public void setSplashImagePath(String splashAdBean) {
        // Stores whatever string is given under the literal key "key_splash_image_path".
        getPreferences().edit().putString("key_splash_image_path", splashAdBean).apply();
    }

    public String getSplashImagePath() {
        return getPreferences().getString("key_splash_image_path", null);
    }

    /**
     * Global boolean, false until set.
     */
    public void setExistPrivateSchool(boolean existPrivateSchooll) {
        getPreferences().edit().putBoolean("key_exist_private_school", existPrivateSchooll).apply();
    }

    public boolean isExistPrivateSchool() {
        return getPreferences().getBoolean("key_exist_private_school", false);
    }

    /**
     * Reads a key that no setter in this class writes, so the result stays false unless another
     * writer sets it.
     */
    public boolean isLiveCalendarPermissionDenied() {
        return getPreferences().getBoolean("live_calendar_permission_denied", false);
    }

    public void setReportPushExamId(int examId) {
        // Per-user key with the user id after the prefix. The getter returns 0 when unset.
        getPreferences().edit().putInt(KEY.REPORT_PUSH_EXAMID + AccountHelper.getUserId(), examId).apply();
    }

    public int getReportPushExamId() {
        return getPreferences().getInt(KEY.REPORT_PUSH_EXAMID + AccountHelper.getUserId(), 0);
    }

    /**
     * Global time, 0 until setLastAdDialogShowTime stores one.
     */
    public long getLastAdDialogShowTime() {
        return getPreferences().getLong(KEY.LAST_AD_DIALOG_SHOW_TIME, 0L);
    }

    public void setLastAdDialogShowTime(long showTime) {
        getPreferences().edit().putLong(KEY.LAST_AD_DIALOG_SHOW_TIME, showTime).apply();
    }

    /**
     * Parses the stored comma text into an ordered set. Empty pieces are skipped, so "12,,7" gives
     * {12, 7}. A piece that is not an int throws, is caught and logged, and the ids parsed before
     * it are returned.
     */
    @NonNull
    public LinkedHashSet<Integer> getInterestedExamIds() {
        LinkedHashSet<Integer> interestedExamIds = new LinkedHashSet<>();
        try {
            String string = getPreferences().getString(KEY.GOODS_INTEREST_EXAM_IDS, "");
            if (TextUtils.isEmpty(string)) {
                return new LinkedHashSet<>();
            }
            // A value with no comma is a single id and is parsed directly.
            if (!string.contains(",")) {
                interestedExamIds.add(Integer.parseInt(string));
            } else {
                String[] split = string.split(",");
                if (split != null) {
                    for (String str : split) {
                        if (!TextUtils.isEmpty(str)) {
                            interestedExamIds.add(Integer.parseInt(str));
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.log(this, " PrefStore getInterestedExamIds ", e);
        }
        return interestedExamIds;
    }

    /**
     * Writes only non-null ids above zero, in the set's insertion order, separated by commas. {3,
     * 0, 8} is stored as "3,8". A null or empty set stores "". Returns the string it wrote.
     */
    public String setInterestedExamIds(LinkedHashSet<Integer> interestedExamIds) {
        String interestedExamIdsString = "";
        if (interestedExamIds != null && interestedExamIds.size() > 0) {
            int index = 0;
            for (Integer interestedExamId : interestedExamIds) {
                if (interestedExamId != null && interestedExamId > 0) {
                    if (index > 0) {
                        interestedExamIdsString += ",";
                    }
                    interestedExamIdsString += interestedExamId;
                    index += 1;
                }
            }
        }
        getPreferences().edit().putString(KEY.GOODS_INTEREST_EXAM_IDS, interestedExamIdsString).apply();
        return interestedExamIdsString;
    }

    /**
     * Returns null when nothing has been stored. The set comes straight from SharedPreferences,
     * which must not be modified in place.
     */
    public Set<String> getIntentExamIds() {
        return getPreferences().getStringSet(KEY.GOODS_INTENT_EXAM_IDS, null);
    }

    /**
     * Returns the first id in the set's iteration order, trimmed, or "0" when the set is missing
     * or empty.
     */
    public String getFirstIntentExamId(){
        Set<String> intentExamIds = getInstance().getIntentExamIds();
        String examId = "0";
        if (intentExamIds != null && intentExamIds.size() > 0) {
            Iterator<String> iterator = intentExamIds.iterator();
            if (iterator.hasNext()) {
                examId = iterator.next();
            }
        }
        return examId.trim();
    }

    /**
     * Stores the set as a string set. Passing null removes the key.
     */
    public void setIntentExamIds(Set<String> intentExamIds) {
        getPreferences().edit().putStringSet(KEY.GOODS_INTENT_EXAM_IDS, intentExamIds).apply();
    }

    /**
     * Uses TextUtils.split, which keeps empty pieces. An empty piece or any non-int makes parseInt
     * throw, and the ids read before it are returned after logging.
     */
    public LinkedList<Integer> getHistoryExamIds() {
        LinkedList<Integer> goodsHistoryExamIds = new LinkedList<>();
        try {
            String string = getPreferences().getString(KEY.GOODS_HISTORY_EXAM_IDS, "");
            if (TextUtils.isEmpty(string)) {
                return new LinkedList<Integer>();
            }
            String[] split = TextUtils.split(string, ",");
            for (String str : split) {
                goodsHistoryExamIds.add(Integer.parseInt(str));
            }
        } catch (Exception e) {
            Logger.log(this, " PrefStore getHistoryExamIds ", e);
        }
        return goodsHistoryExamIds;
    }

    /**
     * @param historyExamIds 已按最近浏览排列好的考试id
     */
    public void setHistoryExamIds(List<Integer> historyExamIds) {
        // A null or empty list writes nothing, so the previous list stays stored.
        if (historyExamIds != null && historyExamIds.size() > 0) {
            getPreferences().edit().putString(KEY.GOODS_HISTORY_EXAM_IDS, TextUtils.join(",", historyExamIds)).apply();
        }
    }

    // 最多保留三个历史考试
    public void addHistoryExamId(int historyExamId) {
        // Keeps at most three ids, newest first. With [5,3,2] stored, adding 9 gives [9,5,3,2],
        // and the last entry is dropped, leaving [9,5,3]. An id already in the list is not moved,
        // and the list is saved as it stands.
        LinkedList<Integer> historyExamIds = getHistoryExamIds();
        if (!historyExamIds.contains(historyExamId)) {
            historyExamIds.add(0, historyExamId);
        }
        if (historyExamIds.size() > 3) {
            // An int argument removes by index, so this drops the oldest entry, not an entry equal
            // to some value.
            historyExamIds.remove(historyExamIds.size() - 1);
        }
        setHistoryExamIds(historyExamIds);
    }

    /**
     * Same parsing and partial-result behaviour as getHistoryExamIds, under
     * GOODS_RELATED_EXAM_IDS.
     */
    public LinkedList<Integer> getRelatedExamIds() {
        LinkedList<Integer> goodsRelatedExamIds = new LinkedList<>();
        try {
            String string = getPreferences().getString(KEY.GOODS_RELATED_EXAM_IDS, "");
            if (TextUtils.isEmpty(string)) {
                return new LinkedList<Integer>();
            }
            String[] split = TextUtils.split(string, ",");
            for (String str : split) {
                goodsRelatedExamIds.add(Integer.parseInt(str));
            }
        } catch (Exception e) {
            Logger.log(this, " PrefStore getHistoryExamIds ", e);
        }
        return goodsRelatedExamIds;
    }

    public void setRelatedExamIds(List<Integer> relatedExamIds) {
        // Like setHistoryExamIds, an empty or null list leaves the stored value unchanged.
        if (relatedExamIds != null && relatedExamIds.size() > 0) {
            getPreferences().edit().putString(KEY.GOODS_RELATED_EXAM_IDS, TextUtils.join(",", relatedExamIds)).apply();
        }
    }

    public void setLiveExamId(int examId) {
        // Global int. getLiveExamId returns 0 when unset.
        getPreferences().edit().putInt("key_live_exam_id", examId).apply();
    }

    public int getScheduleExist() {
        // Per user, with the id directly before the constant. Defaults to 0.
        return getPreferences().getInt(AccountHelper.getUserId() + KEY.SCHEDULE_EXIST, 0);
    }

    public void setScheduleExist(int scheduleExist) {
        getPreferences().edit().putInt(AccountHelper.getUserId() + KEY.SCHEDULE_EXIST, scheduleExist).apply();
    }

    public int getLiveExamId() {
        return getPreferences().getInt("key_live_exam_id", 0);
    }

    public void setExamGuidanceType(int examGuidanceType) {
        getPreferences().edit().putInt(AccountHelper.getUserId() + KEY.EXAM_GUIDANCE_TYPE, examGuidanceType).apply();
    }

    public int getExamGuidanceType() {
        // Defaults to 1, not 0, when the user has no stored type.
        return getPreferences().getInt(AccountHelper.getUserId() + KEY.EXAM_GUIDANCE_TYPE, 1);
    }

    /**
     * Parses with a new Gson instance instead of getJson. An empty value gives null, and any parse
     * error is logged and also gives null.
     */
    @Nullable
    public GiftEntranceInfo getGiftEntranceInfo() {
        try {
            String entranceInfo = getPreferences().getString(KEY.GIFT_ENTRANCE_INFO, "");
            if (TextUtils.isEmpty(entranceInfo)) {
                return null;
            }
            return new com.google.gson.Gson().fromJson(entranceInfo, GiftEntranceInfo.class);
        } catch (Exception e) {
            Logger.log(this, e);
            return null;
        }
    }

    public void setGiftEntranceInfo(GiftEntranceInfo giftEntranceInfo) {
        getPreferences().edit().putString(KEY.GIFT_ENTRANCE_INFO, JsonUtils.toJson(giftEntranceInfo)).apply();
    }

    @Deprecated
    public void setRegisterCouponBean(GiftCouponBean giftCouponBean) {
        // Serialises the coupon to JSON under a literal key.
        getPreferences().edit().putString("pop_register_coupon_window_coupon_bean", JsonUtils.toJson(giftCouponBean)).apply();
    }

    public int getAppCrashCount() {
        return getPreferences().getInt(KEY.APP_CRASH_COUNT, 0);
    }

    private void setAppCrashCount(int count) {
        // commit() writes synchronously and returns only after the write, so the new count is on
        // disk before this method returns.
        getPreferences().edit().putInt(KEY.APP_CRASH_COUNT, count).commit();
    }

    public void incrementAppCrashCount() {
        // Read then write of the stored count, so a count of 2 becomes 3.
        setAppCrashCount(getAppCrashCount() + 1);
    }

    public int getCurrentAppVersion() {
        // Per user with an underscore, for example "42_current_app_version". Defaults to 0.
        return getPreferences().getInt(AccountHelper.getUserId() + "_" + KEY.CURRENT_APP_VERSION, 0);
    }

    public void setCurrentAppVersion(int version) {
        getPreferences().edit().putInt(AccountHelper.getUserId() + "_" + KEY.CURRENT_APP_VERSION, version).apply();
    }


    public void setPdfNumber(String goodsId, int pdfNumber) {
        // Key is the prefix followed by the goods id text, so "pdf_number_88" holds the page for
        // goods "88".
        getPreferences().edit().putInt(KEY.CURRENT_PDF_NUMBER + goodsId, pdfNumber).apply();
    }

    public int getPdfNumber(String goodsId) {
        return getPreferences().getInt(KEY.CURRENT_PDF_NUMBER + goodsId, 0);

    }

    public void setCurrentSecondCategory(Course course) {
        // Serialises the Course to JSON under "<userId>current_second_category", with no
        // separator.
        getPreferences().edit().putString(AccountHelper.getUserId() + KEY.CURRENT_SECOND_CATEGORY,
                JsonUtils.toJson(course)
        ).apply();
    }

    public Course getCurrentSecondCategory() {
        try {
            // A parse failure prints the trace and returns null.
            return getJson(AccountHelper.getUserId() + KEY.CURRENT_SECOND_CATEGORY, Course.class);
        } catch (AppParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public void setCategoryLastLearnTask(int userType, CSLastLearnTaskBean category) {
        // Key layout is "<userId>_<userType>_category_last_learn_task".
        getPreferences().edit().putString(
                AccountHelper.getUserId() + "_" + userType + "_" + KEY.CATEGORY_LAST_LEARN_TASK,
                JsonUtils.toJson(category)
        ).apply();
    }

    public CSLastLearnTaskBean getCategoryLastLearnTask(int categoryId) {
        try {
            // categoryId fills the slot that userType fills in the setter, so a value is found
            // only when both receive the same number. Any exception is logged and gives null.
            CSLastLearnTaskBean examCategory = getJson(AccountHelper.getUserId() + "_" + categoryId + "_" + KEY.CATEGORY_LAST_LEARN_TASK,
                    CSLastLearnTaskBean.class);
            return examCategory;
        } catch (Exception e) {
            Logger.log(this, e);
            return null;
        }
    }

    public void setSelectPhase(int userType, int selectPhase) {
        // Key is "<userId>_select_phase_<userType>". User 42 and type 2 give "42_select_phase_2".
        // The getter defaults to 0.
        getPreferences().edit().putInt(AccountHelper.getUserId() + "_" + KEY.SELECT_PHASE + "_" + userType, selectPhase).apply();
    }

    public int getSelectPhase(int userType) {
        return getPreferences().getInt(AccountHelper.getUserId() + "_" + KEY.SELECT_PHASE + "_" + userType, 0);
    }

    public void setUnitLastLearnTask(int userType, CSLastLearnTaskBean category) {
        // Same layout as the category task, with KEY.UNIT_LAST_LEARN_TASK at the end.
        getPreferences().edit().putString(
                AccountHelper.getUserId() + "_" + userType + "_" + KEY.UNIT_LAST_LEARN_TASK,
                JsonUtils.toJson(category)
        ).apply();
    }

    public CSLastLearnTaskBean getUnitLastLearnTask(int userType) {
        try {
            // Takes userType in the same position as the setter, so the two calls line up. Errors
            // are logged and give null.
            CSLastLearnTaskBean examCategory = getJson(AccountHelper.getUserId() + "_" + userType + "_" + KEY.UNIT_LAST_LEARN_TASK,
                    CSLastLearnTaskBean.class);
            return examCategory;
        } catch (Exception e) {
            Logger.log(this, e);
            return null;
        }
    }

    public void markHavePopTopUpGuide() {
        // Global, not per user. Once set it stays true.
        getPreferences().edit().putBoolean(KEY.IS_HAVE_POP_TOP_UP_GUIDE, true).apply();
    }

    public boolean isHavePopTopUpGuide() {
        return getPreferences().getBoolean(KEY.IS_HAVE_POP_TOP_UP_GUIDE, false);
    }

    public void markHavePopXinrenGiftWindow() {
        // Global one-way flag. Nothing in this class sets it back to false.
        getPreferences().edit().putBoolean(KEY.IS_HAVE_POP_TOP_UP_GUIDE_XINREN, true).apply();
    }

    public boolean isHavePopXinrenGiftWindow() {
        return getPreferences().getBoolean(KEY.IS_HAVE_POP_TOP_UP_GUIDE_XINREN, false);
    }

    public void markShowCourseHideGuide() {
        // Per-user flag with the id after the prefix. isShowCourseHideGuide returns true once
        // marked.
        getPreferences().edit().putBoolean(KEY.IS_SHOW_COURSE_HIDE_GUIDE + AccountHelper.getUserId(), true).apply();
    }

    public boolean isShowCourseHideGuide() {
        return getPreferences().getBoolean(KEY.IS_SHOW_COURSE_HIDE_GUIDE + AccountHelper.getUserId(), false);
    }

    public void markShowUserVideoGuide() {
        // Same one-way, per-user pattern as the course hide guide.
        getPreferences().edit().putBoolean(KEY.IS_SHOW_USER_VIDEO_GUIDE + AccountHelper.getUserId(), true).apply();
    }

    public boolean isShowUserVideoGuide() {
        return getPreferences().getBoolean(KEY.IS_SHOW_USER_VIDEO_GUIDE + AccountHelper.getUserId(), false);
    }

    public void markShowCourseSetTopGuide() {
        // Per-user, one-way flag read by isShowCourseSetTopGuide.
        getPreferences().edit().putBoolean(KEY.IS_SHOW_COURSE_SET_TOP_GUIDE + AccountHelper.getUserId(), true).apply();
    }

    public boolean isShowCourseSetTopGuide() {
        return getPreferences().getBoolean(KEY.IS_SHOW_COURSE_SET_TOP_GUIDE + AccountHelper.getUserId(), false);
    }

    public boolean isShowCsproTopicSetGuide() {
        // Uses a literal prefix followed by the user id. Defaults to false.
        return getPreferences().getBoolean("is_show_cspro_topic_set_guide_" + AccountHelper.getUserId(), false);
    }

    public void markShowCsproTopicSetGuide() {
        getPreferences().edit().putBoolean("is_show_cspro_topic_set_guide_" + AccountHelper.getUserId(), true).apply();
    }

    // 返回该标记之前的值,并在未标记时标记
    public boolean markFirstTimeKey(String key) {
        // On the first call with a key it stores true and returns false. Every later call with
        // that key returns true.
        boolean marked = getPreferences().getBoolean(key, false);
        if (!marked) {
            getPreferences().edit().putBoolean(key, true).apply();
        }
        return marked;
    }

    public boolean isVersionFirstTime(String key) {
        // Prefixes the key with "1.0_" and delegates to markFirstTimeKey. It returns true when
        // that prefixed key was already marked, and false on the first call.
        return markFirstTimeKey("1.0_" + key);
    }

    public void markHavePopTopUpGuideForExam(int examId) {
        // Separate from the global top-up flag. Key is
        // "<userId>_is_have_pop_top_up_guide_<examId>".
        getPreferences().edit().putBoolean(AccountHelper.getUserId() + "_" + KEY.IS_HAVE_POP_TOP_UP_GUIDE + "_" + examId, true).apply();
    }

    public boolean isHavePopTopUpGuideForExam(int examId) {
        return getPreferences().getBoolean(AccountHelper.getUserId() + "_" + KEY.IS_HAVE_POP_TOP_UP_GUIDE + "_" + examId, false);
    }

    public void setPushedMessageIds(Set<String> set) {
        // Stores the set as given. Passing null removes the key.
        getPreferences().edit().putStringSet(KEY.PUSHED_MESSAGE_IDS, set).apply();
    }

    public Set<String> getPushedMessageIds() {
        // Returns a new empty set each call when nothing is stored. A stored set must not be
        // modified in place.
        return getPreferences().getStringSet(KEY.PUSHED_MESSAGE_IDS, new HashSet<String>(5));
    }

    public void setSelectSecondCategoryId(int id) {
        // Global int, 0 when unset.
        getPreferences().edit().putInt(KEY.SELECT_SECOND_CATEGORY_ID, id).apply();
    }

    public int getSelectSecondCategoryId() {
        return getPreferences().getInt(KEY.SELECT_SECOND_CATEGORY_ID, 0);
    }

    public void setExamH5AlreadyPop(boolean already) {
        // Per user, with the user id directly before the constant.
        getPreferences().edit().putBoolean(AccountHelper.getUserId() + KEY.EXAM_H5_ALREAD_POP, already).apply();
    }

    public boolean isExamH5AlreadyPop() {
        return getPreferences().getBoolean(AccountHelper.getUserId() + KEY.EXAM_H5_ALREAD_POP, false);
    }

    public void setCurrentSectionTeacher(long sectionId,int teacherId) {
        // Key is "<userId>_current_section_teacher_<sectionId>". The getter returns 0 when no
        // teacher was stored.
        getPreferences().edit().putInt(AccountHelper.getUserId() + "_current_section_teacher_"+sectionId, teacherId).apply();
    }

    public int getCurrentSectionTeacher(long sectionId) {
        return getPreferences().getInt(AccountHelper.getUserId() + "_current_section_teacher_"+sectionId, 0);
    }

    public void setLaunchChannelExamId(int examId) {
        // Global int, 0 until set.
        getPreferences().edit().putInt(KEY.LAUNCH_CHANNEL_EXAM_ID, examId).apply();
    }

    public int getLaunchChannelExamId() {
        return getPreferences().getInt(KEY.LAUNCH_CHANNEL_EXAM_ID, 0);
    }

    public void setExamServiceQqNum(int examId, String qqNum) {
        // One value per exam id, not per user. The getter returns null for an exam with nothing
        // stored.
        getPreferences().edit().putString(KEY.EXAM_SERVICE_QQNUM + examId, qqNum).apply();
    }

    public String getExamServiceQqNum(int examId) {
        return getPreferences().getString(KEY.EXAM_SERVICE_QQNUM + examId, null);
    }

    public void setSignStatus(int status) {
        // Key is "<userId>_sign_status". Defaults to 0.
        getPreferences().edit().putInt(AccountHelper.getUserId() + "_" + KEY.SIGN_STATUS, status).apply();
    }

    public int getSignStatus() {
        return getPreferences().getInt(AccountHelper.getUserId() + "_" + KEY.SIGN_STATUS, 0);
    }

    /** An ad before a lesson shows once per user and lesson. */
    public boolean canShowAd(long lessonId) {
        // Returns true until markAdShown stores the flag for this user and lesson, under
        // "ad_shown_<userId>_<lessonId>".
        return !getPreferences().getBoolean("ad_shown_" + AccountHelper.getUserId() + "_" + lessonId, false);
    }

    public void markAdShown(long lessonId) {
        getPreferences().edit().putBoolean("ad_shown_" + AccountHelper.getUserId() + "_" + lessonId, true).apply();
    }

    /** Whether a course video goes on playing when the app is in the background. */
    public boolean isBackgroundPlayEnabled() {
        // This key, "background_play", is separate from "key_support_play_background" used by
        // isSupportPlayBackground, so the two flags hold independent values.
        return getPreferences().getBoolean("background_play", false);
    }

    public void setBackgroundPlayEnabled(boolean enabled) {
        getPreferences().edit().putBoolean("background_play", enabled).apply();
    }

    //是否自动播放下一个课程
    public boolean isScCoursePlayNext() {
        // Global, false until setScCoursePlayNext stores true.
        return getPreferences().getBoolean("sc_course_play_next", false);
    }

    public void setScCoursePlayNext(boolean choose) {
        getPreferences().edit().putBoolean("sc_course_play_next", choose).apply();
    }

    //课程子弹提问引导
    public boolean isScBulletQuestion(long goodsId) {
        // One flag per goods id, true until setScBulletQuestion stores false for that goods.
        return getPreferences().getBoolean("sc_bullet_question_" + goodsId, true);
    }

    public void setScBulletQuestion(long goodsId, boolean flag) {
        getPreferences().edit().putBoolean("sc_bullet_question_" + goodsId, flag).apply();
    }

    //是否显示过商品引导
    public boolean isScGoodsGuide() {
        // Global one-way flag. markScGoodsGuide sets it and nothing here clears it.
        return getPreferences().getBoolean("sc_goods_guide", false);
    }

    public void markScGoodsGuide() {
        getPreferences().edit().putBoolean("sc_goods_guide", true).apply();
    }

    //是否显示过首页引导
    public boolean isScHomeGuide() {
        // Global one-way flag, false until markScHomeGuide.
        return getPreferences().getBoolean("sc_home_guide", false);
    }

    public void markScHomeGuide() {
        getPreferences().edit().putBoolean("sc_home_guide", true).apply();
    }

    // 默认开启相关推荐
    public boolean isOpenRecommend() {
        return getPreferences().getBoolean(KEY.USER_OPEN_RECOMMEND, true);
    }

    // 设置是否开启相关推荐
    public void setOpenRecommend(boolean open) {
        getPreferences().edit().putBoolean(KEY.USER_OPEN_RECOMMEND, open).apply();
    }

    public boolean isInitRemindSchool() {
        // Defaults to true until setInitRemindSchool stores a value.
        return getPreferences().getBoolean(KEY.IS_INIT_REMIND_SCHOOL, true);
    }

    public void setInitRemindSchool(boolean init) {
        getPreferences().edit().putBoolean(KEY.IS_INIT_REMIND_SCHOOL, init).apply();
    }

    //提醒类型
    public boolean isSchoolRemindType() {
        // A boolean despite the name, true when unset.
        return getPreferences().getBoolean(KEY.SCHOOL_REMIND_TYPE, true);
    }

    public void setSchoolRemindType(boolean type) {
        getPreferences().edit().putBoolean(KEY.SCHOOL_REMIND_TYPE, type).apply();
    }

    //是否要上传历史考试编号
    public boolean isNeedToUploadHistoryExamIds() {
        // Global, false until set.
        return getPreferences().getBoolean(KEY.NEED_TO_UPLOAD_HISTORY_EXAM_IDS, false);
    }

    public void setNeedToUploadHistoryExamIds(boolean isUpload) {
        getPreferences().edit().putBoolean(KEY.NEED_TO_UPLOAD_HISTORY_EXAM_IDS, isUpload).apply();
    }

    //通信授权时间
    public long getCommunicationAuthorizationTime() {
        // Global millisecond time, 0 until set.
        return getPreferences().getLong(KEY.SIGN_AUTHORINSTION_TIME, 0);
    }

    public void setCommunicationAuthorizationTime(long time) {
        getPreferences().edit().putLong(KEY.SIGN_AUTHORINSTION_TIME, time).apply();
    }

    //是否显示过反馈提示
    public boolean isEverShowFeedbackTips() {
        // Global boolean, false until setEverShowFeedbackTips stores true.
        return getPreferences().getBoolean("ever_show_feedback_tips", false);
    }

    public void setEverShowFeedbackTips(boolean show) {
        getPreferences().edit().putBoolean("ever_show_feedback_tips", show).apply();
    }

    //是否首次播放该广告
    public boolean isFirstPlayAd(long adId) {
        // Inverted storage. The default is true, and markFirstPlayAd writes false for that ad id,
        // so later reads return false.
        return getPreferences().getBoolean(KEY.IS_FIRST_PLAY_AD + adId, true);
    }

    public void markFirstPlayAd(long adId) {
        getPreferences().edit().putBoolean(KEY.IS_FIRST_PLAY_AD + adId, false).apply();
    }

    public int getCategorySubmitQuestion(int categoryId) {
        // Key is "<userId>_<categoryId>_category_submit_question". Defaults to 0.
        return getPreferences().getInt(AccountHelper.getUserId() + "_" + categoryId + "_" + KEY.CURRENT_CATEGORY_SUBMIT_QUESTION, 0);
    }

    public void setCategorySubmitQuestion(int categoryId, int submitQuestion) {
        getPreferences().edit().putInt(AccountHelper.getUserId() + "_" + categoryId + "_" + KEY.CURRENT_CATEGORY_SUBMIT_QUESTION, submitQuestion).apply();
    }

    public void setCsproPlanningMakeUpReport(int categoryId, boolean isPop) {
        // Per category id, not per user.
        getPreferences().edit().putBoolean(KEY.CSPRO_PLANNING_MAKE_UP_REPORT + categoryId, isPop).apply();
    }

    public boolean isCsproPlanningMakeUpReport(int categoryId) {
        // Defaults to true until a value is stored for this category.
        return getPreferences().getBoolean(KEY.CSPRO_PLANNING_MAKE_UP_REPORT + categoryId, true);
    }

    //cspro题集自动设置
    public boolean isCsproTopicSetAutoSettings() {
        // Per user, with the id after the prefix. Defaults to false.
        return getPreferences().getBoolean(KEY.CSPRO_TOPIC_SET_AUTO_SETTINGS + AccountHelper.getUserId(), false);
    }

    public void setCsproTopicSetAutoSettings(boolean isPop) {
        getPreferences().edit().putBoolean(KEY.CSPRO_TOPIC_SET_AUTO_SETTINGS + AccountHelper.getUserId(), isPop).apply();
    }

    //是否显示过复习及试卷报告引导
    public boolean isCsproReviewAndPaperReportGuide() {
        // Global one-way flag under a literal key.
        return getPreferences().getBoolean("cspro_review_and_paper_report_guide", false);
    }

    public void markCsproReviewAndPaperReportGuide() {
        getPreferences().edit().putBoolean("cspro_review_and_paper_report_guide", true).apply();
    }

    public boolean isCsproBulletQuestion() {
        // Global, true until setCsproBulletQuestion stores false.
        return getPreferences().getBoolean("cspro_bullet_question", true);
    }

    public void setCsproBulletQuestion(boolean flag) {
        getPreferences().edit().putBoolean("cspro_bullet_question", flag).apply();
    }

    public void setCsproJumpAdmissionAssessment(boolean isPop, int categoryId) {
        // The flag comes first and the category id second. The key is the prefix followed by the
        // category id.
        getPreferences().edit().putBoolean(KEY.KEY_CSPRO_JUMP_ADMISSION_ASSESSMENT + categoryId, isPop).apply();
    }

    public boolean isCsproJumpAdmissionAssessment(int categoryId) {
        // False for any category with nothing stored.
        return getPreferences().getBoolean(KEY.KEY_CSPRO_JUMP_ADMISSION_ASSESSMENT + categoryId, false);
    }

    public void setCsproAdmissionAssessment(long time) {
        // Stores a long under KEY.CSPRO_ADMISSION_ASSESSMENT. The getter returns 0 when unset.
        getPreferences().edit().putLong(KEY.CSPRO_ADMISSION_ASSESSMENT, time).apply();
    }

    public long getCsproAdmissionAssessment() {
        return getPreferences().getLong(KEY.CSPRO_ADMISSION_ASSESSMENT, 0);
    }

    /**
     * Whether a one-time prompt was already shown; the first call marks it shown.
     */
    public boolean checkAndMarkShown(String key) {
        // Same logic as markFirstTimeKey. The first call for a key returns false and stores true,
        // and later calls return true. The two methods share keys, so either one marks for the
        // other.
        boolean shown = getPreferences().getBoolean(key, false);
        if (!shown) {
            getPreferences().edit().putBoolean(key, true).apply();
        }
        return shown;
    }

    /** Whether a one-time prompt was already shown, without marking it. */
    public boolean readFlag(String key) {
        // Reads without writing. It agrees with checkAndMarkShown on any key that method has
        // marked.
        return getPreferences().getBoolean(key, false);
    }

    public Set<String> getIgnoreGoodsIds() {
        // Returns a new empty set when unset. A stored set must not be modified in place, so
        // change a copy and pass it to setIgnoreGoodsIds.
        return getPreferences().getStringSet(KEY.KEY_CSPRO_IGNORE_GOODS_IDS, new HashSet<String>(5));
    }

    /** The goods whose study report was opened last. */
    public void saveGoodsId(int goodsId) {
        // Global int under "study_report_goods_id". No getter for it appears in this class.
        getPreferences().edit().putInt("study_report_goods_id", goodsId).apply();
    }

    public void setIgnoreGoodsIds(Set<String> goodsIds) {
        // Replaces the whole stored set. Passing null removes it.
        getPreferences().edit().putStringSet(KEY.KEY_CSPRO_IGNORE_GOODS_IDS, goodsIds).apply();
    }

    //是否第一次打开课程详情更多
    public boolean isFirstOpenCourseDetailsMore() {
        // Inverted storage. True until markFirstOpenCourseDetailsMore writes false.
        return getPreferences().getBoolean("key_is_first_open_coursedetails_more", true);
    }

    public void markFirstOpenCourseDetailsMore() {
        getPreferences().edit().putBoolean("key_is_first_open_coursedetails_more", false).apply();
    }

    //是否第一次打开课程详情
    public boolean isFirstOpenCourseDetails() {
        // True until markFirstOpenCourseDetails writes false. The "second open" flag below uses a
        // separate key.
        return getPreferences().getBoolean("key_is_first_open_coursedetails", true);
    }

    public void markFirstOpenCourseDetails() {
        getPreferences().edit().putBoolean("key_is_first_open_coursedetails", false).apply();
    }

    public boolean isSecondOpenCourseDetails() {
        // Independent of the first-open key. True until markSecondOpenCourseDetails writes false.
        return getPreferences().getBoolean("key_is_second_open_coursedetails", true);
    }

    public void markSecondOpenCourseDetails() {
        getPreferences().edit().putBoolean("key_is_second_open_coursedetails", false).apply();
    }

    // 新人礼服务弹窗计数
    public int getNewGiftShowCount() {
        // Per user, under "<userId>_new_gift_show_count". Defaults to 0.
        return getPreferences().getInt(AccountHelper.getUserId() + "_" + KEY.NEW_GIFT_SHOW_COUNT, 0);
    }

    // 新人礼服务弹窗计数
    public void setNewGiftShowCount(int count) {
        // Writes the given count as is. Incrementing is up to the caller.
        getPreferences().edit().putInt(AccountHelper.getUserId() + "_" + KEY.NEW_GIFT_SHOW_COUNT, count).apply();
    }

    // 新人礼服务弹窗状态检测计数
    public int getNewGiftCheckDrawCount() {
        // Per user, under "<userId>_new_gift_check_draw_count". Defaults to 0.
        return getPreferences().getInt(AccountHelper.getUserId() + "_" + KEY.NEW_GIFT_CHECK_DRAW_COUNT, 0);
    }

    // 新人礼服务弹窗状态检测计数
    public void incrementNewGiftCheckDrawCount() {
        // Reads the count, then stores it plus one through the pre-increment. A stored 4 becomes
        // 5.
        int count = getNewGiftCheckDrawCount();
        getPreferences().edit().putInt(AccountHelper.getUserId() + "_" + KEY.NEW_GIFT_CHECK_DRAW_COUNT, ++count).apply();
    }

    //是否支持后台播放
    public void setSupportPlayBackground(boolean support) {
        // Global flag, separate from "background_play".
        getPreferences().edit().putBoolean("key_support_play_background", support).apply();
    }

    public boolean isSupportPlayBackground() {
        return getPreferences().getBoolean("key_support_play_background", false);
    }

    public String getStringByIdKey(int id) {
        // Key is the id text directly followed by the user id text. The empty-string start makes
        // the + operator build a string instead of adding two numbers.
        return getPreferences().getString("" + id + AccountHelper.getUserId(), null);
    }

    public void setStringByIdKey(int id, String value) {
        getPreferences().edit().putString("" + id + AccountHelper.getUserId(), value).apply();
    }

    public void removeByIdKey(int id) {
        // Builds the same id-then-user-id string as setStringByIdKey, so it removes that entry.
        getPreferences().edit().remove(id + String.valueOf(AccountHelper.getUserId())).apply();
    }

    public boolean isPopGuideRefundRestudy() {
        // Global one-way flag, separate from "refund_guide_shown".
        return getPreferences().getBoolean("pop_guide_refund_restudy", false);
    }

    public void markPopGuideRefundRestudy() {
        getPreferences().edit().putBoolean("pop_guide_refund_restudy", true).apply();
    }

    public long getLastPopKnowledgeDetailTime() {
        // Per user, for example "42_last_pop_knowledge_detail_time". Defaults to 0.
        return getPreferences().getLong(AccountHelper.getUserId() + KEY.IS_HAVE_POP_KNOWLEDGE_DETAIl_TIME, 0L);
    }

    public void setPopKnowledgeDetailTime(long time) {
        getPreferences().edit().putLong(AccountHelper.getUserId() + KEY.IS_HAVE_POP_KNOWLEDGE_DETAIl_TIME, time).apply();
    }

    public boolean isEverShowVideoTipGuide() {
        // Global, false until markEverShowVideoTipGuide stores true. The separate
        // "video_tip_guide_shown" key further down is independent of this one.
        return getPreferences().getBoolean("is_ever_show_video_tip_guide", false);
    }

    public void markEverShowVideoTipGuide() {
        getPreferences().edit().putBoolean("is_ever_show_video_tip_guide", true).apply();
    }

    public boolean isEverShowReviewReportGuide() {
        return getPreferences().getBoolean("ever_show_review_report_guide", false);
    }

    public void markEverShowReviewReportGuide(boolean show) {
        getPreferences().edit().putBoolean("ever_show_review_report_guide", true).apply();
    }

    public boolean isReviewQuestionReportView() {
        // Global one-way flag under a literal key.
        return getPreferences().getBoolean("review_question_report_view", false);
    }

    public void markReviewQuestionReportView() {
        getPreferences().edit().putBoolean("review_question_report_view", true).apply();
    }

    //自动播放下一个视频
    public boolean isAutoPlayListVideo() {
        // Defaults to true, so playing on is the behaviour until setAutoPlayListVideo stores
        // false.
        return getPreferences().getBoolean(KEY.AUTO_PLAY_LIST_VIDEO, true);
    }

    public void setAutoPlayListVideo(boolean autoPlay) {
        getPreferences().edit().putBoolean(KEY.AUTO_PLAY_LIST_VIDEO, autoPlay).apply();
    }

    //播放视频设置信息
    public int getPlayerVideoRate() {
        // Delegates to PlayerPrefs with the application context, so this value is not kept in the
        // common file.
        return PlayerPrefs.getVideoRate(AbsApp.getAppInstance());
    }

    public void setPlayerVideoRate(int rate) {
        PlayerPrefs.setVideoRate(AbsApp.getAppInstance(), rate);
    }

    public int getPlayerVideoSetting() {
        // Also stored through PlayerPrefs rather than getPreferences.
        return PlayerPrefs.getVideoSetting(AbsApp.getAppInstance());
    }

    public void setPlayerVideoSetting(int setting) {
        PlayerPrefs.setVideoSetting(AbsApp.getAppInstance(), setting);
    }

    public int getFontSizePosition() {
        // Defaults to position 3 when nothing is stored.
        return getPreferences().getInt(KEY.FONT_SIZE_POSITION, 3);
    }

    public void setFontSizePosition(int fontSize) {
        getPreferences().edit().putInt(KEY.FONT_SIZE_POSITION, fontSize).apply();
    }

    public String getBatchUpPrivateSchoolFinishVideoIds() {
        // Returns null when no batch ids are stored for this user.
        return getPreferences().getString(KEY.BATCH_UP_PRIVATE_SCHOOL_FINI_VIDEO_IDS + AccountHelper.getUserId(), null);
    }

    public boolean isPrivateSchoolFinishVideo(int id) {
        String saveStageCourseIds = id + ",";
        String privateSchoolFinishVideoIds = getPreferences().getString(KEY.PRIVATE_SCHOOL_FINISH_VIDEO_IDS + AccountHelper.getUserId(), null);
        if (TextUtils.isEmpty(privateSchoolFinishVideoIds)) {
            return false;
        } else {
            // Entries are stored as "id,", so the lookup searches for the id between commas, with
            // a comma put before the list.
            return ("," + privateSchoolFinishVideoIds).contains("," + saveStageCourseIds);
        }
    }

    public void addPrivateSchoolFinishVideoId(int courseId) {
        // Appends "id," without checking for a duplicate. An id already present appears twice, and
        // the lookup in isPrivateSchoolFinishVideo still matches it.
        String privateSchoolFinishVideoIds = getPreferences().getString(KEY.PRIVATE_SCHOOL_FINISH_VIDEO_IDS + AccountHelper.getUserId(), null);
        String addString;
        if (TextUtils.isEmpty(privateSchoolFinishVideoIds)) {
            addString = String.valueOf(courseId) + ",";
        } else {
            addString = privateSchoolFinishVideoIds + courseId + ",";
        }
        getPreferences().edit().putString(KEY.PRIVATE_SCHOOL_FINISH_VIDEO_IDS + AccountHelper.getUserId(), addString).apply();
    }

    public boolean isBatchUpPrivateSchoolFinishVideo(int id) {
        // Same whole-id check as isPrivateSchoolFinishVideo, on the per-user batch list. With
        // "5,12," stored, id 2 searches ",5,12," for ",2," and returns false.
        String saveStageCourseIds = id + ",";
        String privateSchoolFinishVideoIds = getPreferences().getString(KEY.BATCH_UP_PRIVATE_SCHOOL_FINI_VIDEO_IDS + AccountHelper.getUserId(), null);
        if (TextUtils.isEmpty(privateSchoolFinishVideoIds)) {
            return false;
        } else {
            return ("," + privateSchoolFinishVideoIds).contains("," + saveStageCourseIds);
        }
    }

    public void addBatchUpPrivateSchoolFinishVideoId(int courseId) {
        // Builds the per-user batch list in the same "id," format. With "5," stored, adding 12
        // gives "5,12,".
        String privateSchoolFinishVideoIds = getPreferences().getString(KEY.BATCH_UP_PRIVATE_SCHOOL_FINI_VIDEO_IDS + AccountHelper.getUserId(), null);
        String addString;
        if (TextUtils.isEmpty(privateSchoolFinishVideoIds)) {
            addString = String.valueOf(courseId) + ",";
        } else {
            addString = privateSchoolFinishVideoIds + courseId + ",";
        }
        getPreferences().edit().putString(KEY.BATCH_UP_PRIVATE_SCHOOL_FINI_VIDEO_IDS + AccountHelper.getUserId(), addString).apply();
    }

    public void clearBatchUpPrivateSchoolFinishVideoIds() {
        // Putting a null string in an editor removes the key, so later reads return null.
        getPreferences().edit().putString(KEY.BATCH_UP_PRIVATE_SCHOOL_FINI_VIDEO_IDS + AccountHelper.getUserId(), null).apply();
    }

    public String getPrivateSchoolRemindTime() {
        // Returns null until setPrivateSchoolRemindTime stores a time.
        return getPreferences().getString(KEY.PRIVATE_SCHOOL_REMIND_TIME, null);
    }

    public void setPrivateSchoolRemindTime(int hourOfDay, int minute) {
        // Joins hour and minute with a colon and no zero padding, so 8 and 5 give "8:5" and 20 and
        // 30 give "20:30".
        getPreferences().edit().putString(KEY.PRIVATE_SCHOOL_REMIND_TIME, hourOfDay + ":" + minute).apply();
    }

    public void setShowSplashBanner(boolean show) {
        // Global boolean. isShowSplashBanner returns false when unset.
        getPreferences().edit().putBoolean(KEY.APP_CONF_SHOW_SPLASH_BANNER, show).apply();
    }

    public boolean isShowSplashBanner() {
        return getPreferences().getBoolean(KEY.APP_CONF_SHOW_SPLASH_BANNER, false);
    }

    public void setNewVersionHasDownload(int version) {
        // Global int read by getNewVersionHasDownload.
        getPreferences().edit().putInt("NEW_VERSION_HAS_DOWNLOAD", version).apply();
    }

    public int getNewVersionHasDownload() {
        // Returns -1 when no version has been stored.
        return getPreferences().getInt("NEW_VERSION_HAS_DOWNLOAD", -1);
    }

    public int getWeekDay() {
        // Returns 7 when nothing is stored.
        return getPreferences().getInt("WEEK_DAY", 7);
    }

    public void setWeekDay(int weekDay) {
        getPreferences().edit().putInt("WEEK_DAY", weekDay).apply();
    }

    public boolean isAcceptPolicy() {
        // Global boolean, false until setAcceptPolicy stores true.
        return getPreferences().getBoolean(KEY.ACCEPT_POLICY, false);
    }

    public void setAcceptPolicy(boolean accept) {
        getPreferences().edit().putBoolean(KEY.ACCEPT_POLICY, accept).apply();
    }

    public boolean isActivated() {
        // Global boolean, false until setActivated stores true.
        return getPreferences().getBoolean(KEY.IS_ACTIVATED, false);
    }

    public void setActivated(boolean activated) {
        getPreferences().edit().putBoolean(KEY.IS_ACTIVATED, activated).apply();
    }

    public boolean isEditMode() {
        // The user id is joined to "is_edit_mode" with no separator. Defaults to false.
        return getPreferences().getBoolean(AccountHelper.getUserId() + "is_edit_mode", false);
    }

    public void setEditMode(boolean editMode) {
        getPreferences().edit().putBoolean(AccountHelper.getUserId() + "is_edit_mode", editMode).apply();
    }

    public boolean isAllowBgDownload() {
        // Defaults to true until setAllowBgDownload stores false.
        return getPreferences().getBoolean("key_allow_bg_download", true);
    }

    public void setAllowBgDownload(boolean allow) {
        getPreferences().edit().putBoolean("key_allow_bg_download", allow).apply();
    }

    public boolean isCastConfirm() {
        // Global boolean, false until set.
        return getPreferences().getBoolean("key_cast_confirm", false);
    }

    public void setCastConfirm(boolean confirm) {
        getPreferences().edit().putBoolean("key_cast_confirm", confirm).apply();
    }

    public boolean isDiscountNotice() {
        // Defaults to true until setDiscountNotice stores false.
        return getPreferences().getBoolean("discount_notice", true);
    }

    public void setDiscountNotice(boolean notice) {
        getPreferences().edit().putBoolean("discount_notice", notice).apply();
    }

    public long getLastLoginTime() {
        // Returns 0 until updateLastLoginTime stores a time.
        return getPreferences().getLong("key_last_login_time", 0L);
    }

    public void updateLastLoginTime() {
        // Stores the current wall-clock time in milliseconds.
        getPreferences().edit().putLong("key_last_login_time", System.currentTimeMillis()).apply();
    }

    public long getLastUpdateShowTime() {
        // Global time, 0 until setLastUpdateShowTime stores one.
        return getPreferences().getLong("key_last_update_show_time", 0L);
    }

    public void setLastUpdateShowTime(long time) {
        getPreferences().edit().putLong("key_last_update_show_time", time).apply();
    }

    public boolean isUseNewOnlineService() {
        // Defaults to true until setUseNewOnlineService stores false.
        return getPreferences().getBoolean("key_use_new_online_service", true);
    }

    public void setUseNewOnlineService(boolean use) {
        getPreferences().edit().putBoolean("key_use_new_online_service", use).apply();
    }

    public boolean isPlayVideoStopDownload() {
        // Defaults to true until setPlayVideoStopDownload stores false. The
        // "pause_download_when_playing" key below is separate and defaults to false.
        return getPreferences().getBoolean("key_play_video_stop_download", true);
    }

    public void setPlayVideoStopDownload(boolean stop) {
        getPreferences().edit().putBoolean("key_play_video_stop_download", stop).apply();
    }

    public String getDevToken() {
        // Defaults to "".
        return getPreferences().getString("key_dev_token", "");
    }

    public void setDevToken(String token) {
        getPreferences().edit().putString("key_dev_token", token).apply();
    }

    public long getStudyCenterOutDayGoodsTime() {
        // Per user, under "study_center_out_day_goods_time_<userId>". Defaults to 0.
        return getPreferences().getLong("study_center_out_day_goods_time_" + AccountHelper.getUserId(), 0L);
    }

    public void setStudyCenterOutDayGoodsTime(long time) {
        getPreferences().edit().putLong("study_center_out_day_goods_time_" + AccountHelper.getUserId(), time).apply();
    }

    public long getStudyCenterWelcomeTipsTime() {
        // Per user, under "study_center_welcome_tips_time_<userId>". Defaults to 0.
        return getPreferences().getLong("study_center_welcome_tips_time_" + AccountHelper.getUserId(), 0L);
    }

    public void setStudyCenterWelcomeTipsTime(long time) {
        getPreferences().edit().putLong("study_center_welcome_tips_time_" + AccountHelper.getUserId(), time).apply();
    }

    public String getInviteActivityRule() {
        // Raw rule text, or null when not cached.
        return getPreferences().getString(KEY.INVITE_ACTIVITY_RULE, null);
    }

    public void setInviteActivityRule(String rule) {
        getPreferences().edit().putString(KEY.INVITE_ACTIVITY_RULE, rule).apply();
    }

    public boolean isScGoodsDetailActivity(int goodsId) {
        // True until setScGoodsDetailActivityShown writes false for this goods id.
        return getPreferences().getBoolean(KEY.SC_GOODS_DETAIL_ACTIVITY + goodsId, true);
    }

    public void setScGoodsDetailActivityShown(int goodsId) {
        getPreferences().edit().putBoolean(KEY.SC_GOODS_DETAIL_ACTIVITY + goodsId, false).apply();
    }

    public boolean isAllowMobileNetPlay() {
        // Global boolean, false until set.
        return getPreferences().getBoolean("is_allow_mobile_net_play", false);
    }

    public void setAllowMobileNetPlay(boolean allow) {
        getPreferences().edit().putBoolean("is_allow_mobile_net_play", allow).apply();
    }

    public double getCreditRatio() {
        // The ratio is stored as text because SharedPreferences has no double type. "0.01" reads
        // back as 0.01, and a missing or empty value gives 0.0. Text that is not a number makes
        // Double.valueOf throw NumberFormatException, which is not caught here.
        String ratio = getPreferences().getString(KEY.CREDIT_RATIO, "");
        if (TextUtils.isEmpty(ratio)) {
            return 0.0;
        }
        return Double.valueOf(ratio);
    }

    public void setCreditRatio(double ratio) {
        // Writes String.valueOf(ratio), so 0.5 is stored as "0.5", which getCreditRatio parses
        // back.
        getPreferences().edit().putString(KEY.CREDIT_RATIO, String.valueOf(ratio)).apply();
    }

    // 下载id以逗号分隔保存
    public void addDownloadId(int id) {
        // Unlike the "id," lists, this list has no trailing comma. With "4,9" stored, adding 11
        // gives "4,9,11".
        String downloadIds = getPreferences().getString(AccountHelper.getUserId() + KEY.DOWNLOAD_IDS, null);
        String addString = TextUtils.isEmpty(downloadIds) ? String.valueOf(id) : downloadIds + "," + id;
        getPreferences().edit().putString(AccountHelper.getUserId() + KEY.DOWNLOAD_IDS, addString).apply();
    }

    public void addDownloadIds(List<Integer> ids) {
        // Joins the new ids with commas and appends them after one comma. With "4" stored and [5,
        // 6] given, the result is "4,5,6".
        String downloadIds = getPreferences().getString(AccountHelper.getUserId() + KEY.DOWNLOAD_IDS, null);
        String addString = TextUtils.isEmpty(downloadIds) ? TextUtils.join(",", ids) : downloadIds + "," + TextUtils.join(",", ids);
        getPreferences().edit().putString(AccountHelper.getUserId() + KEY.DOWNLOAD_IDS, addString).apply();
    }

    public void addDownloadIds(String[] ids) {
        // Same append as the List overload, for an array of id strings.
        String downloadIds = getPreferences().getString(AccountHelper.getUserId() + KEY.DOWNLOAD_IDS, null);
        String addString = TextUtils.isEmpty(downloadIds) ? TextUtils.join(",", ids) : downloadIds + "," + TextUtils.join(",", ids);
        getPreferences().edit().putString(AccountHelper.getUserId() + KEY.DOWNLOAD_IDS, addString).apply();
    }

    // 取出并清空保存的下载id
    public String[] pollDownloadIds() {
        // Reads first, then clears the key, so the ids are returned once and a second call finds
        // nothing. Returns null, not an empty array, when nothing was stored.
        String downloadIds = getPreferences().getString(AccountHelper.getUserId() + KEY.DOWNLOAD_IDS, null);
        getPreferences().edit().putString(AccountHelper.getUserId() + KEY.DOWNLOAD_IDS, null).apply();
        if (!TextUtils.isEmpty(downloadIds)) {
            return TextUtils.split(downloadIds, ",");
        }
        return null;
    }

    public void clearDownloadIds() {
        // Putting null removes the key, the same as the clearing step in pollDownloadIds.
        getPreferences().edit().putString(AccountHelper.getUserId() + KEY.DOWNLOAD_IDS, null).apply();
    }

    public void putFloat(Context context, String key, float value) {
        // Generic writer on the common file. The value is stored under the key exactly as passed,
        // with no user id added.
        getPreferences().edit().putFloat(key, value).apply();
    }

    public void putInt(Context context, String key, int value) {
        // Writes an int under the caller's key. getInt and getIntValue read it back.
        getPreferences().edit().putInt(key, value).apply();
    }

    public void putString(Context context, String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public void putDouble(Context context, String key, double value) {
        // Stored as text like the credit ratio, so read it back with getString and parse it.
        getPreferences().edit().putString(key, String.valueOf(value)).apply();
    }

    public void putLong(Context context, String key, long value) {
        // Same write as putLong(String, long) and putLongByKey.
        getPreferences().edit().putLong(key, value).apply();
    }

    /** The signed-in user's id, as share links carry it. */
    @Override
    public String getUserGid(Context context) {
        // The current user id from AccountHelper, as a decimal string.
        return String.valueOf(AccountHelper.getUserId());
    }

    /** The host that the app's share links start with. */
    @Override
    public String getShareBaseUrl() {
        // Read from the app's string resources, not from the preference file.
        return AbsApp.getAppInstance().getString(R.string.mall_share_base_url);
    }

    public void putLong(String key, long value) {
        getPreferences().edit().putLong(key, value).apply();
    }

    public long getLong(Context context, String key, long defValue) {
        // Returns defValue when the key is absent.
        return getPreferences().getLong(key, defValue);
    }

    public long getLong(String key) {
        // Returns 0 when the key is absent.
        return getPreferences().getLong(key, 0L);
    }

    public int getInt(Context context, String key) {
        // Returns 0 when absent. A key holding another type throws ClassCastException.
        return getPreferences().getInt(key, 0);
    }

    public String getString(Context context, String key) {
        // Returns "" when absent, unlike the typed string getters above, which mostly return null.
        return getPreferences().getString(key, "");
    }

    public boolean getBoolean(String key) {
        // Shares keys and default with readFlag and isBooleanKeySet.
        return getPreferences().getBoolean(key, false);
    }

    public void markTrue(String key) {
        // Stores true. checkAndMarkShown and markFirstTimeKey treat the key as already marked
        // afterwards.
        getPreferences().edit().putBoolean(key, true).apply();
    }

    public void removeKey(String key) {
        // Works for any value type, since it drops the key itself.
        getPreferences().edit().remove(key).apply();
    }

    public void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // Listens only to the common file. SharedPreferences keeps listeners weakly, so the caller
        // must hold its own reference for callbacks to keep arriving.
        getPreferences().registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // Pass the same listener object that was registered.
        getPreferences().unregisterOnSharedPreferenceChangeListener(listener);
    }

    public void setSwitchPush(Context context, boolean open) {
        // Per user, under "<userId>_switch_push". This is a different key from "push_switch_on",
        // which setPushSwitch writes.
        getPreferences().edit().putBoolean(AccountHelper.getUserId() + "_switch_push", open).apply();
    }

    public boolean isSwitchPush(Context context) {
        // Defaults to true for a user with no stored value.
        return getPreferences().getBoolean(AccountHelper.getUserId() + "_switch_push", true);
    }

    /**
     * Finished task ids not reported yet, comma separated, or null.
     */
    public String getTaskFinishIds() {
        // Global, not per user, and removed as a whole by clearTaskFinishIds.
        return getPreferences().getString(KEY.TASK_FINISH_IDS, null);
    }

    public void clearTaskFinishIds() {
        // Removes the key, so getTaskFinishIds returns null afterwards.
        getPreferences().edit().remove(KEY.TASK_FINISH_IDS).apply();
    }

    /**
     * Lesson ids whose offline plays are not reported yet; empty when there are none.
     */
    public String[] getDownloadLogIds() {
        // The guard makes an empty or missing value give a zero-length array, never null.
        String ids = getPreferences().getString(KEY.DOWNLOAD_LOG_IDS, "");
        return TextUtils.isEmpty(ids) ? new String[0] : TextUtils.split(ids, ",");
    }

    public void saveDownloadLogIds(String[] ids) {
        // Joins with commas and no trailing comma. An empty array stores "", which
        // getDownloadLogIds reads as no ids.
        getPreferences().edit().putString(KEY.DOWNLOAD_LOG_IDS, TextUtils.join(",", ids)).apply();
    }

    /**
     * Saves the ids a server answer lists (a JSON array, whose numbers arrive as doubles); anything
     * else saves nothing.
     */
    public void saveDownloadLogIds(Object ids) {
        // Anything that is not a List returns here without touching the stored ids.
        if (!(ids instanceof List)) {
            return;
        }
        List<String> values = new ArrayList<>();
        // Numbers are cut to their long value and other non-null items use toString. [12.0, "7",
        // null] becomes "12,7", and 12.9 would be stored as "12".
        for (Object id : (List<?>) ids) {
            if (id instanceof Number) {
                values.add(String.valueOf(((Number) id).longValue()));
            } else if (id != null) {
                values.add(id.toString());
            }
        }
        saveDownloadLogIds(values.toArray(new String[0]));
    }

    public void clearDownloadLogIds() {
        // Removes the key. getDownloadLogIds then returns an empty array.
        getPreferences().edit().remove(KEY.DOWNLOAD_LOG_IDS).apply();
    }

    /**
     * The play record waiting for upload in slot index, or null.
     */
    public String getPendingUpload(int index) {
        // Key is the prefix followed by the index, such as "key_pending_upload_2".
        return getPreferences().getString(KEY.PENDING_UPLOAD_ + index, null);
    }

    public void removePendingUpload(int index) {
        // Removes only the given slot. Other slots are kept.
        getPreferences().edit().remove(KEY.PENDING_UPLOAD_ + index).apply();
    }

    /** The home category that a link asked for before home was open. */
    public void setSelectedCategoryId(int categoryId) {
        // Global int under "key_selected_category_id". No getter for it appears in this class.
        getPreferences().edit().putInt("key_selected_category_id", categoryId).apply();
    }

    public void setLastCategoryId(int categoryId) {
        // Stored under its own key, separate from the selected category id.
        getPreferences().edit().putInt("key_last_category_id", categoryId).apply();
    }

    /** The ids of the last push messages handled (at most five), so a repeat is dropped. */
    public Set<String> getPushMsgIds() {
        // Copies the stored set into a new HashSet, so the caller can change the result without
        // touching the set that SharedPreferences holds. An empty set is returned when nothing is
        // stored.
        return new HashSet<>(getPreferences().getStringSet("key_push_msg_ids", new HashSet<String>()));
    }

    public void setPushMsgIds(Set<String> ids) {
        // Replaces the whole stored set. The number of ids kept is whatever the caller passes in.
        getPreferences().edit().putStringSet("key_push_msg_ids", ids).apply();
    }

    /** Whether the user allows push messages; on until turned off in the settings. */
    public boolean isPushSwitchOn(Context context) {
        // Global key, true until setPushSwitch stores false. The per-user isSwitchPush reads a
        // different key.
        return getPreferences().getBoolean("push_switch_on", true);
    }

    /** A study-info entry that the video player keeps under a numeric key, or null. */
    public String getStringForId(int id) {
        // Key is "<userId>_string_for_id_<id>", so user 42 and id 5 give "42_string_for_id_5".
        // This is a separate key from getStringByIdKey's.
        return getPreferences().getString(AccountHelper.getUserId() + "_string_for_id_" + id, null);
    }

    public void setStringForId(int id, String value) {
        getPreferences().edit().putString(AccountHelper.getUserId() + "_string_for_id_" + id, value).apply();
    }

    /** Whether downloads pause while a network video plays; off unless set. */
    public boolean isPauseDownloadWhenPlaying() {
        // Reads a key that no setter in this class writes, so it returns false unless another
        // writer has set it.
        return getPreferences().getBoolean("pause_download_when_playing", false);
    }

    public boolean isVideoTipGuideShown() {
        // Global one-way flag under "video_tip_guide_shown", separate from
        // "is_ever_show_video_tip_guide".
        return getPreferences().getBoolean("video_tip_guide_shown", false);
    }

    public void setVideoTipGuideShown() {
        getPreferences().edit().putBoolean("video_tip_guide_shown", true).apply();
    }

    /** Whether a private-school task was marked complete; false unless stored. */
    public boolean isTaskCompleted(int taskId) {
        // One key per task id, "task_completed_<taskId>", with no user id.
        return getPreferences().getBoolean("task_completed_" + taskId, false);
    }

    public int getIntValue(Context context, String key) {
        // Same read as getInt(Context, String), with default 0.
        return getPreferences().getInt(key, 0);
    }

    public void putIntValue(Context context, String key, int value) {
        // Same write as putInt.
        getPreferences().edit().putInt(key, value).apply();
    }

    public long getLongByKey(String key) {
        // Same read as getLong(String), with default 0.
        return getPreferences().getLong(key, 0L);
    }

    public void putLongByKey(String key, long value) {
        // Same write as putLong(String, long).
        getPreferences().edit().putLong(key, value).apply();
    }

    // 课程详情页的老师咨询弹窗，每个商品只弹一次
    public boolean isNeedShowTeacherConsultDialog(int goodsId) {
        // Inverted read. Returns true until setTeacherConsultDialogShown stores the flag for this
        // goods id.
        return !getPreferences().getBoolean("teacher_consult_dialog_shown_" + goodsId, false);
    }

    public void setTeacherConsultDialogShown(int goodsId) {
        getPreferences().edit().putBoolean("teacher_consult_dialog_shown_" + goodsId, true).apply();
    }

    // 课程顾问弹窗，每个商品只自动弹一次
    public boolean isNeedAutoShowCrmSale(int goodsId) {
        // True until setCrmSaleAutoShown marks this goods id. The key has no user part.
        return !getPreferences().getBoolean("crm_sale_auto_shown_" + goodsId, false);
    }

    public void setCrmSaleAutoShown(int goodsId) {
        getPreferences().edit().putBoolean("crm_sale_auto_shown_" + goodsId, true).apply();
    }

    public void setRefundGuideShown() {
        // Global one-way flag. Nothing in this class reads "refund_guide_shown".
        getPreferences().edit().putBoolean("refund_guide_shown", true).apply();
    }

    // 首次进入课程详情页
    public boolean isFirstEnterStudyDetail() {
        // True until setStudyDetailGuideShown stores the flag.
        return !getPreferences().getBoolean("study_detail_guide_shown", false);
    }

    public void setStudyDetailGuideShown() {
        getPreferences().edit().putBoolean("study_detail_guide_shown", true).apply();
    }

    public boolean isNeedShowStudyDetailMoreGuide() {
        // Separate key from the first-enter guide. True until setStudyDetailMoreGuideShown.
        return !getPreferences().getBoolean("study_detail_more_guide_shown", false);
    }

    public void setStudyDetailMoreGuideShown() {
        getPreferences().edit().putBoolean("study_detail_more_guide_shown", true).apply();
    }

    public void setPushSwitch(Context context, boolean on) {
        // Writes the global "push_switch_on" key read by isPushSwitchOn, not the per-user key of
        // setSwitchPush.
        getPreferences().edit().putBoolean("push_switch_on", on).apply();
    }
}
