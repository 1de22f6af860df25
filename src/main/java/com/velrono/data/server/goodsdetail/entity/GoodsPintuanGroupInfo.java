/*
 * The groups of an offer, split into three lists of GroupPurchaseInfo entries (buyOrderGroupList,
 * onBuyOrderGroupList and finishBuyOrderGroupList), plus two plain numbers, limitCount and count.
 */
package com.velrono.data.server.goodsdetail.entity;

import java.io.Serializable;
import java.util.List;

public class GoodsPintuanGroupInfo implements Serializable {
    private int limitCount;
    private int count;
    /**
     * None of the three lists is initialized here, so any list left unset is null and must be
     * checked before iterating.
     */
    private List<GroupPurchaseInfo> buyOrderGroupList;
    private List<GroupPurchaseInfo> onBuyOrderGroupList;
    private List<GroupPurchaseInfo> finishBuyOrderGroupList;

    public int getLimitCount() {
        return limitCount;
    }

    public int getCount() {
        return count;
    }

    public List<GroupPurchaseInfo> getBuyOrderGroupList() {
        return buyOrderGroupList;
    }

    public List<GroupPurchaseInfo> getOnBuyOrderGroupList() {
        return onBuyOrderGroupList;
    }

    public List<GroupPurchaseInfo> getFinishBuyOrderGroupList() {
        return finishBuyOrderGroupList;
    }
}
