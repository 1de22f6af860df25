/*
 * A clickable sale entrance that starts hidden. bindData stores the bean and shows its entrance
 * text, or hides the layout when the bean is null. A click anywhere on the layout passes the
 * stored bean to the WechatAddClickListener when both are set.
 */
package com.lorlanex.android.wechatsale.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlanex.android.wechatsale.listener.WechatAddClickListener;
import com.velrono.data.server.wechatsale.entity.ISaleBean;

public class WechatSaleCountDownLayout extends LinearLayout {

    private final TextView entranceView;
    private WechatAddClickListener wechatAddClickListener;
    private ISaleBean saleBean;

    public WechatSaleCountDownLayout(Context context) {
        this(context, null);
    }

    public WechatSaleCountDownLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        entranceView = new TextView(context);
        entranceView.setPadding(24, 16, 24, 16);
        addView(entranceView);
        // The layout stays hidden until bindData receives a non-null bean.
        setVisibility(View.GONE);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (wechatAddClickListener != null && saleBean != null) {
                    wechatAddClickListener.onAddClick(view, saleBean);
                }
            }
        });
    }

    public void setWechatAddClickListener(WechatAddClickListener listener) {
        this.wechatAddClickListener = listener;
    }

    /** Shows the sale entrance of the bean; pageName names the page it sits on. */
    public void bindData(ISaleBean bean, String pageName) {
        // The bean is stored before the null check, so binding null also disables clicks.
        this.saleBean = bean;
        if (bean == null) {
            setVisibility(View.GONE);
            return;
        }
        String text = bean.getEntranceDescription();
        // A non-empty entrance description wins; an empty one falls back to the bean's title.
        entranceView.setText(TextUtils.isEmpty(text) ? bean.getTitle() : text);
        setVisibility(View.VISIBLE);
    }
}
