/*
 * Binds the recommend last-read item, a ConstraintLayout root holding one text view. inflate
 * passes the new root to bind, which fails with a NullPointerException if the text view is absent.
 */
package com.lorlanex.android.discover.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.common.R;

public final class RecommendLastReadBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView lastReadView;

    private RecommendLastReadBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView lastReadView) {
        this.rootView = rootView;
        this.lastReadView = lastReadView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecommendLastReadBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach, so the caller must add the returned root to a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecommendLastReadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflated item root, not the parent, is what bind receives.
        View root = inflater.inflate(R.layout.discover_item_recommend_last_read_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecommendLastReadBinding bind(@NonNull View rootView) {
        // With only one required view, bind skips the labeled block and checks the single lookup
        // directly.
        TextView lastReadView = rootView.findViewById(R.id.item_recommend_last_read_view);
        if (lastReadView == null) {
            // The reported name is itemRecommendLastReadView, not the field name lastReadView, so
            // a crash message gives this recorded name rather than the Java field.
            throw new NullPointerException("Missing required view with ID: ".concat("itemRecommendLastReadView"));
        }
        // The root must be a ConstraintLayout for the cast to succeed.
        return new RecommendLastReadBinding((ConstraintLayout) rootView, lastReadView);
    }
}
