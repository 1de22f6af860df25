/*
 * Binds the three controls of the faq_layout_audio_view layout: a seek bar, a time label and a
 * play button. Unlike the row bindings, inflate adds the layout's content straight into the
 * caller's parent and then binds against that parent. As a result getRoot returns the parent the
 * caller passed in.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class FaqAudioViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView audioTime;

  @NonNull
  public final ImageButton playButton;

  private FaqAudioViewBinding(@NonNull View rootView, @NonNull SeekBar seekBar,
      @NonNull TextView audioTime, @NonNull ImageButton playButton) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.audioTime = audioTime;
    this.playButton = playButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqAudioViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the inflated views become its children and it then serves as
    // the binding root. A null parent fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this inflate overload attaches the content to it, so no separate
    // addView is needed.
    inflater.inflate(R.layout.faq_layout_audio_view, parent);
    return bind(parent);
  }

  @NonNull
  public static FaqAudioViewBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if that view is missing.
    String missingId;
    // Lookups run in a fixed order: seek bar, time label, then play button. The first absent view
    // is the one named in the exception.
    missingId: {
      missingId = "faqAudioSeekbar";
      SeekBar seekBar = rootView.findViewById(R.id.faq_audio_seekbar);
      if (seekBar == null) {
        break missingId;
      }

      missingId = "faqAudioTime";
      TextView audioTime = rootView.findViewById(R.id.faq_audio_time);
      if (audioTime == null) {
        break missingId;
      }

      missingId = "faqBtnPlay";
      ImageButton playButton = rootView.findViewById(R.id.faq_btn_play);
      if (playButton == null) {
        break missingId;
      }

      // The root is kept as a plain View, so no cast can fail here.
      return new FaqAudioViewBinding(rootView, seekBar, audioTime, playButton);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
