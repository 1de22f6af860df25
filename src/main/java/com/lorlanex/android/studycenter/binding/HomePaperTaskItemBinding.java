/*
 * Binds the home paper-task item layout, which exposes no child views. Only the root
 * ConstraintLayout is kept, so bind does no lookups and inflate just inflates and, if asked,
 * attaches.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

/**
 * {@link HomePaperTaskItemBinding} 首页试卷任务条目 ViewBinding
 */
public final class HomePaperTaskItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private HomePaperTaskItemBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomePaperTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomePaperTaskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cspro_home_item_paper_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomePaperTaskItemBinding bind(@NonNull View rootView) {
        // With no children to check, the only failure bind reports itself is a null root, thrown
        // with the parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any type other than ConstraintLayout fails here with ClassCastException.
        return new HomePaperTaskItemBinding((ConstraintLayout) rootView);
    }
}
