/*
 * Binds the five views of the FAQ article layout: title, question and answer texts, a picture view
 * and a show-total label. Callers either inflate the layout into a parent, which then serves as
 * the root, or call bind on a view that already holds the layout. Both paths end in bind, which
 * looks up each ID in a fixed order and returns the binding only when all five are found.
 */
package com.lorlanex.android.discover.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.discover.widget.ShortArticlePictureView;
import com.lorlanex.android.discover.common.R;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;

public final class ArticleViewFaqBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CanvasClipTextView answerContentView;

  @NonNull
  public final ShortArticlePictureView pictureView;

  @NonNull
  public final TextView questionContentView;

  @NonNull
  public final TextView showTotalView;

  @NonNull
  public final TextView titleView;

  private ArticleViewFaqBinding(@NonNull View rootView,
      @NonNull CanvasClipTextView answerContentView, @NonNull ShortArticlePictureView pictureView,
      @NonNull TextView questionContentView, @NonNull TextView showTotalView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.answerContentView = answerContentView;
    this.pictureView = pictureView;
    this.questionContentView = questionContentView;
    this.showTotalView = showTotalView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ArticleViewFaqBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null argument at run time, so the null case gets its own
    // exception, named "parent", before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.discover_item_article_view_faq, parent);
    return ArticleViewFaqBinding.bind(parent);
  }

  @NonNull
  public static ArticleViewFaqBinding bind(@NonNull View rootView) {
    // Holds the name of the view being looked up, reported if it is missing.
    String missingId;
    // Each lookup first records its name, so a break carries the name of the first view that is
    // missing; with both pictureView and titleView absent, the message is "Missing required view
    // with ID: pictureView" because pictureView is checked first.
    missingId: {
      missingId = "answerContentView";
      // findViewById is generic, so the assignment casts to CanvasClipTextView; a view of another
      // class under this ID fails with ClassCastException, not the NullPointerException below.
      CanvasClipTextView answerContentView =
          rootView.findViewById(R.id.answer_content_view);
      if (answerContentView == null) {
        break missingId;
      }

      missingId = "pictureView";
      ShortArticlePictureView pictureView =
          rootView.findViewById(R.id.picture_view);
      if (pictureView == null) {
        break missingId;
      }

      missingId = "questionContentView";
      TextView questionContentView = rootView.findViewById(R.id.question_content_view);
      if (questionContentView == null) {
        break missingId;
      }

      missingId = "showTotalView";
      TextView showTotalView = rootView.findViewById(R.id.show_total_view);
      if (showTotalView == null) {
        break missingId;
      }

      missingId = "titleView";
      TextView titleView = rootView.findViewById(R.id.title_view);
      if (titleView == null) {
        break missingId;
      }

      // Reached only after all five lookups return non-null, which is what lets every field carry
      // @NonNull.
      return new ArticleViewFaqBinding(rootView, answerContentView, pictureView, questionContentView,
          showTotalView, titleView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
