package com.zaltenex.newclass.order;

/**
 * The order screens' settings: how invoices are requested (the dictionary value read once from
 * the server) and whether goods tags show on the order's goods card.
 */
public class OrderConfig {
    private static final OrderConfig INSTANCE = new OrderConfig();

    public static String invoiceWay;

    private final boolean showGoodsTags = true;

    public static OrderConfig getInstance() {
        return INSTANCE;
    }

    public boolean isShowGoodsTags() {
        return showGoodsTags;
    }
}
