/*
 * Holds direct references to the views the personal page layout R.layout.frg_personal needs,
 * resolved once when the binding is built. The inflate overloads create the tree and pass its root
 * to bind. bind looks up each view by ID in a fixed order and stops at the first one it cannot
 * find, throwing a NullPointerException that names it; otherwise it calls the private constructor
 * with all the results. A binding therefore exists only when the whole set was found, and callers
 * then read views through the public final fields and getRoot.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.studycenter.homework.widget.CustomScrollView;
import com.zaltenex.newclass.ui.home.person.HQConstraintLayout;
import com.zaltenex.newclass.widget.CourseAssistLayout;
import com.lorlanex.android.platform.widgets.CircleImageView;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;

/**
 * Each public field is final and set once in the constructor, so a binding keeps pointing at the
 * views of the tree it was built from. Inflating again yields a new binding rather than updating
 * this one.
 */
public final class PersonalFragmentBinding implements ViewBinding {
  /**
   * This is the view bind received, after its cast to CoordinatorLayout. It is private and reached
   * only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found by ID beneath the root and required to be a CoordinatorLayout, the same class as the
   * root. Because findViewById is generic, a view of another class under this ID fails with
   * ClassCastException at its assignment in bind, not with the named NullPointerException.
   */
  @NonNull
  public final CoordinatorLayout constraintLayoutRoot;

  /**
   * The two container fields and the six layout fields are all looked up as ConstraintLayout, so
   * any subclass of ConstraintLayout in the layout also passes.
   */
  @NonNull
  public final ConstraintLayout containerMyAccount;

  @NonNull
  public final ConstraintLayout containerOtherTools;

  /**
   * The lookup accepts a CourseAssistLayout or any subclass of it, following Java's cast rules.
   */
  @NonNull
  public final CourseAssistLayout courseAssistLayout;

  /**
   * bind only returns this RecyclerView reference and sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView gvTools;

  /**
   * CircleImageView comes from the platform widgets library. The avatar lookup demands that class,
   * while the ImageView fields below accept any ImageView subclass.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarBg;

  @NonNull
  public final ImageView ivBottomView;

  @NonNull
  public final ImageView ivExchangeCourse;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivLinearBg;

  @NonNull
  public final ImageView ivMyCoupon;

  @NonNull
  public final ImageView ivMyLogistics;

  @NonNull
  public final ImageView ivMyOrder;

  @NonNull
  public final ImageView ivPoints;

  /**
   * Typed as plain View, so any view class under iv_points_unclaimed satisfies the lookup. Callers
   * who need ImageView methods must cast it themselves.
   */
  @NonNull
  public final View ivPointsUnclaimed;

  @NonNull
  public final ImageView ivQuestionnaire;

  /**
   * Also typed as plain View, so it has the same loose type check as ivPointsUnclaimed.
   */
  @NonNull
  public final View ivTopBackgroudView;

  @NonNull
  public final ImageView ivTopbarMsgcenter;

  @NonNull
  public final ImageView ivTopbarSetting;

  @NonNull
  public final ConstraintLayout layoutExchangeCourse;

  @NonNull
  public final ConstraintLayout layoutMyCoupon;

  @NonNull
  public final ConstraintLayout layoutMyLogistics;

  @NonNull
  public final ConstraintLayout layoutMyOrder;

  @NonNull
  public final ConstraintLayout layoutPoints;

  @NonNull
  public final ConstraintLayout layoutQuestionnaire;

  @NonNull
  public final CustomScrollView scrollview;

  /**
   * The lookup requires an HQConstraintLayout, so a plain ConstraintLayout under top_bar would
   * throw ClassCastException in bind.
   */
  @NonNull
  public final HQConstraintLayout topBar;

  @NonNull
  public final TextView tvDistribution;

  @NonNull
  public final TextView tvExchangeCourse;

  @NonNull
  public final TextView tvFansCount;

  @NonNull
  public final TextView tvFansLabel;

