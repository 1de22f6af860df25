/*
 * Holds a study path, an ordered list of steps, and a cursor index into it, reachable through a
 * lazily created static instance. Callers load a path with replacePath and position it with
 * setCurrentIndex. They then peek with getNextBean or advance with moveToNextBean; both skip steps
 * marked as chapter reviews. The list and index are read and written under the instance lock,
 * except in getCurrentIndex and getPathList. The static launchBean opens the screen that matches a
 * step.
 */
package com.zaltenex.newclass.studycenter.callback;

import android.content.Context;

import com.velrono.data.server.cspro.entity.CSProResource;
import com.velrono.data.server.cspro.response.CSProStudyPathRes;
import com.zaltenex.newclass.cspro.activity.CSProMaterialStudyActivity;
import com.zaltenex.newclass.cspro.activity.question.CSProPaperQuestionAnswerActivity;
import com.zaltenex.newclass.cspro.activity.video.CSProVideoPlayActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习路径管理
 */
public class StudyPathManager {


    /**
     * Created by the first getInstance call and returned by every later one; the public
     * constructor can still make separate instances.
     */
    private static StudyPathManager instance = null;

    public static StudyPathManager getInstance() {
        if (instance == null) {
            instance = new StudyPathManager();
        }
        return instance;
    }

    private ArrayList<CSProStudyPathRes.StudyPathBean> pathBeans;
    /**
     * Starts at 0, and nothing keeps it inside the list's bounds.
     */
    private int currentIndex;


    public StudyPathManager() {
        pathBeans = new ArrayList<>();
        currentIndex = 0;
    }


    /**
     * Keeps currentIndex, so the old index now points into the new path. A null argument throws
     * NullPointerException from addAll after the old path is already cleared.
     */
    public void replacePath(List<CSProStudyPathRes.StudyPathBean> pathBeanList) {
        synchronized (this) {
            pathBeans.clear();
            pathBeans.addAll(pathBeanList);
        }
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Returns null when currentIndex lies outside the list, for example after clearPath.
     */
    public CSProStudyPathRes.StudyPathBean getCurrentBean() {
        return getBeanAt(currentIndex);
    }

    /**
     * Peeks ahead but moves currentIndex past each chapter review it skips. Example: at index 0,
     * with step 1 a review and step 2 a lesson, currentIndex becomes 1 and step 2 is returned. The
     * recursive call re-enters the lock, which Java monitors allow.
     */
    public CSProStudyPathRes.StudyPathBean getNextBean() {
        synchronized (this) {
            if (currentIndex + 1 < pathBeans.size()) {
                CSProStudyPathRes.StudyPathBean bean = pathBeans.get(currentIndex + 1);
                if (bean != null && bean.isChapterReview()) {
                    // 跳过章节回顾
                    currentIndex += 1;
                    return getNextBean();
                }
                return bean;
            } else {
                return null;
            }
        }
    }

    /**
     * Returns the live list without locking, so callers see later replacePath and clearPath
     * changes.
     */
    public ArrayList<CSProStudyPathRes.StudyPathBean> getPathList() {
        return pathBeans;
    }

    /**
     * Example with three steps: from index 0, with step 1 a review and step 2 a lesson, the index
     * ends at 2 and step 2 is returned. If step 2 were also a review, the index would stay at 2
     * and null would be returned.
     */
    public CSProStudyPathRes.StudyPathBean moveToNextBean() {
        synchronized (this) {
            if (currentIndex + 1 < pathBeans.size()) {
                currentIndex += 1;
                CSProStudyPathRes.StudyPathBean bean = pathBeans.get(currentIndex);
                if (bean != null && bean.isChapterReview()) {
                    // 跳过章节回顾
                    return moveToNextBean();
                }
                return bean;
            } else {
                return null;
            }
        }
    }

    /**
     * Accepts any value; getBeanAt returns null for out-of-range indexes.
     */
    public void setCurrentIndex(int currentIndex) {
        synchronized (this) {
            this.currentIndex = currentIndex;
        }
    }

    public CSProStudyPathRes.StudyPathBean getBeanAt(int index) {
        synchronized (this) {
            if (index >= 0 && index < pathBeans.size()) {
                return pathBeans.get(index);
            } else {
                return null;
            }
        }
    }

    /**
     * Empties the list but keeps currentIndex, so getCurrentBean returns null afterwards.
     */
    public void clearPath() {
        synchronized (this) {
            pathBeans.clear();
        }
    }

    /**
     * Object type 2 opens paper question answering. Object type 1 opens video playback for
     * resource type 1 or material study for resource type 2. Any other combination opens nothing,
     * and a null bean throws NullPointerException.
     */
    public static void launchBean(Context context, CSProStudyPathRes.StudyPathBean bean,
                                  int studyCategory, int studyChildCategory, int from, long planId,
                                  int planType, String planName) {
        if (bean.getObjType() == 2) {
            CSProResource resource = new CSProResource();
            resource.setResourceId(bean.getResourceId());
            resource.setResourceType(bean.getResourceType());
            resource.setResourceName(bean.getObjName());
            resource.setObjId(bean.getObjId());
            resource.setObjName(bean.getObjName());
            resource.setObjType(1);
            resource.setPathId(bean.getPathId());
            CSProPaperQuestionAnswerActivity.startPaperQuestionAnswer(
                    context,
                    bean.getObjId(),
                    studyCategory,
                    studyChildCategory,
                    planId,
                    bean.getObjId(),
                    bean.getObjName(),
                    from,
                    bean.getUserAnswerId(),
                    null,
                    planType,
                    planName,
                    bean.getPathId());
        } else if (bean.getObjType() == 1) {
            if (bean.getResourceType() == 1) {
                // 跳转视频播放
                CSProVideoPlayActivity.startSimple(context, "", bean.getResourceId(),
                        bean.getObjId(),
                        bean.getObjName(), studyCategory, studyChildCategory, from, planId, true,
                        true,
                        true, planType, planName, bean.getPathId());
            } else if (bean.getResourceType() == 2) {
                CSProMaterialStudyActivity.start(
                        context,
                        studyCategory,
                        studyChildCategory,
                        bean.getResourceId(),
                        bean.getResourceType(),
                        bean.getObjId(),
                        bean.getObjName(),
                        CSProMaterialStudyActivity.SourceType.FROM_TODAY_STUDY,
                        from,
                        planId,
                        planType,
                        planName,
                        bean.getPathId()
                );
            }
        }
    }
}
