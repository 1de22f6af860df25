/*
 * Receives the homework-list response for HomeworkListActivity and turns it into the activity's
 * pager, an empty page or a retryable error page. onNext keeps only lessons that have question
 * ids, drops groups left without lessons, and stores the rest in the activity's lessonListModels
 * before calling setupViewPager. The loading dialog opened by loadHomework is closed in
 * onCompleted or onError.
 */
package com.zaltenex.newclass.studycenter.homework.activity;

import android.view.View;

import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.models.HomeworkListRes;
import com.velrono.data.models.LessonListModel;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

class LessonSubscriber extends Subscriber<HomeworkListRes> {
    /**
     * courseId is kept so RetryClickListener can repeat the same request.
     */
    final HomeworkListActivity activity;
    final int courseId;

    LessonSubscriber(HomeworkListActivity activity, int courseId) {
        this.activity = activity;
        this.courseId = courseId;
    }

    public void onCompleted() {
        LoadingDialogUtils.dismissLoadingDialog();
    }

    public void onError(Throwable e) {
        Logger.error(this, e);
        LoadingDialogUtils.dismissLoadingDialog();
        this.activity.noDataLayout.setVisibility(View.VISIBLE);
        this.activity.errorDescView.setText(this.activity.getString(R.string.load_failed_tips));
        this.activity.errorImageView.setImageResource(R.mipmap.icon_warn_error);
        // Unlike the empty states, the error page becomes tappable and retries through
        // RetryClickListener.
        this.activity.noDataLayout.setOnClickListener(new RetryClickListener(this));
    }

    public void onNext(HomeworkListRes response) {
        if (response != null) {
            List<LessonListModel> models = response.lessonList;
            if (models != null) {
                // Example: group A with lessons of 2 and 0 question ids, group B with one lesson
                // of 0, and a null entry yield keptModels holding only A with its single lesson,
                // so the activity shows one page with tabs hidden.
                List<LessonListModel> keptModels = new ArrayList();
                List<DBLesson> dbLessons = new ArrayList();
                int i = 0;

                while (true) {
                    if (i >= models.size()) {
                        if (keptModels.size() > 0) {
                            this.activity.lessonListModels = keptModels;
                            this.activity.setupViewPager();
                        } else {
                            this.activity.noDataLayout.setVisibility(View.VISIBLE);
                            this.activity.errorDescView.setText("老师暂未下发作业");
                            this.activity.errorImageView.setImageResource(R.mipmap.icon_empty_data);
                            this.activity.noDataLayout.setOnClickListener((View.OnClickListener) null);
                        }
                        break;
                    }

                    LessonListModel model = models.get(i);
                    if (model != null && model.getLessonList().size() > 0) {
                        // dbLessons is reused for every group; addAll below copies its contents
                        // into the group's own list, so clearing it for the next group leaves kept
                        // groups intact.
                        dbLessons.clear();

                        // keep only the lessons that have homework questions
                        for (int j = 0; j < model.getLessonList().size(); ++j) {
                            DBLesson dbLesson = (DBLesson) model.getLessonList().get(j);
                            if (dbLesson.questionIds != null && dbLesson.questionIds.size() > 0) {
                                dbLessons.add(dbLesson);
                            }
                        }

                        // The group's lesson list is changed in place, so the filter also alters
                        // the objects held by the response.
                        model.getLessonList().clear();
                        model.getLessonList().addAll(dbLessons);
                        if (dbLessons.size() > 0) {
                            keptModels.add(model);
                        }
                    }

                    ++i;
                }
                return;

            }
        }

        // Reached for a null response or a null lessonList.
        this.activity.noDataLayout.setVisibility(View.VISIBLE);
        this.activity.errorDescView.setText("老师暂未下发作业");
        this.activity.errorImageView.setImageResource(R.mipmap.icon_empty_data);
        this.activity.noDataLayout.setOnClickListener((View.OnClickListener) null);
    }
}
