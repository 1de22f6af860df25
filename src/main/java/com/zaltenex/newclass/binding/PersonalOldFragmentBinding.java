/*
 * Binds the inflated personal-page layout to typed references. Inflate builds the view tree from
 * its layout resource, optionally attaches it to a parent, and hands the root to bind. Bind looks
 * up fifty required views by ID in a fixed order and passes them all to the private constructor. A
 * lookup that finds nothing stops the sequence and raises NullPointerException naming the field,
 * so a binding either holds every view or is never created. Callers read the public final fields,
 * and getRoot gives the top-level CoordinatorLayout.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.studycenter.homework.widget.CustomScrollView;
import com.zaltenex.newclass.ui.home.person.HQConstraintLayout;
import com.zaltenex.newclass.widget.CourseAssistLayout;
import com.lorlanex.android.platform.widgets.CircleImageView;

/**
 * View binding for the frg_personal_old layout.
 */
public final class PersonalOldFragmentBinding implements ViewBinding {
    /**
     * Held privately and exposed only through getRoot; bind fills it by casting the view it was
     * given, so it is the same object that inflate produced or that the caller passed to bind.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    /**
     * Like every public view field here, this is assigned once in the constructor from a lookup
     * that bind already checked for null, so callers can use it without a null test.
     */
    @NonNull
    public final CardView cardViewContainer;

    @NonNull
    public final CardView cardViewMyOrderContainer;

    @NonNull
    public final ConstraintLayout clOrderUnpay;

    @NonNull
    public final ConstraintLayout constraintLayoutHeader;

    /**
     * Found with findViewById, which also matches the view it is called on; if the layout gives
     * its root this ID, this field and getRoot return the same object.
     */
    @NonNull
    public final CoordinatorLayout constraintLayoutRoot;

    @NonNull
    public final ConstraintLayout containerBottomContainer;

    /**
     * Typed as CourseAssistLayout, so bind's generic findViewById result is cast to that class on
     * assignment; a view of another class under course_assist_layout makes bind throw
     * ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public final CourseAssistLayout courseAssistLayout;

    @NonNull
    public final LinearLayout flHeader;

    @NonNull
    public final ConstraintLayout invitePanel;

    /**
     * The item fields are typed TextView, so bind accepts a TextView or any subclass of it, such
     * as Button, under each of the item IDs.
     */
    @NonNull
    public final TextView itemAgreement;

    @NonNull
    public final TextView itemAllCoupon;

    @NonNull
    public final TextView itemApplyConsult;

    @NonNull
    public final TextView itemConsultService;

    @NonNull
    public final TextView itemExamCalendar;

    @NonNull
    public final TextView itemExchangeCourse;

    @NonNull
    public final TextView itemFeedBack;

    @NonNull
    public final TextView itemPersonInfo;

    @NonNull
    public final TextView itemServiceApply;

    @NonNull
    public final TextView itemTikuDownload;

    /**
     * Typed as CircleImageView rather than ImageView, so the view under iv_avatar must be that
     * class or a subclass for bind to succeed; a plain ImageView there fails the cast.
     */
    @NonNull
    public final CircleImageView ivAvatar;

    @NonNull
    public final ImageView ivMessageCenter;

    @NonNull
    public final ImageView ivOrderUnpay;

    @NonNull
    public final ImageView ivSetting;

    @NonNull
    public final ImageView ivTopbarMsgcenter;

    @NonNull
    public final ImageView ivTopbarSetting;

    @NonNull
    public final ImageView ivTuijianLabel;

    /**
     * The four rightLine fields and viewBottom are typed as plain View, so bind accepts any view
     * class under their IDs and never fails a cast for them, but callers get only View methods.
     */
    @NonNull
    public final View rightLine1;

    @NonNull
    public final View rightLine2;

    @NonNull
    public final View rightLine3;

    @NonNull
    public final View rightLine4;

