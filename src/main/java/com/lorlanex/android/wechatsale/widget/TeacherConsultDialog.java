package com.lorlanex.android.wechatsale.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.velrono.data.server.wechatsale.entity.WechatSaleBean;
import com.zaltenex.newclass.binding.TeacherConsultDialogBinding;

/**
 * Offers a consultation with the course's teacher: the teacher's name, the exam category and the
 * teacher's words; the consult button runs the caller's listener and closes the dialog.
 */
public class TeacherConsultDialog extends Dialog {

    private final TeacherConsultDialogBinding binding;
    private View.OnClickListener onConsultClickListener;

    public TeacherConsultDialog(Context context) {
        super(context);
        binding = TeacherConsultDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        binding.close.setOnClickListener(v -> dismiss());
        binding.consult.setOnClickListener(v -> {
            dismiss();
            if (onConsultClickListener != null) {
                onConsultClickListener.onClick(v);
            }
        });
    }

    public void setOnConsultClickListener(View.OnClickListener listener) {
        onConsultClickListener = listener;
    }

    /** showQrCode shows the teacher's code beside the text; cancelable lets back and outside taps close it. */
    public void showDialog(WechatSaleBean bean, boolean showQrCode, boolean cancelable) {
        binding.teacherName.setText(bean.getName());
        binding.categoryName.setText(bean.getSecondCategoryName());
        binding.saying.setText(bean.getDescription());
        binding.qrCode.setVisibility(showQrCode ? View.VISIBLE : View.GONE);
        setCancelable(cancelable);
        show();
    }
}
