/*
 * Inflates or wraps the notification-tips dialog layout and holds its close icon, content text and
 * confirm button. Every inflate call ends in bind, which finds the three views by id. bind throws
 * a NullPointerException naming the first missing one, so a returned binding never holds a null
 * view.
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
 * View binding for layout platform_dialog_notification_tips.
 */
public final class NotificationTipsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView btnConfirm;

    private NotificationTipsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvContent, @NonNull TextView btnConfirm) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvContent = tvContent;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotificationTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so only layout params come from the parent; the explicit addView
        // below attaches it when asked, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.platform_dialog_notification_tips, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationTipsBinding bind(@NonNull View rootView) {
        // The views are looked up in the order close, content, confirm, and that order decides
        // which id the exception names when several are missing.
        ImageView ivClose = rootView.findViewById(R.id.iv_close);
        if (ivClose == null) {
            throw new NullPointerException("Missing required view with ID: iv_close");
        }
        TextView tvContent = rootView.findViewById(R.id.tv_content);
        if (tvContent == null) {
            throw new NullPointerException("Missing required view with ID: tv_content");
        }
        TextView btnConfirm = rootView.findViewById(R.id.btn_confirm);
        if (btnConfirm == null) {
            throw new NullPointerException("Missing required view with ID: btn_confirm");
        }
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return new NotificationTipsBinding((LinearLayout) rootView, ivClose, tvContent, btnConfirm);
    }
}