    /**
     * Typed as the project's CustomScrollView, so the view found under the scrollview ID must be
     * an instance of it; a plain ScrollView there would fail the cast in bind.
     */
    @NonNull
    public final CustomScrollView scrollview;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Typed as HQConstraintLayout, so the top_bar view must be that class or a subclass; code
     * using ConstraintLayout features on it needs no cast only if HQConstraintLayout extends
     * ConstraintLayout.
     */
    @NonNull
    public final HQConstraintLayout topBar;

    @NonNull
    public final TextView tvHomePage;

    @NonNull
    public final TextView tvInviteInfo;

    @NonNull
    public final TextView tvLogin;

    @NonNull
    public final TextView tvLogisticsInformation;

    /**
     * tvMessageCount and tvTopbarMessageCount are separate views found under distinct IDs, so text
     * set on one does not appear on the other.
     */
    @NonNull
    public final TextView tvMessageCount;

    @NonNull
    public final TextView tvMyOrderLabel;

    @NonNull
    public final TextView tvMyToolsLabel;

    @NonNull
    public final TextView tvOrderAll;

    @NonNull
    public final TextView tvOrderPay;

    @NonNull
    public final TextView tvOrderUnpay;

    @NonNull
    public final TextView tvPointTips;

    @NonNull
    public final TextView tvPoints;

    @NonNull
    public final TextView tvTopbarMessageCount;

    @NonNull
    public final TextView tvTopbarUsername;

    @NonNull
    public final TextView tvUnpayCount;

    @NonNull
    public final TextView tvUsername;

    @NonNull
    public final View viewBottom;

