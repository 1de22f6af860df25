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

    /**
     * 创建加微信/顾问弹窗。
     *
     * @param context 调用方上下文
     * @param saleCodeJson 弹窗内容（CrmSaleCodeBean 的 JSON）
     * @param onClose 关闭点击回调
     * @param onAction 添加点击回调
     * @return 待展示的 Dialog 实例
     */
    Dialog createSaleDialog(Context context, String saleCodeJson,
                            View.OnClickListener onClose,
                            View.OnClickListener onAction);
}
