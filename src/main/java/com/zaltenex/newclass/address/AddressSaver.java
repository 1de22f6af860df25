/*
 * Contract for saving one address, as a new entry or as an update, with AddressSaveView receiving
 * the loading state and the result of each save.
 */
package com.zaltenex.newclass.address;

import com.velrono.data.server.entity.UserAddressDetailBean;

/**
 * 地址保存
 */
public interface AddressSaver {
    interface AddressSaveView {
        void showLoadingView();

        void onAddSuccess(UserAddressDetailBean addressDetailBean);

        void onUpdateSuccess();

        void hideSaveLoading();

        void onUpdateError(String msg);

        void onAddError(String msg);
    }

    void updateAddress(UserAddressDetailBean addressDetailBean);

    void addAddress(UserAddressDetailBean addressDetailBean);
}
