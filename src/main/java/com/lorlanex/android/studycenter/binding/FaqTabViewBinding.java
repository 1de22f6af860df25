/*
 * Binds a tab view whose badge View and TextView are inflated straight into a caller-supplied
 * parent, which then serves as the binding's root. inflate exists only in this parent form. bind
 * looks both children up inside whatever view it is given.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class FaqTabViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final View faqTabBadger;

    @NonNull
    public final TextView faqTabText;

    private FaqTabViewBinding(@NonNull View rootView, @NonNull View faqTabBadger,
            @NonNull TextView faqTabText) {
        this.rootView = rootView;
        this.faqTabBadger = faqTabBadger;
        this.faqTabText = faqTabText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FaqTabViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The layout is inflated into parent and parent becomes the root, so it must be non-null.
        // A null parent fails here with the message "parent".
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root and no attach flag, the inflater adds the new views to parent, so
        // bind must search parent itself. If parent already holds views with these IDs,
        // findViewById may return those instead.
        inflater.inflate(R.layout.faq_tab_view, parent);
        return bind(parent);
    }

    @NonNull
    public static FaqTabViewBinding bind(@NonNull View rootView) {
        // Looks up each required view in order; the first one missing is named in the exception.
        String missingId;
        missingId: {
            missingId = "faqTabBadger";
            View faqTabBadger = rootView.findViewById(R.id.faq_tab_badger);
            if (faqTabBadger == null) {
                break missingId;
            }

            missingId = "faqTabText";
            TextView faqTabText = rootView.findViewById(R.id.faq_tab_text);
            if (faqTabText == null) {
                break missingId;
            }

            return new FaqTabViewBinding(rootView, faqTabBadger, faqTabText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
