/*
 * Wraps the note chapter-title layout, holding its root and the chapter-title text view. The view
 * is reached through inflate or bind, and bind throws if the title is absent.
 */
package com.lorlanex.android.ebook.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.ebook.R;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;

public final class NodeProviderNoteChapterTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MediumBoldTextView tvChapterTitle;

  private NodeProviderNoteChapterTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull MediumBoldTextView tvChapterTitle) {
    this.rootView = rootView;
    this.tvChapterTitle = tvChapterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NodeProviderNoteChapterTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false returns a detached view whose root layout attributes from
    // XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NodeProviderNoteChapterTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent supplies layout parameters without attaching. When attachToParent is true,
    // the parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.ebook_node_provider_note_chapter_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NodeProviderNoteChapterTitleBinding bind(@NonNull View rootView) {
    MediumBoldTextView tvChapterTitle = rootView.findViewById(R.id.tv_chapter_title);
    if (tvChapterTitle == null) {
      // The single lookup fails straight away, naming the field tvChapterTitle. The
      // ConstraintLayout cast after it runs only when the title was found.
      throw new NullPointerException("Missing required view with ID: ".concat("tvChapterTitle"));
    }
    return new NodeProviderNoteChapterTitleBinding((ConstraintLayout) rootView, tvChapterTitle);
  }
}
