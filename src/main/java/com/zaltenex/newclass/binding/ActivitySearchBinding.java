/*
 * Holds typed references to the search screen's views: the search field with clear and cancel
 * controls, hot and recent keyword flow layouts with their labels, a scroll container, a divider
 * and a refresh layout, all under a ConstraintLayout root. inflate turns the search layout into
 * views and hands them to bind. bind finds eleven children by id and passes them with the root to
 * the private constructor. The fields are final and set once, so a binding stays tied to the views
 * it was built from. Construction is all-or-nothing: a missing child stops it with a
 * NullPointerException.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.flowlayout.TagFlowLayout;
import com.lorlanex.android.platform.widgets.pullrefresh.HqwxRefreshLayout;

/**
 * 搜索
 */
public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is kept private and exposed only through
   * that getter, unlike the public child fields.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageButton btnClearInput;

  @NonNull
  public final ImageButton btnClearRecent;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TagFlowLayout flowHotWord;

  @NonNull
  public final TagFlowLayout flowRecentWord;

  @NonNull
  public final HqwxRefreshLayout refreshLayout;

  @NonNull
  public final ScrollView searchKeywordContainer;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvHotWord;

  @NonNull
  public final TextView tvRecentWord;

  private ActivitySearchBinding(@NonNull ConstraintLayout root, @NonNull ImageButton btnClearInput,
      @NonNull ImageButton btnClearRecent, @NonNull View divider, @NonNull EditText etSearch,
      @NonNull TagFlowLayout flowHotWord, @NonNull TagFlowLayout flowRecentWord,
      @NonNull HqwxRefreshLayout refreshLayout, @NonNull ScrollView searchKeywordContainer,
      @NonNull TextView tvCancel, @NonNull TextView tvHotWord, @NonNull TextView tvRecentWord) {
    this.root = root;
    this.btnClearInput = btnClearInput;
    this.btnClearRecent = btnClearRecent;
    this.divider = divider;
    this.etSearch = etSearch;
    this.flowHotWord = flowHotWord;
    this.flowRecentWord = flowRecentWord;
    this.refreshLayout = refreshLayout;
    this.searchKeywordContainer = searchKeywordContainer;
    this.tvCancel = tvCancel;
    this.tvHotWord = tvHotWord;
    this.tvRecentWord = tvRecentWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root is detached and has no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // Attaching after inflating with attach false still lets the parent build the root's layout
    // parameters during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup names its view first, so a missing view is reported by that name.
    int id;
    String missingId;
    // Eleven lookups run in field order and the first null breaks out. For example, if etSearch is
    // missing, btnClearInput, btnClearRecent and divider have already been found, the remaining
    // seven are skipped, and the exception text ends in "etSearch".
    missingId: {
      id = R.id.btn_clear_input;
      missingId = "btnClearInput";
      ImageButton btnClearInput = rootView.findViewById(id);
      if (btnClearInput == null) {
        break missingId;
      }

      id = R.id.btn_clear_recent;
      missingId = "btnClearRecent";
      ImageButton btnClearRecent = rootView.findViewById(id);
      if (btnClearRecent == null) {
        break missingId;
      }

      id = R.id.divider;
      missingId = "divider";
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.et_search;
      missingId = "etSearch";
      EditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.flow_hot_word;
      missingId = "flowHotWord";
      TagFlowLayout flowHotWord = rootView.findViewById(id);
      if (flowHotWord == null) {
        break missingId;
      }

      id = R.id.flow_recent_word;
      missingId = "flowRecentWord";
      TagFlowLayout flowRecentWord = rootView.findViewById(id);
      if (flowRecentWord == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      missingId = "refreshLayout";
      HqwxRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.search_keyword_container;
      missingId = "searchKeywordContainer";
      ScrollView searchKeywordContainer = rootView.findViewById(id);
      if (searchKeywordContainer == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      missingId = "tvCancel";
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_hot_word;
      missingId = "tvHotWord";
      TextView tvHotWord = rootView.findViewById(id);
      if (tvHotWord == null) {
        break missingId;
      }

      id = R.id.tv_recent_word;
      missingId = "tvRecentWord";
      TextView tvRecentWord = rootView.findViewById(id);
      if (tvRecentWord == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; the children found above are
      // passed in the same order as the constructor's parameters.
      return new ActivitySearchBinding((ConstraintLayout) rootView, btnClearInput, btnClearRecent,
          divider, etSearch, flowHotWord, flowRecentWord, refreshLayout, searchKeywordContainer,
          tvCancel, tvHotWord, tvRecentWord);
    }
    // Reached only through break; missingId then holds the name set just before the failed lookup.
    // The message carries that name, not the numeric resource id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
