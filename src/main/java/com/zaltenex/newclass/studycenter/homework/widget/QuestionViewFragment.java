/*
 * Shows one practice question as a page. onCreateView binds the layout and then, for QuestionInfo
 * positions 0 through 6, loads the question text through CSProContentProxy and fills the options,
 * plus the answer and analysis once the question is answered; any other position shows a
 * not-supported view. Position 6 puts each topic in a CaseAnswerFragment inside a bottom-sheet
 * pager, and selection callbacks from those pages drive auto-advance and analysis display. Related
 * FAQ questions are fetched once, cached on the fragment and kept current through EventBus events,
 * and the user can ask, rate, report or share the question, either as a WeChat mini program card
 * or as a rendered QR-code image. setQuestionInfo and the other setters must run before the view
 * is created, because onCreateView reads them.
 */
package com.zaltenex.newclass.studycenter.homework.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior;

import com.velrono.data.server.entity.AnswerDetail;
import com.velrono.data.server.entity.Category;
import com.velrono.data.server.entity.Homework;
import com.velrono.data.server.entity.HomeworkAnswer;
import com.velrono.data.server.entity.QuestionAnswerDetail;
import com.velrono.data.server.entity.QuestionKnowledge;
import com.velrono.data.server.entity.UserQuestionLog;
import com.velrono.data.server.faq.entity.FAQQuestion;
import com.velrono.data.server.integration.share.NotifyShareCreditContract;
import com.velrono.data.server.integration.share.NotifyShareCreditPresenter;
import com.velrono.data.server.integration.share.ShareCrediteRes;
import com.velrono.data.server.liveinfo.entity.ShareLiveCircleModelBean;
import com.zaltenex.newclass.base.AppBaseFragment;
import com.zaltenex.newclass.constant.GlobalConfig;
import com.zaltenex.newclass.constant.GlobalConfig.KuaiTiKuMiniProgram;
import com.zaltenex.newclass.constant.GlobalConfig.OfficialAccountIds;
import com.zaltenex.newclass.cspro.model.CSProContentProxy;
import com.zaltenex.newclass.cspro.widget.imagetext.ImageTextView;
import com.zaltenex.newclass.faq.audio.AudioPlayerFactory;
import com.zaltenex.newclass.faq.c.FaqLiveRequest;
import com.zaltenex.newclass.faq.presenter.FAQBaseListDataPresenter;
import com.zaltenex.newclass.faq.presenter.FaqCategoryPresenter;
import com.zaltenex.newclass.faq.presenter.FaqQuestionListPresenter;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.storage.DaoProvider;
import com.zaltenex.newclass.studycenter.homework.activity.CommitQBugActivity;
import com.zaltenex.newclass.studycenter.homework.bean.QuestionInfo;
import com.zaltenex.newclass.studycenter.practice.AnswerChecker;
import com.zaltenex.newclass.studycenter.report.UserQuestionLogCallback;
import com.zaltenex.newclass.studycenter.report.UserQuestionLogPresenter;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.utils.RouteNavigator;
import com.lorlanex.android.platform.model.ShareItem;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.GuideImageUtils;
import com.lorlanex.android.platform.utils.HtmlUtils;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.MiniProgramLauncher;
import com.lorlanex.android.platform.utils.PermissionUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.ChildViewPager;
import com.lorlanex.android.platform.widgets.SharePopWindowV2;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.studycenter.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yy.android.educommon.log.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Implements the share-credit view so the presenter created in handleShareSuccess reports back
 * here. It also implements the analyze-view click listener, so the answer and analysis views send
 * their share, rating and error-report clicks to this fragment.
 */
public class QuestionViewFragment extends AppBaseFragment implements NotifyShareCreditContract.INotifyShareCreditMvpView, QuestionAnalyzeView.OnViewClickListener {
    private static final String TAG = "QuestionViewFragment";
    /**
     * Total printed after the slash in the title. refresTitle shows it unchanged, while
     * mQuestionIndex is zero-based and has 1 added before display.
     */
    private int mMaxQuestionIndex;
    private QuestionOptionView questionOptionView;
    private View answer_divider;
    private View question_divider;
    private QuestionAnswerView answer_view;
    private QuestionAnalyzeView analyze_view;
    private View analyze_video_parent_view;
    private View analyze_video_view;
    private CustomScrollView parent_scroll_view;
    private View question_share_cache_view;
    private ImageTextView questionText;
    private QuestionGridImageView contentPictureView;
    private View noSupportView;
    private View loadingView;
    private QuestionFAQView faq_view;
    private UserQuestionLogPresenter mQuestionViewPresenter;
    private OnAnswerListener onAnswerListener;
    /**
     * Total count that goes with mFAQQuestionList. It is written only by a successful refresh in
     * mOnRefreshViewEvent and passed back to faq_view when a rebuilt view reuses the cached list.
     */
    int faqQuestionTotalCount;
    /**
     * Last FAQ page delivered by the presenter. While it is non-null, onCreateView hands it
     * straight to faq_view instead of asking the presenter again, so a recreated view shows the
     * list without a new request.
     */
    List<FAQQuestion> mFAQQuestionList;
    /**
     * Listener supplied by the host. It is applied to questionOptionView in onCreateView and in
     * setOnOptionSelectedListener, and every case page built in getItemFragment forwards its
     * selections to it as well.
     */
    private QuestionOptionView.OnOptionSelectedListener onOptionSelectedListener;
    /**
     * Zero-based index of this question in the host's sequence. It is passed to each case page and
     * shown plus one in the title.
     */
    private int mQuestionIndex;
    private int goodsId;
    private int mSourceType;
    private int questionType;
    private TextView mQuestionIndexView;
    private TextView mQuestionTypeView;
    private View show_analyze_tv;
    private ChildViewPager mCaseAnswerViewpager;
    /**
     * Created by the first getHomeworkHtml call and reused afterwards, with only its script source
     * replaced, so repeated loads do not build a new proxy.
     */
    protected CSProContentProxy mContentProxy;
    private SharePopWindowV2 mCommonSharePopWindow;
    private View mFlBottomSheetContainer;
    private ViewPagerBottomSheetBehavior mBehavior;
    private AnswerViewPagerAdapter mViewPagerAdapter;
    private FAQBaseListDataPresenter mPresenter;
    private FaqCategoryPresenter mAnswerPermissionPresenter;
    private ScreenOrientationChangeListener mScreenOrientationChangeListener;
    /**
     * Created lazily by handleShareSuccess and attached to this fragment as its view, so one
     * presenter serves every later share.
     */
    NotifyShareCreditContract.INotifyShareCreditMvpPresenter mShareCreditMvpPresenter;
    private View mParagraphView;
    /**
     * Read only in onCreateView, so setShowParagraphBottomView must be called before the view is
     * created to have any effect.
     */
    private boolean showParagraph = false;
    private View mKnowledgeVideoView;
    private TextView videoNameView;

    // 题目参数
    QuestionInfo mQuestionInfo;

    /**
     * Fills the category name into a fixed share-title template. Callers pass an empty string when
     * the category lookup finds nothing, so the template still formats.
     */
    private String getShareTitle(String categoryName) {
        String shareTitle = String.format("考一考你，这题正确答案是什么？【%s】",
                categoryName);
        return shareTitle;
    }

