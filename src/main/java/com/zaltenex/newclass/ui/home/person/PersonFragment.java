/*
 * Renders the personal-center page: a header with avatar, nickname, student number, points and fan
 * and following counts, badges for unpaid orders and unused coupons, a course-assist banner and a
 * grid of tool entries. onCreateView inflates the binding, creates and attaches the presenters
 * with this fragment as their view, queries the questionnaire dictionary and calls
 * refreshUserState. refreshUserState either fills the logged-in header and starts loadPersonalData
 * or falls back to showLoggedOutState. Presenter callbacks write results into the binding and into
 * cached fields that onClick reads later. Event-bus messages for login, logout, avatar and
 * nickname changes re-run parts of that refresh. onDestroyView detaches the presenters and
 * unregisters from the bus.
 */
package com.zaltenex.newclass.ui.home.person;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.discover.entity.ArticleAuthor;
import com.velrono.data.server.entity.GiftCouponBean;
import com.velrono.data.server.entity.GoodsDictBean;
import com.velrono.data.server.entity.TypeUserCouponBeanList;
import com.velrono.data.server.integration.entity.UserIntegration;
import com.velrono.data.server.wechatsale.entity.ISaleBean;
import com.velrono.data.server.wechatsale.entity.WechatSaleBean;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.appstat.ExaminationStat;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.base.AppBaseFragment;
import com.zaltenex.newclass.binding.PersonalFragmentBinding;
import com.zaltenex.newclass.coupon.CouponTypeListActivity;
import com.zaltenex.newclass.discover.ArticleAuthorDetailActivity;
import com.zaltenex.newclass.discover.presenter.ArticleAuthorInfoPresenter;
import com.zaltenex.newclass.discover.presenter.view.AuthorView;
import com.zaltenex.newclass.integration.MyIntegrationActivity;
import com.zaltenex.newclass.message.EventBusHelper;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.og.OgUserInfoActivity;
import com.zaltenex.newclass.order.delivery.DeliveryListActivity;
import com.zaltenex.newclass.order.list.OrderGroupListActivity;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.studycenter.examservice.NewExamServiceActivity;
import com.zaltenex.newclass.ui.browse.BrowseActivity;
import com.zaltenex.newclass.ui.feedback.FeedBackActivity;
import com.zaltenex.newclass.ui.home.HomeActivity;
import com.zaltenex.newclass.ui.messagecenter.MessageCenterActivity;
import com.zaltenex.newclass.ui.protocol.MyProtocolActivity;
import com.zaltenex.newclass.utils.AppNavigator;
import com.zaltenex.newclass.utils.SessionHelper;
import com.lorlanex.android.platform.NamedValueHolder;
import com.lorlanex.android.platform.config.MiniProgramType;
import com.lorlanex.android.platform.exception.ResponseThrowable;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.ClipboardUtils;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.MiniProgramLauncher;
import com.lorlanex.android.platform.utils.StatusBarUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.SpacingItemDecoration;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.wechatsale.presenter.WechatSalePresenter;
import com.lorlanex.android.wechatsale.presenter.WechatSaleView;
import com.lorlanex.android.wechatsale.util.WechatSaleLauncher;
import com.lorlanex.android.wechatsale.widget.PersonalOfficialAccountDialog;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yy.android.educommon.log.Logger;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

import rx.subscriptions.CompositeSubscription;

/**
 * Serves as the view for the person-center, WeChat-sale, author and goods-dictionary presenters,
 * and as the click listener for every header view wired in bindClickListeners.
 */
public class PersonFragment extends AppBaseFragment implements PersonCenterContract.PersonCenterView, WechatSaleView, View.OnClickListener, AuthorView, GoodsDictContract.GoodsDictView {

    /**
     * Ids for entries in toolItems, which hasToolItem and removeToolItem match on. onCreate adds
     * 1, 3, 4 and 7, onWechatSaleLoaded adds 10, and the dictionary and WeChat-sale error
     * callbacks remove 8 and 10.
     */
    public static final int ITEM_ID_1 = 1;
    public static final int ITEM_ID_2 = 2;
    public static final int ITEM_ID_3 = 3;
    public static final int ITEM_ID_4 = 4;
    public static final int ITEM_ID_5 = 5;
    public static final int ITEM_ID_6 = 6;
    public static final int ITEM_ID_7 = 7;
    public static final int ITEM_ID_8 = 8;
    public static final int ITEM_ID_9 = 9;
    public static final int ITEM_ID_10 = 10;

    /**
     * Created and attached in onCreateView and detached in onDestroyView. Every helper that calls
     * it checks for null first, so a call made before the view exists does nothing.
     */
    private PersonCenterContract.PersonCenterPresenter<PersonCenterContract.PersonCenterView> presenter;

    /**
     * Supplies the course-assist sale bean. Results arrive in onSaleBeanLoaded or onSaleBeanError.
     */
    private WechatSalePresenter saleAssistPresenter;

    /**
     * 问卷
     */
    private GoodsDictPresenterImpl questionnairePresenter;