    /**
     * Private, so instances come only from bind, which guarantees every argument is non-null. The
     * parameter order must match bind's final call exactly, because many adjacent parameters share
     * a type and a swap would compile but wire the wrong view.
     */
    private PersonalOldFragmentBinding(@NonNull CoordinatorLayout rootView,
            @NonNull CardView cardViewContainer, @NonNull CardView cardViewMyOrderContainer,
            @NonNull ConstraintLayout clOrderUnpay, @NonNull ConstraintLayout constraintLayoutHeader,
            @NonNull CoordinatorLayout constraintLayoutRoot,
            @NonNull ConstraintLayout containerBottomContainer,
            @NonNull CourseAssistLayout courseAssistLayout, @NonNull LinearLayout flHeader,
            @NonNull ConstraintLayout invitePanel, @NonNull TextView itemAgreement,
            @NonNull TextView itemAllCoupon, @NonNull TextView itemApplyConsult,
            @NonNull TextView itemConsultService, @NonNull TextView itemExamCalendar,
            @NonNull TextView itemExchangeCourse, @NonNull TextView itemFeedBack,
            @NonNull TextView itemPersonInfo, @NonNull TextView itemServiceApply,
            @NonNull TextView itemTikuDownload, @NonNull CircleImageView ivAvatar,
            @NonNull ImageView ivMessageCenter, @NonNull ImageView ivOrderUnpay,
            @NonNull ImageView ivSetting, @NonNull ImageView ivTopbarMsgcenter,
            @NonNull ImageView ivTopbarSetting, @NonNull ImageView ivTuijianLabel,
            @NonNull View rightLine1, @NonNull View rightLine2, @NonNull View rightLine3,
            @NonNull View rightLine4, @NonNull CustomScrollView scrollview,
            @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull HQConstraintLayout topBar,
            @NonNull TextView tvHomePage, @NonNull TextView tvInviteInfo, @NonNull TextView tvLogin,
            @NonNull TextView tvLogisticsInformation, @NonNull TextView tvMessageCount,
            @NonNull TextView tvMyOrderLabel, @NonNull TextView tvMyToolsLabel,
            @NonNull TextView tvOrderAll, @NonNull TextView tvOrderPay,
            @NonNull TextView tvOrderUnpay, @NonNull TextView tvPointTips,
            @NonNull TextView tvPoints, @NonNull TextView tvTopbarMessageCount,
            @NonNull TextView tvTopbarUsername, @NonNull TextView tvUnpayCount,
            @NonNull TextView tvUsername, @NonNull View viewBottom) {
        this.rootView = rootView;
        this.cardViewContainer = cardViewContainer;
        this.cardViewMyOrderContainer = cardViewMyOrderContainer;
        this.clOrderUnpay = clOrderUnpay;
        this.constraintLayoutHeader = constraintLayoutHeader;
        this.constraintLayoutRoot = constraintLayoutRoot;
        this.containerBottomContainer = containerBottomContainer;
        this.courseAssistLayout = courseAssistLayout;
        this.flHeader = flHeader;
        this.invitePanel = invitePanel;
        this.itemAgreement = itemAgreement;
        this.itemAllCoupon = itemAllCoupon;
        this.itemApplyConsult = itemApplyConsult;
        this.itemConsultService = itemConsultService;
        this.itemExamCalendar = itemExamCalendar;
        this.itemExchangeCourse = itemExchangeCourse;
        this.itemFeedBack = itemFeedBack;
        this.itemPersonInfo = itemPersonInfo;
        this.itemServiceApply = itemServiceApply;
        this.itemTikuDownload = itemTikuDownload;
        this.ivAvatar = ivAvatar;
        this.ivMessageCenter = ivMessageCenter;
        this.ivOrderUnpay = ivOrderUnpay;
        this.ivSetting = ivSetting;
        this.ivTopbarMsgcenter = ivTopbarMsgcenter;
        this.ivTopbarSetting = ivTopbarSetting;
        this.ivTuijianLabel = ivTuijianLabel;
        this.rightLine1 = rightLine1;
        this.rightLine2 = rightLine2;
        this.rightLine3 = rightLine3;
        this.rightLine4 = rightLine4;
        this.scrollview = scrollview;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.topBar = topBar;
        this.tvHomePage = tvHomePage;
        this.tvInviteInfo = tvInviteInfo;
        this.tvLogin = tvLogin;
        this.tvLogisticsInformation = tvLogisticsInformation;
        this.tvMessageCount = tvMessageCount;
        this.tvMyOrderLabel = tvMyOrderLabel;
        this.tvMyToolsLabel = tvMyToolsLabel;
        this.tvOrderAll = tvOrderAll;
        this.tvOrderPay = tvOrderPay;
        this.tvOrderUnpay = tvOrderUnpay;
        this.tvPointTips = tvPointTips;
        this.tvPoints = tvPoints;
        this.tvTopbarMessageCount = tvTopbarMessageCount;
        this.tvTopbarUsername = tvTopbarUsername;
        this.tvUnpayCount = tvUnpayCount;
        this.tvUsername = tvUsername;
        this.viewBottom = viewBottom;
    }

