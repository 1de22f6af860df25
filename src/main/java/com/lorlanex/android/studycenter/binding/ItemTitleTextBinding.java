/*
 * Binds the cspro_layout_item_title_text layout, whose root is a ConstraintLayout, to its
 * ImageView iconImportant and TextView textTitle. The inflate overloads produce the view and pass
 * it to bind, and bind resolves both children by ID and throws if either is absent.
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

/**
 * 条目标题文本布局
 */
public final class ItemTitleTextBinding implements ViewBinding {
    /**
     * The ConstraintLayout root, obtained by casting the view passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconImportant;

    @NonNull
    public final TextView textTitle;

    private ItemTitleTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImportant,
            @NonNull TextView textTitle) {
        this.rootView = rootView;
        this.iconImportant = iconImportant;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTitleTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTitleTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching. If attachToParent is true, the next step adds
        // the view to parent, which must then be non-null.
        View root = inflater.inflate(R.layout.cspro_layout_item_title_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTitleTextBinding bind(@NonNull View rootView) {
        String missingId;
        // iconImportant is checked before textTitle, so if both are missing, the exception names
        // "iconImportant".
        missingId: {
            missingId = "iconImportant";
            ImageView iconImportant = rootView.findViewById(R.id.icon_important);
            if (iconImportant == null) {
                break missingId;
            }

            missingId = "textTitle";
            TextView textTitle = rootView.findViewById(R.id.text_title);
            if (textTitle == null) {
                break missingId;
            }

            // This line runs only when both lookups succeeded. The root must be a ConstraintLayout
            // or the cast throws.
            return new ItemTitleTextBinding((ConstraintLayout) rootView, iconImportant, textTitle);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
