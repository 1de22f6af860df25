/*
 * Binds the user-info screen, a LinearLayout root, to nineteen public final fields: thirteen
 * UserInfoItemLayout rows, a SimpleSegmentedBarView, a TitleBar and four TextViews. The inflate
 * overloads build the view tree and hand the root to bind, which can also take a root inflated
 * elsewhere. bind finds each view by id in a fixed order and breaks out at the first missing one,
 * throwing NullPointerException with a name for that id. The private constructor runs only after
 * all nineteen lookups succeed, so no field of a returned instance is null.
 */
package com.lorlanex.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.account.R;
import com.lorlanex.android.account.ui.widget.SimpleSegmentedBarView;
import com.lorlanex.android.account.ui.widget.UserInfoItemLayout;
import com.lorlanex.android.platform.widgets.TitleBar;

public final class UserInfoBinding implements ViewBinding {
  /**
   * Private; getRoot hands it out typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Row fields put the role first and Layout last (applyPlaceLayout), while their ids put layout_
   * first. The remaining fields match their ids camel-cased.
   */
  @NonNull
  public final UserInfoItemLayout applyPlaceLayout;

  @NonNull
  public final UserInfoItemLayout avatarLayout;

  @NonNull
  public final UserInfoItemLayout birthdayLayout;

  @NonNull
  public final UserInfoItemLayout educationLayout;

  @NonNull
  public final UserInfoItemLayout emailLayout;

  @NonNull
  public final UserInfoItemLayout employmentYearLayout;

  @NonNull
  public final UserInfoItemLayout examIntentionLayout;

  @NonNull
  public final UserInfoItemLayout graduationYearLayout;

  @NonNull
  public final UserInfoItemLayout industryLayout;

  @NonNull
  public final UserInfoItemLayout nicknameLayout;

  @NonNull
  public final UserInfoItemLayout positionLayout;

  @NonNull
  public final UserInfoItemLayout prefessionalLayout;

  @NonNull
  public final UserInfoItemLayout sexLayout;

