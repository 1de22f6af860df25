package com.lorlanex.android.service.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 对话框创建接口。
 */
public interface DialogFactory {

    /**
     * 创建通用确认弹窗。
     *
     * @param context 调用方上下文
     * @param message 弹窗文案
     * @param onConfirm 确认点击回调
     * @param onCancel 取消点击回调
     * @return 待展示的 Dialog 实例
     */
    Dialog createConfirmDialog(Context context, String message,
                               View.OnClickListener onConfirm,
                               View.OnClickListener onCancel);
}