    /**
     * Creates and attaches the presenter on the first successful share, then reports one
     * share-credit task with the current account token. The result arrives in
     * onNotifyShareCreditSuccess or onNotifyShareCreditFailed.
     */
    private void handleShareSuccess() {
        if (mShareCreditMvpPresenter == null) {
            mShareCreditMvpPresenter = new NotifyShareCreditPresenter();
            mShareCreditMvpPresenter.onAttach(this);
        }
        mShareCreditMvpPresenter.notifyShareCredit(ServiceLocator.getAccountService().getToken(), ShareCrediteRes.TYPE_SHARE, ShareCrediteRes.CONTENT_TYPE_OTHER, ShareCrediteRes.TASK_OTHER_SAHRE, 0);
    }

    /**
     * True when the pager shows its last topic. For example, three topics with current item 2
     * gives 2 + 1 == 3, so the result is true. Any exception while reading the topic list or the
     * pager is logged and treated as not the last page.
     */
    private boolean isEndPage() {
        try {
            int size = mQuestionInfo.homework.topicList.size();
            int index = mCaseAnswerViewpager.getCurrentItem();
            if (index + 1 == size) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            android.util.Log.e("QuestionViewFragment", e.getMessage());
            return false;
        }

    }

    public static QuestionViewFragment newInstance() {
        return new QuestionViewFragment();
    }


    /**
     * Moves the case pager forward by one item unless isEndPage reports the last topic, so
     * repeated calls stop at the final page.
     */
    private void nextPage() {
        if (!isEndPage()) {
            mCaseAnswerViewpager.setCurrentItem(mCaseAnswerViewpager.getCurrentItem() + 1);
        }
    }

    /**
     * Wraps HTML parsing in a lazy Observable. Nothing runs until subscription, and because no
     * scheduler is set the work runs on the subscribing thread. The same homework object is
     * changed in place and emitted again, and a null homework passes through untouched.
     */
    public static Observable<Homework> parseHomework(Context context, Homework homework) {
        return Observable.just(homework).map(new Func1<Homework, Homework>() {
            @Override
            public Homework call(Homework homework) {
                if (homework != null) {
                    // Homework-level content is parsed only when it is non-empty. Every topic's
                    // content and analysis text and every option's content are parsed
                    // unconditionally, so for a non-null homework the topicList and each
                    // optionList must be non-null.
                    if (!TextUtils.isEmpty(homework.content)) {
                        homework.contentHtmlElements = HtmlUtils.parseHtmlElements(homework.content);
                    }
                    for (Homework.Topic topic : homework.topicList) {
                        topic.contentHtmlElements = HtmlUtils.parseHtmlElements(topic.content);
                        topic.analysisHtmlElements = HtmlUtils.parseHtmlElements(topic.analysisText);
                        for (Homework.Option option : topic.optionList) {
                            option.contentHtmlElements = HtmlUtils.parseHtmlElements(option.content);
                        }
                    }
                }
                return homework;
            }
        });
    }

    public QuestionInfo getQuestionInfo() {
        return mQuestionInfo;
    }

    /**
     * Both category getters narrow the homework fields to int. They supply the arguments for the
     * answer-permission check made in onAskClick.
     */
    protected int getQuestionSecondCategory() {
        return (int) mQuestionInfo.homework.secondCategory;
    }

    protected int getQuestionCategoryId() {
        return (int) mQuestionInfo.homework.categoryId;
    }

    /**
     * Builds the request passed to the FAQ ask screen and the related-question screen. It draws on
     * the homework, its first topic and the QuestionInfo ids, so the homework needs at least one
     * topic. The assignments below must stay in step with how those screens read each field.
     */
    protected FaqLiveRequest getFAQAnswerParams() {
        FaqLiveRequest params = new FaqLiveRequest();
        Homework homework = this.mQuestionInfo.homework;
        Homework.Topic topic = homework.topicList.get(0);
        params.pageSize = (int) homework.secondCategory;
        params.lessonId = -1;
        params.pageIndex = (int) homework.categoryId;
        params.source = "question";
        params.userId = topic.qId;
        params.productId = mQuestionInfo.productId;
        params.productType = mQuestionInfo.productType;
        params.courseId = mQuestionInfo.courseId;
        params.goodsId = mQuestionInfo.goodsId;
        // Uses the first knowledge entry whose first category, second category and category id all
        // match the homework. With no match, or a null list, level and content keep their
        // defaults.
        if (homework.knowledges != null) {
            for (QuestionKnowledge knowledge : homework.knowledges) {
                if (knowledge.first_category == homework.firstCategory && knowledge.second_category == homework.secondCategory && knowledge.category_id == homework.categoryId) {
                    params.level = knowledge.id;
                    params.content = knowledge.name;
                    break;
                }
            }
        }

        params.sheetId = mQuestionInfo.sheetId;
        params.sheetId = getQuestionInfo().sheetId;

        // answerDetail takes priority over questionAnswerDetail. Its userHomeworkId is used when
        // positive, otherwise its userAnswerId when positive, otherwise nothing is set.
        // questionAnswerDetail.id is used only when answerDetail is null. For example,
        // userHomeworkId 0 with userAnswerId 42 sends 42.
        if (topic.answerDetail != null) {
            if (topic.answerDetail.userHomeworkId > 0) {
                params.userAnswerId = topic.answerDetail.userHomeworkId;
            } else if (topic.answerDetail.userAnswerId > 0) {
                params.userAnswerId = topic.answerDetail.userAnswerId;
            }
        } else if (topic.questionAnswerDetail != null) {
            params.userAnswerId = topic.questionAnswerDetail.id;
        }

        return params;
    }

    /**
     * The list presenter is keyed by the second category and the first topic's qId. onCreateView
     * builds it only after confirming the topic list is not empty.
     */
    protected FAQBaseListDataPresenter getFAQBaseListDataPresenter() {
        Homework homework = mQuestionInfo.homework;
        return new FaqQuestionListPresenter(getContext(), mCompositeSubscription,
                "question", (int) homework.secondCategory, homework.topicList.get(0).qId);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, which is longer than the view's life. The
        // handlers in onEventMainThread reach faq_view and mPresenter through fields set while a
        // view was built.
        de.greenrobot.event.EventBus.getDefault().register(this);
        // On recreation, restores the fields that were saved through the Bridge library.
        if (savedInstanceState != null) {
            com.livefront.bridge.Bridge.restoreInstanceState(this, savedInstanceState);
        }
    }

