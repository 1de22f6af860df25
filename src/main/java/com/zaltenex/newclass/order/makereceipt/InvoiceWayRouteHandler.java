package com.zaltenex.newclass.order.makereceipt;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.response.GoodsDictRes;
import com.zaltenex.newclass.order.OrderConfig;
import com.lorlanex.android.service.ServiceLocator;
import com.sankuai.waimai.router.core.e;
import com.sankuai.waimai.router.core.g;
import com.sankuai.waimai.router.core.h;

import org.jetbrains.annotations.NotNull;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvoiceWayRouteHandler implements g {

    @Override
    public void a(@NonNull @NotNull h request, @NonNull @NotNull e chain) {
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
                            chain.d();
                        }

                        @Override
                        public void onNext(GoodsDictRes res) {
                            if (res.isSuccessful()) {
                                if (res.getData() != null) {
                                    // 缓存字典值
                                    OrderConfig.invoiceWay = res.getData().getDictValue();

                                    if (TextUtils.equals(res.getData().getDictValue(), "2")) {
                                        // 值为 2 时由应用服务处理并结束路由
                                        ServiceLocator.getAppService().openMakeReceiptPage(null, request.a(), "", "", "", null, null, "", "");
                                        chain.onComplete(200);
                                    } else {
                                        chain.d();
                                    }
                                } else {
                                    chain.d();
                                }
                            } else {
                                chain.d();
                            }
                        }
                    });
        } else {
            // 已有缓存值，直接判断
            if (TextUtils.equals(OrderConfig.invoiceWay, "2")) {
                ServiceLocator.getAppService().openMakeReceiptPage(null, request.a(), "", "", "", null, null, "", "");
                chain.onComplete(200);
            } else {
                chain.d();// 交给后续路由处理
            }
        }
    }
}
