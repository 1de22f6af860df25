/*
 * Edit text that refuses paste from its text context menu: a paste request shows a short toast and
 * is reported as handled, so the inherited paste never runs, while every other menu action goes
 * through unchanged.
 */
package com.zaltenex.newclass.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.lorlanex.android.platform.utils.ToastUtil;

public class MyEditText extends androidx.appcompat.widget.AppCompatEditText {
    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) { //粘贴
            ToastUtil.showSimpleMessage(getContext(), "当前评价不支持粘贴");
            return true;
        }
        return super.onTextContextMenuItem(id);
    }
}
