/*
 * Renders the distribution variant of the sale dialog: a QR image, title, description, a confirm
 * button and a close icon, all from one data-binding layout. createView must run before bindView,
 * because bindView writes into the binding that createView inflates. Both buttons look up the
 * listener only at click time, so setListener may be called before or after binding.
 */
package com.lorlanex.android.wechatsale;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.velrono.data.server.wechatsale.entity.ISaleBean;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.StatusBarUtils;
import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.wechatsale.databinding.WechatSaleDialogBinding;

public class WechatSaleQrView implements WechatSaleDialogView {

    private WechatSaleDialogBinding binding;
    private ISaleBean saleBean;

    DialogListener listener;

    @Override
    public View createView(Context context) {
        // While the distribution service has a pending sync, touching outside no longer closes the
        // host activity.
        if (context instanceof Activity) {
            if (ServiceLocator.getDistributionService().hasPendingSync()) {
                ((Activity) context).setFinishOnTouchOutside(false);
            }
        }

        binding = WechatSaleDialogBinding.inflate(LayoutInflater.from(context));
        binding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        // The close icon's touch area grows by 20dp on every side.
        int pad = DensityUtils.dp2px(20);
        StatusBarUtils.expandTouchArea(binding.ivClose, pad, pad, pad, pad);

        return binding.getRoot();
    }

    @Override
    public void bindView(ISaleBean sale, Context context) {
        this.saleBean = sale;
        // A null bean leaves the view unbound, including the confirm button, which then gets no
        // click handler.
        if (saleBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(sale.getQrCodeUrl())) {
            Glide.with(context)
                    .load(sale.getQrCodeUrl())
                    .into(binding.ivQrCode);
        }
        binding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        if (!TextUtils.isEmpty(sale.getTitle())) {
            binding.tvTitle.setText(sale.getTitle());
        }
        if (!TextUtils.isEmpty(sale.getDescription())) {
            binding.tvDescription.setText(sale.getDescription());
        }
    }

    @Override
    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    /**
     * With false, the host activity lets the back key close the screen.
     */
    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public void onDestroy() {

    }
}
