/*
 * Loads the chapters of a textbook or the knowledge points of a chapter through one shared
 * pipeline. Each service response is mapped into an Answer holding the success flag, the message
 * and the list. load subscribes to that Answer, drives the loading dialog and picks exactly one
 * outcome. A Delivery hands a non-empty list to the method of the callback type that asked.
 * Callbacks come from setters and are read when each get method runs. If the matching callback is
 * null, load returns without subscribing.
 */
package com.zaltenex.newclass.faq.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.faq.entity.FAQChapter;
import com.velrono.data.server.faq.entity.FAQKnowledge;
import com.velrono.data.server.faq.response.FAQChapterListRes;
import com.velrono.data.server.faq.response.FAQKnowledgeListRes;
import com.zaltenex.newclass.utils.AccountHelper;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads the chapters of a textbook and the knowledge points of a chapter for the question
 * choosers. An empty list is reported as no data, a failed answer as its message.
 */
public class FaqSelectPresenter {

    public interface SelectCallback {
        void onErrorMessage(String desc);

        void onNoData();

        void showLoadingDialog();

        void dismissLoadingDialog();

        void onError(Throwable e);
    }

    public interface ChapterCallback extends SelectCallback {
        void onGetChapterList(List<FAQChapter> list);
    }

    public interface KnowledgeCallback extends SelectCallback {
        void onGetKnowledgeList(List<FAQKnowledge> list);
    }

    /**
     * Each request type has its own callback, so chapter and knowledge results reach different
     * receivers.
     */
    private ChapterCallback chapterCallback;
    private KnowledgeCallback knowledgeCallback;

    public void setChapterCallback(ChapterCallback callback) {
        this.chapterCallback = callback;
    }

    public void setKnowledgeCallback(KnowledgeCallback callback) {
        this.knowledgeCallback = callback;
    }

    public void getChapterList(CompositeSubscription subscription, int techId) {
        // load is given the callback that is set at call time. The Delivery reads the
        // chapterCallback field again when the reply arrives, so replacing the field in between
        // splits the dialog handling and the list between two receivers.
        load(subscription, DataApiFactory.getInstance().getResourceService()
                .getChapterList(AccountHelper.getToken(), techId)
                .map(new Func1<FAQChapterListRes, Answer<FAQChapter>>() {
                    @Override
                    public Answer<FAQChapter> call(FAQChapterListRes res) {
                        // This runs on the io thread. Any exception thrown while mapping reaches
                        // the subscriber's onError rather than onNext.
                        return new Answer<>(res.isSuccessful(), res.getMessage(), res.data);
                    }
                }), chapterCallback, new Delivery<FAQChapter>() {
            @Override
            public void deliver(List<FAQChapter> list) {
                chapterCallback.onGetChapterList(list);
            }
        });
    }

    public void getKnowledgeList(CompositeSubscription subscription, int chapterId) {
        load(subscription, DataApiFactory.getInstance().getResourceService()
                .getKnowledgeList(AccountHelper.getToken(), chapterId)
                .map(new Func1<FAQKnowledgeListRes, Answer<FAQKnowledge>>() {
                    @Override
                    public Answer<FAQKnowledge> call(FAQKnowledgeListRes res) {
                        // Same mapping as for chapters, giving the knowledge response the shape
                        // load expects.
                        return new Answer<>(res.isSuccessful(), res.getMessage(), res.data);
                    }
                }), knowledgeCallback, new Delivery<FAQKnowledge>() {
            @Override
            public void deliver(List<FAQKnowledge> list) {
                knowledgeCallback.onGetKnowledgeList(list);
            }
        });
    }

    /**
     * Lets the generic load pass a typed list to a callback method it cannot name itself.
     */
    private interface Delivery<T> {
        void deliver(List<T> list);
    }

    /**
     * The common shape of the two response types, so one subscriber handles both.
     */
    private static final class Answer<T> {
        final boolean successful;
        final String message;
        final List<T> list;

        Answer(boolean successful, String message, List<T> list) {
            this.successful = successful;
            this.message = message;
            this.list = list;
        }
    }

    private <T> void load(CompositeSubscription subscription, Observable<Answer<T>> request,
                          final SelectCallback callback, final Delivery<T> delivery) {
        // With no receiver there is no dialog and no subscription.
        if (callback == null) {
            return;
        }
        callback.showLoadingDialog();
        subscription.add(request
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Answer<T>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is dismissed on both paths before the outcome is reported, so
                        // it never stays up.
                        callback.dismissLoadingDialog();
                        callback.onError(e);
                    }

                    @Override
                    public void onNext(Answer<T> answer) {
                        callback.dismissLoadingDialog();
                        // A failure wins even when a list came back. After that, a null or empty
                        // list gives onNoData, so a successful reply with [] never reaches the
                        // Delivery.
                        if (!answer.successful) {
                            callback.onErrorMessage(answer.message);
                        } else if (answer.list == null || answer.list.isEmpty()) {
                            callback.onNoData();
                        } else {
                            delivery.deliver(answer.list);
                        }
                    }
                }));
    }
}
