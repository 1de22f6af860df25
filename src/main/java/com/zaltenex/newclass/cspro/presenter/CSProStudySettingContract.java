/*
 * Declares the study-scheduling screen: the actions submit a schedule, poll whether it has taken
 * effect and fetch an estimated weekly study length, and the view shows each outcome, including a
 * prompt when the server asks to switch module or question bank.
 */
package com.zaltenex.newclass.cspro.presenter;

import com.velrono.data.server.cspro.entity.CSProCutTaskMsg;
import com.velrono.data.server.cspro.entity.DailyStudySettingV3UploadBean;
import com.lorlanex.android.platform.mvp.BaseView;

/**
 * CSpro排课接口 Contract
 */
public interface CSProStudySettingContract {

    interface CSProStudySettingView extends BaseView {
        /**
         * 显示排课成功
         */
        void showScheduleSuccess(long coursewareId);

        /**
         * 显示排课失败
         */
        void showScheduleError(Throwable e);

        /**
         * 显示是否需要切换模块或题库
         */
        void showCutTaskMessage(CSProCutTaskMsg cutTaskMsg);

        /**
         * Shown once polling finds the schedule effective; the presenter passes the goods id.
         */
        void showSettingEffective(long courseWareId);

        void showEffectError(Throwable throwable);

        /**
         * Receives the estimated weekly study length as returned by the server.
         */
        void showWeekEstimateLength(double length);
        void showEstimateError(Throwable throwable);
    }

    interface CSProStudySettingActions {
        /**
         * 排课
         * @param goodsId 商品id
         * @param sign 排课签名
         * @param isCut 大于0时才上传
         */
        void scheduleStudySetting(DailyStudySettingV3UploadBean upload, int goodsType, int versionType, long goodsId, String sign, int isCut);

        /**
         * 轮询排课是否生效
         * @param goods_id 商品id
         */
        void checkSettingEffective(String sign, long goods_id);

        /**
         * 拉取预计的周学时
         */
        void fetchWeekEstimateLength(DailyStudySettingV3UploadBean upload, int versionType, int goodsType, long goodsId, String sign);
    }

}
