/*
 * Binds a settings-style screen with a LinearLayout root, exposing 27 required views as non-null
 * final fields: buttons, text views, a framework Switch, a TitleBar and many RelativeLayout rows.
 * The inflate overloads create the tree and delegate to bind, and bind can also wrap a tree built
 * elsewhere. bind looks up the 27 ids one by one in declaration order, and the first absent id
 * ends the sequence with a NullPointerException naming it. Only when all are present is the
 * private constructor called, so every field of a returned instance is set.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.TitleBar;

public final class SetupBinding implements ViewBinding {
  /**
   * Stored privately and handed out by getRoot typed as LinearLayout, matching the cast performed
   * in bind.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final Button btnMineLogout;

  @NonNull
  public final TextView currentDownloadPathText;

  @NonNull
  public final RelativeLayout downloadPathLayout;

  @NonNull
  public final TextView downloadPathText;

  /**
   * Declared as a plain View, so any widget type carrying line_account_security satisfies the
   * lookup; only its absence fails.
   */
  @NonNull
  public final View lineAccountSecurity;

  @NonNull
  public final ImageButton newVersionImageEnter;

  /**
   * Declared as a TextView, so the element with id new_version_image_view must be a TextView or
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView newVersionImageView;

  @NonNull
  public final TextView newVersionText;

  @NonNull
  public final RelativeLayout rlAccountSecurity;

  @NonNull
  public final RelativeLayout rlAddress;

  @NonNull
  public final RelativeLayout rlGeneralSetting;

  @NonNull
  public final RelativeLayout rlNotifySetting;

  @NonNull
  public final RelativeLayout rlPrivacySetting;

  @NonNull
  public final RelativeLayout rlThirdPartPolicy;

  @NonNull
  public final RelativeLayout rltyAboutUs;

  @NonNull
  public final RelativeLayout rltyAppUpgrade;

  @NonNull
  public final RelativeLayout rltyDeleteCach;

  @NonNull
  public final RelativeLayout rltyFeedBack;

  @NonNull
  public final RelativeLayout rltyServicePhone;

  @NonNull
  public final RelativeLayout rltyServicePhoneShouhou;

  @NonNull
  public final RelativeLayout rltyUseHelp;

  @NonNull
  public final RelativeLayout rltyUsePrivateLayout;

  @NonNull
  public final RelativeLayout rltyVideoAttributeLayout;

  /**
   * A framework Switch, so its checked state is read and changed through the CompoundButton
   * methods it inherits.
   */
  @NonNull
  public final Switch switchPush;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAccountSecurity;

  @NonNull
  public final RelativeLayout userProtocol;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. Sixteen parameters
   * share the RelativeLayout type and four share TextView, so the argument order in bind must
   * match this list exactly; swapping two of them compiles but silently mislabels the fields.
   */
  private SetupBinding(@NonNull LinearLayout rootLayout, @NonNull Button btnMineLogout,
      @NonNull TextView currentDownloadPathText, @NonNull RelativeLayout downloadPathLayout,
      @NonNull TextView downloadPathText, @NonNull View lineAccountSecurity,
      @NonNull ImageButton newVersionImageEnter, @NonNull TextView newVersionImageView,
      @NonNull TextView newVersionText, @NonNull RelativeLayout rlAccountSecurity,
      @NonNull RelativeLayout rlAddress, @NonNull RelativeLayout rlGeneralSetting,
      @NonNull RelativeLayout rlNotifySetting, @NonNull RelativeLayout rlPrivacySetting,
      @NonNull RelativeLayout rlThirdPartPolicy, @NonNull RelativeLayout rltyAboutUs,
      @NonNull RelativeLayout rltyAppUpgrade, @NonNull RelativeLayout rltyDeleteCach,
      @NonNull RelativeLayout rltyFeedBack, @NonNull RelativeLayout rltyServicePhone,
      @NonNull RelativeLayout rltyServicePhoneShouhou, @NonNull RelativeLayout rltyUseHelp,
      @NonNull RelativeLayout rltyUsePrivateLayout, @NonNull RelativeLayout rltyVideoAttributeLayout,
      @NonNull Switch switchPush, @NonNull TitleBar titleBar, @NonNull TextView tvAccountSecurity,
      @NonNull RelativeLayout userProtocol) {
    this.rootLayout = rootLayout;
    this.btnMineLogout = btnMineLogout;
    this.currentDownloadPathText = currentDownloadPathText;
    this.downloadPathLayout = downloadPathLayout;
    this.downloadPathText = downloadPathText;
    this.lineAccountSecurity = lineAccountSecurity;
    this.newVersionImageEnter = newVersionImageEnter;
    this.newVersionImageView = newVersionImageView;
    this.newVersionText = newVersionText;
    this.rlAccountSecurity = rlAccountSecurity;
    this.rlAddress = rlAddress;
    this.rlGeneralSetting = rlGeneralSetting;
    this.rlNotifySetting = rlNotifySetting;
    this.rlPrivacySetting = rlPrivacySetting;
    this.rlThirdPartPolicy = rlThirdPartPolicy;
    this.rltyAboutUs = rltyAboutUs;
    this.rltyAppUpgrade = rltyAppUpgrade;
    this.rltyDeleteCach = rltyDeleteCach;
    this.rltyFeedBack = rltyFeedBack;
    this.rltyServicePhone = rltyServicePhone;
    this.rltyServicePhoneShouhou = rltyServicePhoneShouhou;
    this.rltyUseHelp = rltyUseHelp;
    this.rltyUsePrivateLayout = rltyUsePrivateLayout;
    this.rltyVideoAttributeLayout = rltyVideoAttributeLayout;
    this.switchPush = switchPush;
    this.titleBar = titleBar;
    this.tvAccountSecurity = tvAccountSecurity;
    this.userProtocol = userProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout parameters on the root stay unresolved until the caller
    // adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach so that it returns the root instead of parent. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.act_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetupBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    String missingId;
    // break exits this labeled block, skipping the constructor call and landing on the throw, with
    // missingId holding the name assigned just before the failed lookup. For example, if only
    // rl_address is absent, the first nine lookups pass and the exception message ends in
    // "rlAddress".
    missingId: {
      missingId = "btnMineLogout";
      // findViewById searches rootView and its descendants and returns null when no view carries
      // the id. The generic result is cast to Button at this assignment.
      Button btnMineLogout = rootView.findViewById(R.id.btn_mine_logout);
      if (btnMineLogout == null) {
        break missingId;
      }

      missingId = "currentDownloadPathText";
      TextView currentDownloadPathText = rootView.findViewById(R.id.current_download_path_text);
      if (currentDownloadPathText == null) {
        break missingId;
      }

      missingId = "downloadPathLayout";
      RelativeLayout downloadPathLayout = rootView.findViewById(R.id.download_path_layout);
      if (downloadPathLayout == null) {
        break missingId;
      }

      missingId = "downloadPathText";
      TextView downloadPathText = rootView.findViewById(R.id.download_path_text);
      if (downloadPathText == null) {
        break missingId;
      }

      missingId = "lineAccountSecurity";
      // Because the declared type is View, this lookup can only fail by returning null, never by a
      // type mismatch.
      View lineAccountSecurity = rootView.findViewById(R.id.line_account_security);
      if (lineAccountSecurity == null) {
        break missingId;
      }

      missingId = "newVersionImageEnter";
      // The element with this id must be an ImageButton or subclass; an ImageView there would
      // throw ClassCastException before the null check.
      ImageButton newVersionImageEnter = rootView.findViewById(R.id.new_version_image_enter);
      if (newVersionImageEnter == null) {
        break missingId;
      }

      missingId = "newVersionImageView";
      TextView newVersionImageView = rootView.findViewById(R.id.new_version_image_view);
      if (newVersionImageView == null) {
        break missingId;
      }

      missingId = "newVersionText";
      TextView newVersionText = rootView.findViewById(R.id.new_version_text);
      if (newVersionText == null) {
        break missingId;
      }

      missingId = "rlAccountSecurity";
      RelativeLayout rlAccountSecurity = rootView.findViewById(R.id.rl_account_security);
      if (rlAccountSecurity == null) {
        break missingId;
      }

      missingId = "rlAddress";
      RelativeLayout rlAddress = rootView.findViewById(R.id.rl_address);
      if (rlAddress == null) {
        break missingId;
      }

      missingId = "rlGeneralSetting";
      RelativeLayout rlGeneralSetting = rootView.findViewById(R.id.rl_general_setting);
      if (rlGeneralSetting == null) {
        break missingId;
      }

      missingId = "rlNotifySetting";
      RelativeLayout rlNotifySetting = rootView.findViewById(R.id.rl_notify_setting);
      if (rlNotifySetting == null) {
        break missingId;
      }

      missingId = "rlPrivacySetting";
      RelativeLayout rlPrivacySetting = rootView.findViewById(R.id.rl_privacy_setting);
      if (rlPrivacySetting == null) {
        break missingId;
      }

      missingId = "rlThirdPartPolicy";
      RelativeLayout rlThirdPartPolicy = rootView.findViewById(R.id.rl_third_part_policy);
      if (rlThirdPartPolicy == null) {
        break missingId;
      }

      missingId = "rltyAboutUs";
      RelativeLayout rltyAboutUs = rootView.findViewById(R.id.rlty_about_us);
      if (rltyAboutUs == null) {
        break missingId;
      }

      missingId = "rltyAppUpgrade";
      RelativeLayout rltyAppUpgrade = rootView.findViewById(R.id.rlty_app_upgrade);
      if (rltyAppUpgrade == null) {
        break missingId;
      }

      missingId = "rltyDeleteCach";
      RelativeLayout rltyDeleteCach = rootView.findViewById(R.id.rlty_delete_cach);
      if (rltyDeleteCach == null) {
        break missingId;
      }

      missingId = "rltyFeedBack";
      RelativeLayout rltyFeedBack = rootView.findViewById(R.id.rlty_feed_back);
      if (rltyFeedBack == null) {
        break missingId;
      }

      missingId = "rltyServicePhone";
      RelativeLayout rltyServicePhone = rootView.findViewById(R.id.rlty_service_phone);
      if (rltyServicePhone == null) {
        break missingId;
      }

      missingId = "rltyServicePhoneShouhou";
      // Looked up like its neighbours; a missing id here reports "rltyServicePhoneShouhou" after
      // twenty earlier lookups have passed.
      RelativeLayout rltyServicePhoneShouhou = rootView.findViewById(R.id.rlty_service_phone_shouhou);
      if (rltyServicePhoneShouhou == null) {
        break missingId;
      }

      missingId = "rltyUseHelp";
      RelativeLayout rltyUseHelp = rootView.findViewById(R.id.rlty_use_help);
      if (rltyUseHelp == null) {
        break missingId;
      }

      missingId = "rltyUsePrivateLayout";
      RelativeLayout rltyUsePrivateLayout = rootView.findViewById(R.id.rlty_use_private_layout);
      if (rltyUsePrivateLayout == null) {
        break missingId;
      }

      missingId = "rltyVideoAttributeLayout";
      RelativeLayout rltyVideoAttributeLayout = rootView.findViewById(R.id.rlty_video_attribute_layout);
      if (rltyVideoAttributeLayout == null) {
        break missingId;
      }

      missingId = "switchPush";
      // The element with id switch_push must be an android.widget.Switch. A different switch class
      // not extending it fails at this assignment.
      Switch switchPush = rootView.findViewById(R.id.switch_push);
      if (switchPush == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "tvAccountSecurity";
      TextView tvAccountSecurity = rootView.findViewById(R.id.tv_account_security);
      if (tvAccountSecurity == null) {
        break missingId;
      }

      missingId = "userProtocol";
      // This is the last of the 27 checks, so reaching the next statement means every required
      // view was found.
      RelativeLayout userProtocol = rootView.findViewById(R.id.user_protocol);
      if (userProtocol == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Arguments follow the constructor's
      // parameter order one to one.
      return new SetupBinding((LinearLayout) rootView, btnMineLogout, currentDownloadPathText,
          downloadPathLayout, downloadPathText, lineAccountSecurity, newVersionImageEnter,
          newVersionImageView, newVersionText, rlAccountSecurity, rlAddress, rlGeneralSetting,
          rlNotifySetting, rlPrivacySetting, rlThirdPartPolicy, rltyAboutUs, rltyAppUpgrade,
          rltyDeleteCach, rltyFeedBack, rltyServicePhone, rltyServicePhoneShouhou, rltyUseHelp,
          rltyUsePrivateLayout, rltyVideoAttributeLayout, switchPush, titleBar, tvAccountSecurity,
          userProtocol);
    }
    // Only reachable through a break, so missingId is always one of the names assigned above, e.g.
    // "Missing required view with ID: switchPush".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
