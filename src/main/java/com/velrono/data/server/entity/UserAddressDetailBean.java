/*
 * Serializable user address: contact name, email and mobile, address parts, province, city and
 * county ids, status, and two private fields with getters only.
 */
package com.velrono.data.server.entity;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UserAddressDetailBean implements Serializable {
    public long id;
    public String address;
    public String addressDetail;
    public String name;
    public String email;
    public String mobile;
    private String fullAddress;
    /**
     * "default" is a Java keyword, so this annotation is what lets Gson map that JSON key onto
     * isDefault.
     */
    @SerializedName("default")
    private boolean isDefault;
    public long provinceId;
    public long cityId;
    public long countyId;
    public int status;

    public String getFullAddress() {
        return fullAddress;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
