/*
 * Builds reminder notifications from two alarm actions. For the daily school reminder, it counts
 * the keys parsed from the stored total-task string. If there are any, it shows a notification
 * with the stored category list, aimed at the SCHOOL_REMIND action; then, on KitKat and later, it
 * always schedules the next reminder from the stored time. For the study reminder, it needs a
 * logged-in session and builds a NoticeSettingBean from the intent extras plus the first matching
 * local goods row. It then shows a notification aimed at CSPRO_STUDY_REMIND and schedules the next
 * reminder with the same bean.
 */
package com.zaltenex.newclass.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBUserGoods;
import com.velrono.data.db.entity.DBUserGoodsDao;
import com.velrono.data.server.cspro.entity.NoticeSettingBean;
import com.velrono.data.server.entity.CSCategoryTotalBean;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.utils.RemindNotifier;
import com.zaltenex.newclass.utils.RemindScheduler;
import com.zaltenex.newclass.utils.SessionHelper;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

public class ShowRemindAlarmNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.yy.android.private.school.REMIND_NOTIFICATION".equals(intent.getAction())) {
            String remindString = PrefStore.getInstance().getTotalTaskCountString();
            if (!TextUtils.isEmpty(remindString)) {
                // This is the number of keys in the parsed map, not a sum of its values.
                int totalCount = RemindScheduler.parseRemindCounts(remindString).keySet().size();
                Logger.debug(ShowRemindAlarmNotificationReceiver.class, "remind total count " + totalCount);
                if (totalCount > 0) {   //弹出通知
                    String json = PrefStore.getInstance().getCsCategoryInfos();
                    Gson gson = new Gson();
                    // Gson gives null for empty or null JSON, and that case is caught by the check
                    // below.
                    ArrayList<CSCategoryTotalBean> categoryTotalBeanArrayList = gson.fromJson(json,
                            new TypeToken<List<CSCategoryTotalBean>>() {
                            }.getType());
                    // An empty category list skips the notification; the next daily remind is
                    // still scheduled below.
                    if (categoryTotalBeanArrayList != null && categoryTotalBeanArrayList.size() > 0) {
                        RemindNotifier.showRemindNotification(context, "\u4eca\u5929\u6709\u4e91\u79c1\u587e\u4efb\u52a1\u54e6\u3002\u5feb\u5f00\u59cb\u5b66\u4e60\u5427\uff01",
                                categoryTotalBeanArrayList, "com.yy.android.private.SCHOOL_REMIND");
                    }
                }
            }
            // Rescheduling runs even when no notification was shown, so the daily chain goes on;
            // below KitKat no next reminder is set from here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {      //设置下一次提醒
                scheduleSchoolRemind(context);
            }
        } else if ("com.yy.android.private.cspro.study.REMIND_NOTIFICATION".equals(intent.getAction())) { //智能化学习的提醒
            // Without a session, neither a notification nor the next study reminder is produced.
            if (!SessionHelper.isLoggedIn()) { //没有登录
                return;
            }
            try {
                NoticeSettingBean noticeSettingBean = new NoticeSettingBean();
                // A missing goods-id extra becomes 0, and the database query below then looks up
                // goods id 0.
                int csGoodsId = intent.getIntExtra("intent_goods_id", 0);
                String time = intent.getStringExtra("intent_cspro_study_notice_time");
                String frequency =
                        intent.getStringExtra("intent_cspro_study_notice_frequency");
                Gson gson = new Gson();
                // With the raw List.class, the element types come from the JSON itself, and a
                // missing frequency extra yields a null list.
                List<String> frequencys = gson.fromJson(frequency, List.class);
                Log.e("TAG", "ShowRemindAlarmNotificationReceiver onReceive \u667a\u80fd\u5316\u5b66\u4e60\u63d0\u9192 noticeSettingBean:" + noticeSettingBean + " goodsId=" + csGoodsId);
                noticeSettingBean.setGoodsId(csGoodsId);
                noticeSettingBean.setTime(time);
                noticeSettingBean.setFrequency(frequencys);
                // Only the first row with this goods id is used. With no row, the bean keeps only
                // the id, time and frequency, and it is still shown and scheduled.
                List<DBUserGoods> userGoodsList =
                        DBManager.getInstance().userGoodsDao().queryBuilder().where(DBUserGoodsDao.Properties.GoodsId.eq(csGoodsId)).list();
                if (userGoodsList != null && userGoodsList.size() > 0) {
                    DBUserGoods userGoods = userGoodsList.get(0);
                    if (userGoods != null) {
                        noticeSettingBean.setGoodsName(userGoods.getGoodsName()); //商品名称
                        noticeSettingBean.setGoodsType(userGoods.getGoodsType()); //商品类型
                        noticeSettingBean.setSecondCategoryId(userGoods.getSecondCategory()); //二级类type标识
                        noticeSettingBean.setBuyType(userGoods.getBuyType());   //购买类型
                        noticeSettingBean.setBuyOrderId(userGoods.getBuyOrderType()); //购买类型的id
                        noticeSettingBean.setEndTime(userGoods.getEndTime());   //商品的结束时间
                    }
                }
                RemindNotifier.showRemindNotification(context, "\u5c0f\u8fc7\u63d0\u9192\uff1a\u5b66\u4e60\u65f6\u95f4\u5230\u5566\uff0c\u5feb\u70b9\u5f00\u59cb\u5b66\u4e60\u5427>>>", noticeSettingBean,
                        "com.yy.android.private.CSPRO_STUDY_REMIND");
                // Each study reminder schedules its own successor from the same bean, which keeps
                // the chain going.
                RemindScheduler.scheduleCsproStudyRemind(context, noticeSettingBean);
            } catch (Exception ex) {
                // Any failure above, including in the notification, is logged here and skips
                // scheduling the next study reminder.
                Logger.error(this, "remind_cspro_notification_failed", ex);
            }
        }
    }

    private long getRemindMillis(int day) {
        String examTimeString = PrefStore.getInstance().getExamTimeString();
        String[] examTimesList = examTimeString.split(";");
        for (int i = 0; i < examTimesList.length; i++) {
            String[] examTimesItem = examTimesList[i].split(":");
            if (examTimesItem.length == 2 && Integer.parseInt(examTimesItem[0]) == day) {
                return Long.parseLong(examTimesItem[1]);
            }
        }
        return 0;
    }

    /**
     * The stored time is read as "hour:minute", so "20:30" gives 20 and 30. An empty value, or one
     * that does not split into exactly two parts, falls back to 8:00.
     */
    private void scheduleSchoolRemind(Context context) {
        int hour, min;
        String remindTime = PrefStore.getInstance().getPrivateSchoolRemindTime();
        if(TextUtils.isEmpty(remindTime)){ //默认的时间设置
            hour = 8;
            min = 0;
        }else {
            String[] ary = remindTime.split(":");
            if (ary.length == 2) {
                hour = Integer.parseInt(ary[0]);
                min = Integer.parseInt(ary[1]);
            } else {
                hour = 8;
                min = 0;
            }
        }
        RemindScheduler.scheduleSchoolRemindAt(context, hour, min);
    }
}
