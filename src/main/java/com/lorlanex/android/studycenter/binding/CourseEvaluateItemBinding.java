/*
 * Binds one course evaluation row: the root LinearLayout plus eight children. The children are an
 * image view, text views for content, reply, time and user name, a star-count view, and two
 * LinearLayout containers. inflate builds the row and passes it to bind, which resolves each child
 * by id in a fixed order. bind either returns a binding with every field set or throws, so the
 * fields are never null once an instance exists.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.widget.StudyCenterEvaluateStarsCountView;
import com.lorlanex.android.studycenter.R;

public final class CourseEvaluateItemBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns the same LinearLayout the children were searched
   * in.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final ImageView headerView;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView replyView;

  @NonNull
  public final StudyCenterEvaluateStarsCountView starsView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView userNameView;

  private CourseEvaluateItemBinding(@NonNull LinearLayout root, @NonNull TextView contentView,
      @NonNull LinearLayout headerLayout, @NonNull ImageView headerView,
      @NonNull LinearLayout infoLayout, @NonNull TextView replyView,
      @NonNull StudyCenterEvaluateStarsCountView starsView, @NonNull TextView timeView,
      @NonNull TextView userNameView) {
    this.root = root;
    this.contentView = contentView;
    this.headerLayout = headerLayout;
    this.headerView = headerView;
    this.infoLayout = infoLayout;
    this.replyView = replyView;
    this.starsView = starsView;
    this.timeView = timeView;
    this.userNameView = userNameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CourseEvaluateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no layout parameters from a container. The three-argument
    // overload resolves them against a given parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseEvaluateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the manual addView below does, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.sc_item_course_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseEvaluateItemBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingName;
    // The lookups run in a fixed order and stop at the first miss. If the stars view is absent,
    // the first five lookups succeed and missingName is itemCourseEvaluateStarsView when the break
    // runs. The time and user name views are then never looked up.
    missingId: {
      missingName = "itemCourseEvaluateContentView";
      TextView contentView = rootView.findViewById(R.id.item_course_evaluate_content_view);
      if (contentView == null) {
        break missingId;
      }

      missingName = "itemCourseEvaluateHeader";
      LinearLayout headerLayout = rootView.findViewById(R.id.item_course_evaluate_header);
      if (headerLayout == null) {
        break missingId;
      }

      missingName = "itemCourseEvaluateHeaderView";
      ImageView headerView = rootView.findViewById(R.id.item_course_evaluate_header_view);
      if (headerView == null) {
        break missingId;
      }

      missingName = "itemCourseEvaluateInfoLayout";
      LinearLayout infoLayout = rootView.findViewById(R.id.item_course_evaluate_info_layout);
      if (infoLayout == null) {
        break missingId;
      }

      missingName = "itemCourseEvaluateReplyView";
      TextView replyView = rootView.findViewById(R.id.item_course_evaluate_reply_view);
      if (replyView == null) {
        break missingId;
      }

      missingName = "itemCourseEvaluateStarsView";
      // findViewById infers the declared type, so a view with this id but a different class fails
      // with ClassCastException instead of breaking out.
      StudyCenterEvaluateStarsCountView starsView =
          rootView.findViewById(R.id.item_course_evaluate_stars_view);
      if (starsView == null) {
        break missingId;
      }

      missingName = "itemCourseEvaluateTimeView";
      TextView timeView = rootView.findViewById(R.id.item_course_evaluate_time_view);
      if (timeView == null) {
        break missingId;
      }

      missingName = "itemCourseEvaluateUserNameView";
      TextView userNameView = rootView.findViewById(R.id.item_course_evaluate_user_name_view);
      if (userNameView == null) {
        break missingId;
      }

      // All eight lookups succeeded; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new CourseEvaluateItemBinding((LinearLayout) rootView, contentView, headerLayout,
          headerView, infoLayout, replyView, starsView, timeView, userNameView);
    }
    // Reached only through a break, because a complete match returns above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
