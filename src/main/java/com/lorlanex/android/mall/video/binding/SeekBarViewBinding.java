/*
 * Gives typed access to the seek bar of the cover seek bar layout. The inflate overloads inflate
 * the layout and pass its root to bind, which finds the bar by id and builds the binding, or
 * throws naming seekBar if it is absent.
 */
package com.lorlanex.android.mall.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.mall.video.R;

public final class SeekBarViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SeekBar seekBar;

  private SeekBarViewBinding(@NonNull ConstraintLayout rootView, @NonNull SeekBar seekBar) {
    this.rootView = rootView;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SeekBarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeekBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching by addView needs it to be non-null.
    View root = inflater.inflate(R.layout.mall_video_cover_seek_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekBarViewBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      SeekBar seekBar = rootView.findViewById(R.id.seek_bar);
      if (seekBar == null) {
        missingId = "seekBar";
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new SeekBarViewBinding((ConstraintLayout) rootView, seekBar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
