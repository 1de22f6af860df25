/*
 * Binds layout_video_tip_guide_window: a RelativeLayout root with a TextView, left_text, and a
 * Button, try_button. inflate creates the layout and bind looks up both children. bind returns the
 * binding when both exist, and otherwise throws NullPointerException naming leftText or tryButton.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class VideoTipGuideWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final Button tryButton;

  private VideoTipGuideWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView leftText, @NonNull Button tryButton) {
    this.rootView = rootView;
    this.leftText = leftText;
    this.tryButton = tryButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoTipGuideWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoTipGuideWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned for bind. Adding it to parent happens
    // only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_video_tip_guide_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoTipGuideWindowBinding bind(@NonNull View rootView) {
    // missingId holds the name of the view being looked up, reported if it is absent
    String missingId;
    // missingId is assigned before each lookup, so a break to the throw carries the name of the
    // view that was null. If left_text is missing, try_button is never looked up.
    missingId: {
      missingId = "leftText";
      TextView leftText = rootView.findViewById(R.id.left_text);
      if (leftText == null) {
        break missingId;
      }

      missingId = "tryButton";
      Button tryButton = rootView.findViewById(R.id.try_button);
      if (tryButton == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root.
      return new VideoTipGuideWindowBinding((RelativeLayout) rootView, leftText, tryButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
