/*
 * Binds an NPS content card item whose root is a RelativeLayout holding a card number TextView and
 * an inner RelativeLayout found by window_root_view. inflate delegates to bind, which checks the
 * two children in order and throws on the first absent one.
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
 * {@link NpsContentCardItemBinding} 卡片内容 ViewBinding
 */
public final class NpsContentCardItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView cardNumber;

    /**
     * An inner RelativeLayout looked up by ID and held separately from rootView, even though both
     * have the same type.
     */
    @NonNull
    public final RelativeLayout windowRootView;

    private NpsContentCardItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView cardNumber,
                                      @NonNull RelativeLayout windowRootView) {
        this.rootView = rootView;
        this.cardNumber = cardNumber;
        this.windowRootView = windowRootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NpsContentCardItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NpsContentCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sc_nps_content_card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NpsContentCardItemBinding bind(@NonNull View rootView) {
        // Reports the first missing child view by its field name.
        String missingId;
        missingId:
        {
            // cardNumber is checked first, so if both children are missing the error names
            // cardNumber.
            TextView cardNumber = rootView.findViewById(R.id.card_number);
            if (cardNumber == null) {
                missingId = "cardNumber";
                break missingId;
            }
            RelativeLayout windowRootView = rootView.findViewById(R.id.window_root_view);
            if (windowRootView == null) {
                missingId = "windowRootView";
                break missingId;
            }
            // Both children are non-null here. The root is cast to RelativeLayout, so a root of
            // another type throws ClassCastException.
            return new NpsContentCardItemBinding((RelativeLayout) rootView, cardNumber, windowRootView);
        }
        // Reached only through break, with missingId holding cardNumber or windowRootView.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
