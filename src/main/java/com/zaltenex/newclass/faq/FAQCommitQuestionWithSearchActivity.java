/*
 * Adds a live question search, laid over the inherited question-submission page, plus a WeChat
 * contact section. Text typed in the inherited title field is debounced and, while searchMode is
 * MODE_SEARCH, passed to FAQSearchQuestionPresenter. The presenter answers through the SearchView
 * callbacks, which fill the result adapter and show or hide the overlay. Leaving the overlay
 * through its bottom bar or close icon sets searchMode to MODE_DEFAULT, and nothing in this class
 * sets it back, so later edits no longer search. A WeChat contact reply fills the section through
 * bindConsultTeacher, and its buttons open the WeChat dialog or the feedback page.
 */
package com.zaltenex.newclass.faq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.OrderInfo;
import com.velrono.data.server.faq.entity.FAQQuestion;
import com.velrono.data.server.wechatsale.entity.WechatSaleBean;
import com.velrono.data.server.wechatsale.response.WechatSaleRes;
import com.zaltenex.newclass.faq.adapter.FAQQuestionSearchResultListAdapter;
import com.zaltenex.newclass.faq.c.CourseCommitParams;
import com.zaltenex.newclass.faq.c.FaqLiveRequest;
import com.zaltenex.newclass.faq.c.FaqQuestionRequest;
import com.zaltenex.newclass.faq.c.FaqRequestParams;
import com.zaltenex.newclass.faq.presenter.FAQSearchQuestionPresenter;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.studycenter.R;
import com.lorlanex.android.studycenter.binding.FaqCommitAnswerBinding2;
import com.lorlanex.android.studycenter.binding.OtherQuestionBinding;
import com.lorlanex.android.wechatsale.WechatSaleDialogActivity;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.b.j;
import com.scwang.smartrefresh.layout.d.e;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 有搜索的提交问题
 */
@RouterUri(path = "/faqCommitQuestionWithSearch")
public class FAQCommitQuestionWithSearchActivity extends FAQCommitQuestionActivity implements FAQSearchQuestionPresenter.SearchView {

    /**
     * searchMode gates the text watcher: queries run only in MODE_SEARCH, the initial value, and
     * MODE_DEFAULT, set once the user leaves the search panel, ignores edits.
     */
    private static final int MODE_SEARCH = 1;
    private static final int MODE_DEFAULT = 2;

    // 搜索结果布局
    private View searchView;
    private ImageView closeImage;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View searchBottomView;
    private FAQQuestionSearchResultListAdapter adapter;
    private TextView textToEditQuestion;
    private TextView textNoFaqQuestion;
    /**
     * Set only from a successful getWechatSaleInfo reply; showWechatSaleDialog does nothing while
     * it is null.
     */
    private WechatSaleBean wechatSale;
    private FAQSearchQuestionPresenter presenter;
    private int searchMode = MODE_SEARCH;
    private Group group;
    /**
     * Root binding; initBinding takes the inherited answerBinding and binding, as well as
     * wechatSaleBinding, from its nested parts.
     */
    FaqCommitAnswerBinding2 mainBinding;
    OtherQuestionBinding wechatSaleBinding;

