/*
 * Builds its children in code as a vertical, centred column: the enrolment text, the teacher's
 * name, then four clickable texts. Each click is forwarded to the single listener along with this
 * layout and the clicked view. A click is ignored while no listener is set. The two setters only
 * change texts, so they can be called in any order after construction.
 */
package com.lorlanex.android.wechatsale.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrono.data.server.wechatsale.entity.ISaleBean;

import org.jetbrains.annotations.NotNull;

/**
 * The pay-success page with a sale teacher: the enrolled goods, the teacher to add on WeChat, and
 * buttons to add the teacher, report a failed add, start learning or close.
 */
public class WSPaySuccessLayout extends LinearLayout {

    /**
     * Every callback receives the layout itself as well as the clicked view, so one listener can
     * serve several layouts.
     */
    public interface WsPaySuccessLayoutListener {
        void onAddFailedClick(@NotNull WSPaySuccessLayout wsPaySuccessLayout, @NotNull View view);

        void onCloseClick(@NotNull WSPaySuccessLayout wsPaySuccessLayout, @NotNull View view);

        void onAddWechatClick(@NotNull WSPaySuccessLayout wsPaySuccessLayout, @NotNull View view);

        void onStartLearnClick(@NotNull WSPaySuccessLayout wsPaySuccessLayout, @NotNull View view);
    }

    private final TextView enrollMsgView;
    private final TextView saleView;
    private WsPaySuccessLayoutListener listener;

    public WSPaySuccessLayout(Context context) {
        this(context, null);
    }

    public WSPaySuccessLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The on-screen order follows the order of these addText calls, since each call appends to
        // the end of the column.
        enrollMsgView = addText("");
        saleView = addText("");
        addText("添加老师微信").setOnClickListener(v -> {
            if (listener != null) {
                listener.onAddWechatClick(this, v);
            }
        });
        addText("添加失败？").setOnClickListener(v -> {
            if (listener != null) {
                listener.onAddFailedClick(this, v);
            }
        });
        addText("开始学习").setOnClickListener(v -> {
            if (listener != null) {
                listener.onStartLearnClick(this, v);
            }
        });
        addText("关闭").setOnClickListener(v -> {
            if (listener != null) {
                listener.onCloseClick(this, v);
            }
        });
    }

    private TextView addText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        // The padding values are raw pixels, not dp.
        view.setPadding(24, 16, 24, 16);
        addView(view);
        return view;
    }

    public void setWsPaySuccessLayoutListener(WsPaySuccessLayoutListener listener) {
        this.listener = listener;
    }

    /** The name of what was enrolled in. */
    public void setEnrollMsg(String msg) {
        // A null or empty msg clears the text; any other value is shown after a fixed prefix.
        enrollMsgView.setText(TextUtils.isEmpty(msg) ? "" : "报名成功：" + msg);
    }

    public void setSaleBean(ISaleBean saleBean) {
        // A null bean clears the teacher's name but leaves the row in place.
        saleView.setText(saleBean == null ? "" : saleBean.getName());
    }
}
