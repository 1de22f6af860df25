/*
 * Binds the fragment's three annotated view fields: the constructor looks each view up by id in
 * the inflated layout and casts it to its field type. unbind clears them again and may run only
 * once per binding.
 */
package com.zaltenex.newclass.ui.home.category;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltenex.newclass.R;

public class CategoryListFragment_ViewBinding implements Unbinder {
    private CategoryListFragment target;

    @UiThread
    public CategoryListFragment_ViewBinding(CategoryListFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when an id is missing from the layout or the view has the
        // wrong type; the quoted field name labels that failure.
        target.mGroupListRecyclerView = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'mGroupListRecyclerView'", RecyclerView.class);
        target.mCategoryListRecyclerView = Utils.findRequiredViewAsType(source, R.id.category_list, "field 'mCategoryListRecyclerView'", RecyclerView.class);
        target.mTvHeaderCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_header_category_name, "field 'mTvHeaderCategoryName'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CategoryListFragment target = this.target;
        // A second unbind throws, because target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGroupListRecyclerView = null;
        target.mCategoryListRecyclerView = null;
        target.mTvHeaderCategoryName = null;
    }
}
