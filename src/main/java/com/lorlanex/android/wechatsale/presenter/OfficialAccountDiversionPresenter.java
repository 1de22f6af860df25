/*
 * Fetches the official-account bean on an IO thread and hands it to the view on the main thread.
 * Each outcome ends in one onResult call, provided the view is still active. A successful response
 * gives the view its data, and a refused response or an error gives it null.
 */
package com.lorlanex.android.wechatsale.presenter;

import com.velrono.data.api.CourseScheduleApi;
import com.lorlanex.android.platform.mvp.BasePresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the WeChat official account (its drainage QR code) for a module's object, such as a live
 * lesson just appointed.
 */
public class OfficialAccountDiversionPresenter extends BasePresenter<OfficialAccountContract.OfficialAccountView> {

    private final CourseScheduleApi api;

    public OfficialAccountDiversionPresenter(CourseScheduleApi api) {
        this.api = api;
    }

    public void loadOfficialAccount(String module, long objId, int type, String terminal) {
        // The subscription joins the presenter's composite subscription, so it shares that
        // collection's lifetime instead of running on its own.
        getCompositeSubscription().add(api.getWechatDrainageQrcode(module, objId, type, terminal)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // Activity is checked on delivery because the view may have gone away while
                    // the request ran.
                    if (isActive()) {
                        // A refused response becomes null, so the view cannot tell a server
                        // refusal apart from having no account.
                        getMvpView().onResult(res.isSuccessful() ? res.getData() : null);
                    }
                }, e -> {
                    if (isActive()) {
                        getMvpView().onResult(null);
                    }
                }));
    }
}
