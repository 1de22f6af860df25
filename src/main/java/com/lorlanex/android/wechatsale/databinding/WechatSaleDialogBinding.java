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

    private WechatSaleDialogBinding(@NonNull LinearLayout rootView, @NonNull View view) {
        this.rootView = rootView;
        this.ivClose = view.findViewById(R.id.iv_close);
        this.ivQrCode = view.findViewById(R.id.iv_qr_code);
        this.tvConfirm = view.findViewById(R.id.tv_confirm);
        this.tvTitle = view.findViewById(R.id.tv_title);
        this.tvDescription = view.findViewById(R.id.tv_description);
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
    public static WechatSaleDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.wechat_sale_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new WechatSaleDialogBinding((LinearLayout) root, root);
    }
}
