/*
 * Binds the item_search_article tree, a ConstraintLayout root with three text views, likely used
 * per list row. inflate builds the tree and passes it to bind. bind looks up each id in order and
 * either returns a binding with all three views or throws naming the first missing id.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class ItemSearchArticleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textArticle;

  @NonNull
  public final TextView textAuthorTime;

  @NonNull
  public final TextView textSectionTitle;

  /**
   * Private, so instances exist only after bind has found all three text views.
   */
  private ItemSearchArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textArticle, @NonNull TextView textAuthorTime,
      @NonNull TextView textSectionTitle) {
    this.rootView = rootView;
    this.textArticle = textArticle;
    this.textAuthorTime = textAuthorTime;
    this.textSectionTitle = textSectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchArticleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchArticleBinding bind(@NonNull View rootView) {
    // Records each view's name before looking it up, so the first missing one can be reported.
    int id;
    String missingName;
    // Labeled block: a null lookup breaks to the throw, so only the first missing id is reported.
    missingId: {
      id = R.id.tv_article;
      // Names in the message follow the ids: a missing tv_article reports tvArticle, while the
      // field is textArticle.
      missingName = "tvArticle";
      TextView textArticle = rootView.findViewById(id);
      if (textArticle == null) {
        break missingId;
      }

      id = R.id.tv_author_time;
      missingName = "tvAuthorTime";
      TextView textAuthorTime = rootView.findViewById(id);
      if (textAuthorTime == null) {
        break missingId;
      }

      id = R.id.tv_section_title;
      missingName = "tvSectionTitle";
      TextView textSectionTitle = rootView.findViewById(id);
      if (textSectionTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast of rootView happens after every lookup, so a root of the wrong
      // type fails here with ClassCastException.
      return new ItemSearchArticleBinding((ConstraintLayout) rootView, textArticle, textAuthorTime,
          textSectionTitle);
    }
    // Example: if tv_author_time is absent, tv_article is found first, then the second lookup
    // breaks out, and the message ends with tvAuthorTime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
