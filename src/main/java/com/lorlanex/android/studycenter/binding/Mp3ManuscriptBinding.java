/*
 * Wraps the sc_mp3_lesson_manuscript_frg_layout layout: its RelativeLayout root, a
 * LoadingDataStatusView, a TextView and an HqWebView. Either inflate overload builds the tree and
 * calls bind, which can also be used on an existing tree. bind returns a holder only when all
 * three children are found, so no public field of an instance is null.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.HqWebView;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.studycenter.R;

public final class Mp3ManuscriptBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up by id ld_manuscript_no_data. The field names here differ from the ids, and the error
   * messages use the id-derived names, such as ldManuscriptNoData, not the field names.
   */
  @NonNull
  public final LoadingDataStatusView statusView;

  @NonNull
  public final TextView manuscriptText;

  /**
   * The HqWebView type comes from the platform widgets package. A view with this id but another
   * type fails with a ClassCastException on assignment.
   */
  @NonNull
  public final HqWebView manuscriptWebView;

  private Mp3ManuscriptBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadingDataStatusView statusView, @NonNull TextView manuscriptText,
      @NonNull HqWebView manuscriptWebView) {
    this.rootView = rootView;
    this.statusView = statusView;
    this.manuscriptText = manuscriptText;
    this.manuscriptWebView = manuscriptWebView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Mp3ManuscriptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Mp3ManuscriptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached to parent only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.sc_mp3_lesson_manuscript_frg_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Mp3ManuscriptBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    String missingId;
    // Lookups run in the order status view, text view, web view. If tv_mp3_manuscript and
    // wb_mp3_manuscript are both missing, the message is "Missing required view with ID:
    // tvMp3Manuscript".
    missingId: {
      id = R.id.ld_manuscript_no_data;
      LoadingDataStatusView statusView = rootView.findViewById(id);
      if (statusView == null) {
        missingId = "ldManuscriptNoData";
        break missingId;
      }

      id = R.id.tv_mp3_manuscript;
      TextView manuscriptText = rootView.findViewById(id);
      if (manuscriptText == null) {
        missingId = "tvMp3Manuscript";
        break missingId;
      }

      id = R.id.wb_mp3_manuscript;
      HqWebView manuscriptWebView = rootView.findViewById(id);
      if (manuscriptWebView == null) {
        missingId = "wbMp3Manuscript";
        break missingId;
      }

      // The passed root must be a RelativeLayout, or the cast throws a ClassCastException.
      return new Mp3ManuscriptBinding((RelativeLayout) rootView, statusView, manuscriptText,
          manuscriptWebView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
