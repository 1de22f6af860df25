/*
 * Runs each presenter request as an RxJava 1 chain that does its network work on the io scheduler
 * and hands the result to the view on the Android main thread. loadCategories and updateSchedule
 * use the injected StudyApiService. The assessment and teacher requests go through the admin API
 * from DataApiFactory, with the token taken from AccountHelper. loadCategories also fetches the
 * study schedule synchronously inside its map step, so it can flag the categories that have a
 * schedule before the list reaches the view. start and stop do nothing, so a request begins only
 * when one of the load methods is called.
 */
package com.zaltenex.newclass.cspro.activity;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.api.StudyApiService;
import com.velrono.data.server.cspro.entity.CSProStudyScheduleBean;
import com.velrono.data.server.cspro.response.CSProCategoryRes;
import com.velrono.data.server.cspro.response.CSProCheckTeacherRes;
import com.velrono.data.server.cspro.response.CSProStudyScheduleRes;
import com.velrono.data.server.cspro.response.CSProTeacherRes;
import com.velrono.data.server.cspro.response.CSProUserAssessmentRes;
import com.velrono.data.server.response.BooleanRes;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.exception.ApiException;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Every request calls subscribe when it starts. When it ends, it calls unsubscribe plus a show or
 * error method. Each call is guarded by view.isActive(), so an inactive view is never updated.
 */
public class CSProStudySettingPresenterImpl implements CSProStudySettingContract.CSProStudySettingPresenter{

    /**
     * Every subscriber callback checks isActive on this view before it touches it.
     */
    private final CSProStudySettingContract.CSProStudySettingView view;

    /**
     * Only loadCategories and updateSchedule go through this service; the other requests build
     * their own admin API call.
     */
    private final StudyApiService api;

    public CSProStudySettingPresenterImpl(CSProStudySettingContract.CSProStudySettingView view, StudyApiService api){
        this.view = view;
        this.api = api;
        // Registering here means the view already holds this presenter when the constructor
        // returns.
        view.setPresenter(this);
    }

