/*
 * Runs the goods requests for one points-mall detail screen: each request runs on the io
 * scheduler, answers on the main thread, and is kept in one CompositeSubscription that onDestroy
 * clears, so late answers no longer reach the view. The detail, spec and balance loads go through
 * the shared load helper. Only the detail load turns a network error into the error page; spec and
 * balance failures reach the view as a null value, or not at all. Exchanging has its own
 * subscriber because its failures become toasts instead of the error page.
 */
package com.zaltenex.newclass.integration.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.integration.entity.IntegrationGoodsMultiSpecBean;
import com.velrono.data.server.integration.entity.UserIntegration;
import com.velrono.data.server.integration.response.IntegrationCourseDetailBeanRes;
import com.velrono.data.server.integration.response.IntegrationGoodsMultiSpecRes;
import com.velrono.data.server.integration.response.IntegrationUserCreditRes;
import com.lorlanex.android.platform.server.BaseRes;
import com.zaltenex.newclass.integration.entity.IntegrationGoodsDetailInfoModel;
import com.zaltenex.newclass.utils.SessionHelper;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * A course in the points mall: its detail, its specifications, the user's balance, and exchanging
 * points for it.
 */
public class IntegrationGoodsPresenter {

    public interface GoodsDetailView {
        void onLoadError();

        void onUserIntegrationLoaded(UserIntegration userIntegration);

        void onMultiSpecLoaded(List<IntegrationGoodsMultiSpecBean> multiSpecBeans);

        void showToast(String msg);

        void onExchangeSuccess();

        void onGoodsDetailLoaded(IntegrationGoodsDetailInfoModel goodsDetailInfo);
    }

    private final GoodsDetailView view;
    /**
     * clear() unsubscribes every request but leaves the composite usable, so the presenter can
     * still start requests after onDestroy.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public IntegrationGoodsPresenter(GoodsDetailView view) {
        this.view = view;
    }

    public void onDestroy() {
        subscriptions.clear();
    }

    /**
     * errorShowsPage decides whether a thrown error, such as a network or parse failure, shows the
     * error page; when it is false the error is dropped and the view hears nothing. Server-level
     * failures never reach onError here, so each onResult checks isSuccessful itself.
     */
    private <T> void load(Observable<T> request, final rx.functions.Action1<T> onResult, final boolean errorShowsPage) {
        subscriptions.add(request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<T>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (errorShowsPage) {
                            view.onLoadError();
                        }
                    }

                    @Override
                    public void onNext(T res) {
                        onResult.call(res);
                    }
                }));
    }

    public void getIntegrationGoodsDetail(long integrationId) {
        load(DataApiFactory.getInstance().getCreditApi().getExchangeCourseDetail(SessionHelper.getToken(), integrationId),
                (IntegrationCourseDetailBeanRes res) -> {
                    // An unsuccessful answer, or one without data, shows the same error page as a
                    // network failure.
                    if (!res.isSuccessful() || res.data == null) {
                        view.onLoadError();
                        return;
                    }
                    IntegrationGoodsDetailInfoModel model = new IntegrationGoodsDetailInfoModel();
                    model.integrationGoodsDetail = res.data;
                    view.onGoodsDetailLoaded(model);
                }, true);
    }

    /**
     * An unsuccessful answer still calls onMultiSpecLoaded, with null, so the view has to accept
     * null.
     */
    public void getGoodsMultiSpec(long integrationId) {
        load(DataApiFactory.getInstance().getCreditApi().getGroupGoods(integrationId),
                (IntegrationGoodsMultiSpecRes res) -> view.onMultiSpecLoaded(res.isSuccessful() ? res.data : null), false);
    }

    public void getUserIntegration() {
        // The false flag asks for the credit without a recount; as with specs, a failed answer
        // delivers null.
        load(DataApiFactory.getInstance().getCreditApi().getUserCredit(SessionHelper.getToken(), false),
                (IntegrationUserCreditRes res) -> view.onUserIntegrationLoaded(res.isSuccessful() ? res.data : null), false);
    }

    public void exchangeGoods(long integrationId, String goodsIds) {
        // goodsIds is passed through as given; a network error shows a fixed retry message, while
        // a server refusal shows the server's own message.
        subscriptions.add(DataApiFactory.getInstance().getCreditApi().exchangeGoods(SessionHelper.getToken(), integrationId, goodsIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showToast("兑换失败，请重试");
                    }

                    @Override
                    public void onNext(BaseRes res) {
                        if (res.isSuccessful()) {
                            view.onExchangeSuccess();
                        } else {
                            view.showToast(res.getMessage());
                        }
                    }
                }));
    }
}
