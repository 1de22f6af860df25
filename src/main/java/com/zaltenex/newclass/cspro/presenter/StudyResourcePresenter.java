/*
 * Loads study resources and mastery data through a StudyApiService and reports them to a
 * StudyResourceView, registering itself with that view in the constructor. Each of the three load
 * methods builds an RxJava chain that fetches on the io scheduler, shows and hides the view's
 * loading state, and sends a success to a show method or a failure, wrapped in an ApiException, to
 * an error method. loadMastery adds a step that, for some resource types, makes a second blocking
 * request and may insert an attached file entry into the list. Subscriptions are held in the
 * view's composite subscription, not in the presenter.
 */
package com.zaltenex.newclass.cspro.presenter;

import android.text.TextUtils;

import com.velrono.data.server.api.StudyApiService;
import com.velrono.data.server.cspro.entity.CSProResourceDetailBean;
import com.velrono.data.server.cspro.entity.CSProStudyResourceBean;
import com.velrono.data.server.cspro.response.CSProMasteryRes;
import com.velrono.data.server.cspro.response.CSProResourceDetailBatchRes;
import com.velrono.data.server.cspro.response.CSProStudyResourceRes;
import com.lorlanex.android.platform.exception.ApiException;

import java.io.IOException;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class StudyResourcePresenter implements StudyResourceContract.StudyResourcePresenter {

    private final StudyResourceContract.StudyResourceView mView;
    private final StudyApiService mDataApi;

    /**
     * Both collaborators are final, and setPresenter hands this presenter to the view at once, so
     * the view holds a reference back to it from construction on.
     */
    public StudyResourcePresenter(StudyResourceContract.StudyResourceView view, StudyApiService dataApi) {
        mView = view;
        mDataApi = dataApi;
        mView.setPresenter(this);
    }

    /**
     * Both lifecycle hooks are empty, so nothing is started or released here.
     */
    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    /**
     * Fetches resources for passport, userId, goodsId and chapteId; a successful response goes to
     * showStudyResources, while a failed response and a thrown error both go to showMasteryError.
     */
    @Override
    public void loadStudyResources(final String passport, final long userId, long goodsId, long chapteId) {
        Subscription subscription = mDataApi.fetchStudyResource(passport, userId, goodsId, chapteId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    // Runs on the main thread, because the subscribeOn(mainThread) after it is the
                    // nearest one downstream, while the fetch itself is subscribed on io by the
                    // subscribeOn before it.
                    @Override
                    public void call() {
                        if (mView != null && mView.isActive()) {
                            mView.showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProStudyResourceRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null && mView.isActive()) {
                            mView.hideLoading();
                            mView.showMasteryError(e);
                        }
                    }

                    @Override
                    public void onNext(CSProStudyResourceRes res) {
                        // The view is updated only while it is active, since the response arrives
                        // some time after the request began.
                        if (mView != null && mView.isActive()) {
                            mView.hideLoading();
                            if (res.isSuccessful()) {
                                mView.showStudyResources(res.getData());
                            } else {
                                mView.showMasteryError(new ApiException(res.getMessage()));
                            }
                        }
                    }
                });
        mView.getCompositeSubscription().add(subscription);
    }

    /**
     * Calls fetchResourceMastery with chapterId ahead of goodsId; data goes to showMastery only
     * when the response is successful and its data is non-null, and every other outcome goes to
     * showStudyResourcesError.
     */
    @Override
    public void loadChapterResources(final String passport, final long userId, long goodsId, final long chapterId) {
        Subscription subscription = mDataApi.fetchResourceMastery(passport, userId, chapterId, goodsId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (mView != null && mView.isActive()) {
                            mView.showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProMasteryRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null && mView.isActive()) {
                            mView.hideLoading();
                            mView.showStudyResourcesError(e);
                        }
                    }

                    @Override
                    public void onNext(CSProMasteryRes res) {
                        if (mView != null && mView.isActive()) {
                            mView.hideLoading();
                            if (res.isSuccessful() && res.getData() != null) {
                                mView.showMastery(res.getData());
                            } else {
                                mView.showStudyResourcesError(new ApiException(res.getMessage()));
                            }
                        }
                    }
                });
        mView.getCompositeSubscription().add(subscription);
    }

    /**
     * Fetches the study path resources, enriches the list through attachResourceDetails, then
     * reports it the same way as loadStudyResources: showStudyResources on success,
     * showMasteryError otherwise.
     */
    @Override
    public void loadMastery(final String passport, final long userId, long goodId, final long chapterId) {
        Subscription subscription = mDataApi.fetchStudyPathResource(passport, userId, goodId, chapterId)
                .map(new Func1<CSProStudyResourceRes, CSProStudyResourceRes>() {
                    @Override
                    public CSProStudyResourceRes call(CSProStudyResourceRes res) {
                        return attachResourceDetails(passport, userId, chapterId, res);
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (mView != null && mView.isActive()) {
                            mView.showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProStudyResourceRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null && mView.isActive()) {
                            mView.hideLoading();
                            mView.showMasteryError(e);
                        }
                    }

                    @Override
                    public void onNext(CSProStudyResourceRes res) {
                        if (mView != null && mView.isActive()) {
                            mView.hideLoading();
                            if (res.isSuccessful()) {
                                mView.showStudyResources(res.getData());
                            } else {
                                mView.showMasteryError(new ApiException(res.getMessage()));
                            }
                        }
                    }
                });
        mView.getCompositeSubscription().add(subscription);
    }

    /**
     * Mutates res in place and returns the same object; only the first element of the list is
     * inspected, and a null or empty list, or any other resource type, returns res untouched.
     */
    private CSProStudyResourceRes attachResourceDetails(String passport, long userId, long chapterId, CSProStudyResourceRes res) {
        if (res != null && res.getData() != null && res.getData().size() > 0) {
            CSProStudyResourceBean resourceBean = res.getData().get(0);
            int resourceType = resourceBean.getResourceType();
            // Resource types 1, 2 and 8 need their details fetched for the pak url
            if (resourceType == 1 || resourceType == 2 ||
                    resourceType == 8
                    ) {
                try {
                    // execute() blocks until the detail response arrives, and Retrofit's body() is
                    // null when the call was not successful; a null body or an empty data list
                    // leaves the resource unchanged.
                    CSProResourceDetailBatchRes detailBatchRes = mDataApi.fetchResourceDetailBatchCall(passport, userId,
                            String.valueOf(resourceBean.getResourceId()),
                            String.valueOf(resourceBean.getResourceType()), chapterId)
                            .execute()
                            .body();
                    if (detailBatchRes != null && detailBatchRes.getData() != null && detailBatchRes.getData().size() > 0) {
                        CSProResourceDetailBean detailBean = detailBatchRes.getData().get(0);
                        // The first detail's pak url is copied onto the first resource whatever
                        // the file check below decides.
                        resourceBean.setPakurl(detailBean.getPakurl());
                        // A file entry is built only for a positive file resource id with a
                        // non-empty url; it is typed 2 and takes its stage and stage name from the
                        // first resource. For example, data [A] with fileResourceId 5 becomes [A,
                        // file 5].
                        if (detailBean.getFileResourceId() > 0 && !TextUtils.isEmpty(detailBean.getFileResourceUrl())) {
                            CSProStudyResourceBean fileBean = new CSProStudyResourceBean();
                            fileBean.setStage(resourceBean.getStage());
                            fileBean.setStageName(resourceBean.getStageName());
                            fileBean.setResourceId(detailBean.getFileResourceId());
                            fileBean.setResourceType(2);
                            fileBean.setResourceName(detailBean.getFileResourceName());
                            fileBean.setPakurl(detailBean.getFileResourceUrl());
                            fileBean.setSize(detailBean.getFileResourceSize());
                            // Insert the attached file resource right after the first resource
                            res.getData().add(1, fileBean);
                        }
                    }
                } catch (IOException e) {
                    // An IOException from execute() is only printed, and since it is thrown before
                    // anything is set, res goes on down the chain unchanged.
                    e.printStackTrace();
                }
            }
        }
        return res;
    }
}
