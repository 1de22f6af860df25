/*
 * Fills MineAboutActivity's @BindView fields by looking up each id under a root view, and clears
 * them again on unbind. Each lookup requires the view to exist and to have the stated type; the
 * quoted field description is the name reported in the error when it does not. unbind may run only
 * once per instance: it drops the stored target before nulling the fields, so a second call
 * throws.
 */
package com.zaltenex.newclass.ui.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltenex.newclass.R;

public class MineAboutActivity_ViewBinding implements Unbinder {
  private MineAboutActivity target;

  @UiThread
  public MineAboutActivity_ViewBinding(MineAboutActivity target) {
    // With no root given, lookups start from the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineAboutActivity_ViewBinding(MineAboutActivity target, View source) {
    this.target = target;

    target.ivComHeaderLeft = Utils.findRequiredViewAsType(source, R.id.iv_com_header_left, "field 'ivComHeaderLeft'", TextView.class);
    target.tvComHeaderTittle = Utils.findRequiredViewAsType(source, R.id.tv_com_header_tittle, "field 'tvComHeaderTittle'", TextView.class);
    target.ivComHeaderRight = Utils.findRequiredViewAsType(source, R.id.iv_com_header_right, "field 'ivComHeaderRight'", ImageView.class);
    target.tvComHeaderRight = Utils.findRequiredViewAsType(source, R.id.tv_com_header_right, "field 'tvComHeaderRight'", TextView.class);
    target.rlytCommonHeader = Utils.findRequiredViewAsType(source, R.id.rlyt_common_header, "field 'rlytCommonHeader'", RelativeLayout.class);
    target.aboutTextVersion = Utils.findRequiredViewAsType(source, R.id.about_text_version, "field 'aboutTextVersion'", TextView.class);
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineAboutActivity target = this.target;
    // A null target means unbind already ran. Clearing target before the fields is what lets a
    // repeated call be detected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivComHeaderLeft = null;
    target.tvComHeaderTittle = null;
    target.ivComHeaderRight = null;
    target.tvComHeaderRight = null;
    target.rlytCommonHeader = null;
    target.aboutTextVersion = null;
    target.mIvLogo = null;
  }
}
