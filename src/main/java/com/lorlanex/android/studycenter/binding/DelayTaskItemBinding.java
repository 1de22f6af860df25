/*
 * Binds the cspro_study_plan_item_delay_task layout, whose ConstraintLayout root must contain one
 * TextView with ID text. inflate creates the view tree and passes it to bind, which finds that
 * view and wraps both in a holder. bind can also be called directly on a view inflated elsewhere.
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

/**
 * ViewBinding实现类
 */
public final class DelayTaskItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView text;

    private DelayTaskItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DelayTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is
        // left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DelayTaskItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.cspro_study_plan_item_delay_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DelayTaskItemBinding bind(@NonNull View rootView) {
        String missingId;
        missingId: {
            missingId = "text";
            TextView text = rootView.findViewById(R.id.text);
            // A missing view ends the labeled block and becomes a NullPointerException that names
            // text, so the holder is never built with a null field.
            if (text == null) {
                break missingId;
            }
            return new DelayTaskItemBinding((ConstraintLayout) rootView, text);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
