package com.zaltenex.newclass.order;

/**
 * A row of the order-confirm screen that a cart-goods request came from; the screen hands the
 * request's result back to it.
 */
public interface OrderEntrance {

    void onCartDetailRemoved();

    void resetAddToCart();

    void confirmProxySign();

    void cancelProxySign(boolean needClearProxySignMessage);

    void markBought();

    void setOnDelCartDetailFailure(boolean isOnDelCartDetailFailure);
}
