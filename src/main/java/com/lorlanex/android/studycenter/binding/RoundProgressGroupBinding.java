/*
 * Binds the widget_round_progress_group layout after inflating it straight into a given parent.
 * Unlike the other bindings, its root is that parent rather than a view created from the layout.
 * bind finds two TextViews and a RoundProgressBar under that root and throws, naming the first one
 * absent.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.widget.RoundProgressBar;
import com.lorlanex.android.studycenter.R;

public final class RoundProgressGroupBinding implements ViewBinding {
  /**
   * Kept as a plain View with no cast, because bind may receive any parent type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView lessonProcessString;

  @NonNull
  public final TextView lessonTextNotice;

  @NonNull
  public final RoundProgressBar myProgressbar;

  private RoundProgressGroupBinding(@NonNull View rootView, @NonNull TextView lessonProcessString,
      @NonNull TextView lessonTextNotice, @NonNull RoundProgressBar myProgressbar) {
    this.rootView = rootView;
    this.lessonProcessString = lessonProcessString;
    this.lessonTextNotice = lessonTextNotice;
    this.myProgressbar = myProgressbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parent-free overload: the layout's views must be added to an existing ViewGroup,
   * so parent is required.
   */
  @NonNull
  public static RoundProgressGroupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check so a null parent fails with the name parent rather than deeper inside the
    // inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent. Its
    // return value is not needed because parent is bound next.
    inflater.inflate(R.layout.widget_round_progress_group, parent);
    // Binding the parent means lookups search everything already inside it. If parent held views
    // with these IDs before, findViewById returns the first match, which may be an earlier view.
    return bind(parent);
  }

  /**
   * Accepts any View as root, so a caller can also bind a container that already holds these
   * children.
   */
  @NonNull
  public static RoundProgressGroupBinding bind(@NonNull View rootView) {
    // Name of the first required view that could not be found.
    String missingId;
    missingId: {
      // Each name is set before its lookup, so the break that follows a miss carries it to the
      // throw.
      missingId = "lessonProcessString";
      TextView lessonProcessString = rootView.findViewById(R.id.lesson_process_string);
      if (lessonProcessString == null) {
        break missingId;
      }

      missingId = "lessonTextNotice";
      TextView lessonTextNotice = rootView.findViewById(R.id.lesson_text_notice);
      if (lessonTextNotice == null) {
        break missingId;
      }

      missingId = "myProgressbar";
      RoundProgressBar myProgressbar = rootView.findViewById(R.id.my_progressbar);
      if (myProgressbar == null) {
        break missingId;
      }

      // rootView is stored unchanged, so getRoot returns the parent passed to inflate.
      return new RoundProgressGroupBinding(rootView, lessonProcessString, lessonTextNotice,
          myProgressbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
