/*
 * Both public entry points go through one private load that asks ApiService2 for the WeChat QR
 * entry. It reports to the view with nowRefresh, which is true for a silent refresh and false for
 * a user request carrying an order id. A successful response with data is stamped with the
 * terminal page before delivery. A refused response and a thrown error both end in
 * onSaleBeanError.
 */
package com.lorlanex.android.wechatsale.presenter;

import com.velrono.data.server.api2.ApiService2;
import com.velrono.data.server.wechatsale.response.CrmSaleCodeRes;
import com.lorlanex.android.platform.exception.ResponseThrowable;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.lorlanex.android.platform.rx.RxHelper;

/**
 * Loads the course assistant's add-teacher entry (the server's WeChat QR entry for a page and exam
 * category) for a WechatSaleView.
 */
public class WechatSalePresenter extends BasePresenter<WechatSaleView> {

    private final ApiService2 api;

    public WechatSalePresenter(ApiService2 api) {
        this.api = api;
    }

    /** A silent refresh of the entry, without an order. */
    public void refreshCourseAssist(String passport, int secondCategory, int resource, String resourceIds,
                                    int ruleType, int terminalType, String terminalPage) {
        // The order id is passed as null, which the boxed Long parameter of load allows.
        load(true, passport, secondCategory, resource, resourceIds, ruleType, terminalType, terminalPage, null);
    }

    /** The entry the user asked to open; errors are shown. */
    public void requestCourseAssist(String passport, int secondCategory, int resource, String resourceIds,
                                    int ruleType, int terminalType, String terminalPage, long buyOrderId) {
        load(false, passport, secondCategory, resource, resourceIds, ruleType, terminalType, terminalPage, buyOrderId);
    }

    private void load(boolean nowRefresh, String passport, int secondCategory, int resource, String resourceIds,
                      int ruleType, int terminalType, String terminalPage, Long buyOrderId) {
        // RxHelper.subscribe receives the request, the composite subscription and the view
        // together with the success and error callbacks.
        RxHelper.subscribe(api.getWechatQrCode(passport, resource, resourceIds, ruleType, terminalType,
                terminalPage, secondCategory, buyOrderId), getCompositeSubscription(), getMvpView(),
                (CrmSaleCodeRes res) -> {
                    // Success needs both a successful status and a non-null bean; a successful
                    // status without data still goes to the error branch.
                    if (res.isSuccessful() && res.getData() != null) {
                        res.getData().setTerminalPage(terminalPage);
                        getMvpView().onSaleBeanLoaded(nowRefresh, res.getData());
                    } else {
                        // A refused response is wrapped in a ResponseThrowable built from its
                        // status code and message, so the view handles refusals and network errors
                        // through the same callback.
                        getMvpView().onSaleBeanError(nowRefresh, new ResponseThrowable(res.getStatusCode(), res.getMessage()));
                    }
                },
                throwable -> getMvpView().onSaleBeanError(nowRefresh, throwable));
    }
}
