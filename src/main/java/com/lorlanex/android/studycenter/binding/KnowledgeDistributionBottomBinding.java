/*
 * Binds the knowledge distribution bottom content, which is inflated straight into a parent
 * supplied by the caller rather than into a root of its own. inflate adds the layout's views to
 * parent and then binds parent itself, so getRoot returns the caller's container. bind looks up a
 * constraint Group, a pie chart and five text views by ID. It throws a NullPointerException naming
 * the first one it cannot find.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.cspro.widget.PieChartView;
import com.lorlanex.android.studycenter.R;

public final class KnowledgeDistributionBottomBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container the caller passed to inflate or bind, not
   * a view defined by this layout.
   */
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout Group, so bind needs it to exist but does not need it to contain the other
   * views.
   */
  @NonNull
  public final Group bottomLayout;

  @NonNull
  public final PieChartView pieChartView;

  @NonNull
  public final TextView tvImproving;

  @NonNull
  public final TextView tvMastery;

  @NonNull
  public final TextView tvNotBeginStudy;

  @NonNull
  public final TextView tvNotMastery;

  @NonNull
  public final TextView tvTodayKnowledgeLabel;

  private KnowledgeDistributionBottomBinding(@NonNull View rootView, @NonNull Group bottomLayout,
      @NonNull PieChartView pieChartView, @NonNull TextView tvImproving,
      @NonNull TextView tvMastery, @NonNull TextView tvNotBeginStudy,
      @NonNull TextView tvNotMastery, @NonNull TextView tvTodayKnowledgeLabel) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.pieChartView = pieChartView;
    this.tvImproving = tvImproving;
    this.tvMastery = tvMastery;
    this.tvNotBeginStudy = tvNotBeginStudy;
    this.tvNotMastery = tvNotMastery;
    this.tvTodayKnowledgeLabel = tvTodayKnowledgeLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static KnowledgeDistributionBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time; this check makes a null parent fail at once with
    // the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this two-argument inflate attaches the inflated content to
    // parent; the returned view is not used.
    inflater.inflate(R.layout.cspro_widget_study_report_knowledge_distribution_bottom_layout, parent);
    // bind searches all of parent, so if parent already held a view with one of these IDs,
    // findViewById may return that view instead of the newly inflated one.
    return bind(parent);
  }

  @NonNull
  public static KnowledgeDistributionBottomBinding bind(@NonNull View rootView) {
    // Each lookup records its name so the first missing view is reported.
    String missingId;
    // Seven lookups in field order; any null breaks out past the return to the throw.
    missingId: {
      missingId = "bottomLayout";
      Group bottomLayout = rootView.findViewById(R.id.bottom_layout);
      if (bottomLayout == null) {
        break missingId;
      }

      missingId = "pieChartView";
      PieChartView pieChartView = rootView.findViewById(R.id.pie_chart_view);
      if (pieChartView == null) {
        break missingId;
      }

      missingId = "tvImproving";
      TextView tvImproving = rootView.findViewById(R.id.tv_improving);
      if (tvImproving == null) {
        break missingId;
      }

      missingId = "tvMastery";
      TextView tvMastery = rootView.findViewById(R.id.tv_mastery);
      if (tvMastery == null) {
        break missingId;
      }

      missingId = "tvNotBeginStudy";
      TextView tvNotBeginStudy = rootView.findViewById(R.id.tv_not_begin_study);
      if (tvNotBeginStudy == null) {
        break missingId;
      }

      missingId = "tvNotMastery";
      TextView tvNotMastery = rootView.findViewById(R.id.tv_not_mastery);
      if (tvNotMastery == null) {
        break missingId;
      }

      missingId = "tvTodayKnowledgeLabel";
      TextView tvTodayKnowledgeLabel = rootView.findViewById(R.id.tv_today_knowledge_label);
      if (tvTodayKnowledgeLabel == null) {
        break missingId;
      }

      // No cast is made here, so any View root is accepted as long as all seven children are found
      // under it.
      return new KnowledgeDistributionBottomBinding(rootView, bottomLayout, pieChartView,
          tvImproving, tvMastery, tvNotBeginStudy, tvNotMastery, tvTodayKnowledgeLabel);
    }
    // For example, a parent lacking tv_not_mastery yields a message ending in "tvNotMastery", and
    // tvTodayKnowledgeLabel is not looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
