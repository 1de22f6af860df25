/*
 * Holds typed references to the views of the cspro_downloaded_dialog_bottom_bar layout so callers
 * can reach them without repeated lookups. Both inflate overloads inflate the layout and pass the
 * result to bind. bind looks up all sixteen child views by id, and it either builds the binding or
 * throws on the first one that is missing. An instance holds no state besides these final
 * references, and getRoot hands back the inflated root typed as a ConstraintLayout.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

/**
 * Every public field is final and set once through bind, so inflating the layout again needs a new
 * binding.
 */
public final class BottomBarDownloadBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bottomBarDownloadListLayout;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final CheckBox selectCheckBox;

    @NonNull
    public final ConstraintLayout selectAllLayout;

    @NonNull
    public final ConstraintLayout rightDeleteLayout;

    @NonNull
    public final TextView downloadListText;

    @NonNull
    public final ImageView deleteIcon;

    @NonNull
    public final TextView deleteText;

    @NonNull
    public final ImageView downloadIcon;

    @NonNull
    public final TextView downloadText;

    /**
     * This is a ConstraintLayout Group: setting its visibility changes every view it references at
     * once.
     */
    @NonNull
    public final Group selectDeleteGroup;

    /**
     * This Group works the same way as selectDeleteGroup, for its own set of referenced views.
     */
    @NonNull
    public final Group selectDownloadGroup;

    @NonNull
    public final TextView selectAllText;

    @NonNull
    public final View downloadCenterLine;

    @NonNull
    public final View downloadedBottomLine;

    @NonNull
    public final TextView downloadingCountText;

    /**
     * Parameters arrive in bind's lookup order, not field order. Several share a type (three
     * ConstraintLayouts, six TextViews, two ImageViews, two Groups and two Views), so swapping two
     * arguments would still compile and would wire the wrong view to a field.
     */
    private BottomBarDownloadBinding(final ConstraintLayout rootView,
                                     final CheckBox selectCheckBox, final ConstraintLayout bottomBarDownloadListLayout,
                                     final ConstraintLayout rightDeleteLayout,
                                     final ConstraintLayout selectAllLayout, final Group selectDeleteGroup,
                                     final Group selectDownloadGroup, final ImageView deleteIcon,
                                     final ImageView downloadIcon, final TextView deleteText,
                                     final TextView downloadText, final TextView downloadListText,
                                     final TextView selectAllText, final TextView cancelText,
                                     final TextView downloadingCountText, final View downloadCenterLine,
                                     final View downloadedBottomLine) {
        this.rootView = rootView;
        this.selectCheckBox = selectCheckBox;
        this.bottomBarDownloadListLayout = bottomBarDownloadListLayout;
        this.rightDeleteLayout = rightDeleteLayout;
        this.selectAllLayout = selectAllLayout;
        this.selectDeleteGroup = selectDeleteGroup;
        this.selectDownloadGroup = selectDownloadGroup;
        this.deleteIcon = deleteIcon;
        this.downloadIcon = downloadIcon;
        this.deleteText = deleteText;
        this.downloadText = downloadText;
        this.downloadListText = downloadListText;
        this.selectAllText = selectAllText;
        this.cancelText = cancelText;
        this.downloadingCountText = downloadingCountText;
        this.downloadCenterLine = downloadCenterLine;
        this.downloadedBottomLine = downloadedBottomLine;
    }

    /**
     * Narrows the ViewBinding return type from View to ConstraintLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflating with no parent: the root gets no parent layout params and is not attached.
     */
    @NonNull
    public static BottomBarDownloadBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomBarDownloadBinding inflate(@NonNull final LayoutInflater inflater,
                                                   @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is false here so that inflate returns the layout's own root instead of
        // parent. parent only supplies layout params, and attaching is done by hand below so that
        // bind receives the right view.
        View root = inflater.inflate(R.layout.cspro_downloaded_dialog_bottom_bar, parent, false);
        // Precondition: parent must be non-null when attachToParent is true, otherwise addView is
        // called on null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches rootView itself and its descendants and returns the first match, so
     * this works on any tree that contains these ids.
     */
    @NonNull
    public static BottomBarDownloadBinding bind(
            @NonNull
            View rootView) {

    // @formatter:off
    // Each lookup records the name reported if that view is missing.
    String missingId;
    // Each successful lookup falls through to the next one. Any null breaks out of this labeled
    // block, which skips the constructor and reaches the throw with missingId still naming the
    // view that failed.
    missingId: {
      missingId = "cbSelect";
      CheckBox selectCheckBox = rootView.findViewById(R.id.cb_select);
      if (selectCheckBox == null) {
        break missingId;
      }

      missingId = "clBottomBarDownloadList";
      ConstraintLayout bottomBarDownloadListLayout = rootView.findViewById(R.id.cl_bottom_bar_download_list);
      if (bottomBarDownloadListLayout == null) {
        break missingId;
      }

      missingId = "clRightDelete";
      ConstraintLayout rightDeleteLayout = rootView.findViewById(R.id.cl_right_delete);
      if (rightDeleteLayout == null) {
        break missingId;
      }

      missingId = "clSelectAll";
      ConstraintLayout selectAllLayout = rootView.findViewById(R.id.cl_select_all);
      if (selectAllLayout == null) {
        break missingId;
      }

      missingId = "groupBottomBarSelectDelete";
      Group selectDeleteGroup = rootView.findViewById(R.id.group_bottom_bar_select_delete);
      if (selectDeleteGroup == null) {
        break missingId;
      }

      missingId = "groupBottomBarSelectDownload";
      Group selectDownloadGroup = rootView.findViewById(R.id.group_bottom_bar_select_download);
      if (selectDownloadGroup == null) {
        break missingId;
      }

      missingId = "ivBottomBarDelete";
      ImageView deleteIcon = rootView.findViewById(R.id.iv_bottom_bar_delete);
      if (deleteIcon == null) {
        break missingId;
      }

      missingId = "ivBottomBarDownload";
      ImageView downloadIcon = rootView.findViewById(R.id.iv_bottom_bar_download);
      if (downloadIcon == null) {
        break missingId;
      }

      missingId = "tvBottomBarDelete";
      TextView deleteText = rootView.findViewById(R.id.tv_bottom_bar_delete);
      if (deleteText == null) {
        break missingId;
      }

      missingId = "tvBottomBarDownload";
      TextView downloadText = rootView.findViewById(R.id.tv_bottom_bar_download);
      if (downloadText == null) {
        break missingId;
      }

      missingId = "tvBottomBarDownloadList";
      TextView downloadListText = rootView.findViewById(R.id.tv_bottom_bar_download_list);
      if (downloadListText == null) {
        break missingId;
      }

      missingId = "tvBottomBarSelectAll";
      TextView selectAllText = rootView.findViewById(R.id.tv_bottom_bar_select_all);
      if (selectAllText == null) {
        break missingId;
      }

      missingId = "tvBottomCancel";
      TextView cancelText = rootView.findViewById(R.id.tv_bottom_cancel);
      if (cancelText == null) {
        break missingId;
      }

      missingId = "tvDownloadingCount";
      TextView downloadingCountText = rootView.findViewById(R.id.tv_downloading_count);
      if (downloadingCountText == null) {
        break missingId;
      }

      missingId = "vDownloadCenterLine";
      View downloadCenterLine = rootView.findViewById(R.id.v_download_center_line);
      if (downloadCenterLine == null) {
        break missingId;
      }

      missingId = "vDownloadedBottomLine";
      View downloadedBottomLine = rootView.findViewById(R.id.v_downloaded_bottom_line);
      if (downloadedBottomLine == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. A different root type raises
      // ClassCastException here, even after every child lookup has succeeded.
      return new BottomBarDownloadBinding((ConstraintLayout) rootView, selectCheckBox,
          bottomBarDownloadListLayout, rightDeleteLayout, selectAllLayout, selectDeleteGroup,
          selectDownloadGroup, deleteIcon, downloadIcon, deleteText, downloadText, downloadListText,
          selectAllText, cancelText, downloadingCountText, downloadCenterLine, downloadedBottomLine);
    }
    // Reached only through break. Example: if cb_select is found but cl_bottom_bar_download_list
    // is not, missingId was last set to clBottomBarDownloadList, so the message ends in
    // clBottomBarDownloadList and the later views are never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // @formatter:on
}
