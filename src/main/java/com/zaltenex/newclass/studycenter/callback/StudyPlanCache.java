/*
 * Caches study plan data in memory. Plan details and today-study data are held per date string in
 * two LRU caches of 30 entries each, beside the plan overview list and a date-keyed index over it.
 * setStudyPlans rebuilds the list and index together. removeCache drops one date from both caches,
 * clearCache empties everything, and release also nulls the fields. findDetailsByResourceId
 * searches a snapshot of the detail cache rather than locking the instance.
 */
package com.zaltenex.newclass.studycenter.callback;

import android.util.LruCache;

import com.velrono.data.server.cspro.entity.CSProTodayStudyData;
import com.velrono.data.server.cspro.response.CSProStudyPlanDetailRes;
import com.velrono.data.server.cspro.response.CSProStudyPlanRes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StudyPlanCache {

    /**
     * 学习计划 Details L1缓存
     */
    private LruCache<String, List<CSProStudyPlanDetailRes.StudyPlanDetail>> detailCache = new LruCache<>(30);

    /**
     * 学习计划 get_today_study L1缓存
     */
    private LruCache<String, CSProTodayStudyData> todayDataCache = new LruCache<>(30);

    /**
     * 学习计划概览
     */
    private List<CSProStudyPlanRes.StudyPlan> studyPlans;

    /**
     * With duplicate dates the later plan wins here, while the list keeps both.
     */
    private Map<String, CSProStudyPlanRes.StudyPlan> planByDate = new HashMap<>();

    /**
     * Copies the list, so later changes to the caller's list don't reach the cache; null leaves an
     * empty list and an empty index.
     */
    public synchronized void setStudyPlans(List<CSProStudyPlanRes.StudyPlan> studyPlans) {
        this.studyPlans = new ArrayList<>(0);;
        planByDate.clear();
        if (studyPlans != null) {
            this.studyPlans.addAll(studyPlans);

            for (CSProStudyPlanRes.StudyPlan plan: studyPlans
                 ) {
                planByDate.put(plan.getDate(), plan);
            }
        }
    }

    /**
     * Not synchronized. Afterwards, every method that touches the caches or the date index throws
     * NullPointerException, and getStudyPlans returns null.
     */
    public void release() {
        clearCache();
        detailCache = null;
        todayDataCache = null;
        planByDate = null;
        studyPlans = null;
    }

    public synchronized List<CSProStudyPlanRes.StudyPlan> getStudyPlans() {
        return studyPlans;
    }

    public synchronized CSProTodayStudyData getTodayStudyData(String date) {
        return todayDataCache.get(date);
    }

    public synchronized List<CSProStudyPlanDetailRes.StudyPlanDetail> getStudyPlanDetails(String date) {
        return detailCache.get(date);
    }

    /**
     * Android's LruCache rejects null values, so a missing list is stored as an empty one. A later
     * get then returns an empty list for that date, rather than the null that a date never stored
     * gives.
     */
    public synchronized void putStudyPlanDetails(List<CSProStudyPlanDetailRes.StudyPlanDetail> detail, String date) {
        if (detail == null) {
            // 存在为空的情况
            detailCache.put(date, new ArrayList<>(0));
        } else {
            detailCache.put(date, detail);
        }
    }

    /**
     * Returns null for a date with no plan, including after clearCache.
     */
    public synchronized CSProStudyPlanRes.StudyPlan getStudyPlan(String date) {
        if (planByDate.containsKey(date)) {
            return planByDate.get(date);
        }
        return null;
    }

    public synchronized void putTodayStudyData(CSProTodayStudyData detail, String date) {
        todayDataCache.put(date, detail);
    }

    public synchronized void removeCache(String date) {
        this.detailCache.remove(date);
        this.todayDataCache.remove(date);
    }

    /**
     * Leaves studyPlans null, unlike setStudyPlans(null), which leaves an empty list.
     */
    public synchronized void clearCache() {
        this.detailCache.evictAll();
        this.todayDataCache.evictAll();
        this.planByDate.clear();
        this.studyPlans = null;
    }

    /**
     * Collects matching details from every cached date into one new list, which is empty when
     * nothing matches. Iterating the snapshot copy avoids holding the instance lock.
     */
    public List<CSProStudyPlanDetailRes.StudyPlanDetail> findDetailsByResourceId(long resourceId) {
        List<CSProStudyPlanDetailRes.StudyPlanDetail> list = new ArrayList<>(0);
        Map<String, List<CSProStudyPlanDetailRes.StudyPlanDetail>> map = detailCache.snapshot();
        Set<Map.Entry<String, List<CSProStudyPlanDetailRes.StudyPlanDetail>>> entrySet = map.entrySet();
        for (Map.Entry<String, List<CSProStudyPlanDetailRes.StudyPlanDetail>> entry: entrySet
             ) {
            List<CSProStudyPlanDetailRes.StudyPlanDetail> item = entry.getValue();
            for (CSProStudyPlanDetailRes.StudyPlanDetail detail: item
                 ) {
                if (detail.getResourceId() == resourceId) {
                    list.add(detail);
                }
            }
        }
        return list;
    }
}
