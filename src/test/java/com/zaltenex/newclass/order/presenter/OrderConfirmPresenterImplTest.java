package com.zaltenex.newclass.order.presenter;

import static org.junit.Assert.assertEquals;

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

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

/** Order confirm: the address offered is the user's default one, even when it isn't listed first. */
@RunWith(RobolectricTestRunner.class)
public class OrderConfirmPresenterImplTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        AccountTestSupport.startBackend();
    }

    @Test
    public void offersTheDefaultAddress() throws Exception {
        AddressView view = new AddressView();
        new OrderConfirmPresenterImpl(DataApiFactory.getInstance().getServerApi(), view)
                .loadUserAddress("demo-token-1002");
        AccountTestSupport.await(() -> view.address != null);
        assertEquals(22, view.address.id);
        assertEquals("Shanghai Xuhui 9 Home Street", view.address.getFullAddress());
    }

    private static class AddressView implements OrderConfirmContract.OrderConfirmView {
        UserAddressDetailBean address;

        @Override public void showUserAddress(UserAddressDetailBean address) { this.address = address; }
        @Override public boolean isActive() { return true; }
        @Override public void setPresenter(OrderConfirmContract.OrderConfirmPresenter presenter) { }
        @Override public void showAddressError(Throwable throwable) { }
        @Override public void showCartInfoError(Throwable throwable) { }
        @Override public void showCreateOrderError(Throwable throwable) { }
        @Override public void showLoading() { }
        @Override public void hideLoading() { }
        @Override public void showCartInfo(CartGroupInfo cartGroupInfo) { }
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
