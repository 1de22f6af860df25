/*
 * Binds the add-teacher bottom dialog layout, a LinearLayout with a QR code image and a confirm
 * button, into final fields. inflate builds the view and passes it to bind, and bind checks the
 * image first and the button second.
 */
package com.lorlanex.android.wechatsale.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.wechatsale.R;

public final class WsAddTeacherBottomDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView qrCodeImage;

    @NonNull
    public final TextView confirmButton;

    private WsAddTeacherBottomDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView qrCodeImage, @NonNull TextView confirmButton) {
        this.rootView = rootView;
        this.qrCodeImage = qrCodeImage;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WsAddTeacherBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WsAddTeacherBottomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that bind receives this layout's root. A true attachToParent needs
        // a non-null parent for addView.
        View root = inflater.inflate(R.layout.ws_add_teacher_bottom_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WsAddTeacherBottomDialogBinding bind(@NonNull View rootView) {
        // The message carries the Java field name, such as qrCodeImage, rather than a resource
        // name, so no Resources lookup is made when a view is missing.
        String missingId;
        missingId: {
            ImageView qrCodeImage = rootView.findViewById(R.id.qr_code_image);
            if (qrCodeImage == null) {
                missingId = "qrCodeImage";
                break missingId;
            }
            TextView confirmButton = rootView.findViewById(R.id.confirm_button);
            if (confirmButton == null) {
                missingId = "confirmButton";
                break missingId;
            }
            // Reached only when both lookups succeeded. The cast requires a LinearLayout root.
            return new WsAddTeacherBottomDialogBinding((LinearLayout) rootView, qrCodeImage, confirmButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
