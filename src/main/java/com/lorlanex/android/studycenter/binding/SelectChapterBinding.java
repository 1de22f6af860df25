/*
 * Gives typed, non-null access to the four views of a chapter selection screen: a RecyclerView, a
 * loading status view, a title bar and a confirm text view. inflate builds the layout and hands
 * its root to bind. bind finds each child by ID and builds the binding only if all four exist;
 * otherwise it throws, naming the first missing one.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

public final class SelectChapterBinding implements ViewBinding {
    /**
     * Root of the hierarchy, which must be a RelativeLayout because bind casts to that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LoadingDataStatusView statusView;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvConfirm;

    private SelectChapterBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView recyclerView, @NonNull LoadingDataStatusView statusView,
            @NonNull TitleBar titleBar, @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.statusView = statusView;
        this.titleBar = titleBar;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectChapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SelectChapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that the returned view is the screen root, not the parent. A
        // true attachToParent then needs a non-null parent for the addView call.
        View root = inflater.inflate(R.layout.activity_select_chapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the children in field order and constructs the binding, or throws a
     * NullPointerException with the first missing field name.
     */
    @NonNull
    public static SelectChapterBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // Each null lookup records its name and breaks to the throw. If status_view were absent,
        // the message would end in statusView and title_bar would never be looked up.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                missingId = "recyclerView";
                break missingId;
            }

            id = R.id.status_view;
            LoadingDataStatusView statusView = rootView.findViewById(id);
            if (statusView == null) {
                missingId = "statusView";
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                missingId = "titleBar";
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = rootView.findViewById(id);
            if (tvConfirm == null) {
                missingId = "tvConfirm";
                break missingId;
            }

            // Reached only after every lookup succeeded, so all arguments are non-null.
            return new SelectChapterBinding((RelativeLayout) rootView, recyclerView, statusView,
                    titleBar, tvConfirm);
        }
        // Only reached via a break, so missingId is always set by then.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
