/*
 * Binds the cut-content item layout, giving typed access to its title text, its content text and a
 * point view. inflate loads the layout and hands the root to bind. bind looks up the three
 * children in turn and throws NullPointerException naming the first one missing; otherwise it
 * wraps them together with the root.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

@SuppressWarnings("all")
public final class LayoutCutContentItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView contentItemContentText;

    @NonNull
    public final TextView contentItemTitleText;

    /**
     * Held as a plain View, so only View methods apply to it without a cast.
     */
    @NonNull
    public final View pointView;

    private LayoutCutContentItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView contentItemContentText, @NonNull TextView contentItemTitleText,
            @NonNull View pointView) {
        this.rootView = rootView;
        this.contentItemContentText = contentItemContentText;
        this.contentItemTitleText = contentItemTitleText;
        this.pointView = pointView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCutContentItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the returned root stands alone until a
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCutContentItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cspro_layout_cut_content_item, parent, false);
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true, since parent is
            // dereferenced only on this path.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCutContentItemBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing.
        String missingId;
        missingId: {
            missingId = "tvContentItemContent";
            TextView contentItemContentText = rootView.findViewById(R.id.tv_content_item_content);
            if (contentItemContentText == null) {
                break missingId;
            }

            missingId = "tvContentItemTitle";
            TextView contentItemTitleText = rootView.findViewById(R.id.tv_content_item_title);
            if (contentItemTitleText == null) {
                break missingId;
            }

            // Reached only when both text views were found; a layout lacking v_point throws
            // "Missing required view with ID: vPoint".
            missingId = "vPoint";
            View pointView = rootView.findViewById(R.id.v_point);
            if (pointView == null) {
                break missingId;
            }

            // The argument order must match the constructor: the two TextViews share a type, so
            // swapping them would compile and silently exchange title and content.
            return new LayoutCutContentItemBinding((ConstraintLayout) rootView,
                    contentItemContentText, contentItemTitleText, pointView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
