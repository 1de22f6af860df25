/*
 * Builds a bottom popup in code: the group's name, one text row per goods, an optional coupon line
 * and a buy button. showPopWindowWithCommonData fills the rows and shows the window. Each row
 * toggles its goods in selectGoodsList, the one piece of state shared by the rows, the buy button
 * and getSelectGoodsList. The listener hears each selection change, the buy tap, and the window's
 * show and dismiss.
 */
package com.zaltenex.newclass.mall.goodsdetail.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velrono.data.server.coupon.entity.CouponDetail;
import com.velrono.data.server.discover.entity.GoodsArea;
import com.velrono.data.server.discover.entity.GoodsInfo;
import com.velrono.data.server.entity.GoodsGroupMultiSpecificationBean;
import com.velrono.data.server.goodsdetail.entity.GoodsPinTuanChildGoods;
import com.velrono.data.server.order.entity.HBFQPayUnitInfo;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.MoneyUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods page's specification window: the goods of a group, one row each, picked by a tap
 * (a second tap unpicks; bought goods can't be picked), and the buy button that hands the picked
 * goods to the page.
 */
public class DuplicateSpecialWindow {

    /**
     * Callbacks to the hosting page. Every list argument is a new ArrayList taken at call time, so
     * the page may keep or change it without touching the window's selection.
     */
    public interface OnDuplicateSpecialImplListener {
        void onBuyViewClick(List<GoodsInfo> goodsInfoList, long serviceId);

        void onGoodsSelect(List<GoodsInfo> goodsInfoList);

        void onPopupWindowShow();

        void onPopupWindowDismiss();
    }

    protected final Activity activity;
    private final View parent;
    protected final OnDuplicateSpecialImplListener listener;
    private final PopupWindow popupWindow;
    private final TextView nameView;
    private final LinearLayout goodsLayout;
    private final TextView couponView;
    private final TextView buyView;
    /**
     * The picked goods in tap order. The list is cleared on each show, so a selection never
     * survives reopening.
     */
    private final List<GoodsInfo> selectGoodsList = new ArrayList<>();
    private List<HBFQPayUnitInfo> payUnitList;

    public DuplicateSpecialWindow(Activity activity, Context context, View parent, OnDuplicateSpecialImplListener listener) {
        this.activity = activity;
        this.parent = parent;
        this.listener = listener;
        int padding = DensityUtils.dp2px(context, 16);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(padding, padding, padding, padding);
        nameView = new TextView(activity);
        nameView.setTextSize(16);
        nameView.setTextColor(Color.BLACK);
        content.addView(nameView);
        goodsLayout = new LinearLayout(activity);
        goodsLayout.setOrientation(LinearLayout.VERTICAL);
        content.addView(goodsLayout);
        couponView = new TextView(activity);
        couponView.setVisibility(View.GONE);
        content.addView(couponView);
        buyView = new TextView(activity);
        buyView.setText("立即购买");
        buyView.setGravity(Gravity.CENTER);
        buyView.setTextColor(Color.WHITE);
        buyView.setBackgroundColor(Color.parseColor("#2E6CF6"));
        buyView.setPadding(padding, padding / 2, padding, padding / 2);
        // The buy tap always passes 0 as the service id, together with a copy of the current
        // selection, which may be empty.
        buyView.setOnClickListener(v -> listener.onBuyViewClick(new ArrayList<>(selectGoodsList), 0));
        content.addView(buyView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The last argument makes the popup focusable, so it takes touch and back-key input while
        // shown.
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The page is told of every dismissal, whatever closed the window.
        popupWindow.setOnDismissListener(listener::onPopupWindowDismiss);
    }

    public void setSignUpText(String text) {
        buyView.setText(text);
    }

    public void setBuyViewBackground(int resId) {
        buyView.setBackgroundResource(resId);
    }

    /**
     * Shows the goods (specifications of the group, or the pintuan's goods) under the group's
     * name; promote tells that the goods are sold at their promote price.
     */
    public void showPopWindowWithCommonData(List<?> goodsList, String name, List<GoodsArea> areaList, boolean promote) {
        nameView.setText(name);
        // A null goodsList leaves the window showing only the name, the coupon line and the
        // button.
        goodsLayout.removeAllViews();
        selectGoodsList.clear();
        if (goodsList != null) {
            for (Object goods : goodsList) {
                addGoodsRow(goods, promote);
            }
        }
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        listener.onPopupWindowShow();
    }

    private void addGoodsRow(Object goods, boolean promote) {
        long goodsId;
        String text;
        boolean bought = false;
        if (goods instanceof GoodsGroupMultiSpecificationBean) {
            GoodsGroupMultiSpecificationBean bean = (GoodsGroupMultiSpecificationBean) goods;
            goodsId = bean.id;
            // promote switches the shown price between the promote price and the normal sale
            // price, formatted by MoneyUtil after the name and a yen sign.
            text = bean.name + "  ¥" + MoneyUtil.format(promote ? bean.getPromoteSalePrice() : bean.getSalePrice());
            // Only specification goods carry a bought status, and only a value of 1 marks them
            // bought; pintuan goods are always pickable.
            bought = bean.boughtStatus == 1;
        } else if (goods instanceof GoodsPinTuanChildGoods) {
            GoodsPinTuanChildGoods child = (GoodsPinTuanChildGoods) goods;
            goodsId = child.getGoodsId();
            text = "¥" + MoneyUtil.format(child.getPinTuanPrice());
        } else {
            return;
        }
        // Each row owns one GoodsInfo holding only the goods id. The same instance is added and
        // removed, so remove finds it even if GoodsInfo does not override equals.
        GoodsInfo info = new GoodsInfo();
        info.setGoodsId(goodsId);
        TextView row = new TextView(activity);
        int padding = DensityUtils.dp2px(activity, 10);
        row.setPadding(padding, padding, padding, padding);
        row.setText(text);
        row.setTextColor(bought ? Color.GRAY : Color.BLACK);
        // A disabled row gets no taps, so bought goods never enter the selection.
        row.setEnabled(!bought);
        row.setOnClickListener(v -> {
            // The view's selected state is the row's picked flag. A first tap picks and tints the
            // row; a second tap unpicks it and clears the tint.
            boolean picked = !v.isSelected();
            v.setSelected(picked);
            v.setBackgroundColor(picked ? Color.parseColor("#DCE7FD") : Color.TRANSPARENT);
            if (picked) {
                selectGoodsList.add(info);
            } else {
                selectGoodsList.remove(info);
            }
            // Fires after each toggle with a copy of the whole selection. For example, tapping
            // rows A then B reports [A], then [A, B].
            listener.onGoodsSelect(new ArrayList<>(selectGoodsList));
        });
        goodsLayout.addView(row);
    }

    public List<GoodsInfo> getSelectGoodsList() {
        // Returns the live list, not a copy, so a caller's changes alter the window's selection.
        return selectGoodsList;
    }

    public void setCouponInfo(CouponDetail couponDetail) {
        if (couponDetail == null) {
            couponView.setVisibility(View.GONE);
        } else {
            couponView.setText(couponDetail.getName());
            couponView.setVisibility(View.VISIBLE);
        }
    }

    /** The instalment plans of the picked goods; periodList holds the interest-free stage counts. */
    public void addPhasePriceInfo(List<HBFQPayUnitInfo> payInfoList, List<Integer> periodList) {
        payUnitList = payInfoList;
        // Flags the plans in place. With periodList [3, 6], plans of 3 and 6 stages get free
        // interest true and a 12-stage plan gets false. If either list is null, no flag is
        // touched.
        if (payInfoList != null && periodList != null) {
            for (HBFQPayUnitInfo info : payInfoList) {
                info.setFreeInterest(periodList.contains(info.getStageCount()));
            }
        }
    }

    /**
     * The instalment plan the order is paid with. The window offers the plans (payUnitList) but
     * no way to choose one, so none is chosen and the order page asks itself.
     */
    public HBFQPayUnitInfo getSelectPayUnitInfo() {
        return null;
    }
}
