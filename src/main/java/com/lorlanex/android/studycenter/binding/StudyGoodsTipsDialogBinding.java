/*
 * Binds a tips dialog layout whose root is a LinearLayout and exposes a close button, a
 * RecyclerView and a text view. The inflate overloads create the tree and optionally attach it
 * before delegating to bind. bind looks up the three children in order and throws a
 * NullPointerException naming the first absent id. Otherwise it builds the instance, whose getRoot
 * returns the LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class StudyGoodsTipsDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * 弹窗关闭按钮
     */
    @NonNull
    public final ImageView closeView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView zkView;

    private StudyGoodsTipsDialogBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView closeView, @NonNull RecyclerView recyclerView,
            @NonNull TextView zkView) {
        this.rootView = rootView;
        this.closeView = closeView;
        this.recyclerView = recyclerView;
        this.zkView = zkView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StudyGoodsTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StudyGoodsTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching happens below, and with attachToParent
        // true the parent must be non-null.
        View root = inflater.inflate(R.layout.study_goods_tips_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StudyGoodsTipsDialogBinding bind(@NonNull View rootView) {
        // Name of the required view currently being looked up, reported if it is missing
        String missingId;
        // Each lookup records its name first, so a break reports the first missing view. For
        // example, a missing recycler_view yields the message ending in recyclerView.
        missingId: {
            missingId = "closeView";
            ImageView closeView = rootView.findViewById(R.id.close_view);
            if (closeView == null) {
                break missingId;
            }

            missingId = "recyclerView";
            RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
            if (recyclerView == null) {
                break missingId;
            }

            missingId = "zkView";
            TextView zkView = rootView.findViewById(R.id.zk_view);
            if (zkView == null) {
                break missingId;
            }

            // The cast means bind accepts only a LinearLayout root. Any other root type throws a
            // ClassCastException here, after all three lookups have succeeded.
            return new StudyGoodsTipsDialogBinding((LinearLayout) rootView, closeView, recyclerView,
                    zkView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
