/*
 * Binds a letter-filter layout: a RelativeLayout root holding a LetterSideBar, a TextView that
 * shows the selected letter and a RecyclerView. The inflate overloads build the view tree and pass
 * its root to bind, which resolves the three ids in order. bind throws NullPointerException naming
 * the first id it cannot find, so a returned binding has every view set.
 */
package com.lorlanex.android.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.account.R;
import com.lorlanex.android.account.ui.letter.widget.LetterSideBar;

public final class LetterFilterViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view under latter_side_bar must be a LetterSideBar or a subclass. findViewById's generic
   * result is cast at the assignment in bind, which throws ClassCastException otherwise.
   */
  @NonNull
  public final LetterSideBar latterSideBar;

  @NonNull
  public final TextView selectLetterShow;

  /**
   * Only the RecyclerView instance is bound here; its adapter and layout manager are not set by
   * this class.
   */
  @NonNull
  public final RecyclerView sortRv;

  private LetterFilterViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LetterSideBar latterSideBar, @NonNull TextView selectLetterShow,
      @NonNull RecyclerView sortRv) {
    this.rootView = rootView;
    this.latterSideBar = latterSideBar;
    this.selectLetterShow = selectLetterShow;
    this.sortRv = sortRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LetterFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LetterFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while a non-null parent still shapes the root's
    // layout params. Attaching happens below, only if attachToParent is true.
    View root = inflater.inflate(R.layout.account_ui_letter_filter_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LetterFilterViewBinding bind(@NonNull View rootView) {
    String missingId;
    missingId: {
      // Order is side bar, letter text, then list; if several ids are missing, only the first in
      // this order is reported, e.g. "latterSideBar".
      missingId = "latterSideBar";
      LetterSideBar latterSideBar = rootView.findViewById(R.id.latter_side_bar);
      if (latterSideBar == null) {
        break missingId;
      }

      missingId = "selectLetterShow";
      TextView selectLetterShow = rootView.findViewById(R.id.select_letter_show);
      if (selectLetterShow == null) {
        break missingId;
      }

      missingId = "sortRv";
      RecyclerView sortRv = rootView.findViewById(R.id.sort_rv);
      if (sortRv == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast fails with ClassCastException if the
      // root is not a RelativeLayout.
      return new LetterFilterViewBinding((RelativeLayout) rootView, latterSideBar, selectLetterShow,
          sortRv);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
