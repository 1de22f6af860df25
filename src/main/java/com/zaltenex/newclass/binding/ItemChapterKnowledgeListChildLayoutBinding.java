/*
 * Binds a child row of a chapter knowledge list: a RelativeLayout root holding a checkbox,
 * download status, study status, a title and an inner RelativeLayout. inflate produces the row and
 * bind looks up five children by id. The last of these is stored as the field rootView, which is
 * not the same thing as the bind parameter named rootView, the row's outer root.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

/**
 * 子列表view
 */
public final class ItemChapterKnowledgeListChildLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView downloadStatus;

  @NonNull
  public final TextView studyStatus;

  @NonNull
  public final TextView title;

  /**
   * Holds the view found by item_cs_chapter_knowledge_root_view, not the root passed to bind.
   * Since findViewById also matches the view it is called on, it is the same object as root when
   * the outer RelativeLayout carries that id.
   */
  @NonNull
  public final RelativeLayout rootView;

  private ItemChapterKnowledgeListChildLayoutBinding(@NonNull RelativeLayout root,
      @NonNull CheckBox checkbox, @NonNull TextView downloadStatus, @NonNull TextView studyStatus,
      @NonNull TextView title, @NonNull RelativeLayout rootView) {
    this.root = root;
    this.checkbox = checkbox;
    this.downloadStatus = downloadStatus;
    this.studyStatus = studyStatus;
    this.title = title;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemChapterKnowledgeListChildLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChapterKnowledgeListChildLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chapter_knowledge_list_child_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChapterKnowledgeListChildLayoutBinding bind(@NonNull View rootView) {
    // Each lookup names its view first, so a missing view is reported by that name.
    int id;
    String missingId;
    // The names put in missingId are the resource id spellings in camel case, not the field names,
    // so a missing checkbox is reported as itemCsChapterKnowledgeChildCheckbox.
    missingId: {
      id = R.id.item_cs_chapter_knowledge_child_checkbox;
      missingId = "itemCsChapterKnowledgeChildCheckbox";
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.item_cs_chapter_knowledge_list_child_download_status;
      missingId = "itemCsChapterKnowledgeListChildDownloadStatus";
      TextView downloadStatus = rootView.findViewById(id);
      if (downloadStatus == null) {
        break missingId;
      }

      id = R.id.item_cs_chapter_knowledge_list_child_study_status;
      missingId = "itemCsChapterKnowledgeListChildStudyStatus";
      TextView studyStatus = rootView.findViewById(id);
      if (studyStatus == null) {
        break missingId;
      }

      id = R.id.item_cs_chapter_knowledge_list_child_title;
      missingId = "itemCsChapterKnowledgeListChildTitle";
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.item_cs_chapter_knowledge_root_view;
      missingId = "itemCsChapterKnowledgeRootView";
      // A distinct local name is needed because rootView is already the method parameter, and Java
      // forbids redeclaring it in this block.
      RelativeLayout knowledgeRootView = rootView.findViewById(id);
      if (knowledgeRootView == null) {
        break missingId;
      }

      // The first argument is the outer view cast to RelativeLayout and becomes root; the
      // looked-up inner layout goes last and becomes the rootView field.
      return new ItemChapterKnowledgeListChildLayoutBinding((RelativeLayout) rootView, checkbox,
          downloadStatus, studyStatus, title, knowledgeRootView);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
