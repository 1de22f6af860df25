/*
 * Hands an update entity over, to be answered through the listener with success or an error.
 */
package com.duowan.appupdatelib.callback;

import com.duowan.appupdatelib.model.UpdateEntity;

public interface UpdateCallback {
    void onResult(UpdateEntity updateEntity, ResultListener listener);

    interface ResultListener {
        void onSuccess(UpdateEntity updateEntity);

        void onError();
    }
}
