/*
 * Binds the play settings dialog layout: a constraint-layout root holding barriers, groups, image
 * views, a scroll view, two seek bars, a switch and many text views. inflate creates the root view
 * and passes it to bind, which looks up forty-four child views one after another in a fixed order
 * and stores each in a public final field. If any lookup returns null, bind stops there and throws
 * a NullPointerException naming that view, so a binding object exists only when every view was
 * found.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

/**
 * Instances come only from bind, because the constructor is private; each field is non-null and
 * fixed for the binding's life, but the views themselves stay mutable and belong to the inflated
 * hierarchy.
 */
public final class StudyPlaySettingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barrier and Group fields are ConstraintLayout helpers rather than drawn content; a Barrier's
   * position follows the views it references, so changing those views' visibility or size can move
   * it.
   */
  @NonNull
  public final Barrier backPlayBarrier;

  @NonNull
  public final Barrier scBottomBarrier;

  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final ConstraintLayout csproTopToolbar;

  @NonNull
  public final ConstraintLayout scEvaluateLayout;

  @NonNull
  public final ConstraintLayout scPlayFeedbackLayout;

  /**
   * A Group applies its visibility to every view it references, so calling setVisibility on one of
   * these seven groups shows or hides a whole set at once; visibility set directly on a referenced
   * view can be overridden when the group next updates.
   */
  @NonNull
  public final Group csproSettingFaqGroup;

  @NonNull
  public final Group bottomBtGroup;

  @NonNull
  public final Group playSettingTitleGroup;

  @NonNull
  public final Group scBackPlayGroup;

  @NonNull
  public final Group scClarityGroup;

  @NonNull
  public final Group scLightGroup;

  @NonNull
  public final Group scLoopGroup;

  /**
   * bind attaches no click handling to the four image views; callers add listeners to each field
   * after binding.
   */
  @NonNull
  public final ImageView csproBulletQuestionIv;

  @NonNull
  public final ImageView csproCastIv;

  @NonNull
  public final ImageView csproFaqIv;

  @NonNull
  public final ImageView csproFeedbackIv;

  @NonNull
  public final LinearLayout scSettingDeleteLayout;

  @NonNull
  public final ScrollView playSettingScrollView;

  /**
   * Both seek bars come back with whatever max and progress the layout gives them; bind attaches
   * no listeners, so callers must set any change handling themselves.
   */
  @NonNull
  public final SeekBar scLightSeekBar;

  @NonNull
  public final SeekBar scVoiceSeekBar;

  /**
   * Looked up by id even though the binding already holds rootView; findViewById also matches the
   * view it is called on, so if the root itself carries this id, this field and getRoot() are the
   * same object.
   */
  @NonNull
  public final ConstraintLayout scPlaySettingRoot;

  /**
   * Declared as the platform android.widget.Switch, so the layout's view with this id must be that
   * class or a subclass, or the assignment in bind throws ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final Switch scBackgroundPlaySwitch;

  @NonNull
  public final TextView faqMsgTv;

  /**
   * bind links nothing among the three clarity text views; any selection state across them is kept
   * by the caller.
   */
  @NonNull
  public final TextView scClarityHdTv;

  @NonNull
  public final TextView scClaritySdTv;

  @NonNull
  public final TextView scClarityUltraClearTv;

  @NonNull
  public final TextView scEvaluateTv;

  @NonNull
  public final TextView scLoopAgainTv;

  @NonNull
  public final TextView scLoopOneTv;

  @NonNull
  public final TextView scSettingBackgroundPlayTv;

  @NonNull
  public final TextView scSettingBackgroundPlayMsgTv;

  @NonNull
  public final TextView scSettingClarityTv;

  @NonNull
  public final TextView scSettingLightTv;

  @NonNull
  public final TextView scSettingLoopTv;

  @NonNull
  public final TextView scSettingSpeedTv;

  @NonNull
  public final TextView scSettingTitleTv;

  @NonNull
  public final TextView scSettingVoiceTv;

  /**
   * The six speed text views are bound one by one; bind does not group them, so code that treats
   * them as a set builds its own list from these fields.
   */
  @NonNull
  public final TextView scSpeed05Tv;

  @NonNull
  public final TextView scSpeed10Tv;

  @NonNull
  public final TextView scSpeed15Tv;

  @NonNull
  public final TextView scSpeed20Tv;

  @NonNull
  public final TextView scSpeed25Tv;

  @NonNull
  public final TextView scSpeed30Tv;

  /**
   * Parameter order must match the single call in bind exactly; most parameters share a type, with
   * twenty-one TextViews in a row, so swapping two arguments still compiles but binds fields to
   * the wrong views.
   */
  private StudyPlaySettingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier backPlayBarrier, @NonNull Barrier scBottomBarrier, @NonNull Barrier topBarrier,
      @NonNull ConstraintLayout csproTopToolbar, @NonNull ConstraintLayout scEvaluateLayout,
      @NonNull ConstraintLayout scPlayFeedbackLayout, @NonNull Group csproSettingFaqGroup,
      @NonNull Group bottomBtGroup, @NonNull Group playSettingTitleGroup,
      @NonNull Group scBackPlayGroup, @NonNull Group scClarityGroup, @NonNull Group scLightGroup,
      @NonNull Group scLoopGroup, @NonNull ImageView csproBulletQuestionIv,
      @NonNull ImageView csproCastIv, @NonNull ImageView csproFaqIv,
      @NonNull ImageView csproFeedbackIv, @NonNull LinearLayout scSettingDeleteLayout,
      @NonNull ScrollView playSettingScrollView, @NonNull SeekBar scLightSeekBar,
      @NonNull SeekBar scVoiceSeekBar, @NonNull ConstraintLayout scPlaySettingRoot,
      @NonNull Switch scBackgroundPlaySwitch, @NonNull TextView faqMsgTv,
      @NonNull TextView scClarityHdTv, @NonNull TextView scClaritySdTv,
      @NonNull TextView scClarityUltraClearTv, @NonNull TextView scEvaluateTv,
      @NonNull TextView scLoopAgainTv, @NonNull TextView scLoopOneTv,
      @NonNull TextView scSettingBackgroundPlayTv, @NonNull TextView scSettingBackgroundPlayMsgTv,
      @NonNull TextView scSettingClarityTv, @NonNull TextView scSettingLightTv,
      @NonNull TextView scSettingLoopTv, @NonNull TextView scSettingSpeedTv,
      @NonNull TextView scSettingTitleTv, @NonNull TextView scSettingVoiceTv,
      @NonNull TextView scSpeed05Tv, @NonNull TextView scSpeed10Tv, @NonNull TextView scSpeed15Tv,
      @NonNull TextView scSpeed20Tv, @NonNull TextView scSpeed25Tv, @NonNull TextView scSpeed30Tv) {
    this.rootView = rootView;
    this.backPlayBarrier = backPlayBarrier;
    this.scBottomBarrier = scBottomBarrier;
    this.topBarrier = topBarrier;
    this.csproTopToolbar = csproTopToolbar;
    this.scEvaluateLayout = scEvaluateLayout;
    this.scPlayFeedbackLayout = scPlayFeedbackLayout;
    this.csproSettingFaqGroup = csproSettingFaqGroup;
    this.bottomBtGroup = bottomBtGroup;
    this.playSettingTitleGroup = playSettingTitleGroup;
    this.scBackPlayGroup = scBackPlayGroup;
    this.scClarityGroup = scClarityGroup;
    this.scLightGroup = scLightGroup;
    this.scLoopGroup = scLoopGroup;
    this.csproBulletQuestionIv = csproBulletQuestionIv;
    this.csproCastIv = csproCastIv;
    this.csproFaqIv = csproFaqIv;
    this.csproFeedbackIv = csproFeedbackIv;
    this.scSettingDeleteLayout = scSettingDeleteLayout;
    this.playSettingScrollView = playSettingScrollView;
    this.scLightSeekBar = scLightSeekBar;
    this.scVoiceSeekBar = scVoiceSeekBar;
    this.scPlaySettingRoot = scPlaySettingRoot;
    this.scBackgroundPlaySwitch = scBackgroundPlaySwitch;
    this.faqMsgTv = faqMsgTv;
    this.scClarityHdTv = scClarityHdTv;
    this.scClaritySdTv = scClaritySdTv;
    this.scClarityUltraClearTv = scClarityUltraClearTv;
    this.scEvaluateTv = scEvaluateTv;
    this.scLoopAgainTv = scLoopAgainTv;
    this.scLoopOneTv = scLoopOneTv;
    this.scSettingBackgroundPlayTv = scSettingBackgroundPlayTv;
    this.scSettingBackgroundPlayMsgTv = scSettingBackgroundPlayMsgTv;
    this.scSettingClarityTv = scSettingClarityTv;
    this.scSettingLightTv = scSettingLightTv;
    this.scSettingLoopTv = scSettingLoopTv;
    this.scSettingSpeedTv = scSettingSpeedTv;
    this.scSettingTitleTv = scSettingTitleTv;
    this.scSettingVoiceTv = scSettingVoiceTv;
    this.scSpeed05Tv = scSpeed05Tv;
    this.scSpeed10Tv = scSpeed10Tv;
    this.scSpeed15Tv = scSpeed15Tv;
    this.scSpeed20Tv = scSpeed20Tv;
    this.scSpeed25Tv = scSpeed25Tv;
    this.scSpeed30Tv = scSpeed30Tv;
  }

  /**
   * Returns the ConstraintLayout passed to bind, typed narrower than View so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a parent and stays detached.
   */
  @NonNull
  public static StudyPlaySettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StudyPlaySettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can generate layout params for the root; attaching is
    // left to the next step so bind always receives the inflated root, not the parent.
    View root = inflater.inflate(R.layout.sc_play_setting_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that holds all forty-four ids with matching types, not only one created
   * by inflate, but the root passed in must itself be a ConstraintLayout for the final cast to
   * succeed.
   */
  @NonNull
  public static StudyPlaySettingDialogBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name so the error reports the first missing view.
    int id;
    String missingName;
    // The labeled block lets every failed lookup jump straight to the throw below, with
    // missingName still holding the value set just before that lookup.
    missingId: {
      // The names stored in missingName are camel-cased resource ids, such as barrierScBackPlay
      // for the field backPlayBarrier, so an error message names the id in the layout rather than
      // the field.
      id = R.id.barrier_sc_back_play;
      missingName = "barrierScBackPlay";
      Barrier backPlayBarrier = rootView.findViewById(id);
      if (backPlayBarrier == null) {
        break missingId;
      }

      id = R.id.barrier_sc_bottom;
      missingName = "barrierScBottom";
      Barrier scBottomBarrier = rootView.findViewById(id);
      if (scBottomBarrier == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of resource id, so the message names the alphabetically
      // first missing id: if both barrier_top and tv_sc_speed_30 were absent, bind stops here and
      // reports barrierTop.
      id = R.id.barrier_top;
      missingName = "barrierTop";
      Barrier topBarrier = rootView.findViewById(id);
      if (topBarrier == null) {
        break missingId;
      }

      id = R.id.cl_cspro_top_toolbar;
      missingName = "clCsproTopToolbar";
      ConstraintLayout csproTopToolbar = rootView.findViewById(id);
      if (csproTopToolbar == null) {
        break missingId;
      }

      id = R.id.cl_sc_evaluate;
      missingName = "clScEvaluate";
      ConstraintLayout scEvaluateLayout = rootView.findViewById(id);
      if (scEvaluateLayout == null) {
        break missingId;
      }

      id = R.id.cl_sc_play_feedback;
      missingName = "clScPlayFeedback";
      ConstraintLayout scPlayFeedbackLayout = rootView.findViewById(id);
      if (scPlayFeedbackLayout == null) {
        break missingId;
      }

      id = R.id.cspro_setting_faq;
      missingName = "csproSettingFaq";
      Group csproSettingFaqGroup = rootView.findViewById(id);
      if (csproSettingFaqGroup == null) {
        break missingId;
      }

      id = R.id.group_bottom_bt;
      missingName = "groupBottomBt";
      Group bottomBtGroup = rootView.findViewById(id);
      if (bottomBtGroup == null) {
        break missingId;
      }

      id = R.id.group_play_setting_title;
      missingName = "groupPlaySettingTitle";
      Group playSettingTitleGroup = rootView.findViewById(id);
      if (playSettingTitleGroup == null) {
        break missingId;
      }

      id = R.id.group_sc_back_play;
      missingName = "groupScBackPlay";
      Group scBackPlayGroup = rootView.findViewById(id);
      if (scBackPlayGroup == null) {
        break missingId;
      }

      id = R.id.group_sc_clarity;
      missingName = "groupScClarity";
      Group scClarityGroup = rootView.findViewById(id);
      if (scClarityGroup == null) {
        break missingId;
      }

      id = R.id.group_sc_light;
      missingName = "groupScLight";
      Group scLightGroup = rootView.findViewById(id);
      if (scLightGroup == null) {
        break missingId;
      }

      id = R.id.group_sc_loop;
      missingName = "groupScLoop";
      Group scLoopGroup = rootView.findViewById(id);
      if (scLoopGroup == null) {
        break missingId;
      }

      id = R.id.iv_cspro_bullet_question;
      missingName = "ivCsproBulletQuestion";
      ImageView csproBulletQuestionIv = rootView.findViewById(id);
      if (csproBulletQuestionIv == null) {
        break missingId;
      }

      id = R.id.iv_cspro_cast;
      missingName = "ivCsproCast";
      ImageView csproCastIv = rootView.findViewById(id);
      if (csproCastIv == null) {
        break missingId;
      }

      id = R.id.iv_cspro_faq;
      missingName = "ivCsproFaq";
      ImageView csproFaqIv = rootView.findViewById(id);
      if (csproFaqIv == null) {
        break missingId;
      }

      id = R.id.iv_cspro_feedback;
      missingName = "ivCsproFeedback";
      ImageView csproFeedbackIv = rootView.findViewById(id);
      if (csproFeedbackIv == null) {
        break missingId;
      }

      id = R.id.ll_sc_setting_delete;
      missingName = "llScSettingDelete";
      LinearLayout scSettingDeleteLayout = rootView.findViewById(id);
      if (scSettingDeleteLayout == null) {
        break missingId;
      }

      id = R.id.play_setting_scroll_view;
      missingName = "playSettingScrollView";
      ScrollView playSettingScrollView = rootView.findViewById(id);
      if (playSettingScrollView == null) {
        break missingId;
      }

      id = R.id.sb_sc_light;
      missingName = "sbScLight";
      SeekBar scLightSeekBar = rootView.findViewById(id);
      if (scLightSeekBar == null) {
        break missingId;
      }

      id = R.id.sb_sc_voice;
      missingName = "sbScVoice";
      SeekBar scVoiceSeekBar = rootView.findViewById(id);
      if (scVoiceSeekBar == null) {
        break missingId;
      }

      id = R.id.sc_play_setting_root;
      missingName = "scPlaySettingRoot";
      ConstraintLayout scPlaySettingRoot = rootView.findViewById(id);
      if (scPlaySettingRoot == null) {
        break missingId;
      }

      id = R.id.switch_sc_background_play;
      missingName = "switchScBackgroundPlay";
      Switch scBackgroundPlaySwitch = rootView.findViewById(id);
      if (scBackgroundPlaySwitch == null) {
        break missingId;
      }

      id = R.id.tv_faq_msg;
      missingName = "tvFaqMsg";
      TextView faqMsgTv = rootView.findViewById(id);
      if (faqMsgTv == null) {
        break missingId;
      }

      id = R.id.tv_sc_clarity_hd;
      missingName = "tvScClarityHd";
      TextView scClarityHdTv = rootView.findViewById(id);
      if (scClarityHdTv == null) {
        break missingId;
      }

      id = R.id.tv_sc_clarity_sd;
      missingName = "tvScClaritySd";
      TextView scClaritySdTv = rootView.findViewById(id);
      if (scClaritySdTv == null) {
        break missingId;
      }

      id = R.id.tv_sc_clarity_ultra_clear;
      missingName = "tvScClarityUltraClear";
      TextView scClarityUltraClearTv = rootView.findViewById(id);
      if (scClarityUltraClearTv == null) {
        break missingId;
      }

      id = R.id.tv_sc_evaluate;
      missingName = "tvScEvaluate";
      TextView scEvaluateTv = rootView.findViewById(id);
      if (scEvaluateTv == null) {
        break missingId;
      }

      id = R.id.tv_sc_loop_again;
      missingName = "tvScLoopAgain";
      TextView scLoopAgainTv = rootView.findViewById(id);
      if (scLoopAgainTv == null) {
        break missingId;
      }

      id = R.id.tv_sc_loop_one;
      missingName = "tvScLoopOne";
      TextView scLoopOneTv = rootView.findViewById(id);
      if (scLoopOneTv == null) {
        break missingId;
      }

      id = R.id.tv_sc_setting_background_play;
      missingName = "tvScSettingBackgroundPlay";
      TextView scSettingBackgroundPlayTv = rootView.findViewById(id);
      if (scSettingBackgroundPlayTv == null) {
        break missingId;
      }

      id = R.id.tv_sc_setting_background_play_msg;
      missingName = "tvScSettingBackgroundPlayMsg";
      TextView scSettingBackgroundPlayMsgTv = rootView.findViewById(id);
      if (scSettingBackgroundPlayMsgTv == null) {
        break missingId;
      }

      id = R.id.tv_sc_setting_clarity;
      missingName = "tvScSettingClarity";
      TextView scSettingClarityTv = rootView.findViewById(id);
      if (scSettingClarityTv == null) {
        break missingId;
      }

      id = R.id.tv_sc_setting_light;
      missingName = "tvScSettingLight";
      TextView scSettingLightTv = rootView.findViewById(id);
      if (scSettingLightTv == null) {
        break missingId;
      }

      id = R.id.tv_sc_setting_loop;
      missingName = "tvScSettingLoop";
      TextView scSettingLoopTv = rootView.findViewById(id);
      if (scSettingLoopTv == null) {
        break missingId;
      }

      id = R.id.tv_sc_setting_speed;
      missingName = "tvScSettingSpeed";
      TextView scSettingSpeedTv = rootView.findViewById(id);
      if (scSettingSpeedTv == null) {
        break missingId;
      }

      id = R.id.tv_sc_setting_title;
      missingName = "tvScSettingTitle";
      TextView scSettingTitleTv = rootView.findViewById(id);
      if (scSettingTitleTv == null) {
        break missingId;
      }

      id = R.id.tv_sc_setting_voice;
      missingName = "tvScSettingVoice";
      TextView scSettingVoiceTv = rootView.findViewById(id);
      if (scSettingVoiceTv == null) {
        break missingId;
      }

      // The speed lookups come last because tv_sc_speed sorts after tv_sc_setting; a missing speed
      // view is reported only when every earlier view was found.
      id = R.id.tv_sc_speed_05;
      missingName = "tvScSpeed05";
      TextView scSpeed05Tv = rootView.findViewById(id);
      if (scSpeed05Tv == null) {
        break missingId;
      }

      id = R.id.tv_sc_speed_10;
      missingName = "tvScSpeed10";
      TextView scSpeed10Tv = rootView.findViewById(id);
      if (scSpeed10Tv == null) {
        break missingId;
      }

      id = R.id.tv_sc_speed_15;
      missingName = "tvScSpeed15";
      TextView scSpeed15Tv = rootView.findViewById(id);
      if (scSpeed15Tv == null) {
        break missingId;
      }

      id = R.id.tv_sc_speed_20;
      missingName = "tvScSpeed20";
      TextView scSpeed20Tv = rootView.findViewById(id);
      if (scSpeed20Tv == null) {
        break missingId;
      }

      id = R.id.tv_sc_speed_25;
      missingName = "tvScSpeed25";
      TextView scSpeed25Tv = rootView.findViewById(id);
      if (scSpeed25Tv == null) {
        break missingId;
      }

      id = R.id.tv_sc_speed_30;
      missingName = "tvScSpeed30";
      TextView scSpeed30Tv = rootView.findViewById(id);
      if (scSpeed30Tv == null) {
        break missingId;
      }

      // Reached only when all forty-four lookups found a view; the cast to ConstraintLayout is the
      // one check outside the labeled block and throws ClassCastException for any other root type.
      return new StudyPlaySettingDialogBinding((ConstraintLayout) rootView, backPlayBarrier,
          scBottomBarrier, topBarrier, csproTopToolbar, scEvaluateLayout, scPlayFeedbackLayout,
          csproSettingFaqGroup, bottomBtGroup, playSettingTitleGroup, scBackPlayGroup,
          scClarityGroup, scLightGroup, scLoopGroup, csproBulletQuestionIv, csproCastIv, csproFaqIv,
          csproFeedbackIv, scSettingDeleteLayout, playSettingScrollView, scLightSeekBar,
          scVoiceSeekBar, scPlaySettingRoot, scBackgroundPlaySwitch, faqMsgTv, scClarityHdTv,
          scClaritySdTv, scClarityUltraClearTv, scEvaluateTv, scLoopAgainTv, scLoopOneTv,
          scSettingBackgroundPlayTv, scSettingBackgroundPlayMsgTv, scSettingClarityTv,
          scSettingLightTv, scSettingLoopTv, scSettingSpeedTv, scSettingTitleTv, scSettingVoiceTv,
          scSpeed05Tv, scSpeed10Tv, scSpeed15Tv, scSpeed20Tv, scSpeed25Tv, scSpeed30Tv);
    }
    // Only a break reaches this line, so missingName names the first failing lookup; views after
    // it were never looked up, so fixing one missing id can reveal the next one on the following
    // run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
