/*
 * Binds a list-item layout whose ConstraintLayout root holds two text views. inflate builds the
 * tree and hands it to bind. bind looks the two ids up in order and either returns a binding that
 * holds both or throws a NullPointerException naming the first absent id.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class ItemLiveCourseTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textLiveCalendar;

  @NonNull
  public final TextView textTitle;

  private ItemLiveCourseTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textLiveCalendar, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textLiveCalendar = textLiveCalendar;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveCourseTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are dropped. Callers that need them pass a
    // parent through the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveCourseTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the item root; an attached view would come
    // back as the parent and fail the cast in bind.
    View root = inflater.inflate(R.layout.sc_home_list_item_live_course_title, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveCourseTitleBinding bind(@NonNull View rootView) {
    // missingId names the view being looked up; the block is left as soon as one is absent.
    String missingId;
    missingId: {
      missingId = "textLiveCalendar";
      // Found first; if it is missing, text_title is never looked up and the message ends in
      // textLiveCalendar.
      TextView textLiveCalendar = rootView.findViewById(R.id.text_live_calendar);
      if (textLiveCalendar == null) {
        break missingId;
      }

      missingId = "textTitle";
      TextView textTitle = rootView.findViewById(R.id.text_title);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new ItemLiveCourseTitleBinding((ConstraintLayout) rootView, textLiveCalendar,
          textTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
