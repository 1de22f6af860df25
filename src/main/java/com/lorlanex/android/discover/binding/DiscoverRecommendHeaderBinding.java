/*
 * Gives typed access to the sixteen child views of the discover_recommend_activity_header layout,
 * whose root must be a LinearLayout. Both inflate overloads inflate that layout and route the root
 * through bind. bind resolves each child by id in declaration order and passes all of them, plus
 * the root, to the private constructor. The children include three parallel sets of topic views,
 * numbered 1 to 3, each made of a TextView, a CanvasClipTextView and a view-count TextView. Each
 * set is held in separate fields, so code that fills them must index by name rather than loop over
 * a collection.
 */
package com.lorlanex.android.discover.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterViewFlipper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.discover.widget.CustomRecyclerView;
import com.zaltenex.newclass.discover.widget.CustomRefreshHorizontal;
import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;

public final class DiscoverRecommendHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout recommendTopicView;

  @NonNull
  public final CustomRecyclerView recycleView;

  @NonNull
  public final CustomRefreshHorizontal smartRefreshHorizontal;

  @NonNull
  public final TextView textView;

  @NonNull
  public final AdapterViewFlipper topArticleFlipperView;

  @NonNull
  public final LinearLayout topArticleView;

  /**
   * topic1, topicHot1 and tvTopic1Viewnum form the first set, and the sets for 2 and 3 follow the
   * same pattern.
   */
  @NonNull
  public final TextView topic1;

  @NonNull
  public final TextView topic2;

  @NonNull
  public final TextView topic3;

  @NonNull
  public final CanvasClipTextView topicHot1;

  @NonNull
  public final CanvasClipTextView topicHot2;

  @NonNull
  public final CanvasClipTextView topicHot3;

  @NonNull
  public final TextView tvAllTopic;

  @NonNull
  public final TextView tvTopic1Viewnum;

  @NonNull
  public final TextView tvTopic2Viewnum;

  @NonNull
  public final TextView tvTopic3Viewnum;

  /**
   * Many parameters share the type TextView or CanvasClipTextView. Because arguments are matched
   * only by position, swapping two of them still compiles and silently binds a field to the wrong
   * view.
   */
  private DiscoverRecommendHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout recommendTopicView, @NonNull CustomRecyclerView recycleView,
      @NonNull CustomRefreshHorizontal smartRefreshHorizontal, @NonNull TextView textView,
      @NonNull AdapterViewFlipper topArticleFlipperView, @NonNull LinearLayout topArticleView,
      @NonNull TextView topic1, @NonNull TextView topic2, @NonNull TextView topic3,
      @NonNull CanvasClipTextView topicHot1, @NonNull CanvasClipTextView topicHot2,
      @NonNull CanvasClipTextView topicHot3, @NonNull TextView tvAllTopic,
      @NonNull TextView tvTopic1Viewnum, @NonNull TextView tvTopic2Viewnum,
      @NonNull TextView tvTopic3Viewnum) {
    this.rootView = rootView;
    this.recommendTopicView = recommendTopicView;
    this.recycleView = recycleView;
    this.smartRefreshHorizontal = smartRefreshHorizontal;
    this.textView = textView;
    this.topArticleFlipperView = topArticleFlipperView;
    this.topArticleView = topArticleView;
    this.topic1 = topic1;
    this.topic2 = topic2;
    this.topic3 = topic3;
    this.topicHot1 = topicHot1;
    this.topicHot2 = topicHot2;
    this.topicHot3 = topicHot3;
    this.tvAllTopic = tvAllTopic;
    this.tvTopic1Viewnum = tvTopic1Viewnum;
    this.tvTopic2Viewnum = tvTopic2Viewnum;
    this.tvTopic3Viewnum = tvTopic3Viewnum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout passed to bind.
    return rootView;
  }

  @NonNull
  public static DiscoverRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the root's XML layout params unapplied and the view
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverRecommendHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params, and the manual addView below does the
    // attaching. parent must be non-null if attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.discover_recommend_activity_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverRecommendHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the name of the first required view that is missing.
    String missingId;
    missingId: {
      // Lookups run in field order, and each one casts through the generic findViewById. A view
      // found under an id but of a different class throws ClassCastException rather than being
      // reported as missing.
      ConstraintLayout recommendTopicView = rootView.findViewById(R.id.recommend_topic_view);
      if (recommendTopicView == null) {
        missingId = "recommendTopicView";
        break missingId;
      }

      CustomRecyclerView recycleView = rootView.findViewById(R.id.recycle_view);
      if (recycleView == null) {
        missingId = "recycleView";
        break missingId;
      }

      CustomRefreshHorizontal smartRefreshHorizontal = rootView.findViewById(R.id.smart_refresh_horizontal);
      if (smartRefreshHorizontal == null) {
        missingId = "smartRefreshHorizontal";
        break missingId;
      }

      // The resource id here is literally textView, so this field's name matches its id rather
      // than describing its role.
      TextView textView = rootView.findViewById(R.id.textView);
      if (textView == null) {
        missingId = "textView";
        break missingId;
      }

      AdapterViewFlipper topArticleFlipperView = rootView.findViewById(R.id.top_article_flipper_view);
      if (topArticleFlipperView == null) {
        missingId = "topArticleFlipperView";
        break missingId;
      }

      LinearLayout topArticleView = rootView.findViewById(R.id.top_article_view);
      if (topArticleView == null) {
        missingId = "topArticleView";
        break missingId;
      }

      // The three numbered topic lookups are each checked separately. If only topic3 is absent,
      // topic1 and topic2 are still resolved first, and the error names topic3.
      TextView topic1 = rootView.findViewById(R.id.topic1);
      if (topic1 == null) {
        missingId = "topic1";
        break missingId;
      }

      TextView topic2 = rootView.findViewById(R.id.topic2);
      if (topic2 == null) {
        missingId = "topic2";
        break missingId;
      }

      TextView topic3 = rootView.findViewById(R.id.topic3);
      if (topic3 == null) {
        missingId = "topic3";
        break missingId;
      }

      CanvasClipTextView topicHot1 = rootView.findViewById(R.id.topic_hot1);
      if (topicHot1 == null) {
        missingId = "topicHot1";
        break missingId;
      }

      CanvasClipTextView topicHot2 = rootView.findViewById(R.id.topic_hot2);
      if (topicHot2 == null) {
        missingId = "topicHot2";
        break missingId;
      }

      CanvasClipTextView topicHot3 = rootView.findViewById(R.id.topic_hot3);
      if (topicHot3 == null) {
        missingId = "topicHot3";
        break missingId;
      }

      TextView tvAllTopic = rootView.findViewById(R.id.tv_all_topic);
      if (tvAllTopic == null) {
        missingId = "tvAllTopic";
        break missingId;
      }

      TextView tvTopic1Viewnum = rootView.findViewById(R.id.tv_topic1_viewnum);
      if (tvTopic1Viewnum == null) {
        missingId = "tvTopic1Viewnum";
        break missingId;
      }

      TextView tvTopic2Viewnum = rootView.findViewById(R.id.tv_topic2_viewnum);
      if (tvTopic2Viewnum == null) {
        missingId = "tvTopic2Viewnum";
        break missingId;
      }

      TextView tvTopic3Viewnum = rootView.findViewById(R.id.tv_topic3_viewnum);
      if (tvTopic3Viewnum == null) {
        missingId = "tvTopic3Viewnum";
        break missingId;
      }

      // The argument order must follow the constructor's parameter order exactly. With sixteen
      // children, a misplaced TextView argument is not caught by the compiler.
      return new DiscoverRecommendHeaderBinding((LinearLayout) rootView, recommendTopicView,
          recycleView, smartRefreshHorizontal, textView, topArticleFlipperView, topArticleView,
          topic1, topic2, topic3, topicHot1, topicHot2, topicHot3, tvAllTopic, tvTopic1Viewnum,
          tvTopic2Viewnum, tvTopic3Viewnum);
    }
    // Only reached via a break. If, say, topic_hot2 and tv_all_topic are both absent, the message
    // ends with topicHot2 because that lookup comes earlier.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
