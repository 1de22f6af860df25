/*
 * Binds the cast_item_fault layout and hands out its title view as a typed field. Both inflate
 * overloads end in bind, which looks up the title view under the root and throws a
 * NullPointerException naming "title" when it is absent. Otherwise bind builds the binding around
 * the root cast to LinearLayout.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;
import com.lorlanex.android.studycenter.R;

/**
 * include_ids
 *  title              [MediumBoldTextView]
 */
public final class CastItemFaultBinding implements ViewBinding {
    /**
     * Root of the bound layout, returned by getRoot; bind requires it to be a LinearLayout or the
     * cast throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MediumBoldTextView titleView;

    private CastItemFaultBinding(@NonNull LinearLayout rootView,
            @NonNull MediumBoldTextView titleView) {
        this.rootView = rootView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CastItemFaultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CastItemFaultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done by addView below, and
        // bind runs on the same root either way.
        View root = inflater.inflate(R.layout.cast_item_fault, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CastItemFaultBinding bind(@NonNull View rootView) {
        MediumBoldTextView titleView = rootView.findViewById(R.id.title);
        if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("title"));
        }
        return new CastItemFaultBinding((LinearLayout) rootView, titleView);
    }
}
