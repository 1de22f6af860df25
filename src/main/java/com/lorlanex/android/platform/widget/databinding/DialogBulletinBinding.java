/*
 * Inflates or wraps the bulletin dialog layout and holds its title, message, confirm button and
 * close button. Both inflate overloads go through bind, which finds each view by id under the
 * root. bind throws a NullPointerException naming the first missing id, so a created binding
 * always has all four views.
 */
package com.lorlanex.android.platform.widget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.platform.widget.R;

/**
 * View binding for layout platform_dialog_bulletin.
 */
public final class DialogBulletinBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final ImageView closeButton;

    private DialogBulletinBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull TextView messageText, @NonNull TextView confirmButton, @NonNull ImageView closeButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.messageText = messageText;
        this.confirmButton = confirmButton;
        this.closeButton = closeButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogBulletinBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBulletinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied after inflation rather than by the inflater, and a true value
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.platform_dialog_bulletin, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBulletinBinding bind(@NonNull View rootView) {
        // The views are checked in field order, so if both title_text and close_button are absent
        // the message names title_text.
        TextView titleText = rootView.findViewById(R.id.title_text);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: title_text");
        }
        TextView messageText = rootView.findViewById(R.id.message_text);
        if (messageText == null) {
            throw new NullPointerException("Missing required view with ID: message_text");
        }
        TextView confirmButton = rootView.findViewById(R.id.confirm_button);
        if (confirmButton == null) {
            throw new NullPointerException("Missing required view with ID: confirm_button");
        }
        ImageView closeButton = rootView.findViewById(R.id.close_button);
        if (closeButton == null) {
            throw new NullPointerException("Missing required view with ID: close_button");
        }
        // The root itself must be a LinearLayout; any other root type makes this cast throw
        // ClassCastException.
        return new DialogBulletinBinding((LinearLayout) rootView, titleText, messageText, confirmButton, closeButton);
    }
}
