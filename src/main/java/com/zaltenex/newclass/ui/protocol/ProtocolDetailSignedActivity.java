/*
 * Shows one agreement's detail page and either a button to sign it or a button to go and study.
 * onCreate reads the agreement and order context from the intent, looks up the user's local goods
 * row, and sets needSign for an unsigned agreement. For a signed agreement with full order
 * context, it silently checks whether any unsigned agreements remain. setupContent then builds the
 * scroll-driven top bar, the buttons and a one-URL content adapter. When the finish-sign broadcast
 * arrives, the screen re-queries the unsigned list to show the next agreement or switch to the
 * all-signed state. The go-to-study tap routes on the same order context and the noAgreements
 * flag.
 */
package com.zaltenex.newclass.ui.protocol;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrono.data.DataApiFactory;
import com.velrono.data.database.DBManager;
import com.velrono.data.db.entity.DBUserGoods;
import com.velrono.data.db.entity.DBUserGoodsDao;
import com.velrono.data.server.entity.Agreement;
import com.velrono.data.server.response.AgreementListRes;
import com.velrono.data.server.sc.entity.BrandBean;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.appinfo.AppInfoUtil;
import com.zaltenex.newclass.cspro.activity.CSProNewHomeActivity;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.studycenter.categorylist.StudyGoodsDetailActivity;
import com.zaltenex.newclass.studycenter.courseschedule.CourseScheduleStudyGoodsDetailActivity;
import com.zaltenex.newclass.studycenter.homework.widget.CustomScrollView;
import com.zaltenex.newclass.ui.home.HomeActivity;
import com.zaltenex.newclass.ui.home.person.HQConstraintLayout;
import com.zaltenex.newclass.utils.SessionHelper;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.StatusBarHelper.StatusBarUtil;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 协议详情-signed
 *
 */
@RouterUri(path = "/protocolDetail")
public class ProtocolDetailSignedActivity extends ProtocolDetailBaseActivity {

