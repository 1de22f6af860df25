/*
 * Router interceptor that decides, per navigation request, whether to divert to the make-receipt
 * page. It reads the invoice-way value cached in the static OrderConfig.invoiceWay. When that
 * value is empty, it first loads the "invoice_way" dictionary entry on an IO thread and handles
 * the reply on the main thread. A value equal to "2" opens the make-receipt page through the app
 * service and completes the request with code 200. Any other value, a reply without data or a
 * failed call passes the request on with chain.onNext().
 */
package com.zaltenex.newclass.order.makereceipt;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.response.GoodsDictRes;
import com.zaltenex.newclass.order.OrderConfig;
import com.lorlanex.android.service.ServiceLocator;
import com.sankuai.waimai.router.core.UriCallback;
import com.sankuai.waimai.router.core.UriInterceptor;
import com.sankuai.waimai.router.core.UriRequest;

import org.jetbrains.annotations.NotNull;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvoiceWayRouteHandler implements UriInterceptor {

    @Override
    public void intercept(@NonNull @NotNull UriRequest request, @NonNull @NotNull UriCallback chain) {
        if (TextUtils.isEmpty(OrderConfig.invoiceWay)) {
            // 未缓存时先从字典接口获取开票方式
            DataApiFactory.getInstance().getServiceApi().getAppVersionType("invoice_way")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<GoodsDictRes>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed lookup still lets navigation continue, and the cache stays
                            // empty, so the next request queries again.
                            chain.onNext();
                        }

                        @Override
                        public void onNext(GoodsDictRes res) {
                            if (res.isSuccessful()) {
                                if (res.getData() != null) {
                                    // 缓存字典值
                                    OrderConfig.invoiceWay = res.getData().getDictValue();

                                    if (TextUtils.equals(res.getData().getDictValue(), "2")) {
                                        // 值为 2 时由应用服务处理并结束路由
                                        ServiceLocator.getAppService().openMakeReceiptPage(null, request.getContext(), "", "", "", null, null, "", "");
                                        chain.onComplete(200);
                                    } else {
                                        chain.onNext();
                                    }
                                } else {
                                    chain.onNext();
                                }
                            } else {
                                chain.onNext();
                            }
                        }
                    });
        } else {
            // 已有缓存值，直接判断
            if (TextUtils.equals(OrderConfig.invoiceWay, "2")) {
                // This gives the same outcome as the fetched path: every branch calls exactly one
                // of onComplete or onNext, so each request gets one answer.
                ServiceLocator.getAppService().openMakeReceiptPage(null, request.getContext(), "", "", "", null, null, "", "");
                chain.onComplete(200);
            } else {
                chain.onNext();// 交给后续路由处理
            }
        }
    }
}
