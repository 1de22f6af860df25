package com.lorlanex.android.account;

/**
 * The goods group a signed-out user chose to buy, kept while the user signs in.
 */
public final class PendingGoodsManager {

    public static final PendingGoodsManager INSTANCE = new PendingGoodsManager();

    private int groupId;

    private PendingGoodsManager() {
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
