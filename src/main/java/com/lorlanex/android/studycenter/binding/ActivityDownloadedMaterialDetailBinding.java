/*
 * Binds the downloaded material detail screen: it inflates the layout, looks up each required
 * child by id, and wraps three included sub-layouts in their own binding objects. bind walks the
 * ids in a fixed order and stops at the first missing one with a NullPointerException naming it.
 * Only when all eleven lookups succeed does it build the instance. The three includes are exposed
 * as nested bindings, so their inner views are reached through those objects rather than through
 * fields of this class.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

public final class ActivityDownloadedMaterialDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * 标题栏
     */
    @NonNull
    public final TitleBar titleBar;

    /**
     * Binding of the include_bottom_bar include, built by IncludeBottomBarBinding.bind from the
     * include's root view. The include root itself is not stored in this class.
     */
    @NonNull
    public final IncludeBottomBarBinding bottomBar;

    /**
     * Binding of the include_bottom_ram include. It is built the same way as bottomBar, from the
     * view found under that id.
     */
    @NonNull
    public final IncludeBottomRamBinding bottomRam;

    /**
     * 空布局
     */
    @NonNull
    public final DownloadedEmptyViewBinding3 emptyView;

    @NonNull
    public final ImageView iconFolderFile;

    @NonNull
    public final RecyclerView fileList;

    @NonNull
    public final TextView folderCategory;

    @NonNull
    public final TextView folderFileCount;

    @NonNull
    public final TextView materialFileName;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View centerLine;

    @NonNull
    public final View centerSp;

    /**
     * Takes nested bindings rather than raw views for the three includes. Anyone calling the
     * constructor must therefore bind those includes first, as bind does.
     */
    private ActivityDownloadedMaterialDetailBinding(@NonNull ConstraintLayout rootView,
                                                    @NonNull TitleBar titleBar,
                                                    @NonNull IncludeBottomBarBinding bottomBar,
                                                    @NonNull IncludeBottomRamBinding bottomRam,
                                                    @NonNull DownloadedEmptyViewBinding3 emptyView,
                                                    @NonNull ImageView iconFolderFile,
                                                    @NonNull RecyclerView fileList,
                                                    @NonNull TextView folderCategory,
                                                    @NonNull TextView folderFileCount,
                                                    @NonNull TextView materialFileName,
                                                    @NonNull View centerLine,
                                                    @NonNull View centerSp) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.bottomBar = bottomBar;
        this.bottomRam = bottomRam;
        this.emptyView = emptyView;
        this.iconFolderFile = iconFolderFile;
        this.fileList = fileList;
        this.folderCategory = folderCategory;
        this.folderFileCount = folderFileCount;
        this.materialFileName = materialFileName;
        this.centerLine = centerLine;
        this.centerSp = centerSp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDownloadedMaterialDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDownloadedMaterialDetailBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent,
                                                                  boolean attachToParent) {
        // The parent only supplies layout params. Attaching happens below so that bind receives
        // the layout root and not the parent.
        View root = inflater.inflate(R.layout.activity_downloaded_material_detail, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDownloadedMaterialDetailBinding bind(@NonNull View rootView) {
        // Name of the required view currently being looked up, reported if it is missing
        String missingId;
        // In this labeled block each lookup first records its camel-cased id, and a null result
        // breaks out to the throw at the end. For example, a missing rv_file_list is reported as
        // rvFileList.
        missingId:
        {
            missingId = "downloadedMaterialBar";
            TitleBar titleBar = rootView.findViewById(R.id.downloaded_material_bar);
            if (titleBar == null) {
                break missingId;
            }

            missingId = "includeBottomBar";
            // Fetched as a plain View because the type of the include's root is set by the
            // included layout. The null check has to come before the nested bind, which receives
            // this view as its root.
            View bottomBar = rootView.findViewById(R.id.include_bottom_bar);
            if (bottomBar == null) {
                break missingId;
            }
            // Created only after the include was found. Any exception thrown inside the nested
            // bind propagates straight out and skips the missing-id message below.
            IncludeBottomBarBinding binding_bottomBar = IncludeBottomBarBinding.bind(bottomBar);

            missingId = "includeBottomRam";
            View bottomRam = rootView.findViewById(R.id.include_bottom_ram);
            if (bottomRam == null) {
                break missingId;
            }
            IncludeBottomRamBinding binding_bottomRam = IncludeBottomRamBinding.bind(bottomRam);

            missingId = "includeEmptyView";
            View emptyView = rootView.findViewById(R.id.include_empty_view);
            if (emptyView == null) {
                break missingId;
            }
            // The empty view include is bound the same way, and only after its root has been found
            // under include_empty_view.
            DownloadedEmptyViewBinding3 binding_emptyView = DownloadedEmptyViewBinding3.bind(emptyView);

            missingId = "ivFolderFileIcon";
            ImageView iconFolderFile = rootView.findViewById(R.id.iv_folder_file_icon);
            if (iconFolderFile == null) {
                break missingId;
            }

            missingId = "rvFileList";
            RecyclerView fileList = rootView.findViewById(R.id.rv_file_list);
            if (fileList == null) {
                break missingId;
            }

            missingId = "tvFolderCategory";
            TextView folderCategory = rootView.findViewById(R.id.tv_folder_category);
            if (folderCategory == null) {
                break missingId;
            }

            missingId = "tvFolderFileCount";
            TextView folderFileCount = rootView.findViewById(R.id.tv_folder_file_count);
            if (folderFileCount == null) {
                break missingId;
            }

            missingId = "tvMaterialFileName";
            TextView materialFileName = rootView.findViewById(R.id.tv_material_file_name);
            if (materialFileName == null) {
                break missingId;
            }

            missingId = "vFolderCenterLine";
            View centerLine = rootView.findViewById(R.id.v_folder_center_line);
            if (centerLine == null) {
                break missingId;
            }

            missingId = "vFolderCenterSp";
            View centerSp = rootView.findViewById(R.id.v_folder_center_sp);
            if (centerSp == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded. The cast requires the layout root to be a
            // ConstraintLayout.
            return new ActivityDownloadedMaterialDetailBinding((ConstraintLayout) rootView, titleBar,
                    binding_bottomBar, binding_bottomRam, binding_emptyView, iconFolderFile,
                    fileList, folderCategory, folderFileCount, materialFileName, centerLine,
                    centerSp);
        }
        // Runs only after a break, so missingId names the view whose lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
