/*
 * Binds the three views of the empty state shown for downloaded courses: an icon and two text
 * views under a ConstraintLayout root. inflate builds the layout from its resource and passes the
 * root to bind. bind looks up each child by ID and builds the binding only when all three exist.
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
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class DownloadedEmptyViewBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. It is the same object that was passed to bind,
     * cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivDownloadedEmptyIcon;

    @NonNull
    public final TextView tvDownloadedEmptyContent;

    @NonNull
    public final TextView tvDownloadedEmptyMsg;

    private DownloadedEmptyViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivDownloadedEmptyIcon, @NonNull TextView tvDownloadedEmptyContent,
            @NonNull TextView tvDownloadedEmptyMsg) {
        this.rootView = rootView;
        this.ivDownloadedEmptyIcon = ivDownloadedEmptyIcon;
        this.tvDownloadedEmptyContent = tvDownloadedEmptyContent;
        this.tvDownloadedEmptyMsg = tvDownloadedEmptyMsg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadedEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no layout params are derived for the root. When it is
        // later added to a container, that container's default params apply unless the caller sets
        // others.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DownloadedEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here because the third argument is false. The parent only
        // supplies layout params, and attaching happens in the next step if requested; that step
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_layout_course_downloaded_empty_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DownloadedEmptyViewBinding bind(@NonNull View rootView) {
        // Looks up each required view in order; the first one missing is named in the exception.
        String missingId;
        // findViewById searches the root's descendants at any depth, so these views need not be
        // direct children. If tv_downloaded_empty_msg is missing, the first two lookups succeed
        // and the exception names "tvDownloadedEmptyMsg".
        missingId: {
            missingId = "ivDownloadedEmptyIcon";
            ImageView ivDownloadedEmptyIcon = rootView.findViewById(R.id.iv_downloaded_empty_icon);
            if (ivDownloadedEmptyIcon == null) {
                break missingId;
            }

            missingId = "tvDownloadedEmptyContent";
            TextView tvDownloadedEmptyContent = rootView.findViewById(R.id.tv_downloaded_empty_content);
            if (tvDownloadedEmptyContent == null) {
                break missingId;
            }

            missingId = "tvDownloadedEmptyMsg";
            TextView tvDownloadedEmptyMsg = rootView.findViewById(R.id.tv_downloaded_empty_msg);
            if (tvDownloadedEmptyMsg == null) {
                break missingId;
            }

            return new DownloadedEmptyViewBinding((ConstraintLayout) rootView, ivDownloadedEmptyIcon, tvDownloadedEmptyContent, tvDownloadedEmptyMsg);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
