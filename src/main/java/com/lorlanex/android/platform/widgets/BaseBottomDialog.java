/*
 * Dialog shown with the bottom_dialog style that can be placed at the bottom or top of the screen
 * and switched between dimming and modal behaviour through window flags. showAtBottom and
 * showAtTop set the window gravity before calling show(), and the flag setters change the window
 * directly.
 */
package com.lorlanex.android.platform.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.lorlanex.android.platform.widget.R;

/**
 * 底部弹窗的基类,使用 bottom_dialog 样式
 */
public class BaseBottomDialog extends Dialog {

    /**
     * Cleared when the dialog leaves its window so it no longer holds the context; subclasses must
     * not use it after that.
     */
    protected Context mContext;

    public BaseBottomDialog(@NonNull Context context) {
        super(context, R.style.bottom_dialog);
        this.mContext = context;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mContext = null;
    }

    /**
     * 设置是否允许后方变暗
     */
    protected void setDim(boolean enable) {
        if (enable) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    /**
     * 设置 dialog 是否为模态，非模态时 dialog 外的触摸事件会传递给后方窗口
     */
    protected void setModal(boolean enable) {
        if (enable) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
    }


    public void showAtBottom() {
        Window win = getWindow();
        // The gravity is written into the window attributes before show so the first layout
        // already uses it.
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM;
        win.setAttributes(params);
        show();
    }

    public void showAtTop() {
        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.TOP;
        win.setAttributes(params);
        show();
    }
}
