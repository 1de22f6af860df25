/*
 * Loads the invite screen's data by zipping the invite-activity request for an entry id with a
 * locally built InviteMiniProgramModel, then attaching that model to the response data before
 * handing it to the view. buildMiniProgramModel makes blocking account and service calls, so the
 * chain subscribes on the io scheduler. The loading indicator and all view callbacks run on the
 * main thread, each guarded by isActive().
 */
package com.zaltenex.newclass.ui.invite.presenter;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.api2.ApiService2;
import com.velrono.data.server.invite.entity.InviteMiniProgramModel;
import com.velrono.data.server.invite.reponse.InviteInfoRes;
import com.velrono.data.server.response.LongRes;
import com.lorlanex.android.account.api.AccountRepoFactory;
import com.lorlanex.android.account.api.AccountRepository;
import com.lorlanex.android.account.response.MarketingUserBindInfoResponseRes;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.mvp.BasePresenter;
import com.yy.android.educommon.log.Logger;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class InvitePresenter extends BasePresenter<InviteContract.View2> implements InviteContract.Presenter {

    /**
     * Unless getBindInfo throws, emits one model and completes. If the user's own bind info shows
     * a positive buid, the user id is the cuid. Otherwise the user id is stored as hUid, and a
     * cuid is sought through the teacher id.
     */
    private Observable<InviteMiniProgramModel> buildMiniProgramModel(String passport, final int type, long userId) {
        return Observable.create(new Observable.OnSubscribe<InviteMiniProgramModel>() {
            @Override
            public void call(Subscriber<? super InviteMiniProgramModel> subscriber) {
                InviteMiniProgramModel inviteMiniProgramModel = new InviteMiniProgramModel();
                // The entry id passed in by loadInviteInfo is stored as the model's type.
                inviteMiniProgramModel.setType(type);

                AccountRepository repository = AccountRepoFactory.getInstance().getRepository();
                MarketingUserBindInfoResponseRes bindInfoResponseRes = repository.getBindInfo(passport, userId, 0L);
                if (bindInfoResponseRes != null && bindInfoResponseRes.isSuccessful() && bindInfoResponseRes.getData() != null
                        && bindInfoResponseRes.getData().getBuid() > 0) {
                    // 传入当前学习中心的用户userId
                    inviteMiniProgramModel.setCuid(userId);
                } else {
                    // 主uid通过teacherId获取
                    ApiService2 serviceApi = DataApiFactory.getInstance().getServiceApi();
                    inviteMiniProgramModel.sethUid(userId);
                    try {
                        // execute() runs the request synchronously on the subscribing thread. Its
                        // failure, and any failure from the second lookup, is caught below, so the
                        // model is still emitted with only hUid set.
                        LongRes longRes = serviceApi.fetchTeacherIdByStudyId(passport, userId).execute().body();
                        if (longRes != null && longRes.isSuccessful() && longRes.getData() > 0) {
                            MarketingUserBindInfoResponseRes bindInfoRes = repository.getBindInfo(passport, 0L, longRes.getData());
                            if (bindInfoRes != null && bindInfoRes.isSuccessful() && bindInfoRes.getData() != null) {
                                // Only a positive cuid is copied; otherwise cuid keeps the model's
                                // default.
                                if (bindInfoRes.getData().getCuid() > 0) {
                                    inviteMiniProgramModel.setCuid(bindInfoRes.getData().getCuid());
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                subscriber.onNext(inviteMiniProgramModel);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public void loadInviteInfo(String passport, final int buyEntryId, final long userId) {
        // zip pairs the first item of each source. The combiner mutates the response in place,
        // setting the model on its data only when both are non-null, and returns it even when
        // null.
        getCompositeSubscription().add(Observable.zip(
                DataApiFactory.getInstance().getServiceApi().getInviteActivity(buyEntryId),
                buildMiniProgramModel(passport, buyEntryId, userId),
                new Func2<InviteInfoRes, InviteMiniProgramModel, InviteInfoRes>() {
                    @Override
                    public InviteInfoRes call(InviteInfoRes inviteInfoRes, InviteMiniProgramModel inviteMiniProgramModel) {
                        if (inviteInfoRes != null && inviteInfoRes.getData() != null) {
                            inviteInfoRes.getData().setInviteMiniProgramModel(inviteMiniProgramModel);
                        }
                        return inviteInfoRes;
                    }
                }

        ).subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    // The later subscribeOn(mainThread) runs this action on the main thread, while
                    // the earlier subscribeOn(io) moves subscription of the zip and its blocking
                    // lookups to io.
                    if (isActive()) {
                        getMvpView().showLoadingView();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<InviteInfoRes>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.error(this, "getInviteInfo failed", e);
                        // An error from either source hides the loading view and passes the raw
                        // throwable to the view.
                        if (isActive()) {
                            getMvpView().hideLoadingView();
                            getMvpView().showInviteInfoError(e);
                        }
                    }

                    @Override
                    public void onNext(InviteInfoRes res) {
                        if (isActive()) {
                            getMvpView().hideLoadingView();
                            // A reply that arrives but reports failure is wrapped in an
                            // ApiException carrying the server message.
                            if (res.isSuccessful()) {
                                getMvpView().showInviteInfo(res.getData());
                            } else {
                                getMvpView().showInviteInfoError(new ApiException(res.getMessage()));
                            }
                        }
                    }
                }));
    }

}
