/*
 * Shows one goods item as a compact row with a tagged name and a sale price. It uses view binding
 * inflated in the constructor. setGoodsBean hides the price for proxy-sign service goods and
 * otherwise formats it through setPackageViewPrice. It then prefixes the name with a rounded "搭配"
 * tag drawn over a placeholder space.
 */
package com.zaltenex.newclass.order.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrono.data.server.entity.CartGroupInfo;
import com.zaltenex.newclass.order.logisticsinfo.OrderSimplePackageBinding;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.MoneyUtil;
import com.lorlanex.android.platform.widgets.RoundedTagSpan;

// 简化的商品条目视图，只显示名称和价格
public class OrderSimplePackageView extends ConstraintLayout {

    private OrderSimplePackageBinding binding;

    public OrderSimplePackageView(@NonNull Context context) {
        this(context, null);
    }

    public OrderSimplePackageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderSimplePackageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing true attaches the inflated layout to this ConstraintLayout, so binding fields
        // are ready once construction ends.
        binding = OrderSimplePackageBinding.inflate(LayoutInflater.from(getContext()), this, true);
    }

    public void setGoodsBean(CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean) {
        // A null bean leaves the row's current name and price untouched.
        if (null == goodsBean) return;

        if (!goodsBean.isSignProxyServiceGoods()) {
            binding.tvGoodsPrice.setVisibility(VISIBLE);
            setPackageViewPrice(goodsBean.price);
        } else {
            // INVISIBLE keeps the price's space, so proxy-sign rows stay aligned with rows that
            // show a price.
            binding.tvGoodsPrice.setVisibility(INVISIBLE);
        }

        RoundedTagSpan roundedTagSpan = new RoundedTagSpan(getContext(), "搭配",
                Color.parseColor("#190051FF"), DensityUtils.dp2px(getContext(), 10),
                Color.parseColor("#366DE8"), DensityUtils.dpToPxBySystem(2));
        roundedTagSpan.setPadding(DensityUtils.dp2px(getContext(), 5),
                DensityUtils.dp2px(getContext(), 1),
                DensityUtils.dp2px(getContext(), 5),
                DensityUtils.dp2px(getContext(), 1));
        roundedTagSpan.setRadius(DensityUtils.dp2px(getContext(), 2));
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        // The span over this single space draws the tag. EXCLUSIVE_EXCLUSIVE keeps the name
        // appended after it out of the span.
        spannableString.append(" ");
        spannableString.setSpan(roundedTagSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.append(goodsBean.name);
        binding.tvGoodsName.setText(spannableString);

    }

    //这个价格是实际显示的售价
    public void setPackageViewPrice(double price) {
        // Only the text is set and visibility is left alone. A price set on a proxy-sign row stays
        // hidden.
        binding.tvGoodsPrice.setText(MoneyUtil.formatDisplayPrice(price));
    }
}
