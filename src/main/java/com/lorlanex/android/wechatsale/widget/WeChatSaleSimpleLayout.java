/*
 * Lays out a weighted text column holding the name and description beside an add text.
 * bindSaleBean stores the bean, then hides the layout for null or fills and shows it for a real
 * bean. The add click forwards the stored bean to the WechatAddClickListener only when both are
 * set, so clicks do nothing until a bean has been bound.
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

/**
 * A one-line sale entry on a detail page: the teacher's name and description with an add button;
 * the button hands the bean to the listener.
 */
public class WeChatSaleSimpleLayout extends LinearLayout {

    private final TextView nameView;
    private final TextView descriptionView;
    private final TextView addView;
    private WechatAddClickListener wechatAddClickListener;
    private ISaleBean saleBean;

    public WeChatSaleSimpleLayout(Context context) {
        this(context, null);
    }

    public WeChatSaleSimpleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The text column gets width 0 and weight 1, so it takes all the room left beside the add
        // text.
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        nameView = new TextView(context);
        descriptionView = new TextView(context);
        texts.addView(nameView);
        texts.addView(descriptionView);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView = new TextView(context);
        addView.setText("添加");
        addView.setPadding(24, 12, 24, 12);
        // The field addView shares its name with LinearLayout.addView; this call appends the add
        // text as the last child.
        addView(addView);
        addView.setOnClickListener(v -> {
            if (wechatAddClickListener != null && saleBean != null) {
                wechatAddClickListener.onAddClick(v, saleBean);
            }
        });
    }

    public void setWechatAddClickListener(WechatAddClickListener listener) {
        this.wechatAddClickListener = listener;
    }

    /**
     * Shows the bean; pageName names the page it sits on; showDescription adds the bean's
     * description under the name.
     */
    public void bindSaleBean(ISaleBean bean, String pageName, boolean showDescription) {
        // The bean is stored before the null check, so binding null also clears the bean and
        // silences the add click.
        this.saleBean = bean;
        if (bean == null) {
            setVisibility(View.GONE);
            return;
        }
        // A non-empty title wins; otherwise the name is shown, so an empty title with name X shows
        // X.
        nameView.setText(TextUtils.isEmpty(bean.getTitle()) ? bean.getName() : bean.getTitle());
        descriptionView.setText(bean.getDescription());
        // The description row appears only when showDescription is true and the description is
        // non-empty.
        descriptionView.setVisibility(showDescription && !TextUtils.isEmpty(bean.getDescription()) ? View.VISIBLE : View.GONE);
        setVisibility(View.VISIBLE);
    }
}
