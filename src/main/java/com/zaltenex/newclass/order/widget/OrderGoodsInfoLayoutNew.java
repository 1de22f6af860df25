/*
 * Shows the same goods card through view binding, with a goods-name list that folds to five names
 * and can be expanded to show all of them. setInfoModel sets the name, the tags (only when
 * OrderConfig allows them), the quantity and the price, then hands off to setGoodsLists.
 * setGoodsLists splits the names into a top list from the goods list and a bottom list of selected
 * goods. The expanded state lives in expandLayout's selected flag. Its click listener flips that
 * flag, refills both lists through showTopGoodsNames and showBottomGoodsNames, and changes the
 * container's bottom margin and the arrow icon. Both setInfoModel and showTopGoodsNames write
 * tvGoodsCount's visibility, so whichever runs last decides it.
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
import com.zaltenex.newclass.order.OrderConfig;
import com.zaltenex.newclass.order.R;
import com.zaltenex.newclass.order.logisticsinfo.OrderGoodsInfoBinding;
import com.zaltenex.newclass.order.model.OrderConfirmData;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.MoneyUtil;
import com.lorlanex.android.platform.widgets.flowlayout.FlowLayout;
import com.lorlanex.android.platform.widgets.flowlayout.TagAdapter;

import java.util.List;

public class OrderGoodsInfoLayoutNew extends FrameLayout {
    /**
     * Holds every child view; assigned once in initView and read by all setters and the expand
     * listener.
     */
    private OrderGoodsInfoBinding binding;

    public OrderGoodsInfoLayoutNew(@NonNull Context context) {
        this(context, null);
    }

    public OrderGoodsInfoLayoutNew(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderGoodsInfoLayoutNew(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public OrderGoodsInfoLayoutNew(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates through the binding and attaches to this view. The selected-goods list, its
        // title and expandLayout are left as the layout declares them; showBottomGoodsNames and
        // setGoodsLists set those later.
        binding = OrderGoodsInfoBinding.inflate(LayoutInflater.from(context), this, true);
        binding.tvGoodsList.setVisibility(View.GONE);
        binding.flowLayout.setVisibility(View.GONE);
        binding.flowLayout.setMaxSelectCount(0);
        binding.tvGoodsPrice.setVisibility(View.GONE);
        binding.groupDeliverTime.setVisibility(View.GONE);
        binding.tvGoodsCount.setVisibility(View.GONE);
    }

    public void setDeliverTimeTips(String tips) {
        if (!TextUtils.isEmpty(tips)) {
            binding.groupDeliverTime.setVisibility(View.VISIBLE);
            binding.tvDeliveryTime.setText(tips);
        } else {
            binding.groupDeliverTime.setVisibility(View.GONE);
        }
    }

    /**
     * Joins the first showCount names one per line into tvGoodsList, so showCount must not exceed
     * the list size or get throws. A positive count also shows tvGoodsCount. A count of 0 hides
     * both views and overrides what setInfoModel chose for the count.
     */
    private void showTopGoodsNames(int showCount, List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> goodsLists) {
        if (showCount > 0) {
            StringBuilder sb = new StringBuilder();
            boolean first = true;
            for (int i = 0; i < showCount; i++) {
                String name = goodsLists.get(i).name;
                if (!first) {
                    sb.append("\n");
                } else {
                    first = false;
                }
                sb.append(name);
            }
            binding.tvGoodsList.setText(sb.toString());
            binding.tvGoodsCount.setVisibility(View.VISIBLE);

            binding.tvGoodsList.setVisibility(View.VISIBLE);
        } else {
            binding.tvGoodsList.setVisibility(View.GONE);
            binding.tvGoodsCount.setVisibility(View.GONE);
        }
    }

    /**
     * Does the same join for the bottom list into tvSelectedGoodsList and shows its title
     * alongside; showCount 0 hides both.
     */
    private void showBottomGoodsNames(int showCount, List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> goodsLists) {
        if (showCount > 0) {
            StringBuilder sb = new StringBuilder();
            boolean first = true;
            for (int i = 0; i < showCount; i++) {
                String name = goodsLists.get(i).name;
                if (!first) {
                    sb.append("\n");
                } else {
                    first = false;
                }
                sb.append(name);
            }
            binding.tvSelectedGoodsList.setText(sb.toString());
            binding.tvSelectedGoodsList.setVisibility(View.VISIBLE);
            binding.tvSelectedGoodsTitle.setVisibility(View.VISIBLE);
        } else {
            binding.tvSelectedGoodsList.setVisibility(View.GONE);
            binding.tvSelectedGoodsTitle.setVisibility(View.GONE);
        }
    }


    public void setGoodsName(String name) {
        binding.tvGoodsName.setText(name);
    }

    public void setGoodsPrice(double goodsPrice) {
        // Only a positive amount is shown, via MoneyUtil.formatPrice; otherwise the text is
        // cleared and the view hidden.
        if (goodsPrice > 0) {
            binding.tvGoodsPrice.setVisibility(View.VISIBLE);
            binding.tvGoodsPrice.setText(MoneyUtil.formatPrice(goodsPrice));
        } else {
            binding.tvGoodsPrice.setVisibility(View.GONE);
            binding.tvGoodsPrice.setText("");
        }
    }

    public void setInfoModel(@NonNull OrderConfirmData confirmData) {
        setGoodsName(confirmData.getLabel());
        // When the config disables tags, the flow layout keeps whatever visibility it had, which
        // is hidden unless setTags ran earlier.
        if (OrderConfig.getInstance().isShowGoodsTags()) {
            setTags(confirmData.getTags());
        }
        // Status 2 writes the quantity, so quantity 2 gives "x2". Otherwise the count view is
        // shown with its existing text when the goods list is non-empty, and hidden when it is
        // not.
        if (confirmData.getStatus() == 2) {
            // + 数量
            binding.tvGoodsCount.setVisibility(View.VISIBLE);
            binding.tvGoodsCount.setText("x" + confirmData.getQuantity());
        } else if (confirmData.getGoodsList() != null && !confirmData.getGoodsList().isEmpty()) {
            binding.tvGoodsCount.setVisibility(View.VISIBLE);
        } else {
            binding.tvGoodsCount.setVisibility(View.GONE);
        }
        setGoodsPrice(confirmData.getAmount());
        // A non-empty selected list becomes the bottom list; an empty one is passed as null, which
        // setGoodsLists treats the same as empty.
        if (confirmData.getSelectedGoods() != null && confirmData.getSelectedGoods().size() > 0) {
            setGoodsLists(confirmData.getGoodsList(), confirmData.getSelectedGoods());
        } else {
            setGoodsLists(confirmData.getGoodsList(), null);
        }
    }

    /**
     * Each call installs a new adapter that inflates one alias TextView per tag, with every chip
     * disabled; null or empty tags hide the flow layout.
     */
    public void setTags(List<String> tags) {
        if (tags != null && !tags.isEmpty()) {
            binding.flowLayout.setVisibility(View.VISIBLE);
            binding.flowLayout.setAdapter(new TagAdapter<String>(tags) {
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
            binding.flowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the group but keeps its text, so setDeliverTimeTips can show it again.
     */
    public void hideDeliverTime() {
        binding.groupDeliverTime.setVisibility(View.GONE);
    }

    /**
     * currentGoodsLists fills the top list and goodsLists fills the bottom one. When both are null
     * or empty, only tvGoodsList and the expand row are hidden before returning; the bottom list
     * views keep their state.
     */
    public void setGoodsLists(List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> currentGoodsLists, List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> goodsLists) {
        if ((currentGoodsLists == null || currentGoodsLists.isEmpty()) && (goodsLists == null || goodsLists.isEmpty())) {
            binding.tvGoodsList.setVisibility(View.GONE);
            binding.expandLayout.setVisibility(View.GONE);
            return;
        }

        int currentSize = currentGoodsLists != null ? currentGoodsLists.size() : 0;
        int extSize = goodsLists != null ? goodsLists.size() : 0;

        // Collapsed, at most five names are shown across both lists, and the top list takes
        // priority. With 3 top and 4 bottom names the total is 7, so 3 top and min(5 - 3, 4) = 2
        // bottom names show. With 7 top and 1 bottom name, 5 top and 0 bottom names show.
        int total = currentSize + extSize;
        int max = 5;
        if (total > max) {
            final int currentContentsCount = Math.min(currentSize, max);
            final int extContentsCount = Math.min(max - currentContentsCount, extSize);
            // Binding again resets an expanded state from an earlier call to collapsed: selected
            // false, an 18dp bottom margin and the expand arrow.
            if (binding.expandLayout.isSelected()) {
                binding.expandLayout.setSelected(false);
                ((MarginLayoutParams) binding.goodsInfoContainer.getLayoutParams()).bottomMargin = DensityUtils.dp2px(getContext(), 18.0F);
                binding.ivExpandArrow.setImageResource(R.mipmap.order_icon_expand);
            }
            binding.expandLayout.setVisibility(VISIBLE);
            // The listener captures both the collapsed counts and the full sizes. A selected state
            // means expanded, so a click collapses back to the capped counts. Otherwise the click
            // shows every name, sets the bottom margin to 0dp, swaps the arrow icon and marks the
            // row selected.
            binding.expandLayout.setOnClickListener(v -> {
                // 收起
                if (binding.expandLayout.isSelected()) {
                    showTopGoodsNames(currentContentsCount, currentGoodsLists);
                    showBottomGoodsNames(extContentsCount, goodsLists);
                    binding.expandLayout.setSelected(false);
                    ((MarginLayoutParams) binding.goodsInfoContainer.getLayoutParams()).bottomMargin = DensityUtils.dp2px(getContext(), 18.0F);
                    binding.ivExpandArrow.setImageResource(R.mipmap.order_icon_expand);
                }
                // 展开
                else {
                    showTopGoodsNames(currentSize, currentGoodsLists);
                    showBottomGoodsNames(extSize, goodsLists);
                    ((MarginLayoutParams) binding.goodsInfoContainer.getLayoutParams()).bottomMargin = DensityUtils.dp2px(getContext(), 0.0F);
                    binding.ivExpandArrow.setImageResource(R.mipmap.order_icon_collapse);
                    binding.expandLayout.setSelected(true);
                }
            });
            // The list starts collapsed, with the capped counts computed above.
            showTopGoodsNames(currentContentsCount, currentGoodsLists);
            showBottomGoodsNames(extContentsCount, goodsLists);
        } else {
            // Five or fewer names fit, so every name is shown and the toggle row is hidden.
            binding.expandLayout.setVisibility(GONE);
            showTopGoodsNames(currentSize, currentGoodsLists);
            showBottomGoodsNames(extSize, goodsLists);
        }
    }
}
