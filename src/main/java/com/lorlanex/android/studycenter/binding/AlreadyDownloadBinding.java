/*
 * Wraps an inflated act_already_download layout in an object that holds a typed, non-null
 * reference to each of eighteen child views plus the root ConstraintLayout. Callers either inflate
 * the layout through one of the two inflate methods or hand an existing view to bind. Both paths
 * end in bind, which looks up every child by id and either builds the binding or throws. All
 * fields are final and set once in the private constructor, so a binding never changes which views
 * it refers to after bind returns.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

public final class AlreadyDownloadBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that was passed to bind,
   * narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout downloadContent;

  @NonNull
  public final ImageView ivDownloadFileIcon;

  @NonNull
  public final ImageView ivDownloadOverlap;

  @NonNull
  public final ImageView ivWarn;

  @NonNull
  public final ProgressBar proDownloading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout rlDownloadFile;

  @NonNull
  public final LinearLayout rlWarn;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvDownloadingLessonName;

  @NonNull
  public final TextView tvFinished;

  @NonNull
  public final TextView tvProgressRatio;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvStorageInfo;

  @NonNull
  public final TextView tvWarnDesc1;

  @NonNull
  public final TextView tvWarnDesc2;

  /**
   * Private, so the only way to obtain an instance is bind, which has already found every one of
   * these views; the constructor itself only copies references and checks nothing.
   */
  private AlreadyDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout downloadContent, @NonNull ImageView ivDownloadFileIcon,
      @NonNull ImageView ivDownloadOverlap, @NonNull ImageView ivWarn,
      @NonNull ProgressBar proDownloading, @NonNull RecyclerView recyclerView,
      @NonNull ConstraintLayout rlDownloadFile, @NonNull LinearLayout rlWarn,
      @NonNull TitleBar titleBar, @NonNull TextView tvCount, @NonNull TextView tvDownload,
      @NonNull TextView tvDownloadingLessonName, @NonNull TextView tvFinished,
      @NonNull TextView tvProgressRatio, @NonNull TextView tvState,
      @NonNull TextView tvStorageInfo, @NonNull TextView tvWarnDesc1,
      @NonNull TextView tvWarnDesc2) {
    this.rootView = rootView;
    this.downloadContent = downloadContent;
    this.ivDownloadFileIcon = ivDownloadFileIcon;
    this.ivDownloadOverlap = ivDownloadOverlap;
    this.ivWarn = ivWarn;
    this.proDownloading = proDownloading;
    this.recyclerView = recyclerView;
    this.rlDownloadFile = rlDownloadFile;
    this.rlWarn = rlWarn;
    this.titleBar = titleBar;
    this.tvCount = tvCount;
    this.tvDownload = tvDownload;
    this.tvDownloadingLessonName = tvDownloadingLessonName;
    this.tvFinished = tvFinished;
    this.tvProgressRatio = tvProgressRatio;
    this.tvState = tvState;
    this.tvStorageInfo = tvStorageInfo;
    this.tvWarnDesc1 = tvWarnDesc1;
    this.tvWarnDesc2 = tvWarnDesc2;
  }

  /**
   * Returns ConstraintLayout rather than the View that ViewBinding declares, so callers can use
   * ConstraintLayout methods on the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root to a
   * window or container itself.
   */
  @NonNull
  public static AlreadyDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlreadyDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attachToParent is true, because LayoutInflater.inflate
    // returns the parent rather than the new view when asked to attach, and bind needs the
    // layout's own root. A given parent still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.act_already_download, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds each child under rootView by id in field order and stops at the first absent one, so
   * only that view is named in the error and later ones are not looked up. Example: if iv_warn is
   * absent but the three ids before it resolve, four lookups run, missingId holds ivWarn, and the
   * call throws NullPointerException with the message Missing required view with ID: ivWarn.
   */
  @NonNull
  public static AlreadyDownloadBinding bind(@NonNull View rootView) {
    // Name of the view being looked up; reported if it is missing.
    String missingId;
    // Each break leaves this labeled block and falls through to the throw after it; only a full
    // run of successful lookups reaches the return inside.
    missingId: {
      missingId = "downloadContent";
      // findViewById checks rootView itself and its descendants, and the result is cast to the
      // declared type on assignment, so a view with this id but of another class fails with
      // ClassCastException rather than being reported as missing.
      RelativeLayout downloadContent = rootView.findViewById(R.id.download_content);
      if (downloadContent == null) {
        break missingId;
      }

      missingId = "ivDownloadFileIcon";
      ImageView ivDownloadFileIcon = rootView.findViewById(R.id.iv_download_file_icon);
      if (ivDownloadFileIcon == null) {
        break missingId;
      }

      missingId = "ivDownloadOverlap";
      ImageView ivDownloadOverlap = rootView.findViewById(R.id.iv_download_overlap);
      if (ivDownloadOverlap == null) {
        break missingId;
      }

      missingId = "ivWarn";
      ImageView ivWarn = rootView.findViewById(R.id.iv_warn);
      if (ivWarn == null) {
        break missingId;
      }

      missingId = "proDownloading";
      ProgressBar proDownloading = rootView.findViewById(R.id.pro_downloading);
      if (proDownloading == null) {
        break missingId;
      }

      missingId = "recyclerView";
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "rlDownloadFile";
      ConstraintLayout rlDownloadFile = rootView.findViewById(R.id.rl_download_file);
      if (rlDownloadFile == null) {
        break missingId;
      }

      missingId = "rlWarn";
      LinearLayout rlWarn = rootView.findViewById(R.id.rl_warn);
      if (rlWarn == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "tvCount";
      TextView tvCount = rootView.findViewById(R.id.tv_count);
      if (tvCount == null) {
        break missingId;
      }

      missingId = "tvDownload";
      TextView tvDownload = rootView.findViewById(R.id.tv_download);
      if (tvDownload == null) {
        break missingId;
      }

      missingId = "tvDownloadingLessonName";
      TextView tvDownloadingLessonName = rootView.findViewById(R.id.tv_downloading_lesson_name);
      if (tvDownloadingLessonName == null) {
        break missingId;
      }

      missingId = "tvFinished";
      TextView tvFinished = rootView.findViewById(R.id.tv_finished);
      if (tvFinished == null) {
        break missingId;
      }

      missingId = "tvProgressRatio";
      TextView tvProgressRatio = rootView.findViewById(R.id.tv_progress_ratio);
      if (tvProgressRatio == null) {
        break missingId;
      }

      missingId = "tvState";
      TextView tvState = rootView.findViewById(R.id.tv_state);
      if (tvState == null) {
        break missingId;
      }

      missingId = "tvStorageInfo";
      TextView tvStorageInfo = rootView.findViewById(R.id.tv_storage_info);
      if (tvStorageInfo == null) {
        break missingId;
      }

      missingId = "tvWarnDesc1";
      TextView tvWarnDesc1 = rootView.findViewById(R.id.tv_warn_desc_1);
      if (tvWarnDesc1 == null) {
        break missingId;
      }

      missingId = "tvWarnDesc2";
      TextView tvWarnDesc2 = rootView.findViewById(R.id.tv_warn_desc_2);
      if (tvWarnDesc2 == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout; any other root type throws ClassCastException
      // here, after every child was found.
      return new AlreadyDownloadBinding((ConstraintLayout) rootView, downloadContent,
          ivDownloadFileIcon, ivDownloadOverlap, ivWarn, proDownloading, recyclerView,
          rlDownloadFile, rlWarn, titleBar, tvCount, tvDownload, tvDownloadingLessonName,
          tvFinished, tvProgressRatio, tvState, tvStorageInfo, tvWarnDesc1, tvWarnDesc2);
    }
    // The reported name is the field name such as tvWarnDesc2, not the resource id such as
    // tv_warn_desc_2.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
