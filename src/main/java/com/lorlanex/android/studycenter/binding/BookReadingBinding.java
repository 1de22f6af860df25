/*
 * Gives typed access to the child views of the activity_book_reading layout. Both inflate methods
 * build the view tree and pass it to bind, which finds each required child by ID and stores it in
 * a final field. As a result, a returned binding never holds a null view. bind can also wrap a
 * tree that was inflated elsewhere. When any required ID is absent it throws an exception naming
 * that view instead of returning a partial binding.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.widget.LinePointView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

public final class BookReadingBinding implements ViewBinding {
  /**
   * The exact view handed to bind, cast to FrameLayout; getRoot returns this one, not the rootView
   * field below.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final LinearLayout fontChangeLayout;

  @NonNull
  public final LinePointView linePointView;

  /**
   * A child found by R.id.root_view and distinct from root as a field. It is the same object only
   * if the root itself carries that ID, because findViewById also checks the view it is called on.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final LinearLayout titleLayout;

  private BookReadingBinding(@NonNull FrameLayout root, @NonNull FrameLayout content,
      @NonNull LinearLayout fontChangeLayout, @NonNull LinePointView linePointView,
      @NonNull FrameLayout rootView, @NonNull TitleBar titleBar,
      @NonNull LinearLayout titleLayout) {
    this.root = root;
    this.content = content;
    this.fontChangeLayout = fontChangeLayout;
    this.linePointView = linePointView;
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookReadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false still lets parent supply layout params. Attaching happens
   * through addView only when attachToParent is true, so that case needs a non-null parent.
   */
  @NonNull
  public static BookReadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_book_reading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookReadingBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found.
    String missingId;
    // Each lookup first records its name in missingId, so any break carries the name of the view
    // that failed. For example, if content is found but R.id.font_change_layout is not, the
    // message ends in fontChangeLayout. Lookups stop at the first miss, so only one absent view is
    // reported even when several are missing.
    missingId: {
      missingId = "content";
      FrameLayout content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      missingId = "fontChangeLayout";
      LinearLayout fontChangeLayout = rootView.findViewById(R.id.font_change_layout);
      if (fontChangeLayout == null) {
        break missingId;
      }

      missingId = "linePointView";
      LinePointView linePointView = rootView.findViewById(R.id.line_point_view);
      if (linePointView == null) {
        break missingId;
      }

      missingId = "rootView";
      FrameLayout rootView_ = rootView.findViewById(R.id.root_view);
      if (rootView_ == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "titleLayout";
      LinearLayout titleLayout = rootView.findViewById(R.id.title_layout);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout. A root of any other type throws
      // ClassCastException here, after every child was already found.
      return new BookReadingBinding((FrameLayout) rootView, content, fontChangeLayout,
          linePointView, rootView_, titleBar, titleLayout);
    }
    // Reached only through a break, so missingId always holds a name at this point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
