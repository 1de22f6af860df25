/*
 * Wraps the knowledge task item layout, whose ConstraintLayout root is the only view it exposes,
 * so binding needs no child lookups.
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
 * 知识点任务 item
 */
public final class KnowledgeTaskItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    private KnowledgeTaskItemBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static KnowledgeTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KnowledgeTaskItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Attaching is done separately below, so parent only supplies layout params here. When
        // attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.cspro_home_item_knowledge_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KnowledgeTaskItemBinding bind(@NonNull View rootView) {
        // The only check bind makes: a null root fails with a message naming rootView, while a
        // root that is not a ConstraintLayout fails at the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new KnowledgeTaskItemBinding((ConstraintLayout) rootView);
    }
}
