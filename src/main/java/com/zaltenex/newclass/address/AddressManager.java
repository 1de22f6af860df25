/*
 * Contract between the address list screen and the object that loads the list, deletes an address
 * or changes the default one; each operation reports loading state, success or failure back
 * through AddressListView.
 */
package com.zaltenex.newclass.address;

import com.velrono.data.server.entity.UserAddressDetailBean;

import java.util.List;

/**
 * 地址管理
 */
public interface AddressManager {
    interface AddressListView {
        void onNetError();

        void onLoading(boolean needLoading);

        void onAddressesLoaded(List<UserAddressDetailBean> list);

        void onDefaultChanged(UserAddressDetailBean addressDetailBean);

        void onDismissLoading(boolean needLoading);

        void onLoadError(String msg);

        void onDeleteSuccess();

        void onSetDefaultSuccess();

        void onSetDefaultError();
    }

    void loadAddressList(boolean needLoading);

    void setDefaultAddressById(long addressId);

    void setDefaultAddress(UserAddressDetailBean addressDetailBean);

    void deleteAddress(long addressId);
}
