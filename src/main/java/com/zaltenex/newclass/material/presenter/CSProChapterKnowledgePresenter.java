/*
 * Loads the knowledge points of one chapter and hands them to the view. The exam type picks one of
 * three product API endpoints. The request runs on the io scheduler, and results reach
 * showChapterKnowledge or showError on the main thread. The subscription is added to the
 * presenter's composite subscription.
 */
package com.zaltenex.newclass.material.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.cspro.entity.CSProChapterKnowledge;
import com.velrono.data.server.cspro.response.CSProChapterKnowledgeRes;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.mvp.BasePresenter;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class CSProChapterKnowledgePresenter extends BasePresenter<CSProChapterKnowledgeContract.View2> implements CSProChapterKnowledgeContract.Presenter<CSProChapterKnowledgeContract.View2> {

    @Override
    public void loadChapterKnowledge(String userId, long categoryId, long periodId, int examType, long chapterId) {
        Observable<CSProChapterKnowledgeRes> observable;
        // examType 0 queries by category and period, and 1 by period only. Any other value, such
        // as 2 or -1, goes to the other-period endpoint, and categoryId is sent only in the first
        // case.
        if (examType == 0) {
            observable = DataApiFactory.getInstance().getProductApi().getChapterKnowledgeByCategory(userId, categoryId, periodId, chapterId);
        } else if (examType == 1) {
            observable = DataApiFactory.getInstance().getProductApi().getChapterKnowledgeByPeriod(userId, periodId, chapterId);
        } else {
            observable = DataApiFactory.getInstance().getProductApi().getOtherChapterKnowledgeByPeriod(userId, periodId, chapterId);
        }
        getCompositeSubscription().add(observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CSProChapterKnowledgeRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stream errors are shown whenever the view is non-null, while onNext
                        // below also requires isActive().
                        if (getMvpView() != null) {
                            getMvpView().showError(e);
                        }
                    }

                    @Override
                    public void onNext(CSProChapterKnowledgeRes res) {
                        if (isActive()) {
                            if (res.isSuccessful()) {
                                List<CSProChapterKnowledge> list = res.getData();
                                getMvpView().showChapterKnowledge(list);
                            } else {
                                getMvpView().showError(new ApiException(res.getMessage()));
                            }
                        }
                    }
                }));
    }
}
