/*
 * Attaches the unit row holder's name text, add icon and divider image to its fields by looking
 * each up by id in the item view, and clears all three on unbind.
 */
package com.zaltenex.newclass.ui.home.category.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltenex.newclass.R;

public class SecondCategoryAdapter$SecondCategoryViewHolder_ViewBinding implements Unbinder {
  private SecondCategoryAdapter.SecondCategoryViewHolder target;

  @UiThread
  public SecondCategoryAdapter$SecondCategoryViewHolder_ViewBinding(
      SecondCategoryAdapter.SecondCategoryViewHolder target, View source) {
    this.target = target;

    // Each lookup requires a view of the given type under that id, so the item layout must contain
    // all three.
    target.mCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'mCategoryName'", TextView.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
    target.mIvLine = Utils.findRequiredViewAsType(source, R.id.iv_line, "field 'mIvLine'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecondCategoryAdapter.SecondCategoryViewHolder target = this.target;
    // The first unbind nulls the target, so a second call throws instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCategoryName = null;
    target.mIvAdd = null;
    target.mIvLine = null;
  }
}
