/*
 * Shows a dialog with a contact's avatar, name, category, remark and QR code taken from a
 * WechatSaleBean, plus a consult action and a close button. The constructor inflates the layout,
 * binds the views and wires both buttons. A caller then sets an optional consult listener, fills
 * the views with bindData and opens the dialog with show or showCenter. The consult listener is
 * the only state shared between that setup and the click handler.
 */
package com.zaltenex.newclass.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velrono.data.server.wechatsale.entity.WechatSaleBean;
import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.CircleImageView;

public class MyCourseAssistDialog extends Dialog {
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_teacher_name)
    TextView mTvTeacherName;
    @BindView(R.id.tv_category_name)
    TextView mTvCategoryName;
    @BindView(R.id.tv_saying)
    TextView mTvSaying;
    @BindView(R.id.iv_line)
    ImageView mIvLine;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;
    @BindView(R.id.tv_consult)
    TextView mTvConsult;
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    /**
     * Optional, and read only when the consult view is clicked, so it may be set or replaced at
     * any time after construction.
     */
    private View.OnClickListener mConsultClickListener;

    public MyCourseAssistDialog(@NonNull Context context) {
        // Falls back to the bottom_dialog style when no theme is given.
        this(context, R.style.bottom_dialog);
    }

    public MyCourseAssistDialog(@NonNull Context context, int themeId) {
        super(context, themeId);
        setContentView(R.layout.layout_dialog_my_teacher_consult);
        // Must follow setContentView, because the annotated views are looked up in the content
        // just set and the click wiring below dereferences them.
        ButterKnife.bind(this);

        // Replaces the theme's window background with a transparent one, so only the inflated
        // layout paints.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The listener, if any, runs first; the dialog is dismissed afterwards in both cases.
        mTvConsult.setOnClickListener(v -> {
            if (mConsultClickListener != null) {
                mConsultClickListener.onClick(v);
            }
            dismiss();
        });
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setConsultClickListener(View.OnClickListener consultClickListener) {
        mConsultClickListener = consultClickListener;
    }

    public void showCenter() {
        Window window = getWindow();
        // Edits the window's current attributes and writes them back; only gravity changes, so
        // every other attribute keeps its value.
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        show();
    }

    public void bindData(WechatSaleBean wechatSaleBean) {
        Glide.with(getContext())
                .load(wechatSaleBean.getAvatar())
                .apply(RequestOptions.placeholderOf(R.mipmap.default_ic_avatar))
                .into(mIvAvatar);

        // A blank QR URL leaves the image view as the layout defines it rather than clearing it.
        if (!TextUtils.isEmpty(wechatSaleBean.getQrCodeUrl())) {
            Glide.with(getContext())
                    .load(wechatSaleBean.getQrCodeUrl())
                    .into(mIvQrCode);
        }

        // The name is set even when empty; a null value shows as empty text.
        mTvTeacherName.setText(wechatSaleBean.getName());

        // Category and remark keep the layout's own text when the bean's value is empty.
        if (!TextUtils.isEmpty(wechatSaleBean.getSecondCategoryName())) {
            mTvCategoryName.setText(wechatSaleBean.getSecondCategoryName());
        }

        if (!TextUtils.isEmpty(wechatSaleBean.getRemark())) {
            mTvSaying.setText(wechatSaleBean.getRemark());
        }
    }
}
