/*
 * Wraps an inflated download_fragment tree whose root is a LinearLayout and exposes its parts as
 * fields that the constructor fills once. inflate builds the tree and passes it to bind, which
 * casts the root and runs the constructor. The constructor resolves the list itself, hands the
 * empty view and bottom bar to their own bindings, and wraps the operation bar and size bar in the
 * nested holder classes. Each nested holder searches only inside its own root view, so its ids
 * resolve within that sub-tree rather than across the whole page.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

/**
 * A download list page (R.layout.download_fragment): the edit/select bar over the list, the list,
 * its empty view, the storage line and the delete bar.
 */
public final class DownloadFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final OperationBar operationBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final DownloadedEmptyViewBinding3 emptyView;
    @NonNull
    public final SizeBar sizeBar;
    @NonNull
    public final BottomBarDownloadBinding bottomBar;

    /**
     * Lookups run once here, so callers read the fields instead of calling findViewById again, and
     * the fields keep pointing at the views of this one inflated tree.
     */
    private DownloadFragmentBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.operationBar = new OperationBar(rootView.findViewById(R.id.operation_bar));
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
        this.emptyView = DownloadedEmptyViewBinding3.bind(rootView.findViewById(R.id.empty_view));
        this.sizeBar = new SizeBar(rootView.findViewById(R.id.size_bar));
        this.bottomBar = BottomBarDownloadBinding.bind(rootView.findViewById(R.id.bottom_bar));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with the parent but with attachToParent false lets the inflater build layout
        // params from the parent without adding the view. The explicit addView then attaches it
        // only when asked, and in that case it needs a non-null parent.
        View root = inflater.inflate(R.layout.download_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DownloadFragmentBinding bind(@NonNull View rootView) {
        // The cast succeeds only when the root passed in is a LinearLayout.
        return new DownloadFragmentBinding((LinearLayout) rootView);
    }

    /** The bar over the list: edit, select all, count, delete and download. */
    public static final class OperationBar {
        @NonNull
        public final View root;
        /**
         * Unlike root, these fields carry no non-null mark, and findViewById yields null when an
         * id is absent from this bar.
         */
        public final View alreadyDownloadLayout;
        public final TextView cancelText;
        public final CheckBox checkAll;
        public final View checkAllLayout;
        public final TextView checkAllText;
        public final TextView countText;
        public final ImageView deleteIcon;
        public final View deleteLayout;
        public final TextView deleteText;
        /**
         * Each constraint Group switches the visibility of all its referenced views together, so
         * one call can flip the bar between its edit set and its download set.
         */
        public final Group downloadGroup;
        public final TextView downloadText;
        public final Group editGroup;
        public final TextView editText;

        OperationBar(@NonNull View root) {
            this.root = root;
            alreadyDownloadLayout = root.findViewById(R.id.already_download_layout);
            cancelText = root.findViewById(R.id.cancel_text);
            checkAll = root.findViewById(R.id.check_all);
            checkAllLayout = root.findViewById(R.id.check_all_layout);
            checkAllText = root.findViewById(R.id.check_all_text);
            countText = root.findViewById(R.id.count_text);
            deleteIcon = root.findViewById(R.id.delete_icon);
            deleteLayout = root.findViewById(R.id.delete_layout);
            deleteText = root.findViewById(R.id.delete_text);
            downloadGroup = root.findViewById(R.id.download_group);
            downloadText = root.findViewById(R.id.download_text);
            editGroup = root.findViewById(R.id.edit_group);
            editText = root.findViewById(R.id.edit_text);
        }
    }

    /** The line that tells the selected size and the free space. */
    public static final class SizeBar {
        @NonNull
        public final View root;
        public final TextView sizeText;

        SizeBar(@NonNull View root) {
            this.root = root;
            sizeText = root.findViewById(R.id.size_text);
        }
    }
}
