/*
 * Binds the audio lesson page layout: inflate builds and optionally attaches the view tree, and
 * bind finds each of its twenty required views by id, collects them in an array and hands it to
 * the private constructor, which casts each slot to its field type. The ids array, the names array
 * and the constructor's indexes must stay in the same order; a view of the wrong type in a slot
 * fails with a ClassCastException.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.tabs.TabLayout;
import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.studycenter.R;
import com.zaltenex.newclass.widget.AudioProgressBar;

/**
 * Binding for sc_activity_mp3_lesson_detail, the audio lesson page: title bar, album cover, progress
 * bar, play controls and the tabbed lesson list, manuscript and evaluations.
 */
public final class ActivityMp3LessonDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateFinish;

  @NonNull
  public final ImageView ivAlbumCover;

  @NonNull
  public final TextView tvAudioTitle;

  @NonNull
  public final AudioProgressBar mp3ProgressBar;

  @NonNull
  public final LinearLayout btnloop;

  @NonNull
  public final ImageView ivLoop;

  @NonNull
  public final TextView tvLoop;

  @NonNull
  public final ImageView ivMp3CutBack;

  @NonNull
  public final ImageView btnPrevious;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView ivMp3AddTo;

  @NonNull
  public final LinearLayout btnSpeedSelect;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final LinearLayout llPlayspeed;

  @NonNull
  public final LinearLayout llFavor;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final HackyViewPager hackyViewPager;

  /**
   * Index i here matches ids[i] and names[i] in bind; for example views[11] is the view found
   * under R.id.iv_mp3_play and becomes ivPlay.
   */
  private ActivityMp3LessonDetailBinding(@NonNull LinearLayout rootView, View[] views) {
    this.rootView = rootView;
    this.back = (ImageView) views[0];
    this.tvTitle = (TextView) views[1];
    this.tvUpdateFinish = (TextView) views[2];
    this.ivAlbumCover = (ImageView) views[3];
    this.tvAudioTitle = (TextView) views[4];
    this.mp3ProgressBar = (AudioProgressBar) views[5];
    this.btnloop = (LinearLayout) views[6];
    this.ivLoop = (ImageView) views[7];
    this.tvLoop = (TextView) views[8];
    this.ivMp3CutBack = (ImageView) views[9];
    this.btnPrevious = (ImageView) views[10];
    this.ivPlay = (ImageView) views[11];
    this.btnNext = (ImageView) views[12];
    this.ivMp3AddTo = (ImageView) views[13];
    this.btnSpeedSelect = (LinearLayout) views[14];
    this.tvSpeed = (TextView) views[15];
    this.llPlayspeed = (LinearLayout) views[16];
    this.llFavor = (LinearLayout) views[17];
    this.tabLayout = (TabLayout) views[18];
    this.hackyViewPager = (HackyViewPager) views[19];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout params from the layout file are not applied.
   */
  @NonNull
  public static ActivityMp3LessonDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMp3LessonDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so layout params come from parent; the view is added only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.sc_activity_mp3_lesson_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMp3LessonDetailBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported by its field name.
    int[] ids = {R.id.iv_mp3_back, R.id.tv_mp3_title, R.id.tv_mp3_update_finish, R.id.iv_mp3_album_cover, R.id.tv_mp3_audio_title, R.id.mp3_progress_bar, R.id.btn_mp3_loop, R.id.iv_mp3_loop, R.id.tv_mp3_loop, R.id.iv_mp3_cut_back, R.id.btn_mp3_previous, R.id.iv_mp3_play, R.id.btn_mp3_next, R.id.iv_mp3_add_to, R.id.btn_mp3_speed_select, R.id.tv_mp3_speed, R.id.ll_mp3_playspeed, R.id.ll_mp3_favor, R.id.mp3_tab_layout, R.id.mp3_hacky_view_pager};
    // Used only in the error message and kept in the same order as ids, so a missing
    // R.id.iv_mp3_play reports ivPlay.
    String[] names = {"back", "tvTitle", "tvUpdateFinish", "ivAlbumCover", "tvAudioTitle", "mp3ProgressBar", "btnloop", "ivLoop", "tvLoop", "ivMp3CutBack", "btnPrevious", "ivPlay", "btnNext", "ivMp3AddTo", "btnSpeedSelect", "tvSpeed", "llPlayspeed", "llFavor", "tabLayout", "hackyViewPager"};
    // Sized from ids; names is indexed by the same i, and the constructor reads exactly twenty
    // slots.
    View[] views = new View[ids.length];
    // Stops at the first missing id, so the views after it are not looked up.
    for (int i = 0; i < ids.length; i++) {
      views[i] = rootView.findViewById(ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(names[i]));
      }
    }
    // The cast fails with a ClassCastException if the root is not a LinearLayout.
    return new ActivityMp3LessonDetailBinding((LinearLayout) rootView, views);
  }
}
