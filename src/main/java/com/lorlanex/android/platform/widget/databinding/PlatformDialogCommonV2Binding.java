/*
 * Inflates or wraps the common two-button dialog layout and exposes its title, message, left and
 * right text views. Both inflate overloads pass through bind, which looks each view up by id under
 * the root.
 */
package com.lorlanex.android.platform.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.platform.widget.R;

/**
 * View binding for layout platform_dialog_common_v2: a title, a message and two buttons.
 */
public final class PlatformDialogCommonV2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvMessage;
    @NonNull
    public final TextView tvLeft;
    @NonNull
    public final TextView tvRight;

    private PlatformDialogCommonV2Binding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle,
            @NonNull TextView tvMessage, @NonNull TextView tvLeft, @NonNull TextView tvRight) {
        this.rootView = rootView;
        this.tvTitle = tvTitle;
        this.tvMessage = tvMessage;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlatformDialogCommonV2Binding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlatformDialogCommonV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent lends layout params only; attaching is done separately below, and only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.platform_dialog_common_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlatformDialogCommonV2Binding bind(@NonNull View rootView) {
        // The lookups are stored as returned with no null check, so an absent id leaves that field
        // null; a root other than a LinearLayout makes the cast throw ClassCastException.
        return new PlatformDialogCommonV2Binding((LinearLayout) rootView, rootView.findViewById(R.id.tv_title),
                rootView.findViewById(R.id.tv_message), rootView.findViewById(R.id.tv_left),
                rootView.findViewById(R.id.tv_right));
    }
}
