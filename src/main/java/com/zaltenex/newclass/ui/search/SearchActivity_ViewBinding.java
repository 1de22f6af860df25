/*
 * Fills the nine bound view fields of SearchActivity by id from a source view, and sets them back
 * to null on unbind. Binding by activity alone uses the window's decor view as the source.
 */
package com.zaltenex.newclass.ui.search;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.flowlayout.TagFlowLayout;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The window's decor view is used as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing view or wrong type throws, and the field description
    // names the failing field in the message.
    target.mSearchET = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchET'", EditText.class);
    target.mClearInputBtn = Utils.findRequiredViewAsType(source, R.id.btn_clear_input, "field 'mClearInputBtn'", ImageButton.class);
    target.mCancelTv = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mCancelTv'", TextView.class);
    target.mHotFlow = Utils.findRequiredViewAsType(source, R.id.flow_hot_word, "field 'mHotFlow'", TagFlowLayout.class);
    target.mRecentFlow = Utils.findRequiredViewAsType(source, R.id.flow_recent_word, "field 'mRecentFlow'", TagFlowLayout.class);
    target.mClearRecentBtn = Utils.findRequiredViewAsType(source, R.id.btn_clear_recent, "field 'mClearRecentBtn'", ImageButton.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", HqwxRefreshLayout.class);
    target.mRecentWordTv = Utils.findRequiredViewAsType(source, R.id.tv_recent_word, "field 'mRecentWordTv'", TextView.class);
    target.mKeyWordContainer = Utils.findRequiredViewAsType(source, R.id.search_keyword_container, "field 'mKeyWordContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so later calls see the bindings as
    // gone.
    this.target = null;

    target.mSearchET = null;
    target.mClearInputBtn = null;
    target.mCancelTv = null;
    target.mHotFlow = null;
    target.mRecentFlow = null;
    target.mClearRecentBtn = null;
    target.mRefreshLayout = null;
    target.mRecentWordTv = null;
    target.mKeyWordContainer = null;
  }
}
