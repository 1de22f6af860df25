/*
 * Binds a list item whose RelativeLayout root holds one FAQItemView. inflate produces the tree and
 * bind finds that one child. bind either returns the binding or throws when the child is absent.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.faq.ui.FAQItemView;
import com.lorlanex.android.studycenter.R;

public final class FaqItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FAQItemView faqItemView;

  private FaqItemBinding(@NonNull RelativeLayout root, @NonNull FAQItemView faqItemView) {
    this.root = root;
    this.faqItemView = faqItemView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FaqItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the addView below attaches it when asked, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_item_faqitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqItemBinding bind(@NonNull View rootView) {
    // With only one child there is no labeled block. A missing view throws directly, and the name
    // is spelled faqItemview in the message.
    FAQItemView faqItemView = rootView.findViewById(R.id.faq_itemview);
    if (faqItemView == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("faqItemview"));
    }
    // The cast throws ClassCastException if the root is not a RelativeLayout.
    return new FaqItemBinding((RelativeLayout) rootView, faqItemView);
  }
}
