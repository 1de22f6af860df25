/*
 * Renders one selectable goods row in an order cart and keeps its checkbox, prices and proxy-sign
 * panel in step. bindGoods fills the row from a cart goods bean and stores that bean as the
 * checkbox tag. The checkbox listener then reads the bean back from the tag, reports the change to
 * packageGoodsCheckListener, and for proxy-sign goods shows or hides proxySignView together with
 * the prices. Price changes from proxySignView flow back into priceView through
 * setPackageViewPrice. The tag must be set before the checked state is applied, so that a state
 * change made while binding reaches the listener with the right bean.
 */
package com.zaltenex.newclass.order.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrono.data.server.entity.CartGroupInfo;
import com.zaltenex.newclass.order.OrderEntrance;
import com.zaltenex.newclass.order.R;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.MoneyUtil;
import com.lorlanex.android.platform.widgets.RoundedTagSpan;

// 商品里面的每项条目的布局View，包括checkBox、名称、价格和补签的布局
public class OrderPackageView extends BaseProxySignHandleView implements OrderEntrance {
    TextView pairsTitleView;
    TextView goodsNameView;
    TextView priceView;
    TextView originalPriceView;
    TextView noSupportStudyCardView;
    ImageView lineView;
    TextView goodsWeightView;
    CheckBox checkBox;

    ImageView bottomLineView;   //补签相关的底部分割线

    private int position;

    private boolean isProxySignEnabled;

    public OrderPackageView(Context context) {
        this(context, null);
    }

