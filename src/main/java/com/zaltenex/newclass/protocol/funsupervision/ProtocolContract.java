package com.zaltenex.newclass.protocol.funsupervision;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * The service and fund-supervision agreements an order is bought under: the presenter loads them
 * for the order's goods, hands the view that shows them to the screen and keeps whether the user
 * agreed.
 */
public interface ProtocolContract {

    void setCallback(ProtocolCallback callback);

    /** Loads the agreements of the given goods, or of the order when orderId is not null. */
    void loadProtocols(List<Integer> goodsIds, Long orderId);

    /** True once agreements were found for the order, so it can't be created without consent. */
    boolean isProtocolRequired();

    boolean isAgreed();

    void agree();

    void onDetach();

    /** The pay screens' form: they load the agreements of a placed order and sign them for it. */
    void setListener(ProtocolListener listener);

    void loadProtocol(List<Integer> goodsIds, Long orderId);

    boolean hasProtocol();

    /** Records on the server that the user agreed to the order's agreements. */
    void signProtocol(long orderId);

    boolean isSigned();

    interface ProtocolListener {
        void onComplete();

        void onProtocolViewCreated(@NonNull ProtocolDetailView protocolView);

        /** An order under agreements can't be paid with the study card. */
        void onDisableStudyCard(boolean disable);
    }

    interface ProtocolCallback {
        void onProtocolViewCreated(@NonNull ProtocolDetailView protocolDetailView);

        void onAgreeChanged(boolean isAgree);

        void onProtocolEmpty();
    }
}
