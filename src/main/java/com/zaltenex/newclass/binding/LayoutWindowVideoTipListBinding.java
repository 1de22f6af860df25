/*
 * Binds the layout_window_video_tip_list layout, a LinearLayout root holding two TextViews, an
 * ImageView and a ListView. Either inflate overload forwards the inflated root to bind, and bind
 * may also be called on an existing view. bind resolves the four IDs one after another and stops
 * at the first missing one, throwing a NullPointerException with its name. Otherwise it returns a
 * binding whose view fields are all set.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class LayoutWindowVideoTipListBinding implements ViewBinding {
  /**
   * Kept as a LinearLayout so that getRoot can return it without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView askQuestion;

  @NonNull
  public final ImageView ivControllerBack;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ListView tipList;

  private LayoutWindowVideoTipListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView askQuestion, @NonNull ImageView ivControllerBack,
      @NonNull TextView textTitle, @NonNull ListView tipList) {
    this.rootView = rootView;
    this.askQuestion = askQuestion;
    this.ivControllerBack = ivControllerBack;
    this.textTitle = textTitle;
    this.tipList = tipList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWindowVideoTipListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWindowVideoTipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_window_video_tip_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWindowVideoTipListBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view looked up last, reported if it is absent.
    String missingId;
    // The checks run in the order askQuestion, ivControllerBack, textTitle, tipList. For example,
    // with ivControllerBack and tipList both absent, the message ends in "ivControllerBack".
    missingId: {
      missingId = "askQuestion";
      TextView askQuestion = rootView.findViewById(R.id.ask_question);
      if (askQuestion == null) {
        break missingId;
      }

      missingId = "ivControllerBack";
      ImageView ivControllerBack = rootView.findViewById(R.id.iv_controller_back);
      if (ivControllerBack == null) {
        break missingId;
      }

      missingId = "textTitle";
      TextView textTitle = rootView.findViewById(R.id.text_title);
      if (textTitle == null) {
        break missingId;
      }

      missingId = "tipList";
      ListView tipList = rootView.findViewById(R.id.tip_list);
      if (tipList == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout. Any other root type throws
      // ClassCastException even after all four lookups succeed.
      return new LayoutWindowVideoTipListBinding((LinearLayout) rootView, askQuestion,
          ivControllerBack, textTitle, tipList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
