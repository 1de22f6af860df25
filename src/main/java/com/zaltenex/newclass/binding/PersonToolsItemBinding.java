/*
 * Binds the person_item_tools layout, a ConstraintLayout holding a Guideline and two TextViews, to
 * final fields that callers read directly. inflate produces the view tree and passes it to bind,
 * which resolves all three views and throws if any is absent, so every constructed instance has
 * all of them.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class PersonToolsItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView tvNew;

    private PersonToolsItemBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
            @NonNull TextView textTitle, @NonNull TextView tvNew) {
        this.rootView = rootView;
        this.guideline = guideline;
        this.textTitle = textTitle;
        this.tvNew = tvNew;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PersonToolsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonToolsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind receives the layout root; the addView below does
        // any attaching, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.person_item_tools, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonToolsItemBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is named in the exception.
        String missingId;
        missingId: {
            // Here the reported names are the resource names rather than the field names: a
            // missing guideline is reported as gl, and a missing textTitle as text.
            missingId = "gl";
            Guideline guideline = rootView.findViewById(R.id.gl);
            if (guideline == null) {
                break missingId;
            }

            missingId = "text";
            TextView textTitle = rootView.findViewById(R.id.text);
            if (textTitle == null) {
                break missingId;
            }

            missingId = "tvNew";
            TextView tvNew = rootView.findViewById(R.id.tv_new);
            if (tvNew == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; another root type throws
            // ClassCastException here, after all three views were found.
            return new PersonToolsItemBinding((ConstraintLayout) rootView, guideline, textTitle, tvNew);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
