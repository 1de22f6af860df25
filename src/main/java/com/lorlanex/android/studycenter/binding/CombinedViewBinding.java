/*
 * Binds a layout that is inflated directly into a caller-supplied parent and exposes a left
 * button, a right button and a RecyclerView. Only the two-argument inflate exists, because the
 * parent itself becomes the binding's root. bind finds the three children by id and throws a
 * NullPointerException naming the first one absent.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class CombinedViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView leftButton;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final TextView rightButton;

    private CombinedViewBinding(@NonNull View rootView, @NonNull TextView leftButton,
                                @NonNull RecyclerView recycleView, @NonNull TextView rightButton) {
        this.rootView = rootView;
        this.leftButton = leftButton;
        this.recycleView = recycleView;
        this.rightButton = rightButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CombinedViewBinding inflate(@NonNull LayoutInflater inflater,
                                              @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at runtime, so this explicit check gives a named
        // NullPointerException before any inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated children to parent and returns parent. So
        // bind is given the parent, and getRoot later returns that same container, not a new view.
        inflater.inflate(R.layout.sc_layout_combined_view, parent);
        return bind(parent);
    }

    @NonNull
    public static CombinedViewBinding bind(@NonNull View rootView) {
        // Name of the required view currently being looked up, reported if it is missing
        String missingId;
        // Lookups run in the order left, recycle, right, and the first one that returns null is
        // the one named in the exception.
        missingId:
        {
            missingId = "leftButton";
            TextView leftButton = rootView.findViewById(R.id.left_button);
            if (leftButton == null) {
                break missingId;
            }

            missingId = "recycleView";
            RecyclerView recycleView = rootView.findViewById(R.id.recycle_view);
            if (recycleView == null) {
                break missingId;
            }

            missingId = "rightButton";
            TextView rightButton = rootView.findViewById(R.id.right_button);
            if (rightButton == null) {
                break missingId;
            }

            // rootView is stored uncast as a View, because the container passed in can be of any
            // ViewGroup type.
            return new CombinedViewBinding(rootView, leftButton, recycleView, rightButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