    @Nullable
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_question_view, null);
        parent_scroll_view = (CustomScrollView) rootView.findViewById(R.id.parent_scroll_view);
        question_share_cache_view = rootView.findViewById(R.id.question_share_cache_view);
        questionText = (ImageTextView) rootView.findViewById(R.id.question_text);
        question_divider = rootView.findViewById(R.id.question_divider);
        questionOptionView = (QuestionOptionView) rootView.findViewById(R.id.option_view);
        contentPictureView = rootView.findViewById(R.id.question_image_view);
        loadingView = rootView.findViewById(R.id.loading_view);
        noSupportView = rootView.findViewById(R.id.no_support_view);
        answer_view = (QuestionAnswerView) rootView.findViewById(R.id.answer_view);
        answer_divider = rootView.findViewById(R.id.answer_divider);
        analyze_view = (QuestionAnalyzeView) rootView.findViewById(R.id.analyze_view);
        analyze_video_parent_view = rootView.findViewById(R.id.analyze_video_parent_view);
        analyze_video_view = rootView.findViewById(R.id.analyze_video_view);
        videoNameView = rootView.findViewById(R.id.video_name_tv);
        mFlBottomSheetContainer = rootView.findViewById(R.id.fl_bottom_sheet_container);
        mBehavior = ViewPagerBottomSheetBehavior.b(rootView.findViewById(R.id.bottom_sheet));
        mCaseAnswerViewpager = (ChildViewPager) rootView.findViewById(R.id.case_answer_viewpager);
        mBehavior.c(ViewPagerBottomSheetBehavior.STATE_HIDDEN);
        mQuestionIndexView = (TextView) rootView.findViewById(R.id.question_index_view);
        mQuestionTypeView = (TextView) rootView.findViewById(R.id.question_type_view);
        show_analyze_tv = rootView.findViewById(R.id.show_analyze_tv);
        mParagraphView = rootView.findViewById(R.id.v_paragraph_bottom);
        mKnowledgeVideoView = rootView.findViewById(R.id.analyze_video_knowledge_view);
        // The button calls showAnswer, which marks the question answered, reveals its analysis and
        // may move the host on to the next question.
        show_analyze_tv.setOnClickListener(view -> showAnswer());

        // The video name is set only when both the QuestionInfo and its homework exist and the
        // name is non-empty. Otherwise the layout's own text stays.
        Homework.HomeworkVideo video = (this.mQuestionInfo != null && this.mQuestionInfo.homework != null) ? this.mQuestionInfo.homework.video : null;
        if (video != null && !TextUtils.isEmpty(video.name)) {
            videoNameView.setText(this.mQuestionInfo.homework.video.name);
        }

        // Opens the explanation video. A URL that does not start with "http", such as a
        // protocol-relative value beginning with //, gets "http:" put in front of it before it is
        // handed to the trial player with the video name.
        analyze_video_view.setOnClickListener(view -> {
            Homework.HomeworkVideo homeworkVideo = this.mQuestionInfo.homework.video;
            if (homeworkVideo != null) {
                String videoUrl = homeworkVideo.url;
                String url = videoUrl;
                if (!videoUrl.startsWith("http")) {
                    url = "http:" + this.mQuestionInfo.homework.video.url;
                }
                RouterNavigator.openTrialVideoPlay(getActivity(), url, this.mQuestionInfo.homework.video.name);
            }
        });
        faq_view = (QuestionFAQView) rootView.findViewById(R.id.faq_view);
        // The same listener object is given to every case page in getItemFragment, so FAQ clicks
        // behave the same on the main page and inside the pager.
        faq_view.setOnEventListener(mOnEventListener);

        // The adapter is created before showOrHideCaseAnswer and getHomeworkHtml run. For position
        // 6, refreshHomeworkInfo attaches it to the pager, and showAnalyze looks pages up through
        // it.
        if (mQuestionInfo != null && mQuestionInfo.homework != null) {
            mViewPagerAdapter = new AnswerViewPagerAdapter(getChildFragmentManager());
            // Starts with the bottom sheet hidden and the small text margin. refreshHomeworkInfo
            // shows the sheet again for position 6.
            showOrHideCaseAnswer(false);
            // With showAnalyzeMode 1 the show-analysis button is set up at once.
            // showOrHideAnalyzeView acts on it only for positions 1 and 2.
            if (mQuestionInfo.showAnalyzeMode == 1) {
                showOrHideAnalyzeView(true);
            }
            questionText.setQid(mQuestionInfo.homework.id);
            // Positions 0 through 6 take the full setup path. Any other position only shows the
            // not-supported view and logs it, leaving options, FAQ and rating presenters unset.
            switch (mQuestionInfo.position) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    // When the option view reports bad option data, the page falls back to the
                    // not-supported view.
                    questionOptionView.setOptionErrorListener(new QuestionOptionView.OptionErrorListener() {
                        @Override
                        public void onOptionInfoError() {
                            Logger.w("question", "showNoSupportView due to onOptionInfoError ");
                            showNoSupportView();
                        }
                    });
                    questionOptionView.setOnOptionSelectedListener(onOptionSelectedListener);
                    getHomeworkHtml();
                    // The host hears onLoadedQuestion after the content and options are set up,
                    // and before the FAQ list starts loading.
                    if (onAnswerListener != null){
                        onAnswerListener.onLoadedQuestion(mQuestionInfo);
                    }
                    // The FAQ section loads only for non-expanded questions that have at least one
                    // topic. In every other case it is hidden. The presenter is built once per
                    // fragment and reused on later view creations.
                    if (mQuestionInfo.expanded == false) {
                        List<Homework.Topic> topicList = mQuestionInfo.homework.topicList;
                        if (topicList == null || topicList.size() <= 0) {
                            faq_view.setVisibility(View.GONE);
                        } else {
                            if (mPresenter == null) {
                                mPresenter = getFAQBaseListDataPresenter();
                                mPresenter.setListDataCallback(mOnRefreshViewEvent);
                            }
                            // A cached list from an earlier view skips the request. Only a null
                            // cache triggers refreshListData.
                            if (mFAQQuestionList == null) {
                                mPresenter.refreshListData();
                            } else {
                                faq_view.setFAQQuestionList(mFAQQuestionList, faqQuestionTotalCount);
                            }
                        }
                    } else {
                        faq_view.setVisibility(View.GONE);
                    }
                    // 查询是否点过有用或无用
                    mQuestionViewPresenter = new UserQuestionLogPresenter(mCompositeSubscription, new UserQuestionLogCallback() {
                        @Override
                        public void onSaveUserQuestionLog(boolean success) {
                        }

                        @Override
                        public void onGetUserQuestionLog(boolean success, List<UserQuestionLog> userQuestionLogList) {
                            // Only the first log entry counts: status 1 passes true to
                            // setAnalyzeKdView and any other status passes false. Failed or empty
                            // results leave analyze_view unchanged.
                            if (success && userQuestionLogList != null && userQuestionLogList.size() > 0) {
                                UserQuestionLog log = userQuestionLogList.get(0);
                                analyze_view.setAnalyzeKdView(log.status == 1);
                            }
                        }
                    });

                    refresTitle();
                    // The paragraph view follows the flag set by setShowParagraphBottomView before
                    // this view was created.
                    if (showParagraph) {
                        mParagraphView.setVisibility(View.VISIBLE);
                    } else {
                        mParagraphView.setVisibility(View.GONE);
                    }

                    break;
                default:
                    showNoSupportView();
                    Logger.w("question", "showNoSupportView due to mQuestionInfo.qType nosupport " + mQuestionInfo.position);
                    break;
            }
        } else {
            Logger.w("question", "showNoSupportView due to (mQuestionInfo == null || mQuestionInfo.homework == null)");
            showNoSupportView();
        }
        return rootView;
    }

    /**
     * Only makes the not-supported view visible. Views already filled keep their state.
     */
    private void showNoSupportView() {
        noSupportView.setVisibility(View.VISIBLE);
    }

    /**
     * Builds a new answer for the first topic from the options selected right now in
     * questionOptionView. The answers are copied into a new list owned by the returned object,
     * tagged with the topic's id and qId.
     */
    public HomeworkAnswer getUserAnswer() {
        Homework.Topic topic = this.mQuestionInfo.homework.topicList.get(0);
        HomeworkAnswer userAnswer = new HomeworkAnswer();
        userAnswer.answer = new ArrayList<>();
        userAnswer.answer.addAll(questionOptionView.getAnswers());
        userAnswer.topicId = topic.id;
        userAnswer.questionId = topic.qId;
        return userAnswer;
    }

    /**
     * Uses the homework content as the script source, falling back to the first topic's content
     * when it is empty, so at least one topic is needed then. A non-expanded question is rendered
     * in full through refreshHomeworkInfo, while an expanded one shows only its first topic
     * through refreshHomework. A null QuestionInfo or homework does nothing.
     */
    public void getHomeworkHtml() {
        if (mQuestionInfo != null) {
            Homework homework = mQuestionInfo.homework;
            if (homework != null) {
                String js = homework.content;
                if (TextUtils.isEmpty(js)) {
                    js = mQuestionInfo.homework.topicList.get(0).content;
                }
                if (mContentProxy == null) {
                    mContentProxy = new CSProContentProxy(js);
                } else {
                    mContentProxy.setJsSource(js);
                }
                if (!mQuestionInfo.expanded) {
                    refreshHomeworkInfo();
                } else {
                    Homework.Topic topic = this.mQuestionInfo.homework.topicList.get(0);
                    refreshHomework(topic);
                }
            }
        }
    }

    /**
     * A topic with qtype 0 through 5 gets its content attached, showAnalyze run and options filled
     * for the QuestionInfo position. Any other qtype shows the not-supported view. showAnalyze
     * does nothing until the question is marked answered.
     */
    private void refreshHomework(Homework.Topic topic) {
        if (topic.qtype == 0 || topic.qtype == 1 || topic.qtype == 2
                || topic.qtype == 3 || topic.qtype == 4 || topic.qtype == 5) {
            mContentProxy.attachView(questionText);
            showAnalyze();
            questionOptionView.setOptions(this.mQuestionInfo.homework.topicList.get(0), mQuestionInfo.position);
        } else {
            Logger.w("question", "showNoSupportView due to " + "refreshHomework topic failed " + this.mQuestionInfo.position);
            showNoSupportView();
        }
    }

    /**
     * Sets isShowAnalyze on the shared topic object as well as telling the current page. The flag
     * therefore stays with the topic even when the page has not been instantiated and gets no
     * direct call.
     */
    private void showCurrentPageAnalyze() {
        int currentItem = mCaseAnswerViewpager.getCurrentItem();
        this.mQuestionInfo.homework.topicList.get(currentItem).isShowAnalyze = true;
        CaseAnswerFragment item = ((CaseAnswerFragment) mViewPagerAdapter.getFragment(currentItem));
        if (item != null) {
            item.showTopicnalyze(false);
        }
    }

    public void setSourceType(int type) {
        this.mSourceType = type;
    }

    /**
     * Builds the pager page for topic i. Each page receives the same QuestionInfo, its topic
     * index, this question's index and the shared FAQ listener, and its selection and next-page
     * callbacks are routed back into this fragment.
     */
    protected Fragment getItemFragment(int i) {
        CaseAnswerFragment caseAnswerFragment = CaseAnswerFragment.newInstance();
        caseAnswerFragment.setOnOptionSelectedListener(new QuestionOptionView.OnOptionSelectedListener() {
            @Override
            public void onOptionSelectedChange(String selectString, int qType) {
                // Forwards to the host with the QuestionInfo position as the type, not the page's
                // own qType.
                if (onOptionSelectedListener != null) {
                    onOptionSelectedListener.onOptionSelectedChange(selectString, mQuestionInfo.position);
                }
                // In mode 0, a selection with qType 0 or 3 moves straight to the next page. In
                // mode 1 it reveals the current page's analysis and, when the question came from
                // cache, also moves on if the selection equals answerOption with its commas
                // removed. For example, "A,B" becomes "AB", and only a selectString of "AB"
                // advances. Other qTypes and modes do nothing here.
                if (mQuestionInfo.showAnalyzeMode == 0) {
                    if (qType == 0 || qType == 3) {
                        nextPage();
                    }
                } else if (mQuestionInfo.showAnalyzeMode == 1) {
                    if (qType == 0 || qType == 3) {
                        if (mQuestionInfo.fromCache) {
                            int currentItem = mCaseAnswerViewpager.getCurrentItem();
                            String rightAnswer = mQuestionInfo.homework.topicList.get(currentItem).answerOption;
                            rightAnswer = rightAnswer.replaceAll(",", "");
                            if (selectString.equals(rightAnswer)) {
                                showCurrentPageAnalyze();
                                nextPage();
                            } else {
                                showCurrentPageAnalyze();
                            }
                        } else {
                            showCurrentPageAnalyze();
                        }
                    }
                }
            }

            @Override
            public void onOptionBlankContentChange(String blank) {
                if (onOptionSelectedListener != null) {
                    onOptionSelectedListener.onOptionBlankContentChange(blank);
                }
            }
        });
        caseAnswerFragment.setQuestionInfo(mQuestionInfo);
        caseAnswerFragment.setTopicIndex(i);
        caseAnswerFragment.setQuestionIndex(mQuestionIndex);
        caseAnswerFragment.setOnEventListener(mOnEventListener);
        // A page's own next-page request advances this pager, and its load notice is ignored.
        caseAnswerFragment.setOnAnswerListener(new OnAnswerListener() {
            @Override
            public void onNextPage() {
                nextPage();
            }

            @Override
            public void onLoadedQuestion(QuestionInfo questionInfo) {
            }
        });
        return caseAnswerFragment;
    }

    /**
     * For positions other than 6, the current selection is stored on the first topic, and in mode
     * 1 the show-analysis button is refreshed. For position 6, only the page currently shown saves
     * its answer, and other pages are not touched. A null QuestionInfo, homework or topic list
     * does nothing.
     */
    public void saveUserAnswer() {
        if (mQuestionInfo != null) {
            Homework homework = mQuestionInfo.homework;
            if (homework != null) {
                List<Homework.Topic> topicList = homework.topicList;
                if (topicList != null) {
                    if (mQuestionInfo.position != 6) {
                        topicList.get(0).userAnswer = getUserAnswer();
                        if (mQuestionInfo.showAnalyzeMode == 1) {
                            showOrHideAnalyzeView(true);
                        }
                    } else {
                        CaseAnswerFragment caseAnswerFragment = (CaseAnswerFragment) mViewPagerAdapter.getFragment(mCaseAnswerViewpager.getCurrentItem());
                        if (caseAnswerFragment != null) {
                            caseAnswerFragment.saveUserAnswer();
                        }
                    }
                }
            }
        }
    }

    /**
     * FragmentPagerAdapter tags the fragments it creates, so instantiateItem records each tag by
     * position and getFragment finds the fragment again through the child fragment manager. That
     * manager is the same one passed in from onCreateView.
     */
    private class AnswerViewPagerAdapter extends FragmentPagerAdapter implements Serializable {

        private SparseArray<String> mFragmentTags;

        public AnswerViewPagerAdapter(FragmentManager fm) {
            super(fm);
            mFragmentTags = new SparseArray<>();
        }

        /**
         * Returns null for a position that was never instantiated, and also when the recorded tag
         * no longer matches a fragment in the manager. Callers check for null before use.
         */
        @Nullable
        public Fragment getFragment(int position) {
            String tag = mFragmentTags.get(position);
            if (TextUtils.isEmpty(tag)) {
                return null;
            } else {
                return getChildFragmentManager().findFragmentByTag(tag);
            }
        }

        @Override
        public Fragment getItem(int position) {
            return getItemFragment(position);
        }

        /**
         * Reads the topic list live from mQuestionInfo each time, which is why setQuestionInfo
         * notifies the adapter. A null list gives no pages.
         */
        @Override
        public int getCount() {
            List<Homework.Topic> topicList = mQuestionInfo.homework.topicList;
            if (topicList != null) {
                return topicList.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object object = super.instantiateItem(container, position);
            if (object instanceof Fragment) {
                Fragment fragment = (Fragment) object;
                mFragmentTags.put(position, fragment.getTag());
            }
            return object;
        }
    }

    /**
     * Errors and empty results show an empty list with a total of 0 but leave the cache as it was.
     * Only a successful refresh fills mFAQQuestionList and faqQuestionTotalCount.
     */
    protected FAQBaseListDataPresenter.ListDataCallback mOnRefreshViewEvent = new FAQBaseListDataPresenter.ListDataCallback() {

        @Override
        public void showLoadingDialog() {
        }

        @Override
        public void dismissLoadingDialog() {
        }

        @Override
        public void onError(Throwable throwable) {
            faq_view.setFAQQuestionList(new ArrayList<FAQQuestion>(0), 0);
        }

        @Override
        public void onNoData() {
            faq_view.setFAQQuestionList(new ArrayList<FAQQuestion>(0), 0);
        }

        @Override
        public void onNoMoreData() {
        }

        @Override
        public void onRefreshListData(List<FAQQuestion> data, int total) {
            mFAQQuestionList = data;
            faqQuestionTotalCount = total;
            faq_view.setFAQQuestionList(data, total);
        }

        @Override
        public void onGetMoreListData(List<FAQQuestion> data) {
        }
    };

    /**
     * Shared by faq_view and every case page, so both send their ask, item and more clicks here.
     */
    private QuestionFAQView.onEventListener mOnEventListener = new QuestionFAQView.onEventListener() {

        @Override
        public void onAskClick() {
            // The permission presenter and its callback are created on the first click and kept.
            // Every click starts a new check, and its result either shows a message or opens the
            // ask screen with the parameters from getFAQAnswerParams.
            StatAgent2.onEvent(getContext(), "TestAnalysis_clickAsking");
            if (mAnswerPermissionPresenter == null) {
                mAnswerPermissionPresenter = new FaqCategoryPresenter();
                mAnswerPermissionPresenter.setPermissionCallback(new FaqCategoryPresenter.FaqPermissionCallback() {

                    @Override
                    public void showLoadingDialog() {
                    }

                    @Override
                    public void dismissLoadingDialog() {
                    }

                    @Override
                    public void onNoPermission() {
                        ToastUtil.showMessage(getContext(), "当前科目无答疑服务权限!");
                    }

                    @Override
                    public void onGetPermission() {
                        RouteNavigator.startFaqCommitQuestionWithSearch(getActivity(), getFAQAnswerParams());
                    }
                });
            }
            mAnswerPermissionPresenter.checkAnswerPermission(mCompositeSubscription, getQuestionSecondCategory(), getQuestionCategoryId());
        }

        @Override
        public void onItemClick(FAQQuestion data) {
            StatAgent2.onEvent(getContext(), "TestAnalysis_clickQuestionCard");
            FAQQuestion.FAQQuestionAnswerInfo answer = data.question_answer;
            if (answer != null) {
                // Only an unread answer whose user id matches the current user flips is_read to 1
                // locally and broadcasts the read-count change. The detail screen opens in every
                // case.
                if (answer.is_read == 0 && answer.user_id == AccountHelper.getUserId()) {
                    data.question_answer.is_read = 1;
                    EventData eventData = new EventData(EventType.ON_FAQ_READ_COUNT_CHANGE);
                    de.greenrobot.event.EventBus.getDefault().post(eventData);
                }
            }
            RouteNavigator.startFaqDetail(getActivity(), data.id, false, false);
        }

        @Override
        public void onMoreClick() {
            StatAgent2.onEvent(getContext(), "TestAnalysis_clickAllQuestion");
            // Opens the related-question screen with the same parameters used for asking.
            RouteNavigator.startFaqRelativeQuestion(getActivity(), getFAQAnswerParams());
        }
    };

    public void onPauseVideo() {

    }

    public void setQuestionType(int type) {
        this.questionType = type;
    }

    public int getQuestionType() {
        return this.questionType;
    }

    /**
     * EventBus delivers these on the main thread, following the onEventMainThread naming
     * convention. Each like or collect event adjusts the matching FAQ entry by exactly one, and a
     * committed question reloads the list when a presenter exists. Other event keys are ignored.
     */
    public void onEventMainThread(EventData event) {
        switch (event.key) {
            case ON_FAQ_COMMIT_SUCCESS: {
                if (mPresenter != null) {
                    mPresenter.refreshListData();
                }
                break;
            }
            case ON_FAQ_LIKE_QUESTION: {
                long questionId = (long) event.get("questionId");
                faq_view.increaseLikeNumber(questionId, 1);
                break;
            }
            case ON_FAQ_CANCEL_LIKE_QUESTION: {
                long questionId = (long) event.get("questionId");
                faq_view.decreaseLikeNumber(questionId, 1);
                break;
            }
            case ON_FAQ_COLLECT_QUESTION: {
                long questionId = (long) event.get("questionId");
                faq_view.increseCollectNumber(questionId, 1);
                break;
            }
            case ON_FAQ_CANCEL_COLLECT_QUESTION: {
                long questionId = (long) event.get("questionId");
                faq_view.decreaseCollectNumber(questionId, 1);
                break;
            }
        }
    }

    public void onActivityConfigurationChanged(Configuration newConfig) {

    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    /**
     * Position 6 attaches the content, opens the case pager and hides the option view and its
     * divider. Position 5 only hides the divider and then, like every other position, renders the
     * first topic through refreshHomework. The scroll view is always reset to the top afterwards.
     */
    public void refreshHomeworkInfo() {
        if (mQuestionInfo.position == 6) {
            mContentProxy.attachView(questionText);
            showOrHideCaseAnswer(true);
            showAnalyze();
            questionOptionView.setVisibility(View.GONE);
            question_divider.setVisibility(View.GONE);
        } else {
            if (mQuestionInfo.position == 5) {
                question_divider.setVisibility(View.GONE);
            }
            Homework.Topic topic = this.mQuestionInfo.homework.topicList.get(0);
            refreshHomework(topic);
        }
        parent_scroll_view.scrollTo(0, 0);
    }

    /**
     * When shown, the container becomes visible, the adapter is attached to the pager and the
     * question text gets a 240dp bottom margin. When hidden, the margin drops to 15dp. At a
     * density of 3 that is 720 versus 45 pixels.
     */
    private void showOrHideCaseAnswer(boolean isShow) {
        RelativeLayout.LayoutParams questionTextLayoutParams = (RelativeLayout.LayoutParams) questionText.getLayoutParams();
        if (isShow) {
            mFlBottomSheetContainer.setVisibility(View.VISIBLE);
            mCaseAnswerViewpager.setAdapter(mViewPagerAdapter);
            biz.laenger.android.vpbs.b.a(mCaseAnswerViewpager);
            mBehavior.c(ViewPagerBottomSheetBehavior.STATE_COLLAPSED);
            mBehavior.a(false);
            questionTextLayoutParams.bottomMargin = DensityUtils.dp2px(getContext(), 240);
        } else {
            mFlBottomSheetContainer.setVisibility(View.GONE);
            mBehavior.c(ViewPagerBottomSheetBehavior.STATE_HIDDEN);
            questionTextLayoutParams.bottomMargin = DensityUtils.dp2px(getContext(), 15);
        }
    }

    /**
     * Same as showAnalyze(true), so it still does nothing for an unanswered question.
     */
    public void showAnalyze() {
        showAnalyze(true);
    }

    /**
     * Acts only for positions 1 and 2, and only once the view exists. The button is visible when
     * requested and the question is not yet answered, and it is enabled once at least one option
     * is selected. The current case page, if any, gets the same request.
     */
    public void showOrHideAnalyzeView(boolean isShowAnalyze) {
        if (show_analyze_tv != null) {
            if (mQuestionInfo.position == 1 || mQuestionInfo.position == 2) {
                boolean isShow = isShowAnalyze && !mQuestionInfo.answered;
                show_analyze_tv.setVisibility(isShow ? View.VISIBLE : View.GONE);
                show_analyze_tv.setEnabled(questionOptionView.getAnswers().size() > 0);
                if (mViewPagerAdapter != null && mCaseAnswerViewpager != null) {
                    CaseAnswerFragment caseAnswerFragment = (CaseAnswerFragment) mViewPagerAdapter.getFragment(mCaseAnswerViewpager.getCurrentItem());
                    if (caseAnswerFragment != null) {
                        caseAnswerFragment.showOrHideAnalyzeView(isShowAnalyze);
                    }
                }
            }
        }
    }

    /**
     * Does nothing until the question is marked answered. It then records the requested visibility
     * and hides the show-analysis button. For position 6 the request goes to every instantiated
     * case page and the method returns before touching the single-question views.
     */
    public void showAnalyze(boolean isShow) {
        if (this.mQuestionInfo != null && this.mQuestionInfo.answered) {
            mQuestionInfo.visible = isShow;
            show_analyze_tv.setVisibility(View.GONE);
            if (this.mQuestionInfo.position == 6) {
                int size = mQuestionInfo.homework.topicList.size();
                for (int i = 0; i < size; i++) {
                    CaseAnswerFragment caseAnswerFragment = (CaseAnswerFragment) mViewPagerAdapter.getFragment(i);
                    if (caseAnswerFragment != null) {
                        caseAnswerFragment.showAnalyze(isShow);
                    }
                }
                return;
            }
            questionOptionView.setAnalyzed(this.mQuestionInfo.answered, isShow);

            final Homework.Topic topic = this.mQuestionInfo.homework.topicList.get(0);

            analyze_view.setVisibility(View.VISIBLE);
            faq_view.setVisibility(View.VISIBLE);
            answer_view.setOnViewClickListener(this);
            analyze_view.setOnViewClickListener(this);

            // Position 4 replaces the option view with the answer view, position 5 keeps the
            // options and hides the answer view, and every other position shows both the answer
            // and the analysis.
            switch (this.mQuestionInfo.position) {
                case 4:
                    questionOptionView.setVisibility(View.GONE);
                    answer_view.setVisibility(View.VISIBLE);
                    answer_divider.setVisibility(View.VISIBLE);
                    answer_view.setAnswer(topic, this.mQuestionInfo.homework.id);
                    analyze_view.setAnalyze(this.mQuestionInfo.homework, topic);
                    break;
                case 5:
                    questionOptionView.setVisibility(View.VISIBLE);
                    answer_view.setVisibility(View.GONE);
                    answer_divider.setVisibility(View.VISIBLE);
                    analyze_view.setAnalyze(this.mQuestionInfo.homework, topic);
                    break;
                case 6:
                    questionOptionView.setVisibility(View.GONE);
                    answer_view.setVisibility(View.GONE);
                    answer_divider.setVisibility(View.GONE);
                    analyze_view.setCaseQuestionAnswer(this.mQuestionInfo.homework);
                    break;
                default:
                    answer_view.setVisibility(View.VISIBLE);
                    answer_divider.setVisibility(View.VISIBLE);
                    answer_view.setAnswer(topic, this.mQuestionInfo.homework.id);
                    analyze_view.setAnalyze(this.mQuestionInfo.homework, topic);
                    break;
            }
            // Asks for the user's earlier rating of this homework id. The result lands in the
            // callback built in onCreateView.
            if (mQuestionViewPresenter != null) {
                String requestTestId = "" + this.mQuestionInfo.homework.id;
                mQuestionViewPresenter.loadUserQuestionLog(requestTestId);
            }
            // The video row is shown only for a non-empty URL and is never hidden here, so once
            // shown it stays visible.
            Homework.HomeworkVideo homeworkVideo = this.mQuestionInfo.homework.video;
            if (homeworkVideo != null && !TextUtils.isEmpty(homeworkVideo.url)) {
                analyze_video_parent_view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Marks the question answered first, because showAnalyze ignores unanswered questions. The
     * user's answer comes from the first source that has one: the current selection, then
     * answerDetail, then questionAnswerDetail's answer string, and otherwise a fixed placeholder.
     * A match with the correct answer moves the host on through onNextPage.
     */
    private void showAnswer() {
        this.mQuestionInfo.answered = true;
        this.showAnalyze(true);
        final Homework.Topic topic = this.mQuestionInfo.homework.topicList.get(0);
        AnswerDetail detailAnswer = topic.answerDetail;
        QuestionAnswerDetail answerDetail = topic.questionAnswerDetail;
        // Commas are removed before sortChars, so an option string such as "A,C" is compared as
        // the letters "AC" against the joined user answer.
        String correctAnswer = AnswerChecker.sortChars(topic.answerOption.replaceAll(",", ""));

        String answer = "未作答";
        if (null != topic.userAnswer && topic.userAnswer.answer != null && topic.userAnswer.answer.size() > 0) {
            answer = AnswerChecker.joinAnswers(topic.userAnswer.answer);
        } else if (null != detailAnswer && detailAnswer.answer != null && detailAnswer.answer.size() > 0) {
            answer = AnswerChecker.joinAnswers(detailAnswer.answer);
        } else if (null != answerDetail && !TextUtils.isEmpty(answerDetail.answerStr)) {
            answer = answerDetail.answerStr;
        }
        if (this.onAnswerListener != null && correctAnswer.equals(answer)) {
            this.onAnswerListener.onNextPage();
        }
    }

    public void setMaxQuestionIndex(int max) {
        this.mMaxQuestionIndex = max;
    }

    public void setQuestionIndex(int index) {
        this.mQuestionIndex = index;
    }

    /**
     * Replaces the question and tells the adapter, so the pager re-reads its page count. Views
     * already built are not refreshed here.
     */
    public void setQuestionInfo(QuestionInfo questionInfo) {
        this.mQuestionInfo = questionInfo;
        if (this.mViewPagerAdapter != null) {
            this.mViewPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds text such as "3 / 10" for index 2 and a maximum of 10. The first color spans "3" over
     * [0,1) and the second spans " / 10" over [1,6). The type label comes from the position and is
     * hidden when empty. Nothing happens before the views exist.
     */
    public void refresTitle() {
        if (mQuestionTypeView != null && mQuestionIndexView != null) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            spannableStringBuilder.append(String.valueOf(mQuestionIndex + 1));
            int end = spannableStringBuilder.length();
            spannableStringBuilder.append(" / " + mMaxQuestionIndex);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#5A82FF")), 0, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#2A2C34")), end, spannableStringBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mQuestionIndexView.setText(spannableStringBuilder);
            String text = AnswerChecker.getQuestionTypeName(mQuestionInfo.position);
            if (!TextUtils.isEmpty(text)) {
                mQuestionTypeView.setText(text);
                mQuestionTypeView.setVisibility(View.VISIBLE);
            } else {
                mQuestionTypeView.setVisibility(View.GONE);
            }
        }
    }

    public void setOnAnswerListener(OnAnswerListener listener) {
        this.onAnswerListener = listener;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setScreenOrientationChangeListener(ScreenOrientationChangeListener listener) {
        this.mScreenOrientationChangeListener = listener;
    }

    /**
     * The popup and its listener are built on the first click and reused afterwards. Each click
     * shows the popup at the bottom of question_share_cache_view with the nine targets listed
     * below, in that order.
     */
    @Override
    public void onShareToFriendClick(final long questionId) {
        StatAgent2.onEvent(getActivity(), "TestAnalysis_clickShare");
        if (mCommonSharePopWindow == null) {
            mCommonSharePopWindow = new SharePopWindowV2(getActivity()) {
                @Nullable
                @Override
                public ArrayList<ShareItem> getDefaultDatas() {
                    ArrayList<ShareItem> shareItemList = new ArrayList<>();
                    shareItemList.add(ShareItem.SHARE_WECHAT);
                    shareItemList.add(ShareItem.SHARE_WECHAT_FRIEND);
                    shareItemList.add(ShareItem.SHARE_PUBLISH_TO_COMMUNITY);
                    shareItemList.add(ShareItem.SHARE_QQ);
                    shareItemList.add(ShareItem.SHARE_QQ_ZONE);
                    shareItemList.add(ShareItem.SHARE_WXWORK);
                    shareItemList.add(ShareItem.SHARE_DING_DING);
                    shareItemList.add(ShareItem.SHARE_WEIBO);
                    shareItemList.add(ShareItem.SHARE_SAVE_ALBUM);
                    return shareItemList;
                }

                @Override
                protected void handleShareClick(@NotNull ShareItem shareTypeModel, CommonSharePopListener commonSharePopListener) {
                    dismiss();
                    commonSharePopListener.onShareClick(shareTypeModel);
                }
            };

            SharePopWindowV2.CommonSharePopListener listener = new SharePopWindowV2.CommonSharePopListener() {
                @Override
                public void onShareSuccess(SHARE_MEDIA platform) {
                    handleShareSuccess();
                }

                @Override
                public void onShareClick(@NotNull final ShareItem shareTypeModel) {
                    // For WeChat targets, the scroll view is moved to the top and its drawing
                    // cache is used as the thumbnail of a mini program card, whose page path
                    // carries the homework id and the web id. The cache is released right after
                    // the share call.
                    if (shareTypeModel.isWeChatShare()) { //微信分享
                        parent_scroll_view.scrollTo(0, 0);
                        parent_scroll_view.setDrawingCacheEnabled(true);
                        parent_scroll_view.buildDrawingCache();
                        Bitmap bitmap = parent_scroll_view.getDrawingCache();
                        Category category = DaoProvider.getInstance().getQaCategoryDao().findById((int) mQuestionInfo.homework.secondCategory);
                        mCommonSharePopWindow.shareWeChatMiniProgramType(getActivity(),
                                GlobalConfig.MINI_PROGRAM_USER_NAME,
                                getShareTitle(category != null ? category.name : ""),
                                "pages/appQuestionParser/appQuestionParser?qid=" + mQuestionInfo.homework.id + "&web_id=" + GlobalConfig.WEB_ID,
                                OfficialAccountIds.WEBPAGE_URL,
                                bitmap,
                                false);
                        bitmap.recycle();
                        parent_scroll_view.destroyDrawingCache();
                        parent_scroll_view.setDrawingCacheEnabled(false);
                    } else { //生成小程序二维码分享
                        // For other targets, a QR-code card is rendered through getWxCodeBitmap
                        // with a width of 150 and data built from the question id given to this
                        // method.
                        getWxCodeBitmap(KuaiTiKuMiniProgram.NICK_NAME,
                                "pages/appQuestionParser/appQuestionParser", 150,
                                "qid=" + questionId + ",web_id=" + GlobalConfig.WEB_ID,
                                new OnGetShareBitmapListener() {
                                    @Override
                                    public void onGetBitmapSuccess(Bitmap bitmap) {
                                        // Saving to the album asks for storage access through the
                                        // activity when it offers a permission delegate, and saves
                                        // directly otherwise. The success toast appears only when
                                        // saveBitmapToAlbum returns true.
                                        if (shareTypeModel == ShareItem.SHARE_SAVE_ALBUM) { //保存到本地
                                            if (getActivity() instanceof PermissionUtils.PermissionDelegate) {
                                                PermissionUtils.PermissionDelegate permissionDelegate = (PermissionUtils.PermissionDelegate) getActivity();
                                                permissionDelegate.rwStorageByCheckPermission(new PermissionUtils.PermissionDelegate.PermissionCallback() {
                                                    @Override
                                                    public void onGrant() {
                                                        if (GuideImageUtils.saveBitmapToAlbum(getActivity(), bitmap)) {
                                                            ToastUtil.showSuccess(getActivity(), "保存成功");
                                                        }
                                                    }

                                                    @Override
                                                    public boolean onDenied(Boolean hasChecked) {
                                                        ToastUtil.showError(getActivity(), "保存失败");
                                                        return false;
                                                    }
                                                });
                                            } else {
                                                if (GuideImageUtils.saveBitmapToAlbum(getActivity(), bitmap)) {
                                                    ToastUtil.showSuccess(getActivity(), "保存成功");
                                                }
                                            }
                                        } else if (shareTypeModel == ShareItem.SHARE_PUBLISH_TO_COMMUNITY) {
                                            if (getActivity() instanceof PermissionUtils.PermissionDelegate) {
                                                PermissionUtils.PermissionDelegate permissionDelegate = (PermissionUtils.PermissionDelegate) getActivity();
                                                permissionDelegate.rwStorageByCheckPermission(new PermissionUtils.PermissionDelegate.PermissionCallback() {
                                                    @Override
                                                    public void onGrant() {
                                                        GuideImageUtils.saveImage(getActivity(), bitmap, false, new GuideImageUtils.BitmapSaveCallback() {
                                                            @Override
                                                            public void onSaveSuccess(String path) {
                                                                //跳转至社区
                                                                RouterNavigator.openCommunityPublish(getActivity(), path);
                                                            }

                                                            @Override
                                                            public void onSaveFailed() {
                                                            }
                                                        });
                                                    }

                                                    @Override
                                                    public boolean onDenied(Boolean hasChecked) {
                                                        ToastUtil.showError(getActivity(), "保存失败");
                                                        return false;
                                                    }
                                                });
                                            } else {
                                                GuideImageUtils.saveImage(getActivity(), bitmap, false, new GuideImageUtils.BitmapSaveCallback() {
                                                    @Override
                                                    public void onSaveSuccess(String path) {
                                                        //跳转至社区
                                                        RouterNavigator.openCommunityPublish(getActivity(), path);
                                                    }

                                                    @Override
                                                    public void onSaveFailed() {
                                                    }
                                                });
                                            }
                                        } else {
                                            // Any remaining target shares the card as an image to
                                            // that target's media.
                                            mCommonSharePopWindow.shareWeChatImg(getActivity(), bitmap, shareTypeModel.getShareMedia());
                                        }
                                    }

                                    @Override
                                    public void onGetBitmapFailed() {

                                    }
                                });
                    }

                }

                @Override
                public void onPublishToCommunityClick(String shareContent) {
                }
            };
            mCommonSharePopWindow.setCommonSharePopListener(listener);
        }
        mCommonSharePopWindow.showAtLocation(question_share_cache_view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 生成微信二维码
     */
    public void getWxCodeBitmap(String wxMiNiNickName, String path, final int width, String data, final OnGetShareBitmapListener onGetShareBitmapListener) {
        final ShareLiveCircleModelBean shareLiveCircleModelBean = new ShareLiveCircleModelBean();
        // Builds the QR URL and loads the QR image and the user's avatar synchronously with
        // Glide's submit().get() on the io scheduler. Integer.MIN_VALUE for both sizes is Glide's
        // original-size value. Any exception is turned into a null item followed by completion, so
        // the card is still built.
        mCompositeSubscription.add(Observable.create(new Observable.OnSubscribe<ShareFriendShipBitmaps>() {
            @Override
            public void call(Subscriber<? super ShareFriendShipBitmaps> subscriber) {
                try {
                    ShareFriendShipBitmaps shareFriendShipBitmaps = new ShareFriendShipBitmaps();
                    String wxCodeUrl = MiniProgramLauncher.getWxCodeUrl(GlobalConfig.WX_APP_ID, wxMiNiNickName, path, width, data);
                    Logger.i("", "wxurl : " + wxCodeUrl);
                    shareFriendShipBitmaps.miniProBitmap = com.bumptech.glide.Glide.with(getActivity()).asBitmap().load(wxCodeUrl).submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                    shareFriendShipBitmaps.userAvator = com.bumptech.glide.Glide.with(getActivity()).asBitmap().load(AccountHelper.getAvatar()).submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
                    subscriber.onNext(shareFriendShipBitmaps);
                } catch (Exception e) {
                    subscriber.onNext(null);
                }
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        LoadingDialogUtils.showLoadingDialog(getActivity());
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ShareFriendShipBitmaps>() {

                    @Override
                    public void onCompleted() {
                        LoadingDialogUtils.dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable error) {
                        Logger.e(this, error);
                        LoadingDialogUtils.dismissLoadingDialog();
                        ToastUtil.showMessage(getActivity(), getResources().getString(R.string.share_failed_tips));
                    }

                    @Override
                    public void onNext(ShareFriendShipBitmaps shareFriendShipBitmaps) {
                        if (shareFriendShipBitmaps != null) {
                            getWxShareBitmapSuccess(shareFriendShipBitmaps.miniProBitmap, shareFriendShipBitmaps.userAvator, onGetShareBitmapListener);
                        } else {
                            // A failed load still shares the card, with the default avatar and no code.
                            getWxShareBitmapSuccess(null, null, onGetShareBitmapListener);
                        }
                    }
                }));
    }

    /**
     * Inflates the share card off-screen and fills in the avatar, with a default when null, the
     * display name, the category name and the QR image. It then sizes the card to the screen and
     * draws it on white into an ARGB_8888 bitmap that is handed to the listener synchronously. A
     * 1080 by 1920 screen gives 1080 × 1920 × 4 = 8,294,400 bytes.
     */
    public void getWxShareBitmapSuccess(Bitmap wxBitmap, Bitmap circle, OnGetShareBitmapListener onGetShareBitmapListener) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.share_question_to_wx_layout, null);
        ImageView headImgView = view.findViewById(R.id.circle_img_view);
        TextView nickNameView = view.findViewById(R.id.nick_name_view);
        TextView categoryNameView = view.findViewById(R.id.category_name_view);
        ImageView wxcodeImgView = view.findViewById(R.id.wxcode_img_view);

        Category category = DaoProvider.getInstance().getQaCategoryDao().findById((int) mQuestionInfo.homework.secondCategory);
        String categoryName = category != null ? category.name : "";
        if (circle == null) {
            headImgView.setImageResource(R.mipmap.default_ic_avatar);
        } else {
            headImgView.setImageBitmap(circle);
        }
        nickNameView.setText(AccountHelper.getDisplayName());
        categoryNameView.setText(categoryName);

        if (wxBitmap != null) {
            wxcodeImgView.setImageBitmap(wxBitmap);
        }

        int nShowWidth = DensityUtils.getScreenWidth(getActivity());
        int nShowHeight = DensityUtils.getScreenHeight(getActivity());

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) wxcodeImgView.getLayoutParams();
        // Sets the QR image's top margin to the screen height minus the image's measured height
        // minus 100dp. For example, a height of 1920, a measured height of 450 and a density of 3
        // give 1920 − 450 − 300 = 1170.
        layoutParams.topMargin = nShowHeight - wxcodeImgView.getMeasuredHeight() - DensityUtils.dp2px(getActivity(), 100);
        wxcodeImgView.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(nShowWidth, nShowHeight);
        view.setLayoutParams(lp);

        // The card is never attached to a window, so it is measured and laid out here to get sizes
        // before draw can paint it.
        view.measure(nShowWidth, nShowHeight);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        int bitmapWidth = view.getMeasuredWidth();
        int bitmapHeight = view.getMeasuredHeight();
        Bitmap mShareBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mShareBitmap);
        canvas.drawColor(Color.WHITE);
        view.layout(0, 0, bitmapWidth, bitmapHeight);
        view.draw(canvas);

        if (onGetShareBitmapListener != null) {
            onGetShareBitmapListener.onGetBitmapSuccess(mShareBitmap);
        }

    }


    /**
     * Carries both loaded bitmaps from the io thread to onNext. Either field may be null.
     */
    private class ShareFriendShipBitmaps {
        public Bitmap miniProBitmap;
        public Bitmap userAvator;
    }


    /**
     * Receives the rendered share card. getWxShareBitmapSuccess calls onGetBitmapSuccess from
     * onNext, which runs on the main thread.
     */
    public interface OnGetShareBitmapListener {
        void onGetBitmapSuccess(Bitmap bitmap);

        void onGetBitmapFailed();
    }

    /**
     * Stores the listener and applies it at once when the option view exists. onCreateView applies
     * the stored one, so it may be called before or after view creation.
     */
    public void setOnOptionSelectedListener(QuestionOptionView.OnOptionSelectedListener listener) {
        this.onOptionSelectedListener = listener;
        if (this.questionOptionView != null) {
            this.questionOptionView.setOnOptionSelectedListener(listener);
        }
    }

    public void setShowParagraphBottomView(boolean mShow) {
        this.showParagraph = mShow;
    }

    /**
     * Shows the success toast together with the credits earned.
     */
    @Override
    public void onNotifyShareCreditSuccess(int shareCredit, long taskId) {
        ToastUtil.showMessageWithScore(getActivity(), "分享成功", shareCredit);
    }

    @Override
    public void onNotifyShareCreditFailed(Throwable e, long taskId) {
        ToastUtil.showMessage(getActivity(), "分享成功");
    }

    /**
     * onNextPage is called from showAnswer when the answer is correct, and onLoadedQuestion after
     * onCreateView has set up the content and options.
     */
    public interface OnAnswerListener {
        void onNextPage();

        void onLoadedQuestion(QuestionInfo questionInfo);
    }

    public interface ScreenOrientationChangeListener {
        void onScreenToVertical();

        void onScreenToHorizontal();
    }

    /**
     * Passes the resume on to the analysis view, if it has been built.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (analyze_view != null) {
            analyze_view.onResume();
        }
    }

    /**
     * AudioPlayerFactory.getInstance() is shared, so this release acts on that shared instance
     * each time this fragment's view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        AudioPlayerFactory.getInstance().release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * Sends a one-item JSON array. For homework id 123 and a yes click it sends
     * [{"questionId":123,"status":1}]. It relies on mQuestionViewPresenter, which onCreateView
     * builds only for positions 0 through 6.
     */
    @Override
    public void onYesOrNo(boolean isYes) {
        int status = isYes ? 1 : 0;
        String requestTestId = "" + this.mQuestionInfo.homework.id;
        String strJson = "[{\"questionId\":" + requestTestId + ",\"status\":" + status + "}]";
        mQuestionViewPresenter.saveUserQuestionLog(strJson);
    }

    /**
     * Opens the error report with the course and question ids from QuestionInfo, plus the id
     * passed in by the view.
     */
    @Override
    public void onRectifyQuestionClick(long qbugQuestionId) {
        StatAgent2.onEvent(getContext(), "TestAnalysis_clickErrorCorrection");
        CommitQBugActivity.start(getActivity(),
                mQuestionInfo.qbugCourseId,
                mQuestionInfo.qbugQuestionId,
                qbugQuestionId);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