    /**
     * Returns the covariant CoordinatorLayout type instead of View, so callers needing coordinator
     * features avoid a cast, while the ViewBinding interface still sees a View.
     */
    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater cannot build LayoutParams for the root, so the root element's
     * layout attributes are not applied until the caller adds the view with its own parameters.
     */
    @NonNull
    public static PersonalOldFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes the parent to the inflater only for LayoutParams and always inflates with
     * attachToRoot false, because attaching there would make inflate return the parent instead of
     * the layout root that bind must receive.
     */
    @NonNull
    public static PersonalOldFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frg_personal_old, parent, false);
        // Attaching happens after inflation and before binding; a null parent with attachToParent
        // true throws NullPointerException here, before any lookup runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can also be called directly on a tree inflated elsewhere, as long as rootView is a
     * CoordinatorLayout containing every ID below. Lookups search rootView and its descendants,
     * and a missing view and a wrongly typed view fail with different exceptions.
     */
    @NonNull
    public static PersonalOldFragmentBinding bind(@NonNull View rootView) {
        // Each lookup records the view's name first, so a missing view can be reported by name.
        String missingId;
        // Breaking out of the labeled block skips the return and falls through to the throw, which
        // is the only path that reaches it.
        missingId:
        {
            // With the layout missing both card_view_container and tv_login, this first check
            // fails, missingId stays cardViewContainer, and tv_login is never searched.
            missingId = "cardViewContainer";
            CardView cardViewContainer = rootView.findViewById(R.id.card_view_container);
            if (cardViewContainer == null) {
                break missingId;
            }

            missingId = "cardViewMyOrderContainer";
            CardView cardViewMyOrderContainer = rootView.findViewById(R.id.card_view_my_order_container);
            if (cardViewMyOrderContainer == null) {
                break missingId;
            }

            missingId = "clOrderUnpay";
            ConstraintLayout clOrderUnpay = rootView.findViewById(R.id.cl_order_unpay);
            if (clOrderUnpay == null) {
                break missingId;
            }

            missingId = "constraintLayoutHeader";
            ConstraintLayout constraintLayoutHeader = rootView.findViewById(R.id.constraint_layout_header);
            if (constraintLayoutHeader == null) {
                break missingId;
            }

            missingId = "constraintLayoutRoot";
            // findViewById checks rootView itself first and then its children in order, so an ID
            // repeated in the tree resolves to whichever match that search reaches first.
            CoordinatorLayout constraintLayoutRoot = rootView.findViewById(R.id.constraint_layout_root);
            if (constraintLayoutRoot == null) {
                break missingId;
            }

            missingId = "containerBottomContainer";
            ConstraintLayout containerBottomContainer = rootView.findViewById(R.id.container_bottom_container);
            if (containerBottomContainer == null) {
                break missingId;
            }

            missingId = "courseAssistLayout";
            CourseAssistLayout courseAssistLayout = rootView.findViewById(R.id.course_assist_layout);
            if (courseAssistLayout == null) {
                break missingId;
            }

            missingId = "flHeader";
            LinearLayout flHeader = rootView.findViewById(R.id.fl_header);
            if (flHeader == null) {
                break missingId;
            }

            missingId = "invitePanel";
            ConstraintLayout invitePanel = rootView.findViewById(R.id.invite_panel);
            if (invitePanel == null) {
                break missingId;
            }

            missingId = "itemAgreement";
            TextView itemAgreement = rootView.findViewById(R.id.item_agreement);
            if (itemAgreement == null) {
                break missingId;
            }

            missingId = "itemAllCoupon";
            TextView itemAllCoupon = rootView.findViewById(R.id.item_all_coupon);
            if (itemAllCoupon == null) {
                break missingId;
            }

            missingId = "itemApplyConsult";
            TextView itemApplyConsult = rootView.findViewById(R.id.item_apply_consult);
            if (itemApplyConsult == null) {
                break missingId;
            }

            missingId = "itemConsultService";
            TextView itemConsultService = rootView.findViewById(R.id.item_consult_service);
            if (itemConsultService == null) {
                break missingId;
            }

            missingId = "itemExamCalendar";
            TextView itemExamCalendar = rootView.findViewById(R.id.item_exam_calendar);
            if (itemExamCalendar == null) {
                break missingId;
            }

            missingId = "itemExchangeCourse";
            TextView itemExchangeCourse = rootView.findViewById(R.id.item_exchange_course);
            if (itemExchangeCourse == null) {
                break missingId;
            }

            missingId = "itemFeedBack";
            TextView itemFeedBack = rootView.findViewById(R.id.item_feed_back);
            if (itemFeedBack == null) {
                break missingId;
            }

            missingId = "itemPersonInfo";
            TextView itemPersonInfo = rootView.findViewById(R.id.item_person_info);
            if (itemPersonInfo == null) {
                break missingId;
            }

            missingId = "itemServiceApply";
            TextView itemServiceApply = rootView.findViewById(R.id.item_service_apply);
            if (itemServiceApply == null) {
                break missingId;
            }

            missingId = "itemTikuDownload";
            TextView itemTikuDownload = rootView.findViewById(R.id.item_tiku_download);
            if (itemTikuDownload == null) {
                break missingId;
            }

            missingId = "ivAvatar";
            CircleImageView ivAvatar = rootView.findViewById(R.id.iv_avatar);
            if (ivAvatar == null) {
                break missingId;
            }

            missingId = "ivMessageCenter";
            ImageView ivMessageCenter = rootView.findViewById(R.id.iv_message_center);
            if (ivMessageCenter == null) {
                break missingId;
            }

            missingId = "ivOrderUnpay";
            ImageView ivOrderUnpay = rootView.findViewById(R.id.iv_order_unpay);
            if (ivOrderUnpay == null) {
                break missingId;
            }

            missingId = "ivSetting";
            ImageView ivSetting = rootView.findViewById(R.id.iv_setting);
            if (ivSetting == null) {
                break missingId;
            }

            missingId = "ivTopbarMsgcenter";
            ImageView ivTopbarMsgcenter = rootView.findViewById(R.id.iv_topbar_msgcenter);
            if (ivTopbarMsgcenter == null) {
                break missingId;
            }

            missingId = "ivTopbarSetting";
            ImageView ivTopbarSetting = rootView.findViewById(R.id.iv_topbar_setting);
            if (ivTopbarSetting == null) {
                break missingId;
            }

            missingId = "ivTuijianLabel";
            ImageView ivTuijianLabel = rootView.findViewById(R.id.iv_tuijian_label);
            if (ivTuijianLabel == null) {
                break missingId;
            }

            // IDs map to field names by dropping underscores and capitalising the next character,
            // so right_line_1 is reported as rightLine1; dropping one of these four from the
            // layout stops bind here and later IDs are not searched.
            missingId = "rightLine1";
            View rightLine1 = rootView.findViewById(R.id.right_line_1);
            if (rightLine1 == null) {
                break missingId;
            }

            missingId = "rightLine2";
            View rightLine2 = rootView.findViewById(R.id.right_line_2);
            if (rightLine2 == null) {
                break missingId;
            }

            missingId = "rightLine3";
            View rightLine3 = rootView.findViewById(R.id.right_line_3);
            if (rightLine3 == null) {
                break missingId;
            }

            missingId = "rightLine4";
            View rightLine4 = rootView.findViewById(R.id.right_line_4);
            if (rightLine4 == null) {
                break missingId;
            }

            missingId = "scrollview";
            CustomScrollView scrollview = rootView.findViewById(R.id.scrollview);
            if (scrollview == null) {
                break missingId;
            }

            // The swipe-refresh container is looked up like any other child; bind only requires it
            // somewhere in rootView's tree, not at the root.
            missingId = "swipeRefreshLayout";
            SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            missingId = "topBar";
            HQConstraintLayout topBar = rootView.findViewById(R.id.top_bar);
            if (topBar == null) {
                break missingId;
            }

            missingId = "tvHomePage";
            TextView tvHomePage = rootView.findViewById(R.id.tv_home_page);
            if (tvHomePage == null) {
                break missingId;
            }

            missingId = "tvInviteInfo";
            TextView tvInviteInfo = rootView.findViewById(R.id.tv_invite_info);
            if (tvInviteInfo == null) {
                break missingId;
            }

            missingId = "tvLogin";
            TextView tvLogin = rootView.findViewById(R.id.tv_login);
            if (tvLogin == null) {
                break missingId;
            }

            missingId = "tvLogisticsInformation";
            TextView tvLogisticsInformation = rootView.findViewById(R.id.tv_logistics_information);
            if (tvLogisticsInformation == null) {
                break missingId;
            }

            missingId = "tvMessageCount";
            TextView tvMessageCount = rootView.findViewById(R.id.tv_message_count);
            if (tvMessageCount == null) {
                break missingId;
            }

            missingId = "tvMyOrderLabel";
            TextView tvMyOrderLabel = rootView.findViewById(R.id.tv_my_order_label);
            if (tvMyOrderLabel == null) {
                break missingId;
            }

            missingId = "tvMyToolsLabel";
            TextView tvMyToolsLabel = rootView.findViewById(R.id.tv_my_tools_label);
            if (tvMyToolsLabel == null) {
                break missingId;
            }

            missingId = "tvOrderAll";
            TextView tvOrderAll = rootView.findViewById(R.id.tv_order_all);
            if (tvOrderAll == null) {
                break missingId;
            }

            missingId = "tvOrderPay";
            TextView tvOrderPay = rootView.findViewById(R.id.tv_order_pay);
            if (tvOrderPay == null) {
                break missingId;
            }

            missingId = "tvOrderUnpay";
            TextView tvOrderUnpay = rootView.findViewById(R.id.tv_order_unpay);
            if (tvOrderUnpay == null) {
                break missingId;
            }

            missingId = "tvPointTips";
            TextView tvPointTips = rootView.findViewById(R.id.tv_point_tips);
            if (tvPointTips == null) {
                break missingId;
            }

            missingId = "tvPoints";
            TextView tvPoints = rootView.findViewById(R.id.tv_points);
            if (tvPoints == null) {
                break missingId;
            }

            missingId = "tvTopbarMessageCount";
            TextView tvTopbarMessageCount = rootView.findViewById(R.id.tv_topbar_message_count);
            if (tvTopbarMessageCount == null) {
                break missingId;
            }

            missingId = "tvTopbarUsername";
            TextView tvTopbarUsername = rootView.findViewById(R.id.tv_topbar_username);
            if (tvTopbarUsername == null) {
                break missingId;
            }

            missingId = "tvUnpayCount";
            TextView tvUnpayCount = rootView.findViewById(R.id.tv_unpay_count);
            if (tvUnpayCount == null) {
                break missingId;
            }

            // tvUsername and tvTopbarUsername are checked independently, so a layout that keeps
            // one but drops the other still fails bind.
            missingId = "tvUsername";
            TextView tvUsername = rootView.findViewById(R.id.tv_username);
            if (tvUsername == null) {
                break missingId;
            }

            // This is the last lookup, so reaching the return below means all fifty views were
            // found.
            missingId = "viewBottom";
            View viewBottom = rootView.findViewById(R.id.view_bottom);
            if (viewBottom == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order; the root is cast to
            // CoordinatorLayout here, so a root of another type fails with ClassCastException only
            // after every lookup has succeeded.
            return new PersonalOldFragmentBinding((CoordinatorLayout) rootView, cardViewContainer,
                    cardViewMyOrderContainer, clOrderUnpay, constraintLayoutHeader,
                    constraintLayoutRoot, containerBottomContainer, courseAssistLayout, flHeader,
                    invitePanel, itemAgreement, itemAllCoupon, itemApplyConsult, itemConsultService,
                    itemExamCalendar, itemExchangeCourse, itemFeedBack, itemPersonInfo,
                    itemServiceApply, itemTikuDownload, ivAvatar, ivMessageCenter, ivOrderUnpay,
                    ivSetting, ivTopbarMsgcenter, ivTopbarSetting, ivTuijianLabel, rightLine1,
                    rightLine2, rightLine3, rightLine4, scrollview, swipeRefreshLayout, topBar,
                    tvHomePage, tvInviteInfo, tvLogin, tvLogisticsInformation, tvMessageCount,
                    tvMyOrderLabel, tvMyToolsLabel, tvOrderAll, tvOrderPay, tvOrderUnpay,
                    tvPointTips, tvPoints, tvTopbarMessageCount, tvTopbarUsername, tvUnpayCount,
                    tvUsername, viewBottom);
        }
        // The message carries the binding's field name, for example Missing required view with ID:
        // tvLogin, not the resource ID tv_login, so match it against the fields above when tracing
        // a failure.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
