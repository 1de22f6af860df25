/*
 * Binds the wechat_sale_dialog layout's LinearLayout root and its close icon, QR image, confirm
 * text, title and description into final fields. inflate builds the view tree and hands it to
 * bind, which callers may also use on a view from elsewhere. bind first checks every required id
 * and only then builds the binding, so an incomplete layout never yields a partly filled object.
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

/**
 * View binding for layout wechat_sale_dialog.
 */
public final class WechatSaleDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivQrCode;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvDescription;

    private WechatSaleDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
            @NonNull ImageView ivQrCode, @NonNull TextView tvConfirm, @NonNull TextView tvTitle,
            @NonNull TextView tvDescription) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivQrCode = ivQrCode;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
        this.tvDescription = tvDescription;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WechatSaleDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WechatSaleDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is left to addView so that bind always gets the layout's own root. A true flag
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.wechat_sale_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WechatSaleDialogBinding bind(@NonNull View rootView) {
        // The order of this array decides which id the exception names when several are absent.
        // With tv_confirm and tv_title both missing, tv_confirm is reported.
        int[] ids = {R.id.iv_close, R.id.iv_qr_code, R.id.tv_confirm, R.id.tv_title, R.id.tv_description};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(id)));
            }
        }
        // Every id was found in the loop above, so these second lookups return non-null views.
        // Each is typed through findViewById's generic return type.
        return new WechatSaleDialogBinding((LinearLayout) rootView, rootView.findViewById(R.id.iv_close),
                rootView.findViewById(R.id.iv_qr_code), rootView.findViewById(R.id.tv_confirm),
                rootView.findViewById(R.id.tv_title), rootView.findViewById(R.id.tv_description));
    }
}
