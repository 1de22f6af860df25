/*
 * Holds typed references to the page indicator and looping view pager of the book_item_banner
 * layout. inflate inflates the layout, optionally adds it to a parent, and hands it to bind. bind
 * finds both views by id and throws a NullPointerException naming the first missing field. The
 * root must be a ConstraintLayout.
 */
package com.lorlanex.android.bookstore.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.bookstore.R;
import com.lorlanex.android.platform.widgets.viewpager.LoopViewPager;
import com.lorlanex.android.platform.widgets.viewpager.indicator.EffectLinePageIndicator;

/**
 * <pre>
 *      book_item_banner.xml binding 类
 * </pre>
 */
public final class BookItemBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EffectLinePageIndicator indicator;

  @NonNull
  public final LoopViewPager viewPager;

  private BookItemBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull EffectLinePageIndicator indicator, @NonNull LoopViewPager viewPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with the parent used only for layout params; a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.book_item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookItemBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    String missingName;
    // The indicator is checked before the pager, so if both are missing the error names the
    // indicator.
    missingId: {
      missingName = "indicator";
      EffectLinePageIndicator indicator = rootView.findViewById(R.id.indicator);
      if (indicator == null) {
        break missingId;
      }

      missingName = "viewPager";
      LoopViewPager viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so any other root type throws a
      // ClassCastException.
      return new BookItemBannerBinding((ConstraintLayout) rootView, indicator, viewPager);
    }
    // The message carries the field name, for example "viewPager", rather than the id name
    // view_pager.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
