/*
 * Inflates the chapter-knowledge parent layout and gathers its four child views into one object,
 * so callers use fields instead of repeated findViewById calls. The inflate overloads build the
 * tree from R.layout.item_chapter_knowledge_list_parent_layout and pass its root to bind. bind
 * either returns a binding holding every child or throws naming the first child it could not find.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

/**
 * The constructor is private, so an instance exists only after bind has found all four children,
 * and each public field stays non-null for the life of the binding.
 */
public final class ChapterKnowledgeParentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final CheckBox parentCheckbox;

  @NonNull
  public final LinearLayout parentRootView;

  @NonNull
  public final TextView parentTitle;

  private ChapterKnowledgeParentBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgView,
      @NonNull CheckBox parentCheckbox, @NonNull LinearLayout parentRootView,
      @NonNull TextView parentTitle) {
    this.rootView = rootView;
    this.imgView = imgView;
    this.parentCheckbox = parentCheckbox;
    this.parentRootView = parentRootView;
    this.parentTitle = parentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChapterKnowledgeParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChapterKnowledgeParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params, because attachment is done by
    // hand below. With attachToParent true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_chapter_knowledge_list_parent_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChapterKnowledgeParentBinding bind(@NonNull View rootView) {
    // Each lookup records the view's name first so a missing view can be reported by name.
    int id;
    String missingId;
    missingId: {
      id = R.id.item_cs_chapter_knowledge_img_view;
      missingId = "itemCsChapterKnowledgeImgView";
      ImageView imgView = rootView.findViewById(id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.item_cs_chapter_knowledge_parent_checkbox;
      missingId = "itemCsChapterKnowledgeParentCheckbox";
      CheckBox parentCheckbox = rootView.findViewById(id);
      if (parentCheckbox == null) {
        break missingId;
      }

      id = R.id.item_cs_chapter_knowledge_parent_root_view;
      missingId = "itemCsChapterKnowledgeParentRootView";
      LinearLayout parentRootView = rootView.findViewById(id);
      if (parentRootView == null) {
        break missingId;
      }

      id = R.id.item_cs_chapter_knowledge_parent_title;
      missingId = "itemCsChapterKnowledgeParentTitle";
      TextView parentTitle = rootView.findViewById(id);
      if (parentTitle == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and runs only after all four lookups succeed. A root
      // of another class that holds every ID therefore throws ClassCastException here, not the
      // named exception.
      return new ChapterKnowledgeParentBinding((LinearLayout) rootView, imgView, parentCheckbox,
          parentRootView, parentTitle);
    }
    // Reached only through a break. For example, a tree lacking
    // item_cs_chapter_knowledge_parent_title gives "Missing required view with ID:
    // itemCsChapterKnowledgeParentTitle".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