  @NonNull
  public final TextView tvFollowingCount;

  @NonNull
  public final TextView tvFollowingLabel;

  @NonNull
  public final TextView tvLogin;

  /**
   * Fields typed MediumBoldTextView need that exact class or a subclass in the layout. The
   * TextView fields accept any TextView, including a MediumBoldTextView.
   */
  @NonNull
  public final MediumBoldTextView tvMyAccountLabel;

  @NonNull
  public final TextView tvMyCoupon;

  @NonNull
  public final TextView tvMyLogistics;

  @NonNull
  public final TextView tvMyOrder;

  @NonNull
  public final TextView tvMyOrderUnpayCount;

  @NonNull
  public final TextView tvMyUnuseCouponCount;

  @NonNull
  public final MediumBoldTextView tvOtherToolsLabel;

  @NonNull
  public final TextView tvPoints;

  @NonNull
  public final MediumBoldTextView tvPointsLabel;

  @NonNull
  public final MediumBoldTextView tvQuestionnaire;

  @NonNull
  public final TextView tvStudentNumber;

  @NonNull
  public final TextView tvTopbarMessageCount;

  @NonNull
  public final MediumBoldTextView tvTopbarUsername;

  @NonNull
  public final MediumBoldTextView tvUsername;

  /**
   * Private so that only bind can build a binding. Many parameters share a type, so bind's
   * argument order must match this list exactly. Swapping two TextView arguments would still
   * compile, but each field would then point at the other's view.
   */
  private PersonalFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout constraintLayoutRoot,
      @NonNull ConstraintLayout containerMyAccount, @NonNull ConstraintLayout containerOtherTools,
      @NonNull CourseAssistLayout courseAssistLayout, @NonNull RecyclerView gvTools,
      @NonNull CircleImageView ivAvatar, @NonNull ImageView ivAvatarBg,
      @NonNull ImageView ivBottomView, @NonNull ImageView ivExchangeCourse,
      @NonNull ImageView ivLine, @NonNull ImageView ivLinearBg, @NonNull ImageView ivMyCoupon,
      @NonNull ImageView ivMyLogistics, @NonNull ImageView ivMyOrder, @NonNull ImageView ivPoints,
      @NonNull View ivPointsUnclaimed, @NonNull ImageView ivQuestionnaire,
      @NonNull View ivTopBackgroudView, @NonNull ImageView ivTopbarMsgcenter,
      @NonNull ImageView ivTopbarSetting, @NonNull ConstraintLayout layoutExchangeCourse,
      @NonNull ConstraintLayout layoutMyCoupon, @NonNull ConstraintLayout layoutMyLogistics,
      @NonNull ConstraintLayout layoutMyOrder, @NonNull ConstraintLayout layoutPoints,
      @NonNull ConstraintLayout layoutQuestionnaire, @NonNull CustomScrollView scrollview,
      @NonNull HQConstraintLayout topBar, @NonNull TextView tvDistribution,
      @NonNull TextView tvExchangeCourse, @NonNull TextView tvFansCount,
      @NonNull TextView tvFansLabel, @NonNull TextView tvFollowingCount,
      @NonNull TextView tvFollowingLabel, @NonNull TextView tvLogin,
      @NonNull MediumBoldTextView tvMyAccountLabel, @NonNull TextView tvMyCoupon,
      @NonNull TextView tvMyLogistics, @NonNull TextView tvMyOrder,
      @NonNull TextView tvMyOrderUnpayCount, @NonNull TextView tvMyUnuseCouponCount,
      @NonNull MediumBoldTextView tvOtherToolsLabel, @NonNull TextView tvPoints,
      @NonNull MediumBoldTextView tvPointsLabel, @NonNull MediumBoldTextView tvQuestionnaire,
      @NonNull TextView tvStudentNumber, @NonNull TextView tvTopbarMessageCount,
      @NonNull MediumBoldTextView tvTopbarUsername, @NonNull MediumBoldTextView tvUsername) {
    // These are plain assignments with no checks. The values are non-null only because bind breaks
    // out before calling this if any view is missing.
    this.rootView = rootView;
    this.constraintLayoutRoot = constraintLayoutRoot;
    this.containerMyAccount = containerMyAccount;
    this.containerOtherTools = containerOtherTools;
    this.courseAssistLayout = courseAssistLayout;
    this.gvTools = gvTools;
    this.ivAvatar = ivAvatar;
    this.ivAvatarBg = ivAvatarBg;
    this.ivBottomView = ivBottomView;
    this.ivExchangeCourse = ivExchangeCourse;
    this.ivLine = ivLine;
    this.ivLinearBg = ivLinearBg;
    this.ivMyCoupon = ivMyCoupon;
    this.ivMyLogistics = ivMyLogistics;
    this.ivMyOrder = ivMyOrder;
    this.ivPoints = ivPoints;
    this.ivPointsUnclaimed = ivPointsUnclaimed;
    this.ivQuestionnaire = ivQuestionnaire;
    this.ivTopBackgroudView = ivTopBackgroudView;
    this.ivTopbarMsgcenter = ivTopbarMsgcenter;
    this.ivTopbarSetting = ivTopbarSetting;
    this.layoutExchangeCourse = layoutExchangeCourse;
    this.layoutMyCoupon = layoutMyCoupon;
    this.layoutMyLogistics = layoutMyLogistics;
    this.layoutMyOrder = layoutMyOrder;
    this.layoutPoints = layoutPoints;
    this.layoutQuestionnaire = layoutQuestionnaire;
    this.scrollview = scrollview;
    this.topBar = topBar;
    this.tvDistribution = tvDistribution;
    this.tvExchangeCourse = tvExchangeCourse;
    this.tvFansCount = tvFansCount;
    this.tvFansLabel = tvFansLabel;
    this.tvFollowingCount = tvFollowingCount;
    this.tvFollowingLabel = tvFollowingLabel;
    this.tvLogin = tvLogin;
    this.tvMyAccountLabel = tvMyAccountLabel;
    this.tvMyCoupon = tvMyCoupon;
    this.tvMyLogistics = tvMyLogistics;
    this.tvMyOrder = tvMyOrder;
    this.tvMyOrderUnpayCount = tvMyOrderUnpayCount;
    this.tvMyUnuseCouponCount = tvMyUnuseCouponCount;
    this.tvOtherToolsLabel = tvOtherToolsLabel;
    this.tvPoints = tvPoints;
    this.tvPointsLabel = tvPointsLabel;
    this.tvQuestionnaire = tvQuestionnaire;
    this.tvStudentNumber = tvStudentNumber;
    this.tvTopbarMessageCount = tvTopbarMessageCount;
    this.tvTopbarUsername = tvTopbarUsername;
    this.tvUsername = tvUsername;
  }

  /**
   * Narrows ViewBinding's View return type to CoordinatorLayout, so callers get the root's real
   * class without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment. The inflater then turns none of the root's
   * layout_width or layout_height attributes into layout params.
   */
  @NonNull
  public static PersonalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it. attachToRoot stays
    // false, and attaching, if asked for, happens on the next lines. A true attachToParent with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.frg_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, but its lookups still search only root and root's descendants.
    return bind(root);
  }

  /**
   * Looks up every required ID under rootView in the order written, which follows the field names
   * alphabetically. When several views are missing, the one reported is the earliest in that
   * order.
   */
  @NonNull
  public static PersonalFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first so a missing view can be reported by name.
    int id;
    // missingId is set before each findViewById rather than after a failure, so the throw needs no
    // check of which lookup failed.
    String missingId;
    // Every break leaves this block and lands on the throw. The only exit without an exception is
    // the return at the block's end.
    missingId: {
      id = R.id.constraint_layout_root;
      missingId = "constraintLayoutRoot";
      CoordinatorLayout constraintLayoutRoot = rootView.findViewById(id);
      if (constraintLayoutRoot == null) {
        break missingId;
      }

      id = R.id.container_my_account;
      missingId = "containerMyAccount";
      ConstraintLayout containerMyAccount = rootView.findViewById(id);
      if (containerMyAccount == null) {
        break missingId;
      }

      id = R.id.container_other_tools;
      missingId = "containerOtherTools";
      ConstraintLayout containerOtherTools = rootView.findViewById(id);
      if (containerOtherTools == null) {
        break missingId;
      }

      id = R.id.course_assist_layout;
      missingId = "courseAssistLayout";
      CourseAssistLayout courseAssistLayout = rootView.findViewById(id);
      if (courseAssistLayout == null) {
        break missingId;
      }

      id = R.id.gv_tools;
      missingId = "gvTools";
      RecyclerView gvTools = rootView.findViewById(id);
      if (gvTools == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      missingId = "ivAvatar";
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_bg;
      missingId = "ivAvatarBg";
      ImageView ivAvatarBg = rootView.findViewById(id);
      if (ivAvatarBg == null) {
        break missingId;
      }

      id = R.id.iv_bottom_view;
      missingId = "ivBottomView";
      ImageView ivBottomView = rootView.findViewById(id);
      if (ivBottomView == null) {
        break missingId;
      }

      id = R.id.iv_exchange_course;
      missingId = "ivExchangeCourse";
      ImageView ivExchangeCourse = rootView.findViewById(id);
      if (ivExchangeCourse == null) {
        break missingId;
      }

      id = R.id.iv_line;
      missingId = "ivLine";
      ImageView ivLine = rootView.findViewById(id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_linear_bg;
      missingId = "ivLinearBg";
      ImageView ivLinearBg = rootView.findViewById(id);
      if (ivLinearBg == null) {
        break missingId;
      }

      id = R.id.iv_my_coupon;
      missingId = "ivMyCoupon";
      ImageView ivMyCoupon = rootView.findViewById(id);
      if (ivMyCoupon == null) {
        break missingId;
      }

      id = R.id.iv_my_logistics;
      missingId = "ivMyLogistics";
      ImageView ivMyLogistics = rootView.findViewById(id);
      if (ivMyLogistics == null) {
        break missingId;
      }

      id = R.id.iv_my_order;
      missingId = "ivMyOrder";
      ImageView ivMyOrder = rootView.findViewById(id);
      if (ivMyOrder == null) {
        break missingId;
      }

      id = R.id.iv_points;
      missingId = "ivPoints";
      ImageView ivPoints = rootView.findViewById(id);
      if (ivPoints == null) {
        break missingId;
      }

      id = R.id.iv_points_unclaimed;
      missingId = "ivPointsUnclaimed";
      // Kept as View here too, so this lookup can fail only on a missing ID, never on the view's
      // class.
      View ivPointsUnclaimed = rootView.findViewById(id);
      if (ivPointsUnclaimed == null) {
        break missingId;
      }

      id = R.id.iv_questionnaire;
      missingId = "ivQuestionnaire";
      ImageView ivQuestionnaire = rootView.findViewById(id);
      if (ivQuestionnaire == null) {
        break missingId;
      }

      id = R.id.iv_top_backgroud_view;
      missingId = "ivTopBackgroudView";
      View ivTopBackgroudView = rootView.findViewById(id);
      if (ivTopBackgroudView == null) {
        break missingId;
      }

      id = R.id.iv_topbar_msgcenter;
      missingId = "ivTopbarMsgcenter";
      ImageView ivTopbarMsgcenter = rootView.findViewById(id);
      if (ivTopbarMsgcenter == null) {
        break missingId;
      }

      id = R.id.iv_topbar_setting;
      missingId = "ivTopbarSetting";
      ImageView ivTopbarSetting = rootView.findViewById(id);
      if (ivTopbarSetting == null) {
        break missingId;
      }

      id = R.id.layout_exchange_course;
      missingId = "layoutExchangeCourse";
      ConstraintLayout layoutExchangeCourse = rootView.findViewById(id);
      if (layoutExchangeCourse == null) {
        break missingId;
      }

      id = R.id.layout_my_coupon;
      missingId = "layoutMyCoupon";
      ConstraintLayout layoutMyCoupon = rootView.findViewById(id);
      if (layoutMyCoupon == null) {
        break missingId;
      }

      id = R.id.layout_my_logistics;
      missingId = "layoutMyLogistics";
      ConstraintLayout layoutMyLogistics = rootView.findViewById(id);
      if (layoutMyLogistics == null) {
        break missingId;
      }

      id = R.id.layout_my_order;
      missingId = "layoutMyOrder";
      ConstraintLayout layoutMyOrder = rootView.findViewById(id);
      if (layoutMyOrder == null) {
        break missingId;
      }

      id = R.id.layout_points;
      missingId = "layoutPoints";
      ConstraintLayout layoutPoints = rootView.findViewById(id);
      if (layoutPoints == null) {
        break missingId;
      }

      id = R.id.layout_questionnaire;
      missingId = "layoutQuestionnaire";
      ConstraintLayout layoutQuestionnaire = rootView.findViewById(id);
      if (layoutQuestionnaire == null) {
        break missingId;
      }

      id = R.id.scrollview;
      missingId = "scrollview";
      // The class check for CustomScrollView happens at this assignment, so a plain ScrollView
      // with this ID would throw ClassCastException before the null check is reached.
      CustomScrollView scrollview = rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.top_bar;
      missingId = "topBar";
      HQConstraintLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_distribution;
      missingId = "tvDistribution";
      TextView tvDistribution = rootView.findViewById(id);
      if (tvDistribution == null) {
        break missingId;
      }

      id = R.id.tv_exchange_course;
      missingId = "tvExchangeCourse";
      TextView tvExchangeCourse = rootView.findViewById(id);
      if (tvExchangeCourse == null) {
        break missingId;
      }

      id = R.id.tv_fans_count;
      missingId = "tvFansCount";
      TextView tvFansCount = rootView.findViewById(id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tv_fans_label;
      missingId = "tvFansLabel";
      TextView tvFansLabel = rootView.findViewById(id);
      if (tvFansLabel == null) {
        break missingId;
      }

      id = R.id.tv_following_count;
      missingId = "tvFollowingCount";
      TextView tvFollowingCount = rootView.findViewById(id);
      if (tvFollowingCount == null) {
        break missingId;
      }

      id = R.id.tv_following_label;
      missingId = "tvFollowingLabel";
      TextView tvFollowingLabel = rootView.findViewById(id);
      if (tvFollowingLabel == null) {
        break missingId;
      }

      id = R.id.tv_login;
      missingId = "tvLogin";
      // If tv_login is absent, this returns null and the message reads "Missing required view with
      // ID: tvLogin". Every view earlier in the list was found by then.
      TextView tvLogin = rootView.findViewById(id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_my_account_label;
      missingId = "tvMyAccountLabel";
      MediumBoldTextView tvMyAccountLabel = rootView.findViewById(id);
      if (tvMyAccountLabel == null) {
        break missingId;
      }

      id = R.id.tv_my_coupon;
      missingId = "tvMyCoupon";
      TextView tvMyCoupon = rootView.findViewById(id);
      if (tvMyCoupon == null) {
        break missingId;
      }

      id = R.id.tv_my_logistics;
      missingId = "tvMyLogistics";
      TextView tvMyLogistics = rootView.findViewById(id);
      if (tvMyLogistics == null) {
        break missingId;
      }

      id = R.id.tv_my_order;
      missingId = "tvMyOrder";
      TextView tvMyOrder = rootView.findViewById(id);
      if (tvMyOrder == null) {
        break missingId;
      }

      id = R.id.tv_my_order_unpay_count;
      missingId = "tvMyOrderUnpayCount";
      TextView tvMyOrderUnpayCount = rootView.findViewById(id);
      if (tvMyOrderUnpayCount == null) {
        break missingId;
      }

      id = R.id.tv_my_unuse_coupon_count;
      missingId = "tvMyUnuseCouponCount";
      TextView tvMyUnuseCouponCount = rootView.findViewById(id);
      if (tvMyUnuseCouponCount == null) {
        break missingId;
      }

      id = R.id.tv_other_tools_label;
      missingId = "tvOtherToolsLabel";
      MediumBoldTextView tvOtherToolsLabel = rootView.findViewById(id);
      if (tvOtherToolsLabel == null) {
        break missingId;
      }

      id = R.id.tv_points;
      missingId = "tvPoints";
      TextView tvPoints = rootView.findViewById(id);
      if (tvPoints == null) {
        break missingId;
      }

      id = R.id.tv_points_label;
      missingId = "tvPointsLabel";
      MediumBoldTextView tvPointsLabel = rootView.findViewById(id);
      if (tvPointsLabel == null) {
        break missingId;
      }

      id = R.id.tv_questionnaire;
      missingId = "tvQuestionnaire";
      MediumBoldTextView tvQuestionnaire = rootView.findViewById(id);
      if (tvQuestionnaire == null) {
        break missingId;
      }

      id = R.id.tv_student_number;
      missingId = "tvStudentNumber";
      TextView tvStudentNumber = rootView.findViewById(id);
      if (tvStudentNumber == null) {
        break missingId;
      }

      id = R.id.tv_topbar_message_count;
      missingId = "tvTopbarMessageCount";
      TextView tvTopbarMessageCount = rootView.findViewById(id);
      if (tvTopbarMessageCount == null) {
        break missingId;
      }

      id = R.id.tv_topbar_username;
      missingId = "tvTopbarUsername";
      // tvTopbarUsername and tvUsername are separate IDs of the same class, so both must be
      // present for bind to succeed.
      MediumBoldTextView tvTopbarUsername = rootView.findViewById(id);
      if (tvTopbarUsername == null) {
        break missingId;
      }

      // This is the last lookup; passing its check means every required view was found and the
      // constructor can run.
      id = R.id.tv_username;
      missingId = "tvUsername";
      MediumBoldTextView tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded. A root that is not a
      // CoordinatorLayout but holds all the IDs therefore throws ClassCastException here instead
      // of the named exception.
      return new PersonalFragmentBinding((CoordinatorLayout) rootView, constraintLayoutRoot,
          containerMyAccount, containerOtherTools, courseAssistLayout, gvTools, ivAvatar, ivAvatarBg,
          ivBottomView, ivExchangeCourse, ivLine, ivLinearBg, ivMyCoupon, ivMyLogistics, ivMyOrder,
          ivPoints, ivPointsUnclaimed, ivQuestionnaire, ivTopBackgroudView, ivTopbarMsgcenter,
          ivTopbarSetting, layoutExchangeCourse, layoutMyCoupon, layoutMyLogistics, layoutMyOrder,
          layoutPoints, layoutQuestionnaire, scrollview, topBar, tvDistribution, tvExchangeCourse,
          tvFansCount, tvFansLabel, tvFollowingCount, tvFollowingLabel, tvLogin, tvMyAccountLabel,
          tvMyCoupon, tvMyLogistics, tvMyOrder, tvMyOrderUnpayCount, tvMyUnuseCouponCount,
          tvOtherToolsLabel, tvPoints, tvPointsLabel, tvQuestionnaire, tvStudentNumber,
          tvTopbarMessageCount, tvTopbarUsername, tvUsername);
    }
    // For example, with both iv_line and tv_login missing, the block breaks at ivLine first. The
    // message is then "Missing required view with ID: ivLine", and tvLogin is never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