    /**
     * Fetches WeChat contact info for the value in params.endTime, using the account token. A null
     * params or an endTime of zero or less skips the request and opens the feedback page. A reply
     * that is unsuccessful or has no data also opens it. A good reply is stored in wechatSale and
     * shown through bindConsultTeacher.
     */
    private void requestWechatSale() {
        if (params != null) {
            if (params.endTime > 0) {
                // The request joins mCompositeSubscription, the activity's shared subscription
                // set.
                mCompositeSubscription.add(
                        DataApiFactory.getInstance().getBookApi().getWechatSaleInfo(
                                ServiceLocator.getAccountService().getToken(),
                                params.endTime
                        ).subscribeOn(Schedulers.io())
                                .doOnSubscribe(new Action0() {
                                    @Override
                                    public void call() {
                                        // Runs on subscribe, so the loading dialog is up before
                                        // the request goes out; onNext and onError both dismiss
                                        // it.
                                        LoadingDialogUtils.show(FAQCommitQuestionWithSearchActivity.this);
                                    }
                                })
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Subscriber<WechatSaleRes>() {
                                    @Override
                                    public void onNext(WechatSaleRes wechatSaleRes) {
                                        LoadingDialogUtils.dismiss();
                                        if (wechatSaleRes.isSuccessful() && wechatSaleRes.getData() != null) {
                                            wechatSale = wechatSaleRes.getData();
                                            // bindConsultTeacher reads the teacher from an
                                            // OrderInfo, so the bean is wrapped in a fresh one
                                            // here.
                                            OrderInfo orderInfo = new OrderInfo();
                                            orderInfo.setConsultTeacher(wechatSaleRes.getData());
                                            bindConsultTeacher(orderInfo);
                                        } else {
                                            openServiceChat();
                                        }
                                    }

                                    @Override
                                    public void onCompleted() {

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // On failure only the dialog is closed; wechatSale keeps
                                        // its previous value.
                                        LoadingDialogUtils.dismiss();
                                    }
                                })
                );
            } else {
                openServiceChat();
            }
        } else {
            openServiceChat();
        }
    }

    private void openServiceChat() {
        // 没有订单或接口未返回助教信息时跳转至在线客服
        RouterNavigator.openFeedback(FAQCommitQuestionWithSearchActivity.this);
    }

    /**
     * Passes the stored bean, plus endTime or 0 when params is null.
     */
    private void showWechatSaleDialog() {
        if (wechatSale != null) {
            WechatSaleDialogActivity.launchWechatSale(FAQCommitQuestionWithSearchActivity.this, wechatSale, params != null ? params.endTime : 0, "答疑提问");
        }
    }

    /**
     * Calls super first so the inherited listeners are kept, then wires paging, the debounced
     * search and the overlay and WeChat buttons.
     */
    @Override
    protected void initListener() {
        super.initListener();

        refreshLayout.t(false);
        refreshLayout.m(true);
        refreshLayout.a(false);
        // The two callbacks forward to presenter.refresh and presenter.loadNextPage, so paging
        // state stays in the presenter.
        refreshLayout.a(new e() {
            @Override
            public void a(@NonNull j refreshLayout) {
                // 刷新
                presenter.refresh();
            }

            @Override
            public void b(@NonNull j refreshLayout) {
                // 加载更多
                presenter.loadNextPage();
            }
        });

        // Debounce emits only after the title text has stayed unchanged for one second, so only
        // settled text is searched. skip(1) drops the first settled value; RxTextView.textChanges
        // starts with the field's current text at subscription.
        RxTextView.textChanges(answerBinding.questionTitleEdit)
                .debounce(1, TimeUnit.SECONDS)
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CharSequence>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CharSequence charSequence) {
                        // Example: typing "abc" and pausing one second resets the presenter and
                        // clears the list, then sets keyword "abc" and loads the first page.
                        // Clearing the field clears the list the same way but loads nothing.
                        if (searchMode == MODE_SEARCH) {
                            presenter.reset();

                            adapter.clearData();
                            adapter.notifyDataSetChanged();
                            // Empty text disables the bottom bar and grays its icon and text; a
                            // disabled view gets no clicks, so the overlay can't be left through
                            // it until some text is entered.
                            boolean isTextNotEmpty = false;
                            if (!TextUtils.isEmpty(charSequence)) {
                                isTextNotEmpty = true;
                                presenter.setKeyword(charSequence.toString());
                                presenter.loadNextPage();
                            }
                            if (isTextNotEmpty) {
                                textToEditQuestion.setCompoundDrawablesWithIntrinsicBounds(
                                        R.mipmap.faq_add_icon, 0 , 0, 0);
                                textToEditQuestion.setTextColor(0xFF2A2C34);
                                searchBottomView.setEnabled(true);
                            } else {
                                searchBottomView.setEnabled(false);
                                textToEditQuestion.setTextColor(0xFF9598A2);
                                textToEditQuestion.setCompoundDrawablesWithIntrinsicBounds(
                                        R.mipmap.faq_add_icon_gray, 0 , 0, 0);
                            }
                        }
                    }
                });

        // Hides the keyboard and overlay and ends searching for the rest of this activity's life.
        searchBottomView.setOnClickListener((v) -> {
            hideInputMethod();
            searchView.setVisibility(View.GONE);
            searchMode = MODE_DEFAULT;
        });

        // Every change of scroll state, such as the start of a drag, hides the keyboard so it does
        // not cover the results.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                hideInputMethod();
            }
        });

        // Same as the bottom bar, but also shows group when one is set.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideInputMethod();
                searchView.setVisibility(View.GONE);
                if (group != null) {
                    group.setVisibility(View.VISIBLE);
                }
                searchMode = MODE_DEFAULT;
            }
        });
        wechatSaleBinding.btnWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showWechatSaleDialog();
            }
        });
        wechatSaleBinding.btnOnlineService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterNavigator.openFeedback(FAQCommitQuestionWithSearchActivity.this);
            }
        });
        // An empty listener still makes the content area clickable, so taps there are consumed
        // rather than passing to views beneath.
        wechatSaleBinding.layoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Builds the presenter from the inherited params: pageSize is its constructor argument and
     * pageIndex the category id. CourseCommitParams adds lessonId as the lesson id. FaqLiveRequest
     * adds subjectId as the lesson id and also userId. FaqQuestionRequest and other types add
     * neither.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new FAQSearchQuestionPresenter(this, mCompositeSubscription, params.pageSize);
        presenter.attachView(this);
        presenter.setSource(params.source);
        presenter.setCategoryId(params.pageIndex);
        if (params instanceof FaqQuestionRequest) {
            FaqQuestionRequest tempParams = (FaqQuestionRequest) params;
        } else if (params instanceof CourseCommitParams) {
            CourseCommitParams tempParams = (CourseCommitParams) params;
            presenter.setLessonId((long) tempParams.lessonId);
        } else if (params instanceof FaqLiveRequest) {
            FaqLiveRequest tempParams = (FaqLiveRequest) params;
            presenter.setLessonId((long) tempParams.subjectId);
            presenter.setUserId(tempParams.userId);
        }
    }

    /**
     * Appends the next page after the rows already shown instead of replacing them.
     */
    @Override
    public void onGetMoreListData(List<FAQQuestion> listData) {
        adapter.addData(listData);
        adapter.notifyDataSetChanged();
        refreshLayout.f();
    }

    /**
     * Rows already shown stay; the user just sees a generic load-failure toast.
     */
    @Override
    public void onError(Throwable throwable) {
        refreshLayout.f();
        ToastUtil.showMessage(this, "加载失败，请稍后重试");
    }

    /**
     * Replaces all rows with the new result and hands the keyword to the adapter, then shows the
     * overlay with the no-result text hidden.
     */
    @Override
    public void showSearchResult(List<FAQQuestion> listData, int totalNum, String keyword) {
        adapter.setKeyword(keyword);
        adapter.setData(listData);
        adapter.notifyDataSetChanged();
        refreshLayout.o(true);
        refreshLayout.d(false);
        searchView.setVisibility(View.VISIBLE);
        textNoFaqQuestion.setVisibility(View.GONE);
    }

    /**
     * Shows the overlay with the no-result text; the adapter is left as the text watcher cleared
     * it.
     */
    @Override
    public void onNoData() {
        refreshLayout.d(true);
        refreshLayout.o(false);
        searchView.setVisibility(View.VISIBLE);
        textNoFaqQuestion.setVisibility(View.VISIBLE);
    }

    /**
     * Rows stay as they are; only the refresh layout's state is changed.
     */
    @Override
    public void onNoMoreData() {
        refreshLayout.h();
        refreshLayout.d(true);
        refreshLayout.o(false);
    }

    /**
     * Left empty, so presenter loading calls draw no dialog on this page.
     */
    @Override
    public void showLoadingDialog() {
    }

    @Override
    public void dismissLoadingDialog() {
    }

    @Override
    protected void initBinding() {
        // answerBinding and binding are nested parts of this one inflated root, so the inherited
        // bindings point into the same tree passed to setContentView.
        mainBinding = FaqCommitAnswerBinding2.inflate(LayoutInflater.from(this));
        answerBinding = mainBinding.content;
        binding = answerBinding.publishHeader;
        wechatSaleBinding = mainBinding.otherQuestion;
        setContentView(mainBinding.getRoot());
    }

    /**
     * After super.initViews, all search views are looked up inside searchView rather than the
     * activity content.
     */
    @Override
    protected void initViews() {
        super.initViews();

        // Inflated without a parent and laid over the page, hidden; the search callbacks show and
        // hide it by visibility.
        searchView = LayoutInflater.from(this).inflate(R.layout.faq_layout_serch_question, null);
        searchView.setVisibility(View.GONE);
        mainBinding.getRoot().addView(searchView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        refreshLayout = searchView.findViewById(R.id.smart_refresh_layout);
        recyclerView = searchView.findViewById(R.id.recycler_view);
        searchBottomView = searchView.findViewById(R.id.search_bottom_view);
        // Stays disabled until the text watcher sees non-empty text.
        searchBottomView.setEnabled(false);

        textToEditQuestion = searchView.findViewById(R.id.text_to_edit_question);
        textNoFaqQuestion = searchView.findViewById(R.id.text_no_faq_question);

        closeImage = searchView.findViewById(R.id.iv_faq_search_close);

        // One adapter for the activity's life; the search callbacks replace or append its data and
        // refresh it.
        adapter = new FAQQuestionSearchResultListAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Loads the QR image only when its URL is non-empty. getQRCodeType picks the title: 0 and 1
     * each set their own text, and 2 hides both title and description. Any other value leaves both
     * visible with the layout's own text.
     */
    private void bindConsultTeacher(OrderInfo orderInfo) {
        if (orderInfo != null && orderInfo.getConsultTeacher() != null) {
            WechatSaleBean consultTeacher = orderInfo.getConsultTeacher();
            if (!TextUtils.isEmpty(consultTeacher.getQrCodeUrl())) {
                //微信群码img
                Glide.with(this)
                        .load(consultTeacher.getQrCodeUrl())
                        .into(wechatSaleBinding.ivQrCode);
            }
            wechatSaleBinding.tvFeedbackTitle.setVisibility(View.VISIBLE);
            wechatSaleBinding.tvFeedbackDesc.setVisibility(View.VISIBLE);
            if (consultTeacher.getQRCodeType() == 0) {
                //助教的个人微信二维码
                wechatSaleBinding.tvFeedbackTitle.setText("将问题反馈给助教班主任");
            }
            if (consultTeacher.getQRCodeType() == 1) {
                //微信群二维码
                wechatSaleBinding.tvFeedbackTitle.setText("将问题反馈到班级群");
            }
            if (consultTeacher.getQRCodeType() == 2) {
                wechatSaleBinding.tvFeedbackTitle.setVisibility(View.INVISIBLE);
                wechatSaleBinding.tvFeedbackDesc.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * params travels under the "params" extra; FAQRelativeQuestionActivity reads the same key back
     * with getSerializableExtra.
     */
    public static void start(Context context, FaqRequestParams params) {
        Intent intent = new Intent(context, FAQCommitQuestionWithSearchActivity.class);
        intent.putExtra("params", params);
        context.startActivity(intent);
    }
}