    @Override
    public void loadCategories(final String token, final int goodsId){
        api.fetchCategories(token, goodsId, null)
                .map(new Func1<CSProCategoryRes, CSProCategoryRes>() {
                    @Override
                    public CSProCategoryRes call(CSProCategoryRes categoryRes) {
                        try {
                            // A blocking Retrofit call. body() is null when the response carries
                            // no body, and the null check below covers that case.
                            CSProStudyScheduleRes studyScheduleRes = (CSProStudyScheduleRes) api.fetchStudyScheduleCall(goodsId, token).execute().body();
                            // Flags are merged only when both responses succeeded and both lists
                            // are non-empty; otherwise categoryRes passes through unchanged.
                            if (categoryRes.isSuccessful() && categoryRes.getData() != null && categoryRes.getData().size() > 0 &&
                                    studyScheduleRes != null && studyScheduleRes.isSuccessful() && studyScheduleRes.getData() != null &&
                                    studyScheduleRes.getData().size() > 0) {

                                // Only the first schedule bean is consulted; any further entries
                                // are ignored.
                                CSProStudyScheduleBean studyScheduleBean = (CSProStudyScheduleBean) studyScheduleRes.getData().get(0);
                                if (studyScheduleBean.getAllCategoryIds() != null && studyScheduleBean.getAllCategoryIds().size() > 0) {
                                    // For each category id in the schedule, the first fetched
                                    // category with the same id is flagged if the bean reports a
                                    // schedule for that id. For example, schedule ids [3, 7] and
                                    // fetched ids [1, 3, 5] flag only category 3, and only if
                                    // isHasSchedule(3) is true; id 7 finds no match.
                                    for (CSProCategoryRes.CSProCategory category : studyScheduleBean.getAllCategoryIds()) {
                                        int categoryId = category.getCategoryId();
                                        for (CSProCategoryRes.CSProCategory targetCategory : categoryRes.getData()) {
                                            if (categoryId == targetCategory.getCategoryId() && studyScheduleBean.isHasSchedule(categoryId)) {
                                                targetCategory.setHasSchedule(true);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (IOException e) {
                            // An IOException from the schedule call is printed and swallowed, so
                            // the categories still reach onNext, just without schedule flags.
                            // Other exceptions thrown in map go to onError.
                            e.printStackTrace();
                        }
                        return categoryRes;
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (view.isActive()) {
                            // Runs on the main thread because of the subscribeOn(mainThread) that
                            // follows, so the view can show a loading state safely.
                            view.subscribe();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProCategoryRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view.isActive()) {
                            view.unsubscribe();
                            view.showCategoryError(e);
                        }
                    }

                    @Override
                    public void onNext(CSProCategoryRes categoryRes) {
                        if (view.isActive()) {
                            view.unsubscribe();
                            // A response that reaches here but is not successful becomes an
                            // ApiException carrying the server message. The view therefore sees
                            // transport failures and server-side failures through the same
                            // showCategoryError.
                            if (categoryRes.isSuccessful()) {
                                view.showCategories(categoryRes.getData());
                            } else {
                                view.showCategoryError(new ApiException(categoryRes.getMessage()));
                            }
                        }
                    }
                });
    }

    @Override
    public void loadUserAssessment(int goodsId) {
        // Uses the token stored by AccountHelper and the global admin API, not the injected
        // service.
        DataApiFactory.getInstance().getAdminApi().getUserAssessment(goodsId, AccountHelper.getToken())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (view.isActive()) {
                            view.subscribe();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProUserAssessmentRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view.isActive()) {
                            view.unsubscribe();
                            // A failed request is shown as a non-high assessment instead of an
                            // error.
                            view.showAssessment(false);
                        }
                    }

                    @Override
                    public void onNext(CSProUserAssessmentRes res) {
                        if (view.isActive()) {
                            view.unsubscribe();
                            // Only a data value of exactly 1 counts as high; for example, 0 or 2
                            // both produce false.
                            view.showAssessment(res.getData() == 1);
                        }
                    }
                });
    }

    @Override
    public void loadTeacher(final long teacher) {
        // zip emits once, after both requests have emitted. If either request fails, onError
        // receives that failure and no teacher is shown.
        Observable.zip(
                DataApiFactory.getInstance().getAdminApi().getTeacher(AccountHelper.getToken(), teacher),
                DataApiFactory.getInstance().getAdminApi().checkTeacherAdded(AccountHelper.getToken(), teacher),
                new Func2<CSProTeacherRes, CSProCheckTeacherRes, CSProTeacherRes>() {
                    @Override
                    public CSProTeacherRes call(CSProTeacherRes teacherRes, CSProCheckTeacherRes checkTeacherRes) {
                        // Copies the check result's data flag onto the teacher bean as alreadyAdd.
                        // This is skipped when the teacher response has no data.
                        CSProTeacherRes.CSProTeacherBean teacherBean = teacherRes.getData();
                        if (teacherBean != null) {
                            teacherBean.setAlreadyAdd(checkTeacherRes.isData());
                        }
                        return teacherRes;
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (view.isActive()) {
                            view.subscribe();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProTeacherRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view.isActive()) {
                            view.unsubscribe();
                            view.showTeacherError(e);
                        }
                    }

                    @Override
                    public void onNext(CSProTeacherRes res) {
                        if (view.isActive()) {
                            view.unsubscribe();
                            // Success is judged on the teacher response alone; the check response
                            // only contributes its flag.
                            if (res.isSuccessful()) {
                                view.showTeacher(res);
                            } else {
                                view.showTeacherError(new ApiException(res.getMessage()));
                            }
                        }
                    }
                });
    }

    @Override
    public void checkTeacher(long teacher) {
        // Sends the same check request that loadTeacher zips, on its own, and reports only the
        // added flag.
        DataApiFactory.getInstance().getAdminApi().checkTeacherAdded(AccountHelper.getToken(), teacher)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (view.isActive()) {
                            view.subscribe();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProCheckTeacherRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view.isActive()) {
                            view.unsubscribe();
                            view.showCheckError(e);
                        }
                    }

                    @Override
                    public void onNext(CSProCheckTeacherRes res) {
                        if (view.isActive()) {
                            view.unsubscribe();
                            if (res.isSuccessful()) {
                                view.showTeacherChecked(res.isData());
                            } else {
                                view.showCheckError(new ApiException(res.getMessage()));
                            }
                        }
                    }
                });

    }

    @Override
    public void updateSchedule(final String token, final int goodsId) {
        // Sends the token and goodsId to checkAlOpen. The outcome is judged only by isSuccessful;
        // the boolean payload of BooleanRes is not read.
        api.checkAlOpen(token, goodsId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (view.isActive()) {
                            view.subscribe();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BooleanRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (view.isActive()) {
                            view.unsubscribe();
                            view.showUpdateError(e);
                        }
                    }

                    @Override
                    public void onNext(BooleanRes booleanRes) {
                        if (view.isActive()) {
                            view.unsubscribe();
                            // Equivalent to passing booleanRes.isSuccessful() to
                            // showScheduleUpdated.
                            if (booleanRes.isSuccessful()) {
                                view.showScheduleUpdated(true);
                            } else {
                                view.showScheduleUpdated(false);
                            }
                        }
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
