/*
 * Binds the cspro_item_study_log_tree_chapter layout, whose LinearLayout root carries an ImageView
 * and a TextView. inflate creates the tree, and bind resolves both children by id. bind returns a
 * binding only when both children exist, and otherwise throws a NullPointerException naming the
 * missing view.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class StudyLogTreeChapterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView nameText;

    private StudyLogTreeChapterBinding(
            LinearLayout rootView,
            ImageView icon, TextView nameText
    ) {
        this.rootView = rootView;
        this.icon = icon;
        this.nameText = nameText;
    }

    /**
     * Typed as LinearLayout, matching the cast in bind.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StudyLogTreeChapterBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StudyLogTreeChapterBinding inflate(@NonNull final LayoutInflater inflater,
                                                     @Nullable final ViewGroup parent,
                                                     final boolean attachToParent) {
        // Not attached during inflation, so inflate returns this layout's root rather than parent.
        // Attaching needs a non-null parent.
        View root = inflater.inflate(R.layout.cspro_item_study_log_tree_chapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StudyLogTreeChapterBinding bind(
            @NonNull
                    View rootView) {

        // @formatter:off
        // Each lookup records the name reported if that view is missing.
        String missingId;
        missingId: {
            missingId = "ivIcon";
            ImageView icon = rootView.findViewById(R.id.iv_icon);
            if (icon == null) {
                break missingId;
            }

            missingId = "tvName";
            TextView nameText = rootView.findViewById(R.id.tv_name);
            if (nameText == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast with ClassCastException.
            return new StudyLogTreeChapterBinding((LinearLayout) rootView, icon, nameText);
        }
        // The reported name is ivIcon if iv_icon is absent, otherwise tvName, because the icon is
        // checked first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // @formatter:on
}
