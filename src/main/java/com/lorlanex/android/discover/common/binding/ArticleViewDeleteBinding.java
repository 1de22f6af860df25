/*
 * Holds a typed reference to the single text view of the delete-notice article layout. inflate
 * adds that layout into a parent and binds against the parent, while bind finds the view under any
 * root and throws when it is absent.
 */
package com.lorlanex.android.discover.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.common.R;

public final class ArticleViewDeleteBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView textForwardArticleDelete;

  private ArticleViewDeleteBinding(@NonNull View rootView,
      @NonNull TextView textForwardArticleDelete) {
    this.rootView = rootView;
    this.textForwardArticleDelete = textForwardArticleDelete;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleViewDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here with the message
    // "parent" before the inflater runs.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as root attaches the inflated views to it, which is why bind is given parent
    // and the binding's root is parent itself.
    inflater.inflate(R.layout.discover_item_article_view_delete, parent);
    return ArticleViewDeleteBinding.bind(parent);
  }

  @NonNull
  public static ArticleViewDeleteBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "textForwardArticleDelete";
      TextView textForwardArticleDelete =
          rootView.findViewById(R.id.text_forward_article_delete);
      if (textForwardArticleDelete == null) {
        break missingId;
      }

      return new ArticleViewDeleteBinding(rootView, textForwardArticleDelete);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