    public OrderPackageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderPackageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        pairsTitleView = findViewById(R.id.tv_package_goods);
        goodsNameView = findViewById(R.id.tv_package_goods_name);
        priceView = findViewById(R.id.tv_package_goods_price);
        originalPriceView = findViewById(R.id.tv_package_goods_original_price);
        // OR-ing the strike-through flag into the current paint flags keeps any flags the layout
        // already set, and strikes through the original price.
        originalPriceView.setPaintFlags(originalPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        noSupportStudyCardView = findViewById(R.id.tv_nosupport_study_card);
        lineView = findViewById(R.id.iv_line);
        goodsWeightView = findViewById(R.id.tv_goods_weight);
        checkBox = findViewById(R.id.checkBox);
        bottomLineView = findViewById(R.id.iv_bottom_line);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.order_widget_package_view;
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    /**
     * 商品划线价
     *
     * @param goodsOriginalPrice
     */
    public void setGoodsOriginalPrice(double goodsOriginalPrice) {
        if (null != originalPriceView) {
            if (goodsOriginalPrice > 0) {
                originalPriceView.setText("¥" + MoneyUtil.formatPrice(goodsOriginalPrice));
            } else {
                // A price of zero or less hides the original price. INVISIBLE rather than GONE
                // keeps its space, so the rest of the row does not shift.
                originalPriceView.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * 删除购物车失败时，把选中状态恢复为true
     */
    @Override
    public void setOnDelCartDetailFailure(boolean isOriginChecked) {
        // Sets the box to checked without reading isOriginChecked. If the box was unchecked, this
        // change runs the checked-change listener, which reports to the listener again.
        checkBox.setChecked(true);
    }

    //这个价格是实际显示的售价
    public void setPackageViewPrice(double price) {
        if (null != priceView && null != checkBox) {
            priceView.setText(MoneyUtil.formatDisplayPrice(price));
        }
    }

    //绑定数据
    public void bindGoods(int position, CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsInfo,
                          boolean isProxySignEnabled, boolean needBottomLine) {
        // Position and the proxy-sign flag are stored before the null check, so they update even
        // when no goods bean is given.
        this.position = position;
        this.isProxySignEnabled = isProxySignEnabled;
        if (null == goodsInfo) return;
        setGoodsBean(goodsInfo);
        // The listener in initListeners identifies the goods only through this tag. It is set
        // before setChecked below, so a state change made during binding is reported with this
        // bean.
        checkBox.setTag(goodsInfo);

        if (!goodsInfo.isSignProxyServiceGoods()) {
            priceView.setVisibility(VISIBLE);
            originalPriceView.setVisibility(VISIBLE);
            // For normal goods, the sale price and original price are shown first.
            // setGoodsOriginalPrice may then hide the original price again when oldPrice is zero
            // or less.
            setPackageViewPrice(goodsInfo.price);
            setGoodsOriginalPrice(goodsInfo.oldPrice);
        } else {
            priceView.setVisibility(INVISIBLE);
            originalPriceView.setVisibility(INVISIBLE);
        }

        if (needBottomLine) {
            bottomLineView.setVisibility(VISIBLE);
        } else {
            bottomLineView.setVisibility(INVISIBLE);
        }

        //当商品为选中状态时 显示为选中
        if (goodsInfo.isBuy()) {
            // CompoundButton notifies its listener only when the state actually changes. Rebinding
            // a row with the same isBuy value therefore reports nothing.
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        if (!TextUtils.isEmpty(goodsInfo.pairsTitle)) {
            pairsTitleView.setText(goodsInfo.pairsTitle);
            pairsTitleView.setVisibility(View.VISIBLE);
        } else {
            pairsTitleView.setVisibility(View.GONE);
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
        // The single space is a placeholder that the tag span draws over. The span covers index 0
        // to 1, and EXCLUSIVE_EXCLUSIVE keeps the name appended next from being absorbed into the
        // tag.
        spannableString.append(" ");
        spannableString.setSpan(roundedTagSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.append(goodsInfo.name);
        goodsNameView.setText(spannableString);

        // Only an isCardBuy value of 0 shows the notice. Any other value hides it.
        if (goodsInfo.isCardBuy == 0) {
            noSupportStudyCardView.setVisibility(View.VISIBLE);
        } else {
            noSupportStudyCardView.setVisibility(View.GONE);
        }

    }

    @Override
    protected void initListeners() {
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Without a listener the handler returns here, before the visibility changes below. In
            // that case proxy-sign rows do not toggle their panel or prices.
            if (null == packageGoodsCheckListener) return;
            Object tag = buttonView.getTag();
            if (null == tag || !(tag instanceof CartGroupInfo.CartInfoBean.CartListBean.GoodsBean)) {
                return;
            }
            CartGroupInfo.CartInfoBean.CartListBean.GoodsBean goodsBean =
                    (CartGroupInfo.CartInfoBean.CartListBean.GoodsBean) tag;
            boolean isSignProxyServiceGoods = goodsBean.isSignProxyServiceGoods();
            // The listener is told about the change before this view changes any visibility.
            packageGoodsCheckListener.onGoodsChecked(this, goodsBean, isSignProxyServiceGoods, isChecked,
                    goodsBean.isProxySignMessageSubmit);

            if (isSignProxyServiceGoods) {//判断是否是补签商品
                if (isChecked) {
                    // The proxy-sign panel is reset only when it reports that it needs one. It
                    // then receives the goods ids before being shown.
                    if (proxySignView.needReset()) {
                        proxySignView.reset();
                    }
                    proxySignView.setGoodsIdAndCartId(goodsBean);
                    bottomLineView.setVisibility(VISIBLE);
                    proxySignView.setVisibility(VISIBLE);
                    priceView.setVisibility(VISIBLE);
                    originalPriceView.setVisibility(VISIBLE);
                } else {
                    proxySignView.setVisibility(GONE);
                    // The bottom line is hidden only when proxy signing was disabled for this row
                    // at bind time. Otherwise it keeps its current visibility.
                    if (goodsBean.isSignProxyServiceGoods() && !isProxySignEnabled) {//商品本身的补签入口禁用
                        bottomLineView.setVisibility(INVISIBLE);
                    }
                    priceView.setVisibility(INVISIBLE);
                    originalPriceView.setVisibility(INVISIBLE);
                }
            }
        });

        proxySignView.setOnPriceChangeListener(new ProxySignView.OnPriceChangeListener() {
            @Override
            public void onAddressSet(boolean hasSetAddress) {
            }

            @Override
            public void onPriceChange(int cartId, int goodsId, double price) {
                // The price from the proxy-sign panel replaces the shown sale price, and the
                // struck original price is hidden. The cartId and goodsId arguments are not used
                // here.
                setPackageViewPrice(price);
                originalPriceView.setVisibility(INVISIBLE);
            }
        });
    }

}
