/*
 * Inflates or binds the debug page layout and exposes its five switches and its password login
 * button as fields. Each is found once by id under the root and passed to the private constructor.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

/**
 * Binds the switches and the login button of R.layout.debug_activity.
 */
public final class DebugActivityBinding implements ViewBinding {
  /**
   * The outermost view of the layout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Switch liveTestSwitch;

  @NonNull
  public final Switch miniProgramPreviewSwitch;

  @NonNull
  public final Switch nativePosterSwitch;

  @NonNull
  public final Switch degradeHttpSwitch;

  @NonNull
  public final Switch sandboxPaySwitch;

  @NonNull
  public final Button passwordLoginButton;

  private DebugActivityBinding(@NonNull LinearLayout rootView, @NonNull Switch liveTestSwitch,
      @NonNull Switch miniProgramPreviewSwitch, @NonNull Switch nativePosterSwitch,
      @NonNull Switch degradeHttpSwitch, @NonNull Switch sandboxPaySwitch,
      @NonNull Button passwordLoginButton) {
    this.rootView = rootView;
    this.liveTestSwitch = liveTestSwitch;
    this.miniProgramPreviewSwitch = miniProgramPreviewSwitch;
    this.nativePosterSwitch = nativePosterSwitch;
    this.degradeHttpSwitch = degradeHttpSwitch;
    this.sandboxPaySwitch = sandboxPaySwitch;
    this.passwordLoginButton = passwordLoginButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root keeps no XML layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.debug_activity, parent, false);
    // attachToParent true requires a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugActivityBinding bind(@NonNull View rootView) {
    // Java evaluates arguments left to right, so the LinearLayout cast runs before any lookup. A
    // root of another type fails with ClassCastException. The lookups go to the constructor
    // unchecked, so an id the layout lacks leaves its field null instead of throwing here.
    return new DebugActivityBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.live_test_switch),
        rootView.findViewById(R.id.mini_program_preview_switch),
        rootView.findViewById(R.id.native_poster_switch),
        rootView.findViewById(R.id.degrade_http_switch),
        rootView.findViewById(R.id.sandbox_pay_switch),
        rootView.findViewById(R.id.password_login_button));
  }
}