    /**
     * Set in onCreateView. hideUnpayBadge, showUnpayBadge and the shortcut getters return early
     * while it is null; the other methods expect it to be set.
     */
    private PersonalFragmentBinding binding;
    /**
     * This field, integrationCredit and giftCouponValue are cached from presenter callbacks and
     * handed to MyIntegrationActivity when the points row is clicked. integrationCredit is reset
     * to 0 in the logged-out state.
     */
    private int giftCredit;
    private int integrationCredit;
    private int giftCouponValue;
    /**
     * Receives this fragment as its AuthorView, so showAuthor and showAuthorName fill the fan and
     * following counters.
     */
    private ArticleAuthorInfoPresenter recommendPresenter;

    /**
     * False until the first onResume. That resume is skipped because onCreateView has already
     * started loading; each later resume reloads personal data for a logged-in user.
     */
    private boolean isReseted;


    /**
     * 问卷地址
     */
    private String consultUrl = "";


    /**
     * Set by the ON_LOGOT event and consumed by the next onResume, which clears it and shows the
     * logged-out header again.
     */
    private boolean isQuitApp;


    /**
     * Holds a bean only when it came from a click-driven request (nowRefresh false), so the next
     * banner click can open it without another request. A refresh result, an error or the
     * logged-out state clears it.
     */
    private ISaleBean courseAssistSaleBean;
    /**
     * Set when the WeChat-sale load succeeds and cleared when it fails. The official-account tool
     * item reads it at click time, so the click uses the latest bean.
     */
    private WechatSaleBean officialAccountSaleBean;

    /**
     * The same list instance is handed to ToolsAdapter, so any add or remove here shows in the
     * grid once notifyDataSetChanged runs.
     */
    private final List<ToolsItem> toolItems = new ArrayList<>();

    /**
     * Reports a user action with the current session token. It is called after the avatar changes.
     */
    private void refreshUserInfo() {
        if (presenter != null) {
            presenter.reportUserAction(SessionHelper.getToken());
        }
    }

    /**
     * Resets the header to its logged-out look. Badges are hidden, the counters show "--" and the
     * points text is built for 0, which getPointsText turns into its logged-out prompt. The avatar
     * reverts to the default, and the course-assist banner is hidden with its cached bean dropped.
     */
    private void showLoggedOutState() {
        hideBadges();
        integrationCredit = 0;
        setFansAndFollowing("--", "--");
        binding.tvUsername.setVisibility(View.INVISIBLE);
        binding.tvLogin.setVisibility(View.VISIBLE);
        binding.tvPoints.setText(getPointsText(0));
        binding.ivAvatar.setImageResource(R.mipmap.default_ic_avatar_personal);
        binding.tvTopbarUsername.setVisibility(View.INVISIBLE);
        binding.ivPointsUnclaimed.setVisibility(View.INVISIBLE);
        binding.tvStudentNumber.setVisibility(View.GONE);
        hideCourseAssist();
        courseAssistSaleBean = null;
    }

    /**
     * A null or empty URL shows the default avatar directly. Otherwise Glide loads the URL with
     * the default avatar as placeholder, and dontAnimate stops the fade-in when the image replaces
     * it.
     */
    private void loadAvatar() {
        String url = SessionHelper.getAvatarUrl();

        if (TextUtils.isEmpty(url)) {
            binding.ivAvatar.setImageResource(R.mipmap.default_ic_avatar_personal); /*默认头像*/
        } else {
            com.bumptech.glide.Glide.with(getActivity()).load(url).placeholder(R.mipmap.default_ic_avatar_personal/*默认头像*/).dontAnimate().into(binding.ivAvatar);
        }
    }

    /**
     * Writes the session nickname to both the header and the top-bar label, and the numeric user
     * id as the student number. Callers decide visibility.
     */
    private void showUserNames() {
        binding.tvUsername.setText(SessionHelper.getNickname());
        binding.tvTopbarUsername.setText(SessionHelper.getNickname());
        binding.tvStudentNumber.setText(SessionHelper.getUserId() + "");
    }

    /**
     * Sets an empty arguments Bundle; this class reads no arguments.
     */
    public static PersonFragment newInstance() {
        PersonFragment f = new PersonFragment();
        Bundle args = new Bundle();
        f.setArguments(args);
        return f;
    }

    @Override
    protected String title() {
        return "";
    }

    /**
     * By its body, this asks the presenter for the gift coupon; the result comes back through
     * onGiftCouponLoaded or onGiftCouponError.
     */
    private void loadUnpayOrderCount() {
        if (presenter != null) {
            presenter.loadGiftCoupon();
        }
    }

    /**
     * Requests the WeChat-sale bean for the stored first intent exam id, or 0 if none parses.
     * Success adds the official-account tool item and failure removes it.
     */
    private void loadWechatSale() {
        if (presenter != null) {
            presenter.loadWechatSale(SessionHelper.getToken(), getFirstIntentExamId());
        }
    }

    /**
     * Queries the goods dictionary under the "questionnaire" key. onGoodsDictLoaded stores the
     * returned value as consultUrl, which the questionnaire row opens.
     */
    private void loadQuestionnaire() {
        if (questionnairePresenter != null) {
            questionnairePresenter.queryGoodsDict("questionnaire");
        }
    }

    /**
     * The count comes back in onOrderCountLoaded, which shows the badge only for a positive value.
     */
    private void loadUnpayOrders() {
        if (presenter != null) {
            presenter.loadOrderCount();
        }
    }

