package com.velrono.data.server.integration.share;

/**
 * A share or forward that may earn credit: the presenter reports it, the view hears the credit
 * earned or the failure.
 */
public interface NotifyShareCreditContract {

    interface INotifyShareCreditMvpView {
        void onNotifyShareCreditSuccess(int credit, long contentId);

        void onNotifyShareCreditFailed(Throwable e, long contentId);
    }

    interface INotifyShareCreditMvpPresenter {
        void onAttach(INotifyShareCreditMvpView view);

        void onDetach();

        void notifyShareCredit(String token, int type, int contentType, int taskId, long contentId);
    }
}
