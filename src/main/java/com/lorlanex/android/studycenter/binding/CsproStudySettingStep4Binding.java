/*
 * Binds the last study setting step: inflate builds the view tree and attaches it only when asked,
 * and bind finds the icon, the tip and hint texts and the adjust and reset texts by id and keeps
 * them in final fields.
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

import com.lorlanex.android.studycenter.R;

/**
 * Holds the views of R.layout.cspro_study_setting_step4, the last step of the study setting: the
 * result icon and tip, a hint, and the adjust and reset buttons.
 */
public final class CsproStudySettingStep4Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView adjustButton;

  @NonNull
  public final TextView resetButton;

  private CsproStudySettingStep4Binding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull TextView tipText, @NonNull TextView hintText, @NonNull TextView adjustButton,
      @NonNull TextView resetButton) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.tipText = tipText;
    this.hintText = hintText;
    this.adjustButton = adjustButton;
    this.resetButton = resetButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate form here; pass null and false to inflate without a parent.
   */
  @NonNull
  public static CsproStudySettingStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent's layout params apply; the view is added afterwards only
    // on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.cspro_study_setting_step4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsproStudySettingStep4Binding bind(@NonNull View rootView) {
    // The five lookups run in argument order, each result taking its parameter's type, and the
    // root must be a LinearLayout for the cast.
    return new CsproStudySettingStep4Binding((LinearLayout) rootView,
        rootView.findViewById(R.id.icon_image), rootView.findViewById(R.id.tip_text),
        rootView.findViewById(R.id.hint_text), rootView.findViewById(R.id.adjust_button),
        rootView.findViewById(R.id.reset_button));
  }
}
