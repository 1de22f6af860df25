/*
 * Reports a credit task to MobileApi.notifyCreditTask with the session id and a task type, and
 * passes the awarded credit back to a CreditView. queryCredit sends no target id, while addCredit
 * sends an article id. Both run the request on an io thread and handle the reply on the main
 * thread. Each subscription goes into the presenter's composite subscription. An error ends the
 * request with no view callback.
 */
package com.zaltenex.newclass.discover.credit;

import com.velrono.data.server.api2.MobileApi;
import com.zaltenex.newclass.discover.util.UserInfoUtil;
import com.lorlanex.android.platform.mvp.BasePresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreditPresenterImpl<V extends CreditContract.CreditView> extends BasePresenter<V>
        implements CreditContract.CreditPresenter<V> {

    private final MobileApi creditService;

    public CreditPresenterImpl(MobileApi creditService) {
        this.creditService = creditService;
    }

    @Override
    public void queryCredit(final String key, final int credit) {
        getCompositeSubscription().add(creditService
                .notifyCreditTask(UserInfoUtil.getSessionId(), credit, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // The presenter must still be active, because the reply can arrive after the
                    // view is gone. A credit of 0 or less shows nothing; a credit of 5 leads to
                    // showCredit(key, 5), with key echoed so the view can tell requests apart.
                    if (isActive() && res.isSuccessful()) {
                        if (res.getData() != null && res.getData().getCredit() > 0) {
                            getMvpView().showCredit(key, res.getData().getCredit());
                        }
                    }
                }, error -> {

                }));
    }

    @Override
    public void addCredit(final String key, final int credit, long articleID) {
        // This works like queryCredit, except that articleID is reported as the task's target.
        getCompositeSubscription().add(creditService
                .notifyCreditTask(UserInfoUtil.getSessionId(), credit, articleID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (isActive() && res.isSuccessful()) {
                        if (res.getData() != null && res.getData().getCredit() > 0) {
                            getMvpView().showCredit(key, res.getData().getCredit());
                        }
                    }
                }, error -> {

                }));
    }
}
