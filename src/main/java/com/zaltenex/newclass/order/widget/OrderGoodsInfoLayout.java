/*
 * Shows one order line's goods in this FrameLayout: the name, optional tag chips, a price, a
 * quantity, gift names and a delivery-time tip. Every constructor ends in initView, which caches
 * the child views and hides each optional part. After that, each setter only has to reveal or
 * re-hide its own part. setInfoModel pushes one OrderConfirmData through the name, tag, quantity,
 * price and gift setters. It never touches the delivery-time group, so setDeliverTimeTips and
 * hideDeliverTime have to be called on their own.
 */
package com.zaltenex.newclass.order.widget;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.velrono.data.server.entity.CartGroupInfo;
import com.zaltenex.newclass.order.R;
import com.zaltenex.newclass.order.model.OrderConfirmData;
import com.lorlanex.android.platform.utils.MoneyUtil;
import com.lorlanex.android.platform.widgets.flowlayout.FlowLayout;
import com.lorlanex.android.platform.widgets.flowlayout.TagAdapter;
import com.lorlanex.android.platform.widgets.flowlayout.TagFlowLayout;

import java.util.List;

public class OrderGoodsInfoLayout extends FrameLayout {
    /**
     * View references are assigned once in initView and are non-null only after a constructor has
     * run.
     */
    TextView goodsNameText;
    TextView giftText;
    TextView giftListText;
    TagFlowLayout tagFlowLayout;
    TextView goodsPriceText;
    TextView deliverTimeText;
    View deliverTimeGroup;
    TextView goodsCountText;

    public OrderGoodsInfoLayout(@NonNull Context context) {
        this(context, null);
    }

    public OrderGoodsInfoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors delegate here with null attrs and default style 0, so
     * initView runs once per instance.
     */
    public OrderGoodsInfoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Available only from API 21, where FrameLayout has the four-argument constructor; it calls
     * initView itself because it does not chain to the three-argument one.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public OrderGoodsInfoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the layout's children directly to this FrameLayout,
        // so findViewById below searches them.
        LayoutInflater.from(context).inflate(R.layout.order_widget_order_goods_info_layout, this);
        goodsNameText = (TextView) findViewById(R.id.tv_goods_name);
        giftText = (TextView) findViewById(R.id.tv_gift);
        // Gift label, gift list, tags, price, delivery group and count all start hidden; only
        // their setters show them, and only when there is data.
        giftText.setVisibility(View.GONE);
        giftListText = (TextView) findViewById(R.id.tv_gift_list);
        giftListText.setVisibility(View.GONE);
        tagFlowLayout = (TagFlowLayout) findViewById(R.id.flow_layout);
        tagFlowLayout.setVisibility(View.GONE);
        // A maximum selection count of zero, together with isEnable returning false in setTags,
        // keeps the chips as display-only labels.
        tagFlowLayout.setMaxSelectCount(0);

        goodsPriceText = (TextView) findViewById(R.id.tv_goods_price);
        goodsPriceText.setVisibility(View.GONE);

        deliverTimeGroup = findViewById(R.id.group_deliver_time);
        deliverTimeText = (TextView) findViewById(R.id.tv_delivery_time);
        deliverTimeGroup.setVisibility(View.GONE);

        goodsCountText = (TextView) findViewById(R.id.tv_goods_count);
        goodsCountText.setVisibility(View.GONE);
    }

    public void setDeliverTimeTips(String tips) {
        // Null or empty tips hide the whole group, label included, instead of leaving an empty
        // row.
        if (!TextUtils.isEmpty(tips)) {
            deliverTimeGroup.setVisibility(View.VISIBLE);
            deliverTimeText.setText(tips);
        } else {
            deliverTimeGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Joins gift names one per line; for gifts A and B the text becomes "A\nB", and the first flag
     * keeps a newline from leading the text. A null or empty list changes nothing, so views hidden
     * in initView stay hidden.
     */
    public void setGiftList(List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> giftList) {
        if (giftList != null && !giftList.isEmpty()) {
            // 赠品
            giftText.setVisibility(View.VISIBLE);
            giftListText.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            boolean first = true;
            for (CartGroupInfo.CartInfoBean.CartListBean.GoodsBean bean : giftList) {
                if (!first) {
                    sb.append("\n");
                } else {
                    first = false;
                }
                sb.append(bean.name);
            }
            giftListText.setText(sb.toString());
        }
    }

    public void setGoodsName(String name) {
        goodsNameText.setText(name);
    }

    public void setGoodsPrice(double goodsPrice) {
        // Only a positive amount is shown, formatted by MoneyUtil.formatPrice; zero or a negative
        // amount clears the text and hides the view, so a reused layout keeps no old price.
        if (goodsPrice > 0) {
            goodsPriceText.setVisibility(View.VISIBLE);
            goodsPriceText.setText(MoneyUtil.formatPrice(goodsPrice));
        } else {
            goodsPriceText.setVisibility(View.GONE);
            goodsPriceText.setText("");
        }
    }

    public void setInfoModel(@NonNull OrderConfirmData confirmData) {
        setGoodsName(confirmData.getLabel());
        setTags(confirmData.getTags());
        // Status 2 is the only case that shows a quantity line; quantity 3 gives the quantity
        // label followed by "x 3". Name, tags, price and gifts are set for every status.
        if (confirmData.getStatus() == 2) {
            // + 数量
            goodsCountText.setVisibility(View.VISIBLE);
            goodsCountText.setText("数量 x " + confirmData.getQuantity());
        } else {
            goodsCountText.setVisibility(View.GONE);
        }
        setGoodsPrice(confirmData.getAmount());
        setGiftList(confirmData.getGoodsList());
    }

    /**
     * Each call installs a new adapter that inflates one alias TextView per tag without a parent,
     * and isEnable false keeps every chip unselectable; null or empty tags hide the flow layout.
     */
    public void setTags(List<String> tags) {
        if (tags != null && !tags.isEmpty()) {
            tagFlowLayout.setVisibility(View.VISIBLE);
            tagFlowLayout.setAdapter(new TagAdapter<String>(tags) {
                @Override
                public View getView(FlowLayout parent, int position, String value) {
                    TextView aliasText = (TextView) LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.order_tag_goods_alias, null);
                    aliasText.setText(value);
                    return aliasText;
                }

                @Override
                public boolean isEnable(int position) {
                    return false;
                }
            });
        } else {
            tagFlowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the group without clearing its text; a later setDeliverTimeTips with non-empty tips
     * shows it again.
     */
    public void hideDeliverTime() {
        deliverTimeGroup.setVisibility(View.GONE);
    }
}
