/*
 * Inflates the activity_exam_info_subscription layout and exposes its LinearLayout root plus nine
 * child views, including the title bar, loading view, spinner and two subscription panels, as
 * final fields. The inflate overloads inflate the layout and then call bind, which can also wrap
 * an already inflated view. bind looks up the IDs in a fixed order and constructs the binding only
 * once all nine resolve; on the first failed lookup it throws NullPointerException with that
 * view's name. Every field is therefore non-null after construction.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.widget.spinner.MaterialSpinner;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

public final class ExamInfoSubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancelSubscription;

  @NonNull
  public final TextView btnSubscription;

  @NonNull
  public final LoadingDataStatusView loadingLayout;

  @NonNull
  public final MaterialSpinner spinner;

  @NonNull
  public final TextView textExamName;

  @NonNull
  public final TextView textInfoName;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final LinearLayout viewSubscribe;

  @NonNull
  public final LinearLayout viewSubscribed;

  private ExamInfoSubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancelSubscription, @NonNull TextView btnSubscription,
      @NonNull LoadingDataStatusView loadingLayout, @NonNull MaterialSpinner spinner,
      @NonNull TextView textExamName, @NonNull TextView textInfoName, @NonNull TitleBar titleBar,
      @NonNull LinearLayout viewSubscribe, @NonNull LinearLayout viewSubscribed) {
    this.rootView = rootView;
    this.btnCancelSubscription = btnCancelSubscription;
    this.btnSubscription = btnSubscription;
    this.loadingLayout = loadingLayout;
    this.spinner = spinner;
    this.textExamName = textExamName;
    this.textInfoName = textInfoName;
    this.titleBar = titleBar;
    this.viewSubscribe = viewSubscribe;
    this.viewSubscribed = viewSubscribed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExamInfoSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the returned root stands alone until the
    // caller places it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExamInfoSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can size the root's layout parameters; attachment
    // is kept separate so the returned view is always the layout root that bind expects. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_exam_info_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExamInfoSubscriptionBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // The labeled block lets any failed lookup jump straight to the throw below, carrying the name
    // set just before it. Lookup order decides the reported name: if both spinner and titleBar are
    // missing, the message names spinner.
    missingId: {
      missingId = "btnCancelSubscription";
      TextView btnCancelSubscription = rootView.findViewById(R.id.btn_cancel_subscription);
      if (btnCancelSubscription == null) {
        break missingId;
      }

      missingId = "btnSubscription";
      TextView btnSubscription = rootView.findViewById(R.id.btn_subscription);
      if (btnSubscription == null) {
        break missingId;
      }

      missingId = "loadingLayout";
      LoadingDataStatusView loadingLayout = rootView.findViewById(R.id.loading_layout);
      if (loadingLayout == null) {
        break missingId;
      }

      missingId = "spinner";
      // findViewById casts its result to the declared type, so a view of another class under this
      // ID fails with ClassCastException rather than the missing-view message.
      MaterialSpinner spinner = rootView.findViewById(R.id.spinner);
      if (spinner == null) {
        break missingId;
      }

      missingId = "textExamName";
      TextView textExamName = rootView.findViewById(R.id.text_exam_name);
      if (textExamName == null) {
        break missingId;
      }

      missingId = "textInfoName";
      TextView textInfoName = rootView.findViewById(R.id.text_info_name);
      if (textInfoName == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "viewSubscribe";
      LinearLayout viewSubscribe = rootView.findViewById(R.id.view_subscribe);
      if (viewSubscribe == null) {
        break missingId;
      }

      missingId = "viewSubscribed";
      LinearLayout viewSubscribed = rootView.findViewById(R.id.view_subscribed);
      if (viewSubscribed == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new ExamInfoSubscriptionBinding((LinearLayout) rootView, btnCancelSubscription,
          btnSubscription, loadingLayout, spinner, textExamName, textInfoName, titleBar,
          viewSubscribe, viewSubscribed);
    }
    // Reachable only through a break, since the block ends in a return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
