/*
 * Binds the cspro_home_empty_view layout, whose views are inflated straight into a container the
 * caller supplies rather than under a root of their own. inflate therefore requires a parent,
 * attaches the layout's contents to it and binds against that parent, so getRoot returns the
 * container that was passed in. bind then finds the image and three text views beneath that root
 * and fails on the first one that is absent.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

/**
 * Inflation target: layout = R.layout.cspro_home_empty_view
 */
public final class CsproHomeEmptyViewBinding implements ViewBinding {
    /**
     * Typed as View rather than a layout class, because it is whatever view bind was given; after
     * inflate, that is the parent container.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView emptyImage;

    @NonNull
    public final TextView textButton;

    @NonNull
    public final TextView textTipsPrimary;

    @NonNull
    public final TextView textTipsSecond;

    private CsproHomeEmptyViewBinding(@NonNull View rootView,
                                      @NonNull ImageView emptyImage,
                                      @NonNull TextView textButton,
                                      @NonNull TextView textTipsPrimary,
                                      @NonNull TextView textTipsSecond) {
        this.rootView = rootView;
        this.emptyImage = emptyImage;
        this.textButton = textButton;
        this.textTipsPrimary = textTipsPrimary;
        this.textTipsSecond = textTipsSecond;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CsproHomeEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
                                                    @NonNull ViewGroup parent) {
        // The explicit check stops a null parent from reaching the inflater, and the exception
        // message names the argument.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, which is why there is no
        // single-argument overload and no detached root.
        inflater.inflate(R.layout.cspro_home_empty_view, parent);
        // Binding runs on parent rather than on a separate root, because the children now live
        // under it. If the parent already holds views with the same ids, findViewById may return
        // those instead.
        return bind(parent);
    }

    @NonNull
    public static CsproHomeEmptyViewBinding bind(@NonNull View rootView) {
        // Each step records the name of the view it looks up, so the exception reports the first missing one.
        int id;
        String missingId;
        missingId: {
            id = R.id.empty_image;
            missingId = "emptyImage";
            // The search covers the whole subtree of rootView, and the assignment casts the
            // result, so a non-ImageView under empty_image throws ClassCastException.
            ImageView emptyImage = rootView.findViewById(id);
            if (emptyImage == null) {
                break missingId;
            }

            id = R.id.text_button;
            missingId = "textButton";
            TextView textButton = rootView.findViewById(id);
            if (textButton == null) {
                break missingId;
            }

            id = R.id.text_tips_primary;
            missingId = "textTipsPrimary";
            TextView textTipsPrimary = rootView.findViewById(id);
            if (textTipsPrimary == null) {
                break missingId;
            }

            id = R.id.text_tips_second;
            missingId = "textTipsSecond";
            TextView textTipsSecond = rootView.findViewById(id);
            if (textTipsSecond == null) {
                break missingId;
            }

            // No cast here, so rootView is stored as given and any View type is accepted.
            return new CsproHomeEmptyViewBinding(rootView, emptyImage, textButton, textTipsPrimary,
                    textTipsSecond);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