    /**
     * The result comes back in onUserCouponLoaded, which sets the unused-coupon badge.
     */
    private void loadUnusedCoupons() {
        if (presenter != null) {
            presenter.loadUserCoupons();
        }
    }

    /**
     * By its body, this calls updateIntegration with the token and false, which is the points
     * request; the points row is updated in onIntegrationLoaded.
     */
    private void loadGiftCoupons() {
        if (presenter != null) {
            presenter.updateIntegration(SessionHelper.getToken(), false);
        }
    }

    /**
     * 滑动高度适配
     */
    private void adjustCourseAssistHeight() {
        // Both views are checked before a layout listener is registered on the root.
        if (binding.constraintLayoutRoot == null || binding.ivBottomView == null){
            return;
        }
        // 注册PersonFragment View的监听回调
        binding.constraintLayoutRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so it runs for one layout pass only and later
                // passes do not resize the bottom view again.
                try {
                    binding.constraintLayoutRoot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // getLocationInWindow writes x to index 0 and y to index 1. The top of the
                    // bottom spacer is compared with the top of the HomeActivity tab bar.
                    int[] location = new int[2];
                    binding.ivBottomView.getLocationInWindow(location);
                    int leftBottomY = location[1];

                    int[] tabLocation = new int[2];
                    ((HomeActivity) getActivity()).getTabLayout().getLocationInWindow(tabLocation);
                    int tabY = tabLocation[1];
                    // For example, with tabY at 1800 px and max at 200 dp (600 px at density 3), a
                    // spacer top at 1900 px lies below the tab bar and collapses to 0. At 1700 px
                    // it keeps 50 dp.
                    int max = DensityUtils.dp2px(200f);
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.ivBottomView.getLayoutParams();
                    // 底部区域的位置低于tabY时，高度设为0
                    if (tabY > max && leftBottomY > tabY) {
                        layoutParams.height = DensityUtils.dip2px(getActivity(), 0f);
                    } else {
                        layoutParams.height = DensityUtils.dip2px(getActivity(), 50f);
                    }
                    binding.ivBottomView.setLayoutParams(layoutParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Main refresh path. It first schedules the spacer adjustment. For a logged-in session it
     * hides stale badges, shows the name and student number, loads the avatar, refreshes the
     * course-assist banner in place and starts the four personal-data requests. Otherwise it calls
     * showLoggedOutState.
     */
    private void refreshUserState() {
        adjustCourseAssistHeight();
        if (SessionHelper.isLoggedIn()) {
            // Badges are hidden first so counts from a previous session disappear until the new
            // requests answer.
            hideBadges();
            binding.tvTopbarUsername.setVisibility(View.INVISIBLE);
            binding.tvUsername.setVisibility(View.VISIBLE);
            binding.tvStudentNumber.setVisibility(View.VISIBLE);
            binding.tvLogin.setVisibility(View.INVISIBLE);

            showUserNames();
            loadAvatar();
            updateCourseAssist(true);
            loadPersonalData();

        } else {
            showLoggedOutState();
        }
    }


    /**
     * Uses GONE, so the hidden badges take no space. In this class the unclaimed-points dot is
     * made visible again only in onIntegrationLoaded.
     */
    private void hideBadges() {
        binding.tvMyOrderUnpayCount.setVisibility(View.GONE);
        binding.tvMyUnuseCouponCount.setVisibility(View.GONE);
        binding.tvTopbarMessageCount.setVisibility(View.GONE);
        binding.ivPointsUnclaimed.setVisibility(View.GONE);
    }

    /**
     * Sends all these views to onClick, which dispatches on view id. Grid items use their own
     * listener in ToolViewHolder instead.
     */
    private void bindClickListeners() {
        binding.ivAvatar.setOnClickListener(this);
        binding.tvLogin.setOnClickListener(this);
        binding.ivTopbarMsgcenter.setOnClickListener(this);
        binding.ivTopbarSetting.setOnClickListener(this);
        binding.courseAssistLayout.setOnClickListener(this);
        binding.tvUsername.setOnClickListener(this);

        binding.layoutPoints.setOnClickListener(this);
        binding.layoutQuestionnaire.setOnClickListener(this);
        binding.layoutMyOrder.setOnClickListener(this);
        binding.layoutMyLogistics.setOnClickListener(this);

        binding.layoutMyCoupon.setOnClickListener(this);
        binding.layoutExchangeCourse.setOnClickListener(this);

        binding.tvFollowingCount.setOnClickListener(this);
        binding.tvFollowingLabel.setOnClickListener(this);
        binding.tvFansLabel.setOnClickListener(this);
        binding.tvFansCount.setOnClickListener(this);
        binding.tvStudentNumber.setOnClickListener(this);
    }

    private void setupToolList() {
        binding.tvFansLabel.setText(getResources().getString(R.string.fans));

        binding.gvTools.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Horizontal gap for three 64 dp cells across 305 dp, computed in pixels: (305 − 3 × 64) /
        // 2. At density 2 that is (610 − 384) / 2 = 113 px. The vertical gap is 20 dp.
        int spacing = (DensityUtils.dip2px(getContext(), 305) - DensityUtils.dip2px(getContext(), 64) * 3) / 2;
        binding.gvTools.addItemDecoration(new SpacingItemDecoration(spacing, DensityUtils.dip2px(getContext(), 20)));

        // The adapter keeps this same toolItems list, so later changes to toolItems change what
        // the grid shows.
        binding.gvTools.setAdapter(new ToolsAdapter(toolItems, this));
    }

    /**
     * Each helper starts its own request and does nothing when its presenter is missing.
     */
    private void loadPersonalData() {
        loadRecommendations();
        loadGiftCoupons();
        loadUnusedCoupons();
        loadUnpayOrders();
    }


    @Override
    public void onGiftCouponLoaded(GiftCouponBean giftCouponBean) {
        // The coupon value is turned into a Double and truncated toward zero, so 12.8 is stored as
        // 12.
        giftCouponValue = Double.valueOf(giftCouponBean.couponValue).intValue();
        giftCredit = giftCouponBean.credit;
    }

    @NotNull
    private String getGiftDescription(GiftCouponBean giftCouponBean) {
        if (giftCouponBean == null || TextUtils.isEmpty(giftCouponBean.description)) {
            return "" + giftCouponValue + "";
        } else {
            return giftCouponBean.description;
        }
    }


    @Override
    public void onGiftCouponError(Throwable e) {
        Logger.error(this, "onGetInviteCouponFailure: ", e);
    }

    @Override
    public void onUserCouponError(Throwable e) {
        Logger.error(this, "onGetUnusedCouponFailure", e);
    }

    /**
     * Public wrapper that re-runs refreshUserState.
     */
    public void refresh() {
        refreshUserState();
    }

    /**
     * Hides the top-bar message count, not the order badge. It returns early while the view is not
     * created.
     */
    public void hideUnpayBadge() {
        if (binding == null) {
            return;
        }
        binding.tvTopbarMessageCount.setVisibility(View.GONE);
    }

    /**
     * Drops the cached bean and the official-account tool item, so the grid shows no entry without
     * a bean behind it.
     */
    @Override
    public void onWechatSaleError(Throwable e) {
        officialAccountSaleBean = null;
        removeToolItem(ITEM_ID_10);
    }

    /**
     * removeToolItem does nothing when no item has this id.
     */
    @Override
    public void onGoodsDictError(Throwable error) {
        removeToolItem(ITEM_ID_8);
    }

    /**
     * Parses the stored exam id. Null, empty or non-numeric values such as "abc" make parseInt
     * throw, and the result falls back to 0.
     */
    public int getFirstIntentExamId() {
        int examId;
        try {
            examId = Integer.parseInt(PrefStore.getInstance().getFirstIntentExamId());
        } catch (Exception e) {
            examId = 0;
        }
        return examId;
    }

    /**
     * Returns the top-bar message-center icon, or null while the view is not created.
     */
    public View getOrderShortcutView() {
        if (binding == null) {
            return null;
        }
        return binding.ivTopbarMsgcenter;
    }

    /**
     * With nowRefresh true, the banner content is refreshed in place. With false, a bean is
     * requested that onSaleBeanLoaded opens at once. Both are skipped when logged out. The
     * constant arguments are the same in both branches; the request variant also passes 0L.
     */
    public void updateCourseAssist(boolean nowRefresh) {
        if (saleAssistPresenter != null && SessionHelper.isLoggedIn()) {
            try {
                int examId = getFirstIntentExamId();
                if (nowRefresh) {
                    saleAssistPresenter.refreshCourseAssist(SessionHelper.getToken(), examId, 4, "2", 2, 1, "2");
                } else {
                    saleAssistPresenter.requestCourseAssist(SessionHelper.getToken(), examId, 4, "2", 2, 1, "2", 0L);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the coupon row, or null while the view is not created.
     */
    public View getCouponShortcutView() {
        if (binding == null) {
            return null;
        }
        return binding.layoutMyCoupon;
    }

    /**
     * A refresh result only rebinds the banner and clears the cache, so the next banner click
     * requests a fresh bean. A click-driven result is cached and opened immediately.
     */
    @Override
    public void onSaleBeanLoaded(boolean nowRefresh, final ISaleBean saleBean) {
        if (nowRefresh) {
            binding.courseAssistLayout.bindSaleBean(saleBean);
            courseAssistSaleBean = null;

        } else {
            courseAssistSaleBean = saleBean;
            openCourseAssist(saleBean);
        }
    }

    /**
     * Records the click for statistics, then opens a mini program. Official-account article beans
     * go through launchMiniProgram with the path from officialAccountSaleBean; other beans go
     * through MiniProgramLauncher with a path built from the session token.
     */
    public void onWechatSaleClick(WechatSaleBean saleBean) {
        if (saleBean == null) {
            return;
        }
        WechatSaleLauncher.trackClick(getActivity(), "", saleBean.getName(),
                saleBean.getId(), saleBean.getQRCodeType(), saleBean.getAddTeacherPathString(), saleBean.getSecondCategoryName(),
                saleBean.getCourseID(), saleBean.getCourseCategory(), saleBean.getCourseName(),
                saleBean.getGoodsID(), saleBean.getGoodsCategory(), saleBean.getGoodsTitle());
        if (saleBean.isOfficialAccountArticleType()) {
            launchMiniProgram(getActivity(), "", officialAccountSaleBean.getOfficialAccountWechatSaleBeanMiniPath());
        } else {
            MiniProgramLauncher.launch(getActivity(), "", "", saleBean.getPllUpMiniPramaPath(0L, true, SessionHelper.getToken()));
        }

    }

    /**
     * Clears the cache and hides the banner in both modes. A toast appears only for click-driven
     * requests, using the server message when the error is a ResponseThrowable.
     */
    @Override
    public void onSaleBeanError(boolean nowRefresh, Throwable e) {
        courseAssistSaleBean = null;
        hideCourseAssist();
        if (!nowRefresh) {
            if (e instanceof ResponseThrowable) {
                ToastUtil.showMessage(getActivity(), ((ResponseThrowable) e).getMessage());
            } else {
                ToastUtil.showMessage(getActivity(), "");
            }
        }
    }

    public void hideCourseAssist() {
        if (binding.courseAssistLayout != null) {
            binding.courseAssistLayout.hide();
        }
    }

    /**
     * Shows the count on the top-bar message badge. No threshold applies here, unlike
     * onOrderCountLoaded, so 0 is shown as "0".
     */
    public void showUnpayBadge(int count) {
        if (binding == null) {
            return;
        }
        binding.tvTopbarMessageCount.setVisibility(View.VISIBLE);
        binding.tvTopbarMessageCount.setText(String.valueOf(count));
    }

    /**
     * Caches the credit for the points screen and displays it; getPointsText clamps negatives, so
     * −5 shows as "0". The unclaimed dot uses INVISIBLE rather than GONE, keeping its space.
     */
    @Override
    public void onIntegrationLoaded(UserIntegration integration) {
        integrationCredit = integration.credit;
        binding.tvPoints.setText(getPointsText(integrationCredit));
        binding.ivPointsUnclaimed.setVisibility(integration.isShowPointsUnClaimed() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onIntegrationError(Throwable e) {
        Logger.error(this, "onGetUserIntegrationFailure: ", e);
    }

    /**
     * Borrows the host activity's subscription container. It returns null when detached or when
     * the host is not an AppBaseActivity.
     */
    @Override
    public CompositeSubscription getCompositeSubscription() {
        if (getActivity() != null && getActivity() instanceof AppBaseActivity) {
            return ((AppBaseActivity) getActivity()).getCompositeSubscription();
        }
        return null;
    }

    /**
     * For example, 3 shows "3", while 0 or a negative count hides the badge. The badge's
     * visibility later decides which order list onClick opens.
     */
    @Override
    public void onOrderCountLoaded(int count) {
        if (count > 0) {
            binding.tvMyOrderUnpayCount.setText(count + "");
            binding.tvMyOrderUnpayCount.setVisibility(View.VISIBLE);
        } else {
            binding.tvMyOrderUnpayCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onOrderCountError(Throwable e) {
        Logger.error(this, "onGetUnPayOrderCountFailure: ", e);
    }

    /**
     * When logged in, returns the number with negatives clamped to 0 (−5 gives "0", 120 gives
     * "120"). When logged out, it returns a fixed prompt whatever the points are.
     */
    public String getPointsText(int points) {
        return SessionHelper.isLoggedIn() ? ((points < 0 ? 0 : points) + "") : "\u83b7\u53d6\u79ef\u5206\u5151\u597d\u793c";
    }

    /**
     * Passes the user id to the presenter's onTick. It does nothing when logged out.
     */
    public void loadRecommendations() {
        if (recommendPresenter != null && SessionHelper.isLoggedIn()) {
            recommendPresenter.onTick(SessionHelper.getUserId());
        }
    }

    /**
     * Scans linearly by id and skips null entries. onWechatSaleLoaded uses it so repeated
     * successful loads add item 10 once.
     */
    public boolean hasToolItem(int itemId) {
        if (toolItems != null && toolItems.size() > 0) {
            for (int index = 0; index < toolItems.size(); index++) {
                ToolsItem itemTemp = toolItems.get(index);
                if (itemTemp != null && itemTemp.getItemId() == itemId) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes the first entry with the id, stops, then refreshes the whole adapter. The grid must
     * already have its adapter, which setupToolList installs.
     */
    public void removeToolItem(int itemId) {
        if (toolItems != null && toolItems.size() > 0) {
            for (int index = 0; index < toolItems.size(); index++) {
                ToolsItem itemTemp = toolItems.get(index);
                if (itemTemp != null && itemTemp.getItemId() == itemId) {
                    toolItems.remove(index);
                    ((ToolsAdapter) binding.gvTools.getAdapter()).notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    /**
     * Dispatches on the clicked view's id. Several branches send a logged-out user to login
     * instead of the target screen, and many record a statistics event before navigating.
     */
    @Override
    public void onClick(final View v) {
        int id = v.getId();
        if (id == R.id.layout_my_order) {
            StatAgent2.onEvent(getActivity(), "My_clickAllOrder");
            // A visible unpaid badge opens the order list with argument 1, otherwise with 0.
            if (binding.tvMyOrderUnpayCount.getVisibility() == View.VISIBLE) {
                OrderGroupListActivity.start(getActivity(), 1);
            } else {
                OrderGroupListActivity.start(getActivity(), 0);
            }
        } else if (id == R.id.iv_topbar_setting) {
            StatAgent2.onEvent(getActivity(), "My_SetUp");
            AppNavigator.startSetupActivity(getActivity(), false);
        } else if (id == R.id.tv_login) {
            StatAgent2.onEvent(getContext(), "My_Login");
            RouterNavigator.startLogin(getActivity());
        } else if (id == R.id.layout_my_coupon) {
            StatAgent2.onEvent(getContext(), "My_clickAllCoupon");
            CouponTypeListActivity.start(getActivity());
        } else if (id == R.id.layout_exchange_course) {
            if (!SessionHelper.isLoggedIn()) {
                RouterNavigator.startLogin(getActivity());
                return;
            }
            StatAgent2.onEvent(getContext(), "My_clickExchangeCourse");
            // Opens the exchange URL taken from string resources.
            BrowseActivity.startWithTitle(getActivity(), getString(R.string.exchange_course_base_url), "");
        } else if (id == R.id.iv_topbar_msgcenter) {
            StatAgent2.onEvent(getContext(), "My_clickMessage");
            MessageCenterActivity.start(getActivity());
        } else if (id == R.id.layout_questionnaire) {
            if (!SessionHelper.isLoggedIn()) {
                RouterNavigator.startLogin(v.getContext());
            } else {
                // consultUrl stays empty until onGoodsDictLoaded supplies a value.
                BrowseActivity.start(getActivity(), consultUrl);
            }
        } else if (id == R.id.layout_points) {
            if (!SessionHelper.isLoggedIn()) {
                RouterNavigator.startLogin(getActivity());
                return;
            }
            // Clearing the dot on click hides the unclaimed marker locally before the points
            // screen opens with the three cached values.
            if (binding.ivPointsUnclaimed.getVisibility() == View.VISIBLE) {
                binding.ivPointsUnclaimed.setVisibility(View.GONE);
            }
            StatAgent2.onEvent(getContext(), "My_clickMyPoints");
            MyIntegrationActivity.launch(getActivity(), integrationCredit, giftCouponValue, giftCredit);
        } else if (id == R.id.layout_my_logistics) {
            DeliveryListActivity.start(getActivity());
        } else if (id == R.id.course_assist_layout) {
            // A bean cached by an earlier click-driven request opens directly. Otherwise a request
            // is made with nowRefresh false, and onSaleBeanLoaded opens the result.
            if (courseAssistSaleBean != null) {
                openCourseAssist(courseAssistSaleBean);
            } else {
                updateCourseAssist(false);
            }
        } else if (id == R.id.tv_username || id == R.id.tv_fans_label || id == R.id.tv_fans_count
                || id == R.id.tv_following_label || id == R.id.tv_follower_count) {
            if (SessionHelper.isLoggedIn()) {
                ArticleAuthorDetailActivity.launch(v.getContext(), SessionHelper.getUserId());
            } else {
                RouterNavigator.startLogin(getActivity());
            }
        } else if (id == R.id.iv_avatar) {
            // A tap on the avatar by a logged-in user does nothing here.
            if (!SessionHelper.isLoggedIn()) {
                RouterNavigator.startLogin(getActivity());
            }
        } else if (id == R.id.tv_student_number) {
            // Copies the numeric user id to the clipboard and shows a hint.
            ClipboardUtils.copyText(getActivity(), "" + SessionHelper.getUserId());
            ToastUtil.showHint(getActivity(), "");
        }
    }

    /**
     * Null beans are ignored. The source page is set to 4 before serialising, so the JSON passed
     * to the router carries that value.
     */
    private void openCourseAssist(ISaleBean saleBean) {
        if (saleBean != null) {
            saleBean.setFromPage(4);
            RouterNavigator.startCourseAssist(getActivity(), saleBean.getJsonString(), "");
        }
    }


    /**
     * Tool items are built here, before onCreateView attaches the adapter, so the grid starts with
     * items 1, 3, 4 and 7 in that order. onCreate runs once per fragment instance, so recreating
     * only the view does not add them twice.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        toolItems.add(new ToolsItem(ITEM_ID_1, R.mipmap.personal_ic_personal_info,"个人资料", false, new Function2<View, ToolsItem, Unit>() {
            @Override
            public Unit invoke(View view, ToolsItem item) {
                OgUserInfoActivity.start(view.getContext());
                // Returns null in place of Unit; the adapter ignores the return value.
                return null;
            }
        }));

        toolItems.add(new ToolsItem(ITEM_ID_3, R.mipmap.personal_ic_agreement, "我的协议", false, new Function2<View, ToolsItem, Unit>() {
            @Override
            public Unit invoke(View view, ToolsItem item) {
                MyProtocolActivity.startByRouter(view.getContext());
                return null;
            }
        }));
        toolItems.add(new ToolsItem(ITEM_ID_4, R.mipmap.personal_ic_service_apply, "服务中心", false, new Function2<View, ToolsItem, Unit>() {
            @Override
            public Unit invoke(View view, ToolsItem item) {
                NewExamServiceActivity.start(view.getContext());
                return null;
            }
        }));

        toolItems.add(new ToolsItem(ITEM_ID_7, R.mipmap.personal_ic_help,
                getString(R.string.feedback), false, new Function2<View, ToolsItem, Unit>() {
            @Override
            public Unit invoke(View view, ToolsItem item) {
                FeedBackActivity.start(view.getContext());
                return null;
            }
        }));

    }

    /**
     * Renders toolItems in the grid. It keeps the list it is given rather than a copy, and holds
     * the fragment through a WeakReference.
     */
    private static class ToolsAdapter extends RecyclerView.Adapter<ToolsAdapter.ToolViewHolder> {
        private final List<ToolsItem> items;
        private final WeakReference<PersonFragment> fragmentRef;

        private ToolsAdapter(List<ToolsItem> items, PersonFragment fragment) {
            this.items = items;
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @NonNull
        @Override
        public ToolViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new ToolViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.person_item_tools, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ToolViewHolder toolViewHolder, int i) {
            // Each row view is tagged with its current item, so the click listener set once in the
            // holder finds the right item after the view is rebound.
            ToolsItem item = items.get(i);
            toolViewHolder.titleView.setText(item.getTitleText());
            // Draws the icon above the title as the top compound drawable.
            toolViewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, item.getIconResId(), 0, 0);
            // INVISIBLE rather than GONE keeps the badge's space, so titles stay aligned across
            // cells.
            toolViewHolder.badgeView.setVisibility(item.isNewFlag() ? View.VISIBLE : View.INVISIBLE);
            toolViewHolder.itemView.setTag(item);
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        private class ToolViewHolder extends RecyclerView.ViewHolder {
            private TextView titleView;
            private TextView badgeView;

            public ToolViewHolder(@NonNull View itemView) {
                super(itemView);
                titleView = (TextView) itemView.findViewById(R.id.text);
                badgeView = (TextView) itemView.findViewById(R.id.tv_new);

                // Reading the tag at click time avoids capturing an item or position that would go
                // stale when the holder is recycled.
                itemView.setOnClickListener(v -> {
                    if(v.getTag() instanceof ToolsItem) {
                        ToolsItem itemTag = (ToolsItem) v.getTag();

                        if (itemTag.getClickCallback() != null) {
                            itemTag.getClickCallback().invoke(v, itemTag);
                        }
                    }
                });
            }
        }
    }

    /**
     * Listeners and the grid are set up first. The presenters must be created and attached before
     * loadQuestionnaire and refreshUserState, because their helpers skip work while a presenter is
     * null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PersonalFragmentBinding.inflate(inflater);
        bindClickListeners();

        // 初始化页面
        setupToolList();

        // When the top bar becomes visible, its name label appears only for a logged-in user. When
        // the top bar hides, the label is hidden too.
        binding.topBar.setOnTopBarShowListener(new HQConstraintLayout.TopBarShowListener() {
            @Override
            public void onTopBarShow(boolean isShow) {
                if (isShow) {
                    binding.topBar.setBackgroundColor(Color.parseColor(""));
                    if (SessionHelper.isLoggedIn()) {
                        binding.tvTopbarUsername.setVisibility(View.VISIBLE);
                    } else {
                        binding.tvTopbarUsername.setVisibility(View.INVISIBLE);
                    }
                } else {
                    binding.topBar.setBackgroundColor(Color.parseColor(""));
                    binding.tvTopbarUsername.setVisibility(View.INVISIBLE);
                }
            }
        });

        // From API 21 on, the status bar inset is applied to both the top bar and the scroll view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtils.fitStatusBar(getActivity(), binding.topBar);
            StatusBarUtils.fitStatusBar(getActivity(), binding.scrollview);
        }

        presenter = new PersonCenterPresenterImpl<>(DataApiFactory.getInstance().getServerApi(),
                DataApiFactory.getInstance().getCreditApi());
        presenter.onAttach(this);

        saleAssistPresenter = new WechatSalePresenter(DataApiFactory.getInstance().getServiceApi());
        saleAssistPresenter.onAttach(this);

        recommendPresenter = new ArticleAuthorInfoPresenter(this);

        // 初始化问卷
        questionnairePresenter = new GoodsDictPresenterImpl();
        questionnairePresenter.onAttach(this);

        loadQuestionnaire();
        refreshUserState();

        // Registering here pairs with unregistering in onDestroyView, so events arrive while the
        // binding exists.
        EventBusHelper.getEventBus().register(this);
        return binding.getRoot();
    }

    /**
     * Detaches the person-center, sale and questionnaire presenters and unregisters from the event
     * bus, mirroring the setup in onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (saleAssistPresenter != null) {
            saleAssistPresenter.onDetach();
        }
        if (presenter != null) {
            presenter.onDetach();
        }
        if (questionnairePresenter != null) {
            questionnairePresenter.onDetach();
        }

        EventBusHelper.getEventBus().unregister(this);
    }

    /**
     * Handles string-keyed account events. A login or password change re-runs the full refresh, an
     * avatar change reloads the image and reports a user action, and a nickname change rewrites
     * the labels.
     */
    public void onEventMainThread(NamedValueHolder holder) {
        if ("account_login_success".equals(holder.getKey())) {
            Log.i("PersonFragment", "onEvent: new login success!");
            refreshUserState();
        } else if ("account_change_header_success".equals(holder.getKey())) {
            loadAvatar();
            refreshUserInfo();
        } else if ("account_change_nickname_success".equals(holder.getKey())) {
            showUserNames();
        } else if ("account_change_password_success".equals(holder.getKey())) {
            refreshUserState();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isReseted) {
            isReseted = true;
        } else {
            if (SessionHelper.isLoggedIn()) {
                loadPersonalData();
            }
        }
        // Checked after the reload, so a pending logout from ON_LOGOT still ends with the
        // logged-out header.
        if (isQuitApp) {
            isQuitApp = false;
            showLoggedOutState();
        }
    }

    /**
     * Reports whether the fragment is currently added to an activity.
     */
    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void onError(Throwable e) {

    }

    /**
     * A null author shows 0 fans and 0 following. Otherwise both numbers are converted to text.
     */
    @Override
    public void showAuthor(ArticleAuthor author) {
        String fans = "0", following = "0";

        if (author != null) {
            fans = String.valueOf(author.fansNum);
            following = String.valueOf(author.following);
        }

        setFansAndFollowing(fans, following);
    }

    /**
     * The nickname argument is ignored. The counters become "--" when logged out and "0" when
     * logged in.
     */
    @Override
    public void showAuthorName(String nickname) {
        if (!SessionHelper.isLoggedIn()) {
            setFansAndFollowing("--", "--");
        } else {
            setFansAndFollowing("0", "0");
        }
    }

    private void setFansAndFollowing(String fans, String following) {
        binding.tvFansCount.setText(fans);
        binding.tvFollowingCount.setText(following);
    }

    /**
     * A null bean or a total of 0 hides the badge, and a total of 5 shows "5".
     */
    @Override
    public void onUserCouponLoaded(TypeUserCouponBeanList bean) {
        if (bean != null && bean.total > 0) {
            binding.tvMyUnuseCouponCount.setVisibility(View.VISIBLE);
            binding.tvMyUnuseCouponCount.setText(String.valueOf(bean.total));
        } else {
            binding.tvMyUnuseCouponCount.setVisibility(View.GONE);
        }
    }

    /**
     * Keeps the previous consultUrl when the bean or its key is empty. The key is what gets
     * checked, while the value is what gets stored.
     */
    @Override
    public void onGoodsDictLoaded(GoodsDictBean goodsDictInfo) {
        if (goodsDictInfo != null && !TextUtils.isEmpty(goodsDictInfo.getDictKey())) {
            consultUrl = goodsDictInfo.getDictValue();
        }
    }

    /**
     * ON_LOGOT sets isQuitApp before refreshing, so the next onResume resets the header as well.
     * ON_CHANGE_SECOND_CATEGORY_ID refreshes the course-assist banner in place for the new exam
     * category.
     */
    public void onEventMainThread(EventData data) {
        switch (data.key) {
            case ON_LOGIN:
                refreshUserState();
                break;
            case ON_REFRESH_UNPAY_ORDER_COUNT:
                loadUnpayOrders();
                break;
            case ON_LOGOT:
                isQuitApp = true;
                refreshUserState();
                break;
            case ON_CHANGE_USER_HEADER_SUCCESS:
                loadAvatar();
                refreshUserInfo();
                break;
            case ON_CHANGE_USER_NICKNAME_SUCCESS:
                showUserNames();
                break;
            case ON_CHANGE_SECOND_CATEGORY_ID:
                updateCourseAssist(true);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a WeChat mini-program launch request with the given id and path and the configured
     * program type, then sends it through the WeChat API. Any exception is logged, not rethrown.
     */
    private void launchMiniProgram(Context context, String miniprogramId, String path) {
        try {
            IWXAPI wxapi = WXAPIFactory.createWXAPI(context, "");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = miniprogramId;
            req.path = path;
            req.miniprogramType = MiniProgramType.type;
            wxapi.sendReq(req);
        } catch (Exception e) {
            Logger.error(this,"  pullMiniProgram ", e);
        }
    }

    /**
     * The dialog's action button routes to onWechatSaleClick with the same bean. The follow event
     * is tracked as soon as the dialog is shown.
     */
    private void showOfficialAccountDialog(WechatSaleBean saleBean) {
        if (saleBean == null) {
            return;
        }
        PersonalOfficialAccountDialog centerDialog = new PersonalOfficialAccountDialog(getActivity());
        centerDialog.setOnActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onWechatSaleClick(saleBean);
            }
        });
        centerDialog.show(saleBean);
        ExaminationStat.trackFollowOfficialAccount(getContext(), "",
                saleBean.getSecondCategoryName(), saleBean.getId(), saleBean.getName());
    }

    /**
     * Caches the bean on every success but adds tool item 10 once. Its callback reads
     * officialAccountSaleBean at click time, so a later load changes what the dialog shows without
     * re-adding the item.
     */
    @Override
    public void onWechatSaleLoaded(WechatSaleBean saleBean) {
        officialAccountSaleBean = saleBean;
        if (!hasToolItem(ITEM_ID_10)) {
            toolItems.add(new ToolsItem(ITEM_ID_10, R.mipmap.personal_ic_official_account,
                    "关注公众号", false, new Function2<View, ToolsItem, Unit>() {
                @Override
                public Unit invoke(View view, ToolsItem item) {
                    if (officialAccountSaleBean == null) {
                        return null;
                    }
                    showOfficialAccountDialog(officialAccountSaleBean);
                    return null;
                }
            }));
            binding.gvTools.getAdapter().notifyDataSetChanged();
        }
    }

}
