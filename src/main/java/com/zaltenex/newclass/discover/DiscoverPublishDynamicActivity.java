/*
 * Hosts the screen for composing and publishing a short post made of text, at-mentions, at most
 * one topic, and up to four pictures or a video. Creation reads the intent extras, binds the views
 * and builds the emotion panel switcher. It then either shows a preset topic or asks the presenter
 * for topics, and finally restores a passed photo or the saved draft. Publishing takes one of
 * three paths: a text-only post goes straight to submitDynamic; pictures are compressed, uploaded
 * in parallel and zipped into the submit bean; a video first gets a cover frame through Glide, and
 * its URL and the cover URL are zipped before submitting. A successful submit clears the draft,
 * posts a locally built article over EventBus and finishes, while closing may instead prompt to
 * save or discard the draft kept in DiscoverPreferences.
 */
package com.zaltenex.newclass.discover;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.velrono.data.DataApiFactory;
import com.velrono.data.ImageUploader;
import com.velrono.data.server.discover.entity.ArticleAuthor;
import com.velrono.data.server.discover.entity.ArticleImage;
import com.velrono.data.server.discover.entity.ArticleInfo;
import com.velrono.data.server.discover.entity.ArticleTopic;
import com.velrono.data.server.discover.entity.DiscoverAttentionUserBean;
import com.velrono.data.server.discover.entity.DiscoverDynamicRecordBean;
import com.velrono.data.server.discover.entity.DiscoverDynamicSubmitBean;
import com.velrono.data.server.discover.entity.DiscoverSimpleTopic;
import com.velrono.data.server.discover.entity.DiscoverTopic;
import com.velrono.data.server.discover.entity.DiscoverUser;
import com.velrono.data.server.discover.entity.HomeDiscoverArticleItemBean;
import com.velrono.data.server.integration.response.NotifyCreditTaskRes;
import com.velrono.data.server.response.LongRes;
import com.zaltenex.newclass.discover.adapter.DiscoverPublishTopicAdapter;
import com.zaltenex.newclass.discover.adapter.EmojiAdapter;
import com.zaltenex.newclass.discover.emoji.EmojiIcon;
import com.zaltenex.newclass.discover.emoji.EmotionFragment;
import com.zaltenex.newclass.discover.presenter.PublishTopicPresenter;
import com.zaltenex.newclass.discover.presenter.view.TopicContract;
import com.zaltenex.newclass.discover.stat.DiscoverAnalytics;
import com.zaltenex.newclass.discover.util.DataLoader;
import com.zaltenex.newclass.discover.util.DiscoverPreferences;
import com.zaltenex.newclass.discover.util.PublishPermissionRouteHandler;
import com.zaltenex.newclass.discover.util.UploadDelegate;
import com.zaltenex.newclass.discover.util.UploadException;
import com.zaltenex.newclass.discover.util.UploadUtils;
import com.zaltenex.newclass.discover.util.UserInfoUtil;
import com.zaltenex.newclass.discover.util.VideoUrlFetcher;
import com.zaltenex.newclass.discover.widget.EmotionKeyboardSwitcher;
import com.zaltenex.newclass.discover.widget.edittext.DynamicEditText;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.widget.photopicker.GridPhotoView;
import com.zaltenex.newclass.widget.photopicker.PickerOptions;
import com.zaltenex.newclass.widget.photopicker.entity.Photo;
import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.NamedValueHolder;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.image.ImageCompressor;
import com.lorlanex.android.platform.server.BaseRes;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.text.editText.MaxLengthTextWatcher;
import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.service.locator.AppConfigLocator;
import com.lorlanex.android.service.login.LoginInterceptor;
import com.sankuai.waimai.router.annotation.RouterUri;

import com.yy.android.educommon.log.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import com.google.gson.Gson;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;

/**
 * 发布动态页面
 */
@RouterUri(
        path = {"/publishDynamic"},
        interceptors = {LoginInterceptor.class, PublishPermissionRouteHandler.class})
