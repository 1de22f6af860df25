/*
 * Binds the window_homework_card_item layout, a RelativeLayout root with one required TextView
 * under the id card_number. inflate hands the root to bind, which throws a NullPointerException
 * naming "cardNumber" if that view is missing. Otherwise bind wraps the cast root and the view.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

/**
 * include_ids
 *  card_number        [TextView]
 */
public final class WindowHomeworkCardItemBinding2 implements ViewBinding {
    /**
     * Returned by getRoot; bind casts whatever root it receives to RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView cardNumberView;

    private WindowHomeworkCardItemBinding2(@NonNull RelativeLayout rootView,
            @NonNull TextView cardNumberView) {
        this.rootView = rootView;
        this.cardNumberView = cardNumberView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WindowHomeworkCardItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WindowHomeworkCardItemBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.window_homework_card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WindowHomeworkCardItemBinding2 bind(@NonNull View rootView) {
        // With a single view to check there is no labeled block; the throw sits directly under the
        // null test.
        TextView cardNumberView = rootView.findViewById(R.id.card_number);
        if (cardNumberView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat("cardNumber"));
        }
        // A root of another type throws ClassCastException at this cast rather than the
        // missing-view exception.
        return new WindowHomeworkCardItemBinding2((RelativeLayout) rootView, cardNumberView);
    }
}