  /**
   * The view under simple_bar_view must be a SimpleSegmentedBarView or a subclass, or its
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SimpleSegmentedBarView simpleBarView;

  /**
   * TitleBar comes from the platform widgets package, not from this account module.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvBasicInfo;

  @NonNull
  public final TextView tvExamInfo;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTips2;

  /**
   * Private, so instances come only from bind after every view is found. The parameter order
   * matches the single call in bind, so adding a view means changing the field, this constructor
   * and that call in step.
   */
  private UserInfoBinding(@NonNull LinearLayout rootView, @NonNull UserInfoItemLayout applyPlaceLayout,
      @NonNull UserInfoItemLayout avatarLayout, @NonNull UserInfoItemLayout birthdayLayout,
      @NonNull UserInfoItemLayout educationLayout, @NonNull UserInfoItemLayout emailLayout,
      @NonNull UserInfoItemLayout employmentYearLayout,
      @NonNull UserInfoItemLayout examIntentionLayout,
      @NonNull UserInfoItemLayout graduationYearLayout, @NonNull UserInfoItemLayout industryLayout,
      @NonNull UserInfoItemLayout nicknameLayout, @NonNull UserInfoItemLayout positionLayout,
      @NonNull UserInfoItemLayout prefessionalLayout, @NonNull UserInfoItemLayout sexLayout,
      @NonNull SimpleSegmentedBarView simpleBarView, @NonNull TitleBar titleBar,
      @NonNull TextView tvBasicInfo, @NonNull TextView tvExamInfo, @NonNull TextView tvTips,
      @NonNull TextView tvTips2) {
    this.rootView = rootView;
    this.applyPlaceLayout = applyPlaceLayout;
    this.avatarLayout = avatarLayout;
    this.birthdayLayout = birthdayLayout;
    this.educationLayout = educationLayout;
    this.emailLayout = emailLayout;
    this.employmentYearLayout = employmentYearLayout;
    this.examIntentionLayout = examIntentionLayout;
    this.graduationYearLayout = graduationYearLayout;
    this.industryLayout = industryLayout;
    this.nicknameLayout = nicknameLayout;
    this.positionLayout = positionLayout;
    this.prefessionalLayout = prefessionalLayout;
    this.sexLayout = sexLayout;
    this.simpleBarView = simpleBarView;
    this.titleBar = titleBar;
    this.tvBasicInfo = tvBasicInfo;
    this.tvExamInfo = tvExamInfo;
    this.tvTips = tvTips;
    this.tvTips2 = tvTips2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A non-null parent still supplies the root's layout params, and
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.account_activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run through the thirteen rows first, then the bar, the title bar and the four texts.
    // Each failure breaks out at once, so only the first missing view in this order is named, even
    // when several are absent.
    missingId: {
      // Reported names are camel-cased id names, not field names. For example, "layoutApplyplace"
      // is read from R.id.layout_applyplace but stored in applyPlaceLayout, so search the
      // layout by id.
      missingId = "layoutApplyplace";
      UserInfoItemLayout applyPlaceLayout = rootView.findViewById(R.id.layout_applyplace);
      if (applyPlaceLayout == null) {
        break missingId;
      }

      missingId = "layoutAvatar";
      UserInfoItemLayout avatarLayout = rootView.findViewById(R.id.layout_avatar);
      if (avatarLayout == null) {
        break missingId;
      }

      missingId = "layoutBirthday";
      UserInfoItemLayout birthdayLayout = rootView.findViewById(R.id.layout_birthday);
      if (birthdayLayout == null) {
        break missingId;
      }

      missingId = "layoutEducation";
      UserInfoItemLayout educationLayout = rootView.findViewById(R.id.layout_education);
      if (educationLayout == null) {
        break missingId;
      }

      missingId = "layoutEmail";
      UserInfoItemLayout emailLayout = rootView.findViewById(R.id.layout_email);
      if (emailLayout == null) {
        break missingId;
      }

      missingId = "layoutEmploymentYear";
      UserInfoItemLayout employmentYearLayout = rootView.findViewById(R.id.layout_employment_year);
      if (employmentYearLayout == null) {
        break missingId;
      }

      missingId = "layoutExamIntention";
      UserInfoItemLayout examIntentionLayout = rootView.findViewById(R.id.layout_exam_intention);
      if (examIntentionLayout == null) {
        break missingId;
      }

      missingId = "layoutGraduationYear";
      UserInfoItemLayout graduationYearLayout = rootView.findViewById(R.id.layout_graduation_year);
      if (graduationYearLayout == null) {
        break missingId;
      }

      missingId = "layoutIndustry";
      UserInfoItemLayout industryLayout = rootView.findViewById(R.id.layout_industry);
      if (industryLayout == null) {
        break missingId;
      }

      missingId = "layoutNickname";
      UserInfoItemLayout nicknameLayout = rootView.findViewById(R.id.layout_nickname);
      if (nicknameLayout == null) {
        break missingId;
      }

      missingId = "layoutPosition";
      UserInfoItemLayout positionLayout = rootView.findViewById(R.id.layout_position);
      if (positionLayout == null) {
        break missingId;
      }

      missingId = "layoutPrefessional";
      UserInfoItemLayout prefessionalLayout = rootView.findViewById(R.id.layout_prefessional);
      if (prefessionalLayout == null) {
        break missingId;
      }

      missingId = "layoutSex";
      UserInfoItemLayout sexLayout = rootView.findViewById(R.id.layout_sex);
      if (sexLayout == null) {
        break missingId;
      }

      // From here on, the reported name and the field name are the same, because these ids
      // camel-case directly to the field names.
      missingId = "simpleBarView";
      SimpleSegmentedBarView simpleBarView = rootView.findViewById(R.id.simple_bar_view);
      if (simpleBarView == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "tvBasicInfo";
      TextView tvBasicInfo = rootView.findViewById(R.id.tv_basic_info);
      if (tvBasicInfo == null) {
        break missingId;
      }

      missingId = "tvExamInfo";
      TextView tvExamInfo = rootView.findViewById(R.id.tv_exam_info);
      if (tvExamInfo == null) {
        break missingId;
      }

      missingId = "tvTips";
      TextView tvTips = rootView.findViewById(R.id.tv_tips);
      if (tvTips == null) {
        break missingId;
      }

      missingId = "tvTips2";
      TextView tvTips2 = rootView.findViewById(R.id.tv_tips2);
      if (tvTips2 == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeed. The cast throws ClassCastException if bind
      // was given a root that is not a LinearLayout.
      return new UserInfoBinding((LinearLayout) rootView, applyPlaceLayout, avatarLayout,
          birthdayLayout, educationLayout, emailLayout, employmentYearLayout, examIntentionLayout,
          graduationYearLayout, industryLayout, nicknameLayout, positionLayout, prefessionalLayout,
          sexLayout, simpleBarView, titleBar, tvBasicInfo, tvExamInfo, tvTips, tvTips2);
    }
    // Only a break reaches this line. For example, a layout lacking R.id.layout_email but holding
    // the four rows before it ends here with "Missing required view with ID: layoutEmail".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
