package com.zaltenex.newclass.order.delivery.model;

import com.velrono.data.server.entity.BuyOrderDeliveryNo100;

/**
 * One node of a delivery's trace. A node in the same state as the one before it is drawn without
 * repeating the state.
 */
public class DetailItem {
    private BuyOrderDeliveryNo100 node;
    private boolean first;
    private boolean last;
    private boolean sameStateAsPrevious;

    public BuyOrderDeliveryNo100 getNode() {
        return node;
    }

    public void setNode(BuyOrderDeliveryNo100 node) {
        this.node = node;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public boolean isLast() {
        return last;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public boolean isSameStateAsPrevious() {
        return sameStateAsPrevious;
    }

    public void setSameStateAsPrevious(boolean sameStateAsPrevious) {
        this.sameStateAsPrevious = sameStateAsPrevious;
    }
}