public class DiscoverPublishDynamicActivity extends DiscoverBaseActivity implements View.OnClickListener
        , EmojiAdapter.EmojiActionListener
        , DynamicEditText.EventListener
        , TopicContract.TopicView {

    protected LinearLayout contentLayout;
    protected FrameLayout bottomContainer;
    protected ViewGroup toolbarLayout;
    protected ImageView keyboardButton;
    protected ImageView emotionButton;
    protected ImageView topicButton;
    protected ImageView atSomeoneButton;
    protected ImageView cameraButton;
    protected DynamicEditText editText;
    protected GridPhotoView photoView;
    protected EmotionKeyboardSwitcher inputPanel;
    protected EmotionFragment emotionFragment;
    protected NestedScrollView scrollView;

    protected boolean uploading;

    protected TextView titleView;
    protected TextView wordCountView;
    protected TextView publishView;
    protected RecyclerView topicRecyclerView;
    private DiscoverPublishTopicAdapter topicAdapter;
    // Set only from the intent extras when the topic id is positive. While it is non-null, the
    // topic strip holds just this topic, taps on it are ignored, the title reads as joining a
    // topic and the topic toolbar button is hidden.
    private DiscoverSimpleTopic presetTopic;
    TopicContract.TopicPresenter<TopicContract.TopicView> presenter;
    // Defaults to true and can be turned off by an intent extra. When false, no draft is loaded on
    // open and closing finishes without any save or discard prompt.
    protected boolean recordEnabled = true;

    // Shared by every picture and cover upload observable, which run on io threads, hence
    // volatile. The first failure sets it, so picture uploads subscribed later skip their work;
    // uploadImages resets it at the start of each attempt.
    volatile boolean uploadFailed = false;

    // Reset when a video upload starts and used only to log how long the video and cover uploads
    // took.
    long startTime = System.currentTimeMillis();
    // Holds the loader that startVideoUpload picked by file size, either UploadDelegate or
    // VideoUrlFetcher.
    private DataLoader videoUploader;
    // Read from the intent and attached as the extra of the publish event, so receivers can tell
    // which entry point started the post.
    private String source;
    // When the intent carries a photo path, that single photo is added to the picker instead of
    // restoring the draft.
    private String photoPath;

    // Keeps the publish button enabled only while the text is non-empty and shows a count: 12
    // characters against a max length of 500 show "12/500", while empty text hides the count. The
    // last line sets the initial state, because the watcher only runs on edits made after it is
    // added.
    private void setupTextCounter() {
        editText.addTextChangedListener(new MaxLengthTextWatcher(editText.getMaxLength()) {
            @Override
            protected void onHandleAfterTextChanged(@NonNull Editable s, int maxLength) {
                boolean enabled = !TextUtils.isEmpty(s.toString());
                publishView.setEnabled(enabled);
                if (enabled) {
                    wordCountView.setVisibility(View.VISIBLE);
                    wordCountView.setText(s.toString().length() + "/" + maxLength);
                } else {
                    wordCountView.setVisibility(View.GONE);
                    wordCountView.setText("0/" + maxLength);
                }
            }
        });
        publishView.setEnabled(!TextUtils.isEmpty(editText.getText()));
    }

    // Resolves the adapter's selected id back to its topic and copies the id and name into a fresh
    // DiscoverSimpleTopic. The result holds at most one entry. It is empty when there is no
    // adapter or data, or when the selected id is zero or negative, as after a tap deselects a
    // topic.
    private List<DiscoverSimpleTopic> getSelectedTopics() {
        List<DiscoverSimpleTopic> list = new ArrayList<DiscoverSimpleTopic>();
        if (topicAdapter == null || topicAdapter.getDatas() == null || topicAdapter.getSelectedTopicId() <= 0) {
            return list;
        }
        for (DiscoverTopic discoverTopic : topicAdapter.getDatas()) {
            if (discoverTopic != null && discoverTopic.getId() == topicAdapter.getSelectedTopicId()) {
                DiscoverSimpleTopic simpleTopic = new DiscoverSimpleTopic();
                simpleTopic.setTopicName(discoverTopic.getTopicName());
                simpleTopic.setId(discoverTopic.getId());
                list.add(simpleTopic);
                break;
            }
        }
        return list;
    }

    // Shared failure path for the video upload steps: logs the error, shows the retry toast and
    // hides whatever loading dialog is open.
    private void showUploadError(Throwable e) {
        Logger.error(this, "keepon uploadVideo", e);
        ToastUtil.showMessage(getApplicationContext(), "发布失败，请重试");
        LoadingDialogUtils.hide();
    }

    // The image list goes onto a bean built from the current text, topic, mentions and categories,
    // so the post reflects the editor state at the moment the uploads finished.
    private void submitWithImages(List<ArticleImage> imageList, boolean needLoading) {
        DiscoverDynamicSubmitBean submitBean = buildSubmitBean(imageList);
        submitDynamic(submitBean, needLoading);
    }

    // Builds one cold observable per picture. On subscribe it compresses the file, uploads the
    // bitmap with the session id and emits a single ArticleImage carrying the URL plus the
    // compressed bitmap's width and height, which can differ from the file's own size.
    private Observable<ArticleImage> createImageUploadObservable(String imagePath) {
        return Observable.create(new Observable.OnSubscribe<ArticleImage>() {
            @Override
            public void call(Subscriber<? super ArticleImage> subscriber) {
                new File(imagePath).getName();
                // Once any upload has failed, later subscriptions skip compression and upload
                // entirely.
                if (!uploadFailed) {
                    Bitmap img = null;
                    try {
                        img = ImageCompressor.getInstance().compress(imagePath);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // A compression IOException leaves img null, so it is reported here as the
                    // same bitmap-is-null error.
                    if (img == null) {
                        uploadFailed = true;
                        subscriber.onError(new ApiException("bitmap is null!"));
                    } else {
                        try {
                            String url = ImageUploader.upload(UserInfoUtil.getSessionId(), img);
                            if (TextUtils.isEmpty(url)) {
                                uploadFailed = true;
                                subscriber.onError(new Throwable());
                            } else {
                                ArticleImage articleImage = new ArticleImage();
                                articleImage.setUrl(url);
                                articleImage.setWidth(img.getWidth());
                                articleImage.setHeight(img.getHeight());
                                subscriber.onNext(articleImage);
                                // The bitmap is recycled only after its width and height were
                                // copied into the ArticleImage and the item was emitted.
                                if (!img.isRecycled()) {
                                    img.recycle();
                                }
                                subscriber.onCompleted();
                            }
                        } catch (IOException e) {
                            uploadFailed = true;
                            subscriber.onError(new ApiException("call upload api error:" + e.getMessage()));
                        }
                    }
                }
            }
        });
    }

    // Both buttons finish the activity. The left one overwrites the stored draft with an empty
    // string; the right one stores the current editor state from buildRecordBean as JSON,
    // replacing any earlier draft.
    protected void confirmSaveDraft() {
        final CommonDialog supportDialog = new CommonDialog(this);
        supportDialog.setMessage("是否保存已输入的内容");
        supportDialog.setLeftButtonText("不保存");
        supportDialog.setLeftButtonClickListener((dialog, which) -> {
            DiscoverPreferences.saveDynamic(DiscoverPublishDynamicActivity.this, "");
            finish();
        });
        supportDialog.setRightButtonText("保存");
        supportDialog.setRightButtonClickListener((dialog, which) -> {
            DiscoverDynamicRecordBean recordBean = buildRecordBean();
            DiscoverPreferences.saveDynamic(DiscoverPublishDynamicActivity.this, new Gson().toJson(recordBean));
            finish();
        });
        supportDialog.show();
    }

    // Removes one character before the cursor through the edit text's input connection, giving the
    // emotion panel the same effect as a backspace key.
    @Override
    public void onDeleteClick() {
        editText.getInputConnection().deleteSurroundingText(1, 0);
    }

    // Builds a new horizontal adapter on every call, so any earlier list and selection are
    // replaced. Callers that need a selected topic set it afterwards, as onCreate does for the
    // preset topic.
    @Override
    public void onGetTopicListSuccess(List<DiscoverTopic> dataList) {
        if (topicRecyclerView != null) {
            topicRecyclerView.setVisibility(View.VISIBLE);
            Logger.info(this, "DiscoverPublishDynamicActivity onGetTopicListSuccess  ");
            topicRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            topicAdapter = new DiscoverPublishTopicAdapter(this);
            topicAdapter.setData(dataList);
            topicRecyclerView.setAdapter(topicAdapter);
            topicAdapter.notifyDataSetChanged();
            topicAdapter.setBaseOnItemClickListener(new AbstractBaseRecycleViewAdapter.OnItemClickListener<DiscoverTopic>() {
                @Override
                public void onItemClick(DiscoverTopic discoverTopic, int position) {
                    // 带入预设话题时，话题选择状态不可变
                    if (presetTopic != null) {
                        return;
                    }
                    // Tapping the selected topic clears the selection with id 0, and tapping
                    // another one selects it instead, so at most one topic is ever selected.
                    if (topicAdapter.getSelectedTopicId() == discoverTopic.getId()) {
                        topicAdapter.setSelectedTopicId(0);
                        topicAdapter.notifyDataSetChanged();
                    } else {
                        topicAdapter.setSelectedTopicId(discoverTopic.getId());
                        topicAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    // Used on the picture path. Text-only posts call createSubmitBean directly and leave the image
    // list unset.
    protected DiscoverDynamicSubmitBean buildSubmitBean(List<ArticleImage> articleImageList) {
        DiscoverDynamicSubmitBean submitBean = createSubmitBean();
        submitBean.setImageList(articleImageList);
        return submitBean;
    }

    // Precondition: imagePaths is non-empty, since onPublishClicked only calls this when photos
    // are picked. Each path gets its own upload observable, and zip combines one result from each
    // in the order of imagePaths, so the submitted images keep the picker order. Any single error
    // ends the whole upload with the failure toast, and the work runs on io with results delivered
    // on the main thread.
    protected void uploadImages(final List<String> imagePaths) {
        // 每次上传前重置失败标记，否则失败后重试不会再上传
        uploadFailed = false;
        List<Observable<ArticleImage>> imageObservableList = new ArrayList<>();
        for (String path : imagePaths) {
            imageObservableList.add(createImageUploadObservable(path));
        }
        Observable.zip(imageObservableList, new FuncN<List<ArticleImage>>() {
            @Override
            public List<ArticleImage> call(Object... args) {
                // The size check guards the cast loop below. When the shared flag is set, the
                // combined result is null instead of a list.
                if (uploadFailed || args.length != imageObservableList.size()) {
                    return null;
                }
                List<ArticleImage> imageList = new ArrayList<ArticleImage>();
                for (Object object : args) {
                    imageList.add((ArticleImage) object);
                }
                return imageList;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        LoadingDialogUtils.showWithMessage(DiscoverPublishDynamicActivity.this, "上传中");
                    }
                })
                .subscribe(new Subscriber<List<ArticleImage>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, e);
                        ToastUtil.showMessage(getApplicationContext(), "发布失败，请重试");
                        LoadingDialogUtils.hide();
                    }

                    @Override
                    public void onNext(List<ArticleImage> articleImages) {
                        // Success of every upload leads straight to submitDynamic, which shows its
                        // own loading dialog while publishing.
                        submitWithImages(articleImages, true);
                    }
                });
    }

    @Override
    public void onSelectUserRequested() {
        DiscoverSelectUserActivity.start(this);
    }

    @Override
    public void onSelectTopicRequested() {
        DiscoverSelectTopicActivity.start(this);
    }

    @Override
    protected void hideInputMethod() {
        super.hideInputMethod();
    }

    // Chooses the publish path. With no picked media, a text-only bean is submitted. Otherwise a
    // video in the video list takes priority and only its first entry is uploaded; only when there
    // is no video are the picked photos uploaded as pictures.
    protected void onPublishClicked() {
        if (photoView.getPickedPhoto().size() == 0) {
            DiscoverDynamicSubmitBean submitBean = createSubmitBean();
            submitDynamic(submitBean, true);
        } else {
            //视频上传
            if (photoView.getVideoList() != null && photoView.getVideoList().size() > 0) {
                final Photo videoItem = photoView.getVideoList().get(0);
                prepareVideoUpload(videoItem);
                return;
            }

            // 图片上传
            uploadImages(photoView.getPickedPhoto());
        }
    }

    // Only request code 1 with RESULT_OK is forwarded to the photo view; other results go no
    // further than the superclass.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            //拍照回调
            if (resultCode == RESULT_OK) {
                photoView.handleCameraResult(requestCode, resultCode, data);
            }
        }
    }

    // Lets the input panel consume the back press first, for instance to close the emotion panel.
    @Override
    public void onBackPressed() {
        if (inputPanel.handleBackPress()) {
            return;
        }
        super.onBackPressed();
    }

    // Toolbar dispatcher. The emotion toggle first makes the bottom panel INVISIBLE, which keeps
    // its space, and only 200 ms later switches it to GONE or VISIBLE, giving the soft keyboard
    // time to open or close in between. The topic and at-someone buttons open picker screens whose
    // choices come back through onEvent.
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.toolbar_emotion) {
            hideInputMethod();
            if (bottomContainer.isShown()) {
                bottomContainer.setVisibility(View.INVISIBLE);
                showSoftInput();
                editText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bottomContainer.setVisibility(View.GONE);
                    }
                }, 200);
            } else {
                hideInputMethod();
                bottomContainer.setVisibility(View.INVISIBLE);
                editText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bottomContainer.setVisibility(View.VISIBLE);
                    }
                }, 200);
            }
        } else if (id == R.id.toolbar_topic) {
            TopicAllActivity.start(DiscoverPublishDynamicActivity.this, true);
            hideInputMethod();
        } else if (id == R.id.toolbar_at_someone) {
            DiscoverSelectUserActivity.start(DiscoverPublishDynamicActivity.this);
            hideInputMethod();
        } else if (id == R.id.toolbar_keyboard) {
            // Closes both the soft keyboard and the panel, then lets the switcher refresh its
            // toggle icon to match.
            hideInputMethod();
            bottomContainer.setVisibility(View.GONE);
            inputPanel.updateToggleIcon();
        } else if (id == R.id.toolbar_camera) {
            if (photoView != null) {
                photoView.showAddPictureDialog();
            }
        }
    }

    // The order of steps matters. Intent extras are read before initViews because the title and
    // toolbar buttons depend on presetTopic. The views must exist before the switcher is built
    // from them. The draft or passed photo is loaded last, once the text watcher and the topic
    // list are in place.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        readIntentExtras(getIntent());
        initViews();
        // Three sevenths of the screen height, with the integer division first: a 2400 px screen
        // gives 2400 / 7 = 342, then 342 * 3 = 1026 px.
        int panelHeight = DensityUtils.getScreenHeight(this) / 7 * 3;
        inputPanel = EmotionKeyboardSwitcher.create(this)
                .setContentArea(contentLayout)
                .setInputEditText(editText)
                .setScrollView(scrollView)
                .setPanel(bottomContainer, panelHeight)
                .setToggleButton(emotionButton)
                .setExtraButton(keyboardButton)
                .build();

        //注册EventBus对象
        de.greenrobot.event.EventBus.getDefault().register(this);

        presenter = new PublishTopicPresenter<>();
        presenter.onAttach(this);
        // With a preset topic no request is made: a one-item list is shown, then selected by id on
        // the adapter that onGetTopicListSuccess created just before.
        if (presetTopic != null) {
            List<DiscoverTopic> topicList = new ArrayList<>();
            DiscoverSimpleTopic simpleTopic = new DiscoverTopic();
            simpleTopic.setId(presetTopic.getId());
            simpleTopic.setTopicName(presetTopic.getTopicName());
            topicList.add((DiscoverTopic) simpleTopic);
            onGetTopicListSuccess(topicList);
            topicAdapter.setSelectedTopicId(presetTopic.getId());
        } else {
            presenter.loadPublishTopics(UserInfoUtil.getSessionId(),
                    ServiceLocator.getAppService().getSelectedCategories(this));
        }
        loadInitialContent();
    }

    // The presenter detach and the EventBus unregister pair with the attach and register done in
    // onCreate.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDetach();
        }
        //解注册EventBus对象
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    // EventBus delivers NamedValueHolder posts here by its onEvent naming convention. The value is
    // cast by key, so a user selection must carry a DiscoverAttentionUserBean and a topic
    // selection a DiscoverTopic. A chosen user is inserted as a mention at the cursor and the
    // keyboard reopens; a chosen topic is moved to the front of the strip.
    public void onEvent(NamedValueHolder eventHost) {
        if ("discover_on_select_user".equals(eventHost.getKey())) {
            DiscoverAttentionUserBean userBean = (DiscoverAttentionUserBean) eventHost.getValue();
            DiscoverUser discoverUserBean = new DiscoverUser();
            discoverUserBean.setUid(userBean.getUid());
            discoverUserBean.setNickName(userBean.getNickName());
            editText.insertAtUser(discoverUserBean);
            showSoftInput();
        } else if ("discover_select_topic".equals(eventHost.getKey())) {
            DiscoverTopic topicBean = (DiscoverTopic) eventHost.getValue();
            DiscoverSimpleTopic simpleTopic = topicBean;
            addTopicToList(simpleTopic.getId(), simpleTopic.getTopicName());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press closes an open emotion panel, otherwise it goes to onCloseRequested
        // so the draft prompts can appear; repeated key events go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (!inputPanel.handleBackPress()) {
                onCloseRequested();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // Also used as the page label in the analytics event sent after a successful publish.
    public String getTitleText() {
        if (presetTopic != null) {
            return "参与话题";
        } else {
            return "发动态";
        }
    }

    protected String getInputContent() {
        return editText.getText().toString();
    }

    // Shared by the text-only and picture paths. The video path fills its own bean through
    // fillSubmitBean.
    protected DiscoverDynamicSubmitBean createSubmitBean() {
        DiscoverDynamicSubmitBean submitBean = new DiscoverDynamicSubmitBean();
        fillSubmitBean(submitBean);
        return submitBean;
    }

    protected int getLayoutId() {
        return R.layout.discover_activity_publish_dynamic;
    }

    // Snapshot saved as the draft: the text, the picked photo entries, the first video serialized
    // to a JSON string, and the topics and users held by the edit text. Topics here come from the
    // edit text, while the submitted topic comes from the adapter selection.
    protected DiscoverDynamicRecordBean buildRecordBean() {
        DiscoverDynamicRecordBean recordBean = new DiscoverDynamicRecordBean();
        recordBean.setContent(editText.getText().toString());
        recordBean.setImageList(photoView.getPickedPhoto());
        //保存视频
        if (photoView.getVideoList() != null && photoView.getVideoList().size() > 0) {
            Gson gson = new Gson();
            Photo video = photoView.getVideoList().get(0);
            String videoString = gson.toJson(video);
            Logger.info(this, "keepon getLatestSubmitData  video ");
            recordBean.setVideo(videoString);
        }

        List<DiscoverSimpleTopic> topicList = new ArrayList<DiscoverSimpleTopic>();
        for (int i = 0; i < editText.getTopics().size(); i++) {
            topicList.add(editText.getTopics().valueAt(i));
        }
        recordBean.setTopicList(topicList);

        List<DiscoverUser> userList = new ArrayList<DiscoverUser>();
        for (int i = 0; i < editText.getATUsers().size(); i++) {
            userList.add(editText.getATUsers().valueAt(i));
        }
        recordBean.setUserList(userList);
        return recordBean;
    }

    // A photo path from the intent takes precedence. The saved draft is restored only when there
    // is no such path and drafts are enabled.
    protected void loadInitialContent() {
        // 外部直接传照片 path
        if (!TextUtils.isEmpty(photoPath)) {
            List<String> paths = new ArrayList<String>();
            paths.add(photoPath);
            photoView.addPhotos(paths);
        } else {
            if (recordEnabled) {
                loadRecordedDraft();
            }
        }
    }

    // Binds views and listeners. The close button goes through onCloseRequested, so it gets the
    // same draft prompts as the back key.
    @TargetApi(Build.VERSION_CODES.M)
    protected void initViews() {
        contentLayout = findViewById(R.id.content_view);
        bottomContainer = findViewById(R.id.bottom_function_content_view);
        toolbarLayout = findViewById(R.id.toolbar_layout);
        ImageView closeView = findViewById(R.id.iv_close);
        titleView = findViewById(R.id.tv_header_title);
        wordCountView = findViewById(R.id.tv_text_count);
        publishView = findViewById(R.id.tv_publish);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseRequested();
            }
        });
        publishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPublishClicked();
            }
        });
        titleView.setText(getTitleText());
        scrollView = findViewById(R.id.scroll_view);
        topicRecyclerView = findViewById(R.id.topic_recyclerview);
        keyboardButton = findViewById(R.id.toolbar_keyboard);
        keyboardButton.setOnClickListener(this);
        emotionButton = findViewById(R.id.toolbar_emotion);
        emotionButton.setOnClickListener(this);
        topicButton = findViewById(R.id.toolbar_topic);
        topicButton.setOnClickListener(this);
        atSomeoneButton = findViewById(R.id.toolbar_at_someone);
        atSomeoneButton.setOnClickListener(this);
        cameraButton = findViewById(R.id.toolbar_camera);
        cameraButton.setOnClickListener(this);
        editText = findViewById(R.id.dynamic_edit_text);
        editText.setEventListener(this);
        photoView = findViewById(R.id.dynamic_picture_recycler_view);
        emotionFragment = EmotionFragment.newInstance();
        emotionFragment.setEventListener(this);

        if (presetTopic != null) {
            //参与话题页面,显示相机
            cameraButton.setVisibility(View.VISIBLE);
            //参与话题页面,隐藏话题按钮
            topicButton.setVisibility(View.GONE);
        } else {
            cameraButton.setVisibility(View.VISIBLE);
            topicButton.setVisibility(View.VISIBLE);
        }

        //是否开启视频功能的开关
        boolean videoSwitch = AppConfigLocator.provider.isVideoEnabled();
        // The picker is capped at 4 items, and video picking follows the app config switch read
        // just above.
        PickerOptions options = new PickerOptions.Builder()
                .video(videoSwitch)
                .maxCount(4)
                .build();
        photoView.setPickerConfig(options);
        // While the keyboard is shown, a fling or any vertical scroll on the scroll view closes
        // both the keyboard and the panel and is consumed; otherwise default handling applies.
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (inputPanel.isKeyboardShown()) {
                    hideInputMethod();
                    bottomContainer.setVisibility(View.GONE);
                    return true;
                }
                return super.onFling(e1, e2, velocityX, velocityY);
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (Math.abs(distanceY) > 0 && inputPanel.isKeyboardShown()) {
                    hideInputMethod();
                    bottomContainer.setVisibility(View.GONE);
                    return true;
                }
                return super.onScroll(e1, e2, distanceX, distanceY);
            }
        });

        scrollView.setOnTouchListener((v1, event) -> gestureDetector.onTouchEvent(event));
        setupTextCounter();
        // Places the emotion fragment into the bottom container that the switcher shows and hides.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.bottom_function_content_view, emotionFragment)
                .commit();
    }

    // An empty stored string means there is no draft. The edit text restores text, topics and
    // mentions together, and the move of the cursor to the end is posted so it runs after the
    // restored text is in place.
    protected void loadRecordedDraft() {
        String recordString = DiscoverPreferences.getDynamic(DiscoverPublishDynamicActivity.this);
        if (!TextUtils.isEmpty(recordString)) {
            DiscoverDynamicRecordBean recordBean =
                    new Gson().fromJson(recordString, DiscoverDynamicRecordBean.class);
            editText.restoreContent(recordBean.getContent(), recordBean.getTopicList(), recordBean.getUserList());
            editText.post(new Runnable() {
                @Override
                public void run() {
                    editText.setSelection(editText.getText().length());
                }
            });
            if (recordBean.getImageList() != null && recordBean.getImageList().size() > 0) {
                photoView.addPhotos(recordBean.getImageList());
            }

            //显示视频
            String videoString = recordBean.getVideo();
            Logger.info(this, "keepon loadRecordDynamicInfo  videoString=" + videoString);

            if (!TextUtils.isEmpty(videoString)) {
                try {
                    Photo video = new Gson().fromJson(videoString, Photo.class);

                    if (video != null) {
                        photoView.addVideo(video);
                    }
                } catch (Exception e) {
                    // 解析错误就当没有视频记录
                    Logger.error(this, "keepon loadRecordDynamicInfo ", e);

                }

            }
        }
    }

    // With drafts enabled, unsaved text or photos lead to the save prompt, and an empty editor
    // with a stored draft leads to the discard prompt. Otherwise, or with drafts disabled, the
    // activity simply finishes.
    protected void onCloseRequested() {
        if (recordEnabled) {
            if ((photoView.getPickedPhoto().size() > 0)
                    || !TextUtils.isEmpty(editText.getText().toString())) {
                confirmSaveDraft();
            } else {
                String recordString = DiscoverPreferences.getDynamic(DiscoverPublishDynamicActivity.this);
                if (!TextUtils.isEmpty(recordString)) {
                    confirmDiscardDraft();
                } else {
                    finish();
                }
            }
        } else {
            finish();
        }
    }

    // Cancel finishes and keeps the stored draft; confirm clears it by saving an empty string
    // before finishing.
    protected void confirmDiscardDraft() {
        final CommonDialog supportDialog = new CommonDialog(this);
        supportDialog.setMessage("是否放弃已保存的草稿");
        supportDialog.setLeftButtonText("取消");
        supportDialog.setLeftButtonClickListener((dialog, which) -> finish());
        supportDialog.setRightButtonText("确定");
        supportDialog.setRightButtonClickListener((dialog, which) -> {
            new Gson();
            DiscoverPreferences.saveDynamic(this, "");
            finish();
        });
        supportDialog.show();
    }

    // Any existing entry with the same id is removed first, so the topic never appears twice and
    // ends up first and selected. Without an adapter, a one-item list is built through
    // onGetTopicListSuccess, which leaves the selection untouched. In both cases the soft keyboard
    // is reopened.
    protected void addTopicToList(long topicId, String topicName) {
        DiscoverSimpleTopic topic = new DiscoverTopic();
        topic.setId(topicId);
        topic.setTopicName(topicName);
        if (topicAdapter != null) {
            if (topicAdapter.getDatas() != null) {
                for (int i = 0; i < topicAdapter.getDatas().size(); i++) {
                    DiscoverTopic topicBean = topicAdapter.getItem(i);
                    if (topicBean != null && topicBean.getId() == topicId) {
                        topicAdapter.removeData(i);
                        break;
                    }
                }
            }
            topicAdapter.addData(0, (DiscoverTopic) topic);
            topicAdapter.setSelectedTopicId(topicId);
            topicAdapter.notifyDataSetChanged();
        } else {
            List<DiscoverTopic> topicList = new ArrayList<DiscoverTopic>();
            topicList.add((DiscoverTopic) topic);
            onGetTopicListSuccess(topicList);
        }
        showSoftInput();
    }

    // Missing extras leave the defaults: topic id 0 means no preset topic, the draft flag stays
    // true, and source and photo path stay null. A null intent changes nothing.
    protected void readIntentExtras(Intent data) {
        if (data != null) {
            long topicId = data.getLongExtra("intent_topic_id", 0L);
            String topicName = data.getStringExtra("intent_topic_name");
            source = data.getStringExtra("intent_source");
            photoPath = data.getStringExtra("intent_photo_path");

            if (topicId > 0) {
                presetTopic = new DiscoverSimpleTopic();
                presetTopic.setId(topicId);
                presetTopic.setTopicName(topicName);
            }
            recordEnabled = data.getBooleanExtra("intent_dynamic_record", true);
        }
    }

    // Inserts the emoji text at the selection start; a selected range is kept, not replaced.
    @Override
    public void onEmojiSelected(EmojiIcon icon) {
        editText.getEditableText().insert(editText.getSelectionStart(), icon.getText());
    }

    // Fills the fields shared by every publish path: the text, at most one selected topic, the
    // mentioned users in the edit text's order, and the second-category ids from the app service.
    // Those ids are parsed as integers, so each must be a decimal number string or Integer.valueOf
    // throws.
    protected void fillSubmitBean(DiscoverDynamicSubmitBean submitBean) {
        submitBean.setContent(getInputContent());
        submitBean.setTopicList(getSelectedTopics());
        List<DiscoverUser> atUserList = new ArrayList<DiscoverUser>();
        for (int i = 0; i < editText.getATUsers().size(); i++) {
            atUserList.add(editText.getATUsers().valueAt(i));
        }
        submitBean.setUserList(atUserList);

        Set<String> lastTagSet = ServiceLocator.getAppService().getSecondCategoryIds(this);

        List<Integer> secondCategoryList = new ArrayList<>();

        for (String id : lastTagSet) {
            secondCategoryList.add(Integer.valueOf(id));
        }

        submitBean.setSecondCategory(secondCategoryList);

    }

    // Sends the bean as JSON with the session id. The AtomicLong is a final holder that the
    // io-thread mapping writes and the main-thread callback reads. A failed publish response
    // passes through unchanged.
    protected void submitDynamic(final DiscoverDynamicSubmitBean submitBean, final boolean needLoading) {
        final String submitJson = new Gson().toJson(submitBean);
        Logger.info("", "keepon 发布动态 ： " + submitJson);
        final AtomicLong atomicLong = new AtomicLong();
        DataApiFactory.getInstance().getCourseServiceApi().publishDynamic(UserInfoUtil.getSessionId(), submitJson)
                .flatMap(new Func1<BaseRes, Observable<? extends BaseRes>>() {
                    @Override
                    public Observable<? extends BaseRes> call(BaseRes res) {
                        if (res.isSuccessful()) {
                            // Only a LongRes carries the new article id; any other successful
                            // response leaves it at 0.
                            if (res instanceof LongRes) {
                                atomicLong.set(((LongRes) res).getData());
                            }
                            // The credit-task call follows only a successful publish, and its
                            // result replaces the publish response downstream. Its errors become
                            // an empty NotifyCreditTaskRes, so a post that was published is never
                            // reported as failed.
                            return DataApiFactory.getInstance().getLearningApi().notifyCreditTask(
                                    UserInfoUtil.getSessionId(), 17, null)
                                    .onErrorResumeNext(new Func1<Throwable, Observable<NotifyCreditTaskRes>>() {
                                        @Override
                                        public Observable<NotifyCreditTaskRes> call(Throwable throwable) {
                                            return Observable.just(new NotifyCreditTaskRes());
                                        }
                                    });
                        }
                        return Observable.just(res);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Every caller in this class passes true, so the plain loading dialog
                        // always appears here.
                        if (needLoading) {
                            LoadingDialogUtils.show(DiscoverPublishDynamicActivity.this);
                        }
                    }
                }).subscribe(new Subscriber<BaseRes>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.error(this, "onError: ", e);
                ToastUtil.showError(DiscoverPublishDynamicActivity.this, "发布失败，请重试");
                LoadingDialogUtils.hide();
            }

            @Override
            public void onNext(BaseRes res) {
                LoadingDialogUtils.hide();
                if (res instanceof NotifyCreditTaskRes) {
                    if (res.isSuccessful()) {
                        NotifyCreditTaskRes creditRes = (NotifyCreditTaskRes) res;
                        if (creditRes.getData() != null && creditRes.getData().getCredit() > 0) {
                            ToastUtil.showMessageWithCredit(DiscoverPublishDynamicActivity.this, "创作成功",
                                    creditRes.getData().getCredit());
                            de.greenrobot.event.EventBus.getDefault().post(new EventData(EventType.ON_REFRESH_USER_CREDIT));
                        } else {
                            ToastUtil.showSuccess(DiscoverPublishDynamicActivity.this, "发布成功");
                        }
                        onSubmitSuccess(submitBean, atomicLong);
                        finish();
                    } else {
                        ToastUtil.showSuccess(DiscoverPublishDynamicActivity.this, "发布成功");
                        onSubmitSuccess(submitBean, atomicLong);
                        finish();
                    }
                } else if (res.isSuccessful()) {
                    ToastUtil.showSuccess(DiscoverPublishDynamicActivity.this, "发布成功");
                    onSubmitSuccess(submitBean, atomicLong);
                    finish();
                } else {
                    Logger.warn("", "发布失败 ： " + res.mStatus.code);
                    if (TextUtils.isEmpty(res.mStatus.msg)) {
                        ToastUtil.showError(DiscoverPublishDynamicActivity.this, "发布失败");
                    } else {
                        ToastUtil.showMessage(DiscoverPublishDynamicActivity.this, res.mStatus.msg);
                    }
                }
            }
        });
    }

    // Clears the stored draft, records the publish in analytics under the page title and posts the
    // local article. The id is 0 when the response was not a LongRes.
    protected void onSubmitSuccess(DiscoverDynamicSubmitBean submitBean, AtomicLong atomicLong) {
        DiscoverPreferences.saveDynamic(this, "");
        DiscoverAnalytics.trackContentClick(getTitleText(), "发布");
        publishArticle(submitBean, atomicLong.longValue());
    }

    /**
     * 根据已提交的内容构造本地文章，并通过事件通知刷新。
     */
    protected void publishArticle(DiscoverDynamicSubmitBean submitBean, long articleId) {
        if (submitBean == null) {
            return;
        }
        // The article is built locally from the submitted bean, with the current user as author
        // and the current time as publish time.
        ArticleInfo info = new HomeDiscoverArticleItemBean();
        info.content = submitBean.getContent();

        info.shortArticlePictures = submitBean.getImageList();
        if (!(submitBean.getTopicList() == null || submitBean.getTopicList().size() <= 0)) {
            List<ArticleTopic> articleTopicList = new ArrayList<ArticleTopic>();
            for (DiscoverSimpleTopic simpleTopic : submitBean.getTopicList()) {
                ArticleTopic topic = new ArticleTopic();
                topic.setId(simpleTopic.getId());
                topic.setTopicName(simpleTopic.getTopicName());
                articleTopicList.add(topic);
            }
            info.setArticleTopics(articleTopicList);
        }

        ArticleAuthor author = new ArticleAuthor();
        // The author name is the display name (nickname, else name), as comments name their writer.
        author.id = UserInfoUtil.getUserId();
        author.name = UserInfoUtil.getDisplayName();
        if (TextUtils.isEmpty(author.name)) {
            author.name = UserInfoUtil.getDisplayName();
        }
        author.pic = UserInfoUtil.getAvatar();
        // Text and picture posts keep 0; it becomes 2 below when the bean carries a video URL.
        info.contentType = 0;
        info.author = author;
        info.publishTime = System.currentTimeMillis();
        info.id = articleId;

        // getRootArticle returns null here, so this branch runs only when an override supplies an
        // article. The root id is narrowed to int.
        ArticleInfo rootArticle = getRootArticle();
        if (rootArticle != null && rootArticle.id > 0) {
            // the feed shows the chain's root under the forward, as the submitted rootId names it
            if (rootArticle.getRootParentArticle() != null) rootArticle = rootArticle.getRootParentArticle();
            info.setRootId((int) rootArticle.id);
            info.setRootParentArticle(rootArticle);
        }

        //视频发布
        if (!TextUtils.isEmpty(submitBean.getUserVideoUrl())) {
            info.contentType = 2;

            info.setHdUrl(submitBean.getUserVideoUrl());
            info.setUserVideoPic(submitBean.getUserVideoPic());
            info.setUserVideoPicHeight(submitBean.getUserVideoPicHeight());
            info.setUserVideoPicWidth(submitBean.getUserVideoPicWidth());

            info.setVideoWidth(submitBean.getUserVideoWidth());
            info.setVideoHeight(submitBean.getUserVideoHeight());
            info.setVideoHeight(submitBean.getUserVideoHeight());
            info.setVideoDuration(submitBean.getVideoDuration());
        }

        // source rides along as the extra so receivers can tell which entry point produced the
        // post.
        de.greenrobot.event.EventBus.getDefault().post(NamedValueHolder.of("discover_on_publish_article", info)
                .setExtra(source));
    }

    // Shows the loading dialog, then asks Glide for one video frame as a bitmap to use as the
    // cover. Glide's frame option takes microseconds, so 200000 picks the frame at 0.2 s. If the
    // frame cannot be loaded, the dialog is hidden and nothing is uploaded. The duration passed on
    // is the picked item's getDateTaken value, which uploadVideoAndSubmit treats as milliseconds.
    private void prepareVideoUpload(Photo videoItem) {
        LoadingDialogUtils.show(this);
        String videoPath = videoItem.getPath();
        long duration = videoItem.getDateTaken();
        // 取出视频帧作为封面
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions();
        options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL).frame(200000L);
        com.bumptech.glide.Glide.with(this).setDefaultRequestOptions(options).asBitmap().load(videoPath).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                LoadingDialogUtils.hide();
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource,
                                        @Nullable com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                int width = resource.getWidth();
                int height = resource.getHeight();
                startVideoUpload(UserInfoUtil.getSessionId(), videoPath, duration, resource, width, height);
                Logger.info(this, "keepon onResourceReady width=" + width + " height=" + height);
            }
        });
    }

    // Picks the uploader by file size: a file that UploadUtils.isLargeFile accepts goes to
    // UploadDelegate, any other to VideoUrlFetcher. Its callback hands back an observable of the
    // video URL, and the subscription it reports is added to mCompositeSubscription.
    private void startVideoUpload(String sessionId, String filePath, final long duration
            , Bitmap coverBitmap, int coverWidth, int coverHeight) {
        startTime = System.currentTimeMillis();
        File file = new File(filePath);
        long length = file.length();
        if (UploadUtils.isLargeFile(length)) {
            videoUploader = new UploadDelegate();
        } else {
            videoUploader = new VideoUrlFetcher();
        }
        videoUploader.load(sessionId, filePath, new DataLoader.LoadCallback() {
            @Override
            public void onSuccess(Observable<String> tokenObservable) {
                uploadVideoAndSubmit(tokenObservable, duration, coverBitmap, coverWidth, coverHeight);
            }

            @Override
            public void onError(Throwable e) {
                showUploadError(e);
            }

            @Override
            public void onSubscribed(Subscription s) {
                mCompositeSubscription.add(s);
            }
        });
    }

    // Zips the video URL with the cover URL, so the bean is built only once both uploads produced
    // a value, and either failure ends in showUploadError. The cover frame's size serves as both
    // the video and the cover dimensions. Duration becomes whole seconds with a floor of 1 for any
    // positive value: 65432 gives 65, 500 gives 1, and 0 or less stays 0.
    private void uploadVideoAndSubmit(Observable<String> videoUrlObservable, final long duration, Bitmap coverBitmap, final int coverWidth, final int coverHeight) {
        mCompositeSubscription.add(Observable.zip(videoUrlObservable, createCoverUploadObservable(coverBitmap), new Func2<String, String, DiscoverDynamicSubmitBean>() {
            @Override
            public DiscoverDynamicSubmitBean call(String videoUrl, String videoCoverUrl) {
                Logger.info(this, "keepon onUploadSuccess costTime=" + (System.currentTimeMillis() - startTime));
                DiscoverDynamicSubmitBean submitBean = new DiscoverDynamicSubmitBean();
                fillSubmitBean(submitBean);
                submitBean.setUserVideoUrl(videoUrl);
                submitBean.setUserVideoPic(videoCoverUrl);

                submitBean.setUserVideoWidth(coverWidth);
                submitBean.setUserVideoHeight(coverHeight);
                submitBean.setUserVideoPicWidth(coverWidth);
                submitBean.setUserVideoPicHeight(coverHeight);
                long seconds = 0;
                if (duration > 0) {
                    seconds = duration / 1000L;
                    if (seconds == 0) {
                        seconds = 1;
                    }
                }
                submitBean.setVideoDuration(seconds);
                return submitBean;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        LoadingDialogUtils.showWithMessage(DiscoverPublishDynamicActivity.this, "上传中");
                    }
                })
                .subscribe(new Subscriber<DiscoverDynamicSubmitBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showUploadError(e);
                    }

                    @Override
                    public void onNext(DiscoverDynamicSubmitBean submitBean) {
                        // An empty video URL is reported as an upload failure instead of
                        // publishing the post without its video.
                        if (TextUtils.isEmpty(submitBean.getUserVideoUrl())) {
                            showUploadError(new UploadException("upload video failed"));
                        } else {
                            submitDynamic(submitBean, true);
                        }
                    }
                }));
    }

    // Uploads the cover bitmap with the session id and emits its URL. Its own subscribeOn(io) lets
    // it run alongside the video observable inside the zip. Like the picture uploads, it sets the
    // shared uploadFailed flag on failure.
    private Observable<String> createCoverUploadObservable(Bitmap img) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                if (img == null) {
                    uploadFailed = true;
                    subscriber.onError(new ApiException("bitmap is null!"));
                } else {
                    try {
                        String url = ImageUploader.upload(UserInfoUtil.getSessionId(), img);
                        if (TextUtils.isEmpty(url)) {
                            uploadFailed = true;
                            subscriber.onError(new Throwable());
                        } else {
                            subscriber.onNext(url);
                            subscriber.onCompleted();
                        }
                    } catch (IOException e) {
                        uploadFailed = true;
                        subscriber.onError(new ApiException("call upload api error:" + e.getMessage()));
                    }
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    // Supplies the article this post refers to. It returns null here, so publishArticle adds no
    // root article.
    protected ArticleInfo getRootArticle() {
        return null;
    }
}
