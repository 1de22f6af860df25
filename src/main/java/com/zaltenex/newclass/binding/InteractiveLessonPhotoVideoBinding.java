/*
 * Binds interactive_lesson_layout_photo_and_video_game, whose views are inflated straight into a
 * container the caller supplies instead of under a root of their own. inflate adds the layout's
 * contents to parent and then binds against parent, so getRoot returns that container and all six
 * children are searched for from it. bind checks each child in field order and throws on the first
 * one absent, so a binding never holds a null field.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.widget.coverflow.PagerContainer;
import com.lorlanex.android.platform.widgets.HackyViewPager;

public final class InteractiveLessonPhotoVideoBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever container was passed to inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView audioButton;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout playContainer;

  @NonNull
  public final PagerContainer pagerContainer;

  @NonNull
  public final TextView continueText;

  @NonNull
  public final HackyViewPager viewPager;

  private InteractiveLessonPhotoVideoBinding(@NonNull View rootView,
      @NonNull ImageView audioButton, @NonNull ImageView backButton,
      @NonNull FrameLayout playContainer, @NonNull PagerContainer pagerContainer,
      @NonNull TextView continueText, @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.audioButton = audioButton;
    this.backButton = backButton;
    this.playContainer = playContainer;
    this.pagerContainer = pagerContainer;
    this.continueText = continueText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InteractiveLessonPhotoVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail here with a message naming the argument, before
    // inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent when parent is non-null, so
    // no addView is needed. Its return value is ignored because parent is what gets bound.
    inflater.inflate(R.layout.interactive_lesson_layout_photo_and_video_game, parent);
    // findViewById searches the whole parent, including views it already held before this call.
    return bind(parent);
  }

  @NonNull
  public static InteractiveLessonPhotoVideoBinding bind(@NonNull View rootView) {
    // Names the first required child view that is missing.
    String missingId;
    // Labeled block. The first null lookup records its name and breaks to the throw, and the later
    // lookups are skipped.
    missingId: {
      ImageView audioButton = rootView.findViewById(R.id.controller_audio_btn);
      if (audioButton == null) {
        missingId = "controllerAudioBtn";
        break missingId;
      }

      ImageView backButton = rootView.findViewById(R.id.controller_back_btn);
      if (backButton == null) {
        missingId = "controllerBackBtn";
        break missingId;
      }

      FrameLayout playContainer = rootView.findViewById(R.id.listPlayContainer);
      if (playContainer == null) {
        missingId = "listPlayContainer";
        break missingId;
      }

      PagerContainer pagerContainer = rootView.findViewById(R.id.pager_container);
      if (pagerContainer == null) {
        missingId = "pagerContainer";
        break missingId;
      }

      TextView continueText = rootView.findViewById(R.id.text_continue);
      if (continueText == null) {
        missingId = "textContinue";
        break missingId;
      }

      HackyViewPager viewPager = rootView.findViewById(R.id.viewpager);
      if (viewPager == null) {
        missingId = "viewpager";
        break missingId;
      }

      // No cast is needed, unlike the other bindings, because the root is stored as a View.
      return new InteractiveLessonPhotoVideoBinding(rootView, audioButton, backButton, playContainer,
          pagerContainer, continueText, viewPager);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