    @BindView(R.id.agree_btn)
    TextView mAgreeBtn;
    @BindView(R.id.button_bar)
    View mButtonBar;
    @BindView(R.id.top_bar)
    HQConstraintLayout mTopBar;
    @BindView(R.id.tv_goto_study)
    TextView mGotoStudyBtn;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_back_top)
    ImageView mIvBackTop;
    @BindView(R.id.tv_protocol_detail_lable)
    TextView mTvProtocolDetailLable;
    @BindView(R.id.tv_protocol_detail_lable_top)
    TextView mTvProtocolDetailLableTop;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_root)
    RelativeLayout mRlRoot;
    @BindView(R.id.nested_scroll_view)
    CustomScrollView mNestedScrollView;
    @BindView(R.id.contraint_data_view)
    ConstraintLayout mContraintDataView;
    @BindView(R.id.loading_status_view)
    LoadingDataStatusView mLoadingStatusView;

    /**
     * Remembers the current top-bar state, so setTopBarVisible toggles views and the status bar
     * only on a change, not on every scroll event.
     */
    private boolean isTopBarShown;
    /**
     * Stays null when goodsId <= 0 or no local row matches. gotoStudy then falls through to
     * StudyGoodsDetailActivity.
     */
    private DBUserGoods userGoods;
    private int goodsId;
    private int secondCategoryId;
    private boolean isCs;
    private long orderId;
    private int buyType;
    private ProtocolDetailAdapter contentAdapter;

    // 无未签约协议标记,默认false
    private boolean noAgreements = false;

    /**
     * With full order context, it re-queries non-silently, so the next unsigned agreement is shown
     * or the all-signed state is applied. Without that context, it assumes the current agreement
     * is now signed and rebuilds the content without the sign bar.
     */
    private BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "finish_sign_protocol")) {
                // 再次校验协议状态
                if (goodsId > 0 && orderId > 0 && buyType > 0) {
                    loadAgreementDetail(false);
                } else {
                    needSign = false;
                    setupContent();
                }
            }
        }
    };

    /**
     * 查询未签署的协议，silent为true时只记录是否全部已签署
     */
    private void loadAgreementDetail(boolean silent) {
        // Silent mode, used from onCreate for an already-signed agreement, only records whether
        // nothing is left unsigned. Non-silent mode shows the first unsigned agreement via
        // showAgreement, or switches the UI to all-signed. Unsuccessful responses change nothing,
        // and errors are only logged.
        DataApiFactory.getInstance().getBookApi().getUnsignedAgreementList(
                SessionHelper.getToken(), orderId, goodsId, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AgreementListRes>() {
                    @Override
                    public void onNext(AgreementListRes agreementListRes) {
                        hideLoadingView();
                        if (agreementListRes.isSuccessful()) {
                            if (agreementListRes.data != null && agreementListRes.data.size() > 0) {
                                if (!silent) {
                                    showAgreement(agreementListRes.data.get(0));
                                }
                            } else {
                                // Only this line sets noAgreements. onViewClicked calls gotoStudy
                                // only when it is true.
                                noAgreements = true;
                                if (!silent) {
                                    ToastUtil.showSimpleMessage(ProtocolDetailSignedActivity.this, "全部协议已签署");
                                    needSign = false;
                                    mTvProtocolDetailLable.setText("");
                                    mTvProtocolDetailLableTop.setText("");
                                    mGotoStudyBtn.setVisibility(View.VISIBLE);
                                    if (mButtonBar != null) {
                                        mButtonBar.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(this, e);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The adapter exists only if setupContent ran. The early finish in onCreate leaves it
        // null.
        if (contentAdapter != null) {
            contentAdapter.onDestroy();
        }
        // The receiver is registered in onCreate before any early return, so this always has a
        // matching registration.
        unregisterReceiver(finishReceiver);
    }

    private void setTopBarVisible(boolean isShow) {
        if (isShow) {
            if (!isTopBarShown) {
                isTopBarShown = true;
                mTopBar.setVisibility(View.VISIBLE);
                mTvProtocolDetailLableTop.setVisibility(View.INVISIBLE);
                mTvProtocolDetailLable.setVisibility(View.VISIBLE);
                mIvBack.setVisibility(View.VISIBLE);
                mIvBackTop.setVisibility(View.INVISIBLE);
                //改变statusBar颜色
                StatusBarUtil.setStatusBarDarkMode(this, true);
            }
        } else {
            if (isTopBarShown) {
                isTopBarShown = false;
                mTopBar.setVisibility(View.GONE);
                mTvProtocolDetailLableTop.setVisibility(View.VISIBLE);
                mTvProtocolDetailLable.setVisibility(View.INVISIBLE);
                mIvBack.setVisibility(View.INVISIBLE);
                mIvBackTop.setVisibility(View.VISIBLE);
                //改变statusBar颜色
                StatusBarUtil.setStatusBarDarkMode(this, false);
            }
        }
    }

    private void queryUserGoods() {
        if (goodsId <= 0) {
            return;
        }

        // Takes the first local goods row that matches both goodsId and the current user id.
        List<DBUserGoods> userGoodsList = DBManager.getInstance().getDBUserGoodsDao().queryBuilder().where(
                DBUserGoodsDao.Properties.GoodsId.eq(goodsId),
                DBUserGoodsDao.Properties.UserId.eq(SessionHelper.getUserId())).list();
        if (userGoodsList != null && userGoodsList.size() > 0) {
            userGoods = userGoodsList.get(0);
        }
    }

    private void gotoStudy() {

        // A customer-service launch only closes the screen, whatever the order context is.
        if (isCs) {
            Logger.d(this, "");
            finish();
            return;
        }

        // Without full order context, the screen stays open and nothing is launched.
        if (goodsId <= 0 || orderId <= 0 || buyType <= 0) {
            return;
        }

        // CsPro1 goods store the brand name and images for later screens. A missing brand clears
        // previously saved brand info, so stale values don't carry over.
        if (userGoods != null && userGoods.isCsPro1()) {
            BrandBean brandBean = userGoods.getBrandBean();
            if (brandBean != null) {
                AppInfoUtil.Companion.saveBrandName(this, brandBean.getName());
                AppInfoUtil.Companion.saveBrandMonoImgUrl(this, brandBean.getMonoImgUrl());
                AppInfoUtil.Companion.saveBrandColorImgUrl(this, brandBean.getColorImgUrl());
            } else {
                AppInfoUtil.Companion.clearBrandInfo(this);
            }


            CSProNewHomeActivity.Companion.start(this, goodsId, userGoods.getGoodsName(), userGoods.getSecondCategory(),
                    userGoods.getSafeEndTime(), orderId, buyType, userGoods.getSafeGoodsType(),
                    userGoods.getSecondCategoryName(), 1);
        } else if (userGoods != null && userGoods.getSafeScheduleType() == 2) {
            //课表
            CourseScheduleStudyGoodsDetailActivity.start(this, userGoods);
        } else {
            StudyGoodsDetailActivity.launch(this, goodsId, orderId, buyType, secondCategoryId);
        }
        // Reached after any of the three launches, so the detail screen closes once study starts.
        finish();
    }

    /**
     * 上报去学习点击事件
     */
    private void reportGotoStudyClick() {
        EventData eventData = EventData.create(EventType.ON_PROTOCOL_DETAILS_GOTO_STUDY_ONCLICK);
        de.greenrobot.event.EventBus.getDefault().post(eventData);
    }

    /**
     * Runs from onCreate, from the receiver and from showAgreement. Each call replaces the scroll
     * listener and creates a new content adapter for the current agreementId.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupContent() {

        mNestedScrollView.setScrollViewListener(new CustomScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldx, int oldy) {
                // The top bar appears once the scroll offset passes 90 dp converted to pixels, and
                // hides again at or below it.
                if (y > DensityUtils.dp2px((float) 90)) {
                    setTopBarVisible(true);
                } else {
                    setTopBarVisible(false);
                }
            }
        });

        if (needSign) {
            mGotoStudyBtn.setVisibility(View.GONE);
            // The sign bar shows only while signing is needed, and the go-to-study button is
            // hidden until then.
            mButtonBar.setVisibility(View.VISIBLE);
            mTvProtocolDetailLable.setText("");
            mTvProtocolDetailLableTop.setText("");

            mAgreeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the same Serializable agreement under the "agreement" key that
                    // onCreate reads.
                    Intent intent = new Intent(ProtocolDetailSignedActivity.this, ProtocolSignActivity.class);
                    intent.putExtra("agreement", agreement);
                    startActivity(intent);
                }
            });
        } else {
            long currentTime = System.currentTimeMillis();
            if (agreement != null && agreement.endTime > currentTime) {//课程已过期，不能跳转到“学习中心”
                mGotoStudyBtn.setVisibility(View.VISIBLE);
            }
            mButtonBar.setVisibility(View.GONE);
        }

        // The adapter is told whether the agreement is still unsigned. Its single URL comes from
        // the overridden buildDetailUrl, so a signed agreement gets "&showsign=1".
        contentAdapter = new ProtocolDetailAdapter(this, !isAgreementSigned());
        String url = buildDetailUrl(agreementId);
        ArrayList<String> urls = new ArrayList<>();
        urls.add(url);
        contentAdapter.setData(urls);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(contentAdapter);

        showLoading();

    }

    private boolean isAgreementSigned() {
        // A null agreement counts as unsigned, so a screen opened with only an id never gets the
        // showsign parameter.
        return agreement != null && agreement.isSigned();
    }

    public void setStatusBarState() {
        StatusBarUtil.setStatusBarColor(this, 0);
        StatusBarUtil.setStatusBarDarkMode(this, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol_detail_singed);
        ButterKnife.bind(this);
        // Registered before the early-finish check below, so onDestroy can always unregister it.
        IntentFilter intentFilter = new IntentFilter("finish_sign_protocol");
        registerReceiver(finishReceiver, intentFilter);
        setStatusBarState();
        agreementId = getIntent().getStringExtra("");
        agreement = (Agreement) getIntent().getSerializableExtra("agreement");
        goodsId = getIntent().getIntExtra("extra_goods_id", 0);
        orderId = getIntent().getLongExtra("extra_order_id", 0);
        buyType = getIntent().getIntExtra("extra_buy_type", 0);
        secondCategoryId = getIntent().getIntExtra("extra_second_category_id", 0);
        isCs = getIntent().getBooleanExtra("extra_cs",false);
        queryUserGoods();

        if (!TextUtils.isEmpty(agreementId)) {
            mTvProtocolDetailLable.setText("");
            mTvProtocolDetailLableTop.setText("");
        }

        // An agreement passed in the intent overrides any id from the string extra with its aid.
        if (agreement != null) {
            agreementId = agreement.aid + "";
            // 未签署的协议需要签署
            if (!agreement.isSigned()) {
                needSign = true;
            } else {    // 获取所有协议的状态
                // The silent check needs all three values to be positive. Otherwise noAgreements
                // stays false.
                if (goodsId > 0 && orderId > 0 && buyType > 0) {
                    loadAgreementDetail(true);
                }
            }
        }

        // If neither the string extra nor an agreement supplied an id, the screen shows a toast
        // and closes before setupContent.
        if (TextUtils.isEmpty(agreementId)) {
            ToastUtil.showSimpleMessage(this, "");
            finish();
            return;
        }

        setupContent();
    }

    @OnClick({R.id.iv_back, R.id.iv_back_top, R.id.tv_goto_study})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_back_top:
                finish();
                break;
            case R.id.tv_goto_study:

                // Example: goodsId 5, orderId 9 and buyType 1 with noAgreements still false goes
                // to the home course tab. The same values with noAgreements true go through
                // gotoStudy instead.
                if (goodsId <= 0 || orderId <= 0 || buyType <= 0 || !noAgreements) {    // 若未获取到参数，则跳学习中心
                    HomeActivity.startWithCourseTab(this, true);
                } else {    // 再次判断所有协议是否已经签署
                    gotoStudy();
                }

                // 上报去学习点击事件
                reportGotoStudyClick();
                break;
            default:
                break;
        }
    }

    @Override
    @NotNull
    protected String buildDetailUrl(String agreementId) {
        // Checked before the base URL is built, so the flag reflects the agreement set at the time
        // of this setupContent call.
        boolean isSigned = isAgreementSigned();
        String url = super.buildDetailUrl(agreementId);
        if (isSigned) {
            url = url + "&showsign=1";
        }
        return url;
    }

    /**
     * 启动协议详情页面
     *
     * @param context
     * @param agreement        对象
     * @param goodsId          商品id
     * @param orderId          订单id
     * @param buyType          购买类型
     * @param secondCategoryId 二级分类id
     */
    public static void startWithAgreement(Context context, Agreement agreement, int goodsId, long orderId, int buyType, int secondCategoryId) {
        // No extra_cs is added, so isCs is false on the detail screen and gotoStudy uses the goods
        // routing.
        Intent intent = new Intent(context, ProtocolDetailSignedActivity.class);
        intent.putExtra("agreement", agreement);
        intent.putExtra("extra_goods_id", goodsId);
        intent.putExtra("extra_order_id", orderId);
        intent.putExtra("extra_buy_type", buyType);
        intent.putExtra("extra_second_category_id", secondCategoryId);
        context.startActivity(intent);
    }

    private void showAgreement(Agreement agreement) {
        // The field is assigned even when the argument is null. A signed agreement leaves needSign
        // at its previous value, and only an unsigned one sets it to true before the content is
        // rebuilt.
        this.agreement = agreement;
        if (agreement == null) {
            return;
        }
        agreementId = "" + this.agreement.aid;
        if (!this.agreement.isSigned()) {
            needSign = true;
        }
        setupContent();
    }

}
