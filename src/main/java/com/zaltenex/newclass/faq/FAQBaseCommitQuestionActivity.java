/*
 * Base screen for writing and sending an FAQ question. It reads request parameters from the
 * launching intent, builds the header and photo grid through subclass hooks, and sends the
 * question with optional images. onCreate runs initBinding, initViews and initListener in that
 * order, because each step uses what the one before it set: binding first, then photoGridView.
 * Subclasses validate input in submit and then call either submitQuestion directly or
 * uploadPhotosAndSubmit. uploadPhotosAndSubmit compresses and uploads local images on an IO
 * thread, joins the returned URLs with commas and passes them on to submitQuestion. submitQuestion
 * picks the server call by the runtime type of params and updates the loading dialog, the submit
 * button and the success event on the main thread.
 */
package com.zaltenex.newclass.faq;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.ImageUploader;
import com.velrono.data.server.faq.response.FAQAddQuestionRes;
import com.zaltenex.newclass.base.AppBasePermissionActivity;
import com.zaltenex.newclass.discover.stat.DiscoverAnalytics;
import com.zaltenex.newclass.faq.adapter.FAQImageAdapter;
import com.zaltenex.newclass.faq.c.CourseCommitParams;
import com.zaltenex.newclass.faq.c.FaqCourseRequest;
import com.zaltenex.newclass.faq.c.FaqLiveRequest;
import com.zaltenex.newclass.faq.c.FaqQuestionRequest;
import com.zaltenex.newclass.faq.c.FaqRequestParams;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.widget.photopicker.GridPhotoView;
import com.lorlanex.android.discover.common.binding.PublishHeaderLayoutBinding;
import com.lorlanex.android.platform.image.ImageCompressor;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public abstract class FAQBaseCommitQuestionActivity extends AppBasePermissionActivity {

    /**
     * Upper bound on the number of photos the grid accepts; it is copied into pictureLimit and
     * applied in initViews through setMaxPictureCount.
     */
    protected static final int MAX_PICTURE_COUNT = 5;
    protected static final int MAX_TITLE_LENGTH = 20;
    private final int pictureLimit = MAX_PICTURE_COUNT;
    /**
     * Request context deserialized from the "params" intent extra in onCreate; submitQuestion
     * reads its ids and chooses the server call by its concrete type.
     */
    protected FaqRequestParams params;
    /**
     * Header views holding the title, the publish view and the close button; left unset here and
     * assigned by the subclass in initBinding, which must happen before initViews and initListener
     * dereference it.
     */
    protected PublishHeaderLayoutBinding binding;
    /**
     * Photo picker grid, taken from getPhotoView in initViews; its picked photos are also saved
     * and restored with the instance state.
     */
    protected GridPhotoView photoGridView;

    /**
     * Drives getCommitSource: returning true here gives commit source 1, while a subclass
     * returning false sends 0.
     */
    protected boolean isAnonymousAllowed() {
        return true;
    }

    private List<FAQImageAdapter.ImageItem> toItems(String... uriList) {
        if (uriList == null || uriList.length == 0) return null;
        List<FAQImageAdapter.ImageItem> items = new ArrayList<>();
        for (String uri : uriList) {
            FAQImageAdapter.ImageItem item = new FAQImageAdapter.ImageItem();
            item.path = uri;
            items.add(item);
        }
        return items;
    }

    /**
     * Returns a new list holding only the non-empty entries, so null or empty input yields an
     * empty list rather than null; for example ["a.jpg", "", null] becomes ["a.jpg"].
     */
    protected List<String> filterNonEmpty(List<String> lastUploadedUrls) {
        List<String> filteredUriList = new ArrayList<>();
        if (lastUploadedUrls != null && lastUploadedUrls.size() > 0) {
            for (String uri : lastUploadedUrls) {
                if (!TextUtils.isEmpty(uri)) {
                    filteredUriList.add(uri);
                }
            }
        }

        return filteredUriList;
    }

    /**
     * Value sent as the commit-source argument of every addQuestion call below: 1 when anonymous
     * posting is allowed, otherwise 0.
     */
    private int getCommitSource() {
        return isAnonymousAllowed() ? 1 : 0;
    }

    /**
     * Wires the submit button to submit and the close button to confirmExit; the submit button is
     * null-checked because a subclass supplies it, while binding.closeButton is dereferenced
     * directly once initBinding has run.
     */
    protected void initListener() {
        if (getSubmitButton() != null){
            getSubmitButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submit();
                }
            });
        }
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmExit();
            }
        });
    }

    /**
     * Closes at once when there is no content and no picked photo; otherwise asks for
     * confirmation, and only the right (OK) button finishes the screen. Title text is not checked,
     * so a screen holding only a title closes without asking.
     */
    protected void confirmExit() {
        if (TextUtils.isEmpty(getContent()) && photoGridView.getPickedPhoto().size() <= 0) {
            finish();
        } else {
            new CommonDialog.Builder(this)
                    .setTitle("")
                    .setMessage("")
                    .setLeftButton(R.string.cancel,new CommonDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog, int which) {
                        }
                    })
                    .setRightButton(R.string.ok, new CommonDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog, int which) {
                            finish();
                        }
                    })
                    .setCancelable(true)
                    .create()
                    .show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK reaches the photo grid; every other result stops at
        // the superclass.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                photoGridView.handleCameraResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Label shown in the header title and reported with the commit analytics event.
     */
    protected abstract String getSourceId();

    protected abstract void initBinding();

    protected abstract TextView getSubmitButton();

    public abstract GridPhotoView getPhotoView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the parameters that the start helpers place under "params"; a missing extra leaves
        // params null.
        params = (FaqRequestParams) getIntent().getSerializableExtra("params");

        // Set before any view is built; this value is passed as the second argument of every
        // addQuestion call, and the subclass refuses to submit while it is still 0.
        initialized = 1;
        // Order matters: initBinding assigns binding, initViews reads it and sets photoGridView,
        // and initListener needs both.
        initBinding();
        initViews();
        initListener();
    }


    protected int initialized;

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // photoGridView was set during onCreate, which runs before this callback, so it can
        // restore its picked photos here.
        photoGridView.restoreState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the grid's state into the same bundle that onRestoreInstanceState later hands
        // back.
        photoGridView.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Fills the header title from getSourceId and takes the subclass's photo grid, capping it at
     * pictureLimit photos.
     */
    protected void initViews() {

        binding.titleView.setText(getSourceId());

        binding.publishView.setText("");

        photoGridView = getPhotoView();
        photoGridView.setMaxPictureCount(pictureLimit);
    }

    private TitleBar.OnRightClickListener titleBarListener
            = new TitleBar.OnRightClickListener() {
        @Override
        public void onRightClick(View view, TitleBar titleBar) {
            submit();
        }
    };

    /**
     * Hook run by the submit button: validates input, then calls submitQuestion or
     * uploadPhotosAndSubmit.
     */
    protected abstract void submit();

    /**
     * Sends one question. imgUrls is a comma-joined URL string or null, and isShowLoading controls
     * whether the loading dialog appears and the publish view is hidden when the request is
     * subscribed.
     */
    protected void submitQuestion(String title, String content, String imgUrls,
                                  boolean isShowLoading) {
        Observable<FAQAddQuestionRes> commitQuestion = null;
        // a follow-up (追问) names the question it follows; a new question sends none
        Long faqId = params.faqId > 0 ? params.faqId : null;
        // Each branch calls a different addQuestion overload, chosen by the concrete type of
        // params. Ids that only count when positive become null, so a courseId of 0 is sent as
        // null. Index and sort fields use >= 0 instead, so a chapterIndex of 0 is sent as 0 and
        // only -1 or lower becomes null.
        if (params instanceof FaqCourseRequest) {
            FaqCourseRequest request = (FaqCourseRequest) params;
            commitQuestion = DataApiFactory.getInstance().getResourceService()
                    .addQuestion(AccountHelper.getToken(), initialized, title, content, imgUrls, params.source,
                            request.pageIndex,
                            params.courseId > 0 ? params.courseId : null,
                            request.categoryId,
                            request.status,
                            (int) request.questionId,
                            null,
                            request.teacherId,
                            request.sortType >= 0 ? request.sortType : null,
                            1, "android", null, null, getCommitSource(), faqId);
        } else if (params instanceof FaqQuestionRequest) {
            FaqQuestionRequest request = (FaqQuestionRequest) params;
            commitQuestion = DataApiFactory.getInstance().getResourceService()
                    .addQuestion(AccountHelper.getToken(), initialized, title, content, imgUrls, params.source,
                            params.pageIndex,
                            params.courseId > 0 ? params.courseId : null,
                            params.status > 0 ? params.status : null,
                            params.startTime > 0 ? params.startTime : null,
                            request.firstCategoryId,
                            request.secondCategoryId,
                            request.thirdCategoryId, "android", getCommitSource(), faqId);
        } else if (params instanceof CourseCommitParams) {
            CourseCommitParams request = (CourseCommitParams) params;
            commitQuestion = DataApiFactory.getInstance().getResourceService()
                    .addQuestion(AccountHelper.getToken(), initialized, title, content, imgUrls, params.source,
                            params.pageIndex,
                            params.courseId > 0 ? params.courseId : null,
                            request.categoryId,
                            request.goodsId,
                            request.lessonId,
                            request.productId,
                            request.chapterIndex >= 0 ? request.chapterIndex : null,
                            "android",
                            request.sectionIndex >= 0 ? request.sectionIndex : null,
                            request.knowledgeIndex >= 0 ? request.knowledgeIndex : null,
                            request.paragraphIndex >= 0 ? request.paragraphIndex : null,
                            request.questionIndex >= 0 ? request.questionIndex : null,
                            getCommitSource(), faqId);
        } else if (params instanceof FaqLiveRequest) {
            FaqLiveRequest request = (FaqLiveRequest) params;
            // Live requests use one overload when only the user's own questions are listed,
            // passing answerer, asker, subject and the live and lesson ids. Otherwise they use
            // another overload that passes grade, subject, asker and live id.
            if (request.onlyMine) {
                commitQuestion = DataApiFactory.getInstance().getResourceService()
                        .addQuestion(AccountHelper.getToken(), initialized, title, content, imgUrls, params.source,
                                request.pageIndex,
                                params.courseId > 0 ? params.courseId : null,
                                params.status > 0 ? params.status : null,
                                params.startTime > 0 ? params.startTime : null,
                                request.answererId,
                                request.askerId,
                                (long) request.subjectId,
                                null,
                                1,
                                "android" ,
                                request.liveId > 0 ? request.liveId : null,
                                request.lessonId > 0 ? request.lessonId : null,
                                getCommitSource(), faqId
                        );
            } else {
                commitQuestion = DataApiFactory.getInstance().getResourceService()
                        .addQuestion(AccountHelper.getToken(), initialized, title, content, imgUrls, params.source,
                                params.pageIndex,
                                params.courseId > 0 ? params.courseId : null,
                                params.status > 0 ? params.status : null,
                                params.startTime > 0 ? params.startTime : null,
                                request.gradeId,
                                request.subjectId,
                                request.askerId,
                                "android",
                                request.liveId > 0 ? request.liveId : null,
                                getCommitSource(), faqId);
            }
        }

        // When params matches none of the four types, no request is made and nothing on screen
        // changes.
        if (commitQuestion == null) return;

        // The network call runs on an IO thread and its result is delivered on the main thread.
        // doOnSubscribe runs on the thread that subscribes, which is the main thread for both
        // callers here, so the loading dialog is shown from there.
        commitQuestion.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (isShowLoading) {
                            LoadingDialogUtils.showLoading(FAQBaseCommitQuestionActivity.this);
                            binding.publishView.setVisibility(View.INVISIBLE);
                        }
                    }
                })
                .subscribe(new Subscriber<FAQAddQuestionRes>() {
                    @Override
                    public void onNext(FAQAddQuestionRes res) {
                        // Any response, successful or not, ends the loading state and re-enables
                        // the submit button so the user can try again.
                        LoadingDialogUtils.dismissLoading();
                        getSubmitButton().setEnabled(true);
                        // On success the screen shows a confirmation, records analytics, posts
                        // ON_FAQ_COMMIT_SUCCESS on the default EventBus and closes.
                        if (res.isSuccessful()) {
                            ToastUtil.showSimpleMessage(FAQBaseCommitQuestionActivity.this,
                                    getResources().getString(R.string.result_commit_faq_question_success));
                            DiscoverAnalytics.trackFaqCommit(getSourceId(), "");

                            EventData data = new EventData(EventType.ON_FAQ_COMMIT_SUCCESS);
                            EventBus.getDefault().post(data);
                            FAQBaseCommitQuestionActivity.this.finish();
                        } else {
                            // The server's message is shown when present; an empty one falls back
                            // to the generic failure string.
                            if (TextUtils.isEmpty(res.mStatus.msg)) {
                                ToastUtil.showSimpleMessage(FAQBaseCommitQuestionActivity.this,
                                        getResources().getString(R.string.result_commit_question_fail));
                            } else {
                                ToastUtil.showSimpleMessage(FAQBaseCommitQuestionActivity.this,
                                        res.mStatus.msg);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // Shows the publish view hidden in doOnSubscribe again once the response
                        // stream ends normally.
                        binding.publishView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request undoes the same UI state that onNext and onCompleted
                        // undo together: it dismisses loading, shows the publish view and
                        // re-enables the button.
                        Logger.error(this, "onError: ", e);
                        ToastUtil.showSimpleMessage(FAQBaseCommitQuestionActivity.this,
                                getResources().getString(R.string.result_commit_question_fail));
                        LoadingDialogUtils.dismissLoading();
                        binding.publishView.setVisibility(View.VISIBLE);
                        getSubmitButton().setEnabled(true);
                    }
                });
    }

    /**
     * Compresses each local image path into a bitmap on an IO thread, uploads the bitmaps with the
     * user token through flatMap, then submits the question with the returned URLs. localImgUrls
     * must be non-null, because its size sets the initial capacity of the bitmap list.
     */
    protected void uploadPhotosAndSubmit(final String title, final String content, final List<String> localImgUrls) {
        Observable.create(new Observable.OnSubscribe<List<Bitmap>>() {
            @Override
            public void call(Subscriber<? super List<Bitmap>> subscriber) {

                List<Bitmap> compressedPicBitmaps = new ArrayList<>(localImgUrls.size());
                for (String uri : localImgUrls) {
                    try {
                        compressedPicBitmaps.add(ImageCompressor.getInstance().compress(uri));
                    } catch (IOException e) {
                        e.printStackTrace();
                        subscriber.onError(e);
                        subscriber.onCompleted();
                    }
                }
                subscriber.onNext(compressedPicBitmaps);
                subscriber.onCompleted();
            }
        }).flatMap(new Func1<List<Bitmap>, Observable<List<String>>>() {
            @Override
            public Observable<List<String>> call(List<Bitmap> compressedPicBitmaps) {
                // Uploads the whole compressed batch in one call; the list of URLs the upload
                // emits becomes the value passed to onNext below.
                return ImageUploader.uploadImages(AccountHelper.getToken(), compressedPicBitmaps);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Loading is shown and the publish view hidden for the upload;
                        // submitQuestion later shows loading again because it is called with
                        // isShowLoading true.
                        LoadingDialogUtils.showLoading(FAQBaseCommitQuestionActivity.this);
                        binding.publishView.setVisibility(View.INVISIBLE);
                    }
                })
                .subscribe(new Subscriber<List<String>>() {
                    @Override
                    public void onNext(List<String> strings) {
                        // Joins the URLs with commas and drops the trailing comma: ["u1", "u2"]
                        // gives "u1,u2". An empty list gives an empty string, not null.
                        StringBuilder imgStringBuilder = new StringBuilder();
                        for (String imgUrl : strings) {
                            imgStringBuilder.append(imgUrl).append(",");
                        }
                        if (imgStringBuilder.toString().endsWith(",")) {
                            imgStringBuilder.deleteCharAt(imgStringBuilder.toString().length() - 1);
                        }
                        submitQuestion(title, content, imgStringBuilder.toString(), true);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression or upload failure never reaches submitQuestion; it shows
                        // an upload-failed message and restores the button and the publish view.
                        Logger.error(this, e);
                        ToastUtil.showSimpleMessage(FAQBaseCommitQuestionActivity.this, "图片上传失败");
                        LoadingDialogUtils.dismissLoading();
                        binding.publishView.setVisibility(View.VISIBLE);
                        getSubmitButton().setEnabled(true);
                    }
                });
    }

    protected String getTitleHint() {
        return "";
    }

    /**
     * Question body, used for validation and for the empty check in confirmExit.
     */
    protected abstract String getContent();
}
