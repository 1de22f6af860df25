/*
 * Plain data holder for one order-confirmation entry: a label, tags, a quantity, an amount, a
 * status, the full goods list and a separately kept list of selected goods. It has no logic. Each
 * field is read and written only through its getter and setter. The setters keep the list
 * references they are given, so later changes to a passed list show through the getters.
 */
package com.zaltenex.newclass.order.model;

import com.velrono.data.server.entity.CartGroupInfo;

import java.util.List;

/**
 * 确认订购数据信息
 */
public class OrderConfirmData {
    public static final int MODE_SINGLE = 1;
    public static final int MODE_MULTI = 2;


    private String label; // 标签
    private List<String> tags;
    private int quantity = 0; // 数量
    private double amount = 0; // 金额
    private List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> goodsList;//商品列表
    //选中的商品列表
    private List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> selectedGoods;

    public void setLabel(String label) {
        this.label = label;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getLabel() {
        return label;
    }

    public List<String> getTags() {
        return tags;
    }

    public double getAmount() {
        return amount;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Has no initializer, so getStatus returns 0 until setStatus is called, matching the explicit
     * 0 defaults of quantity and amount.
     */
    private int status; // 状态

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setGoodsList(List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> goodsList) {
        this.goodsList = goodsList;
    }
    public List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> getGoodsList() {
        return this.goodsList;
    }
    public void setAmount(double amount) {
        this.amount = amount;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> getSelectedGoods() {
        return selectedGoods;
    }

    public void setSelectedGoods(List<CartGroupInfo.CartInfoBean.CartListBean.GoodsBean> selectedGoods) {
        this.selectedGoods = selectedGoods;
    }
}
