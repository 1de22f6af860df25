/*
 * Binds the question-and-solution screen, a ConstraintLayout root holding twelve required
 * children: a title bar, a loading status view, a web view for the solution, text views for the
 * question and the helpful or helpless feedback, a guideline, a divider and an inner container.
 * inflate creates R.layout.activity_question_solution and passes its root to bind. bind finds each
 * child by ID and either returns a fully populated binding or throws before any instance exists.
 * Fields are final and public, so callers read the views directly after a single bind.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.HqWebView;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;

public final class ActivityQuestionSolutionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LoadingDataStatusView loadingStatusView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final MediumBoldTextView textA;

  @NonNull
  public final TextView contactKfView;

  @NonNull
  public final TextView detectHelpfulView;

  @NonNull
  public final CanvasClipTextView helpfulView;

  @NonNull
  public final CanvasClipTextView helplessView;

  @NonNull
  public final MediumBoldTextView questionView;

  @NonNull
  public final HqWebView solutionView;

  private ActivityQuestionSolutionBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout containerLayout, @NonNull View divider,
      @NonNull Guideline guideline, @NonNull LoadingDataStatusView loadingStatusView,
      @NonNull TitleBar titleBar, @NonNull MediumBoldTextView textA,
      @NonNull TextView contactKfView, @NonNull TextView detectHelpfulView,
      @NonNull CanvasClipTextView helpfulView, @NonNull CanvasClipTextView helplessView,
      @NonNull MediumBoldTextView questionView, @NonNull HqWebView solutionView) {
    this.root = root;
    this.containerLayout = containerLayout;
    this.divider = divider;
    this.guideline = guideline;
    this.loadingStatusView = loadingStatusView;
    this.titleBar = titleBar;
    this.textA = textA;
    this.contactKfView = contactKfView;
    this.detectHelpfulView = detectHelpfulView;
    this.helpfulView = helpfulView;
    this.helplessView = helplessView;
    this.questionView = questionView;
    this.solutionView = solutionView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityQuestionSolutionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root receives no container-derived LayoutParams, and it is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionSolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand rather than by the inflater, so that bind always receives the
    // inflated ConstraintLayout and not the parent. A true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_question_solution, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionSolutionBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // The children are resolved in a fixed order, container first and tv_solution last. Only the
    // first missing one is reported. If tv_a is absent, for instance, the message names "tvA" and
    // the remaining six IDs are not looked up.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        missingId = "clContainer";
        break missingId;
      }

      id = R.id.divider;
      // The divider is typed as plain View, so any widget with this ID satisfies the lookup.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        missingId = "divider";
        break missingId;
      }

      id = R.id.gl_v;
      // The generic findViewById result is cast to the declared type on assignment. A view of
      // another class under gl_v throws ClassCastException here rather than the missing-view
      // exception.
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        missingId = "glV";
        break missingId;
      }

      id = R.id.loading_status_view;
      LoadingDataStatusView loadingStatusView = rootView.findViewById(id);
      if (loadingStatusView == null) {
        missingId = "loadingStatusView";
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        missingId = "titleBar";
        break missingId;
      }

      id = R.id.tv_a;
      MediumBoldTextView textA = rootView.findViewById(id);
      if (textA == null) {
        missingId = "tvA";
        break missingId;
      }

      id = R.id.tv_contact_kf;
      TextView contactKfView = rootView.findViewById(id);
      if (contactKfView == null) {
        missingId = "tvContactKf";
        break missingId;
      }

      id = R.id.tv_detect_helpful;
      TextView detectHelpfulView = rootView.findViewById(id);
      if (detectHelpfulView == null) {
        missingId = "tvDetectHelpful";
        break missingId;
      }

      id = R.id.tv_helpful;
      CanvasClipTextView helpfulView = rootView.findViewById(id);
      if (helpfulView == null) {
        missingId = "tvHelpful";
        break missingId;
      }

      id = R.id.tv_helpless;
      CanvasClipTextView helplessView = rootView.findViewById(id);
      if (helplessView == null) {
        missingId = "tvHelpless";
        break missingId;
      }

      id = R.id.tv_question;
      MediumBoldTextView questionView = rootView.findViewById(id);
      if (questionView == null) {
        missingId = "tvQuestion";
        break missingId;
      }

      id = R.id.tv_solution;
      // The solution view is an HqWebView even though its ID uses the tv_ prefix, so the field
      // type follows the layout element and not the ID name.
      HqWebView solutionView = rootView.findViewById(id);
      if (solutionView == null) {
        missingId = "tvSolution";
        break missingId;
      }

      // The root is cast to ConstraintLayout, so this binding cannot wrap a tree whose top view is
      // of another class.
      return new ActivityQuestionSolutionBinding((ConstraintLayout) rootView, containerLayout,
          divider, guideline, loadingStatusView, titleBar, textA, contactKfView, detectHelpfulView,
          helpfulView, helplessView, questionView, solutionView);
    }
    // Every break in the block above lands here, with missingId already assigned by the branch
    // that broke.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
