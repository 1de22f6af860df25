/*
 * Calls the order-confirm presenter and the agreement presenter directly, with no activity,
 * against the backend started once for the class. The presenter tests pass a RecordingView that
 * keeps only the cart and the address handed back, and they await those fields turning non-null
 * before asserting. The agreement test registers a callback that captures the ProtocolDetailView
 * once it is created, then checks that agreeing flips both the presenter's state and the view's.
 */
package com.zaltenex.newclass.order.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorlanex.android.account.AccountTestSupport;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.CartGroupInfo;
import com.velrono.data.server.entity.CartGroupPrice;
import com.velrono.data.server.entity.UserAddressDetailBean;
import com.velrono.data.server.goodsdetail.entity.GoodsPintuanCheckInfo;
import com.velrono.data.server.order.entity.ApplyDataBean;
import com.velrono.data.server.response.CreateOrderRes;
import com.velrono.data.server.response.GoodsCouponListRes;
import com.zaltenex.newclass.order.OrderEntrance;
import com.zaltenex.newclass.protocol.funsupervision.ProtocolContract;
import com.zaltenex.newclass.protocol.funsupervision.ProtocolDetailView;
import com.zaltenex.newclass.protocol.funsupervision.ProtocolPresenterImpl;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/**
 * Order confirm: the cart of the goods group is shown, the address offered is the user's default
 * one even when it isn't listed first, and an order with agreements needs the user's consent.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmPresenterImplTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        AccountTestSupport.startBackend();
    }

    @Test
    public void showsTheCartOfTheGoodsGroup() throws Exception {
        RecordingView view = new RecordingView();
        // Passes the token, 50, the goods ids 501 and 502 as one comma-separated string, and null;
        // the same id string comes back from getGoodsIds.
        new OrderConfirmPresenterImpl(DataApiFactory.getInstance().getServerApi(), view)
                .loadCartInfo("demo-token-1001", 50, "501,502", null);
        AccountTestSupport.await(() -> view.cart != null);
        assertEquals("501,502", view.cart.cartInfo.getGoodsIds());
        // payPrice is a double, so it is compared with a 0.001 tolerance; the two goods give two
        // cart entries and the group reports second category 11.
        assertEquals(199, view.cart.cartInfo.prices.payPrice, 0.001);
        assertEquals(2, view.cart.cartInfo.cartList.size());
        assertEquals(11, view.cart.groupInfo.second_category);
    }

    @Test
    public void offersTheDefaultAddress() throws Exception {
        RecordingView view = new RecordingView();
        new OrderConfirmPresenterImpl(DataApiFactory.getInstance().getServerApi(), view)
                .loadUserAddress("demo-token-1002");
        AccountTestSupport.await(() -> view.address != null);
        assertEquals(22, view.address.id);
        assertEquals("Shanghai Xuhui 9 Home Street", view.address.getFullAddress());
    }

    @Test
    public void anOrderWithAgreementsNeedsConsent() throws Exception {
        ProtocolPresenterImpl protocols = new ProtocolPresenterImpl(RuntimeEnvironment.getApplication());
        // A one-element array lets the anonymous callback store the created view for the test to
        // read, where a plain local would have to be effectively final.
        ProtocolDetailView[] shown = new ProtocolDetailView[1];
        protocols.setCallback(new ProtocolContract.ProtocolCallback() {
            @Override public void onProtocolViewCreated(ProtocolDetailView view) { shown[0] = view; }
            @Override public void onAgreeChanged(boolean isAgree) { }
            @Override public void onProtocolEmpty() { }
        });
        // Loads the agreements for goods 501 and 502 with a null second argument; the view
        // arriving through onProtocolViewCreated is what the test waits for.
        protocols.loadProtocols(Arrays.asList(501, 502), null);
        AccountTestSupport.await(() -> shown[0] != null);
        // Agreements are required but start unagreed; agree() then changes the presenter's state
        // and the shown view's together.
        assertTrue(protocols.isProtocolRequired());
        assertFalse(protocols.isAgreed());
        protocols.agree();
        assertTrue(protocols.isAgreed());
        assertTrue(shown[0].isAgreed());
    }

    /**
     * Records only showUserAddress and showCartInfo; every other callback does nothing, isActive
     * always answers true and getCompositeSubscription returns null.
     */
    private static class RecordingView implements OrderConfirmContract.OrderConfirmView {
        /**
         * Both fields stay null until the matching callback runs; the tests poll them through
         * await.
         */
        UserAddressDetailBean address;
        CartGroupInfo cart;

        @Override public void showUserAddress(UserAddressDetailBean address) { this.address = address; }
        @Override public boolean isActive() { return true; }
        @Override public void setPresenter(OrderConfirmContract.OrderConfirmPresenter presenter) { }
        @Override public void showAddressError(Throwable throwable) { }
        @Override public void showCartInfoError(Throwable throwable) { }
        @Override public void showCreateOrderError(Throwable throwable) { }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public void showCartInfo(CartGroupInfo cartGroupInfo) { cart = cartGroupInfo; }
        @Override public void showCartPrice(CartGroupPrice cartGroupPrice) { }
        @Override public void showCartPriceError(Throwable throwable) { }
        @Override public void showGoodsUpdated(OrderEntrance entrance, int goodsId) { }
        @Override public void showGoodsUpdateFailed(Throwable throwable, OrderEntrance entrance, int goodsId) { }
        @Override public void showGoodsCheckChanged(OrderEntrance entrance, int goodsId, boolean checked) { }
        @Override public void showGoodsRemoved(OrderEntrance entrance, int goodsId) { }
        @Override public void showRemoveError(Throwable throwable, int goodsId) { }
        @Override public void showGoodsCheckError(Throwable throwable, OrderEntrance entrance, int goodsId, boolean checked) { }
        @Override public void showPintuanCheckError(Throwable throwable, GoodsPintuanCheckInfo info) { }
        @Override public void showGoodsUpdateError(Throwable throwable, OrderEntrance entrance, int goodsId) { }
        @Override public void showCoupons(GoodsCouponListRes.CouponListData data) { }
        @Override public void showCouponError(Throwable throwable) { }
        @Override public CompositeSubscription getCompositeSubscription() { return null; }
        @Override public void showApplyData(int goodsId, int cartGoodsId, List<ApplyDataBean> applyDataBeanList) { }
        @Override public void showCreateOrderSuccess(CreateOrderRes.CreateOrderDataBean dataBean) { }
    }
}
