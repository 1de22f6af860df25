/*
 * Attaches the section label holder's title text view, found by id in the item view, and clears it
 * on unbind.
 */
package com.zaltenex.newclass.ui.home.category.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltenex.newclass.R;

public class SecondCategoryAdapter$SectionViewHolder_ViewBinding implements Unbinder {
  private SecondCategoryAdapter.SectionViewHolder target;

  @UiThread
  public SecondCategoryAdapter$SectionViewHolder_ViewBinding(
      SecondCategoryAdapter.SectionViewHolder target, View source) {
    this.target = target;

    // The lookup requires R.id.tv_section_name to be a TextView in the section title layout.
    target.mTvSectionName = Utils.findRequiredViewAsType(source, R.id.tv_section_name, "field 'mTvSectionName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondCategoryAdapter.SectionViewHolder target = this.target;
    // A second unbind throws because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSectionName = null;
  }
}
