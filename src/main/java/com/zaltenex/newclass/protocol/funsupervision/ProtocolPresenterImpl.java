/*
 * Fetches an order's agreements with the token from the account service, on an RxJava io thread,
 * and handles the reply on the main thread. A non-empty list becomes a ProtocolDetailView that is
 * passed to the callback; anything else is reported as onProtocolEmpty. If no callback is set when
 * the reply arrives, the view is still built but nobody receives it, so set the callback (directly
 * or via setListener) before loading. The agreed flag is shared by the view's listener, agree()
 * and the sign-status check. onDetach cancels the requests and drops the callback.
 */
package com.zaltenex.newclass.protocol.funsupervision;

import android.content.Context;

import androidx.annotation.NonNull;

import com.zaltenex.newclass.protocol.funsupervision.data.api.FunSuperVisionApiFactory;
import com.zaltenex.newclass.protocol.funsupervision.data.response.FundSuperVisionProtocolListRes;
import com.lorlanex.android.service.ServiceLocator;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads an order's agreements from the fund-supervision service. When there are any, it builds a
 * {@link ProtocolDetailView} for the screen and the order needs the user's consent; a failed load
 * counts as no agreements.
 */
public class ProtocolPresenterImpl implements ProtocolContract {
    private final Context context;
    /**
     * Nulled in onDetach, so every use checks it for null first.
     */
    private ProtocolCallback callback;
    /**
     * Non-null only after a successful, non-empty load; isProtocolRequired and hasProtocol read
     * it.
     */
    private ProtocolDetailView detailView;
    /**
     * Kept apart from the view so an agreement made before the view exists (agree() or the
     * sign-status check) is applied when the view is built.
     */
    private boolean agreed;
    private Subscription subscription;
    /**
     * Shared by the sign-status check and signProtocol; each call replaces the reference.
     */
    private Subscription signSubscription;
    /**
     * True once the server reports the agreement saved or already made; false after a failed save.
     */
    private boolean signed;

    public ProtocolPresenterImpl(Context context) {
        this.context = context;
    }

    @Override
    public void setCallback(ProtocolCallback callback) {
        this.callback = callback;
    }

    @Override
    public void loadProtocols(List<Integer> goodsIds, Long orderId) {
        // A request error is routed to showProtocols(null), so a failure reaches the callback as
        // onProtocolEmpty.
        subscription = FunSuperVisionApiFactory.getInstance().getIFundSupervisionJApi()
                .getProtocolListIncludeFundSupervision(ServiceLocator.getAccountService().getToken(), orderId, goodsIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showProtocols, throwable -> showProtocols(null));
    }

    private void showProtocols(FundSuperVisionProtocolListRes res) {
        // Each of the four conditions counts as "no agreements", e.g. a successful reply with an
        // empty list.
        if (res == null || !res.isSuccessful() || res.getData() == null || res.getData().isEmpty()) {
            if (callback != null) {
                callback.onProtocolEmpty();
            }
            return;
        }
        detailView = new ProtocolDetailView(context);
        detailView.setProtocols(res.getData());
        // Carries over an agreement that arrived first, e.g. the sign-status reply finishing
        // before the list.
        detailView.setAgreed(agreed);
        // The view's listener only forwards agree changes; the other two callbacks are left empty
        // because the view does not need them here.
        detailView.setOnAgreeChangedListener(new ProtocolCallback() {
            @Override
            public void onProtocolViewCreated(@NonNull ProtocolDetailView protocolDetailView) {
            }

            @Override
            public void onAgreeChanged(boolean isAgree) {
                // Stored before forwarding so isAgreed() is already current when the callback
                // runs.
                agreed = isAgree;
                if (callback != null) {
                    callback.onAgreeChanged(isAgree);
                }
            }

            @Override
            public void onProtocolEmpty() {
            }
        });
        if (callback != null) {
            callback.onProtocolViewCreated(detailView);
        }
    }

    @Override
    public boolean isProtocolRequired() {
        return detailView != null;
    }

    @Override
    public boolean isAgreed() {
        return agreed;
    }

    @Override
    public void agree() {
        // If the view is not built yet, only the flag changes, and showProtocols applies it later.
        agreed = true;
        if (detailView != null) {
            detailView.setAgreed(true);
        }
    }

    @Override
    public void setListener(ProtocolListener listener) {
        // Replaces any earlier callback; agree changes are not passed on to the listener.
        setCallback(new ProtocolCallback() {
            @Override
            public void onProtocolViewCreated(@NonNull ProtocolDetailView protocolDetailView) {
                // The order is study card off, then the view, then completion; an empty result
                // only completes.
                listener.onDisableStudyCard(true);
                listener.onProtocolViewCreated(protocolDetailView);
                listener.onComplete();
            }

            @Override
            public void onAgreeChanged(boolean isAgree) {
            }

            @Override
            public void onProtocolEmpty() {
                listener.onComplete();
            }
        });
    }

    @Override
    public void loadProtocol(List<Integer> goodsIds, Long orderId) {
        // The list load runs whether or not orderId is null; only the sign-status check needs it.
        loadProtocols(goodsIds, orderId);
        if (orderId != null) {
            signSubscription = FunSuperVisionApiFactory.getInstance().getIFundSupervisionJApi()
                    .isAgreedProtocol(ServiceLocator.getAccountService().getToken(), orderId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(res -> {
                        // Only a successful reply with true data marks the order signed and
                        // agreed; false or a failed request leaves both as they were.
                        if (res.isSuccessful() && res.data) {
                            signed = true;
                            agree();
                        }
                    }, throwable -> { });
        }
    }

    @Override
    public boolean hasProtocol() {
        return isProtocolRequired();
    }

    @Override
    public void signProtocol(long orderId) {
        // The result comes back asynchronously, so isSigned() keeps its old value until the reply
        // lands on the main thread.
        signSubscription = FunSuperVisionApiFactory.getInstance().getIFundSupervisionJApi()
                .saveOrderFundSupervisionProtocolAgreement(ServiceLocator.getAccountService().getToken(), orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> signed = res.isSuccessful() && res.data, throwable -> signed = false);
    }

    @Override
    public boolean isSigned() {
        return signed;
    }

    @Override
    public void onDetach() {
        if (signSubscription != null) {
            signSubscription.unsubscribe();
        }
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Dropping the callback means a late reply no longer reaches the screen.
        callback = null;
    }
}
