/*
 * Loads lesson lists for several ids at once, keeps only lessons that carry question ids, and
 * groups what remains by the course id each response reports. buildLessonObservable issues one
 * server request per id, all concurrently through flatMap, and turns each response into a
 * SparseArray with at most one entry. loadLessons merges those entries into one result on the main
 * thread and hands it to the view once every request has completed. The presenter registers itself
 * with the view in its constructor and delivers results or errors only while the view reports
 * itself active.
 */
package com.zaltenex.newclass.studycenter.homework.activity;

import android.util.SparseArray;

import com.velrono.data.DataApiFactory;
import com.velrono.data.db.entity.DBLesson;
import com.velrono.data.models.CourseLessonListModel;
import com.velrono.data.models.LessonListModel;
import com.zaltenex.newclass.utils.AccountHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class WrongLessonPresenter implements WrongHomeworkContract.Presenter{

    private final WrongHomeworkContract.View2 view;

    public WrongLessonPresenter(WrongHomeworkContract.View2 view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    private Observable<SparseArray<List<LessonListModel>>> buildLessonObservable(List<Integer> lessonIds, final int courseId) {
        // Token and user id are read once when the observable is built, not once per request.
        final String token = AccountHelper.getToken();
        final long userId = AccountHelper.getUserId();

        // flatMap subscribes to all requests together, so responses may arrive in any order; an
        // empty id list completes without any request.
        return Observable.from(lessonIds)
                .flatMap(new Func1<Integer, Observable<CourseLessonListModel>>() {
                    @Override
                    public Observable<CourseLessonListModel> call(Integer lessonId) {
                        // Each id goes in the first argument, and the courseId parameter, as a
                        // long, in the last.
                        return DataApiFactory.getInstance().getServerApi().getCourseLessonList(lessonId, token, userId, 6, Long.valueOf(courseId));
                    }
                })
                .flatMap(new Func1<CourseLessonListModel, Observable<SparseArray<List<LessonListModel>>>>() {
                    @Override
                    public Observable<SparseArray<List<LessonListModel>>> call(CourseLessonListModel lessonModel) {

                        SparseArray<List<LessonListModel>> sparseArray = new SparseArray<>(1);
                        if(lessonModel != null && lessonModel.lessonListModels != null){
                            List<LessonListModel> lessonListModels = lessonModel.lessonListModels;
                            List<LessonListModel> copies = new ArrayList<>();
                            List<DBLesson> copyChildren = new ArrayList<>();
                            for (int i = 0; i < lessonListModels.size(); i++) {
                                LessonListModel llm = lessonListModels.get(i);
                                // Models that are null or have no lessons are left out without
                                // being changed.
                                if(llm != null && llm.getLessons().size() > 0){
                                    // copyChildren is reused for every model; clearing it here
                                    // keeps one model's lessons out of the next.
                                    copyChildren.clear();
                                    for(int j=0; j < llm.getLessons().size(); j++){
                                        DBLesson child = llm.getLessons().get(j);
                                        if(child.questionIds == null || 0 == child.questionIds.size()){
                                            continue;
                                        }

                                        copyChildren.add(child);
                                    }

                                    //copy
                                    llm.getLessons().clear();
                                    // Rewrites the model's own lesson list in place, so the
                                    // response object itself changes; e.g. lessons with 3, 0 and 2
                                    // question ids leave two.
                                    llm.getLessons().addAll(copyChildren);
                                    if(copyChildren.size() > 0)
                                        copies.add(llm);
                                }
                            }
                            // Keys the result by the response's courseId; a response with nothing
                            // left emits an empty SparseArray.
                            if(copies.size() > 0)
                                sparseArray.put(lessonModel.courseId, copies);

                        }


                        return Observable.just(sparseArray);
                    }
                });


    }

    @Override
    public void loadLessons(List<Integer> lessonIds, int courseId) {
        // Filled only in onNext, which observeOn runs on the main thread, so puts never overlap.
        final SparseArray<List<LessonListModel>> result = new SparseArray<>();
        buildLessonObservable(lessonIds, courseId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SparseArray<List<LessonListModel>>>() {
                    @Override
                    public void onCompleted() {
                        // An empty id list reaches here at once and shows an empty SparseArray.
                        if(view.isActive()){
                            view.showLessons(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After an error onCompleted does not run, so entries already merged are
                        // never shown.
                        if(view.isActive()){
                            view.showError(e);
                        }
                    }

                    // Takes the single entry of each emission; a later response with the same
                    // course id replaces the earlier one, e.g. keys 5, 7, 5 leave two entries,
                    // with 5 holding the last list.
                    @Override
                    public void onNext(SparseArray<List<LessonListModel>> sparseArray) {
                        //merge result
                        if(sparseArray.size() > 0)
                            result.put(sparseArray.keyAt(0), sparseArray.valueAt(0));

                    }


                });

    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }


}
