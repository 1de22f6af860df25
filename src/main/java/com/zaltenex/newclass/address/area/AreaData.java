/*
 * Holds area data as three lists, each nested one level deeper than the last (provinces, cities
 * and districts), together with any error from loading them. isDataReady requires all three lists
 * to be non-null and non-empty and ignores the stored error, so callers check getError separately.
 */
package com.zaltenex.newclass.address.area;

import com.velrono.data.server.entity.AreaBean;

import java.util.ArrayList;
import java.util.List;

public class AreaData {
    Throwable loadError;

    List<AreaBean> provinces = new ArrayList<>();

    List<List<AreaBean>> cities = new ArrayList<>();

    List<List<List<AreaBean>>> districts = new ArrayList<>();

    public void setError(Throwable loadError) {
        this.loadError = loadError;
    }

    public List<List<AreaBean>> getCities() {
        return cities;
    }

    public List<AreaBean> getProvinces() {
        return provinces;
    }

    public Throwable getError() {
        return loadError;
    }

    /**
     * The null checks matter because the setters accept null and replace the lists that start out
     * empty.
     */
    public boolean isDataReady() {
        return provinces != null
                && provinces.size() > 0
                && cities != null
                && cities.size() > 0
                && districts != null
                && districts.size() > 0;
    }

    public List<List<List<AreaBean>>> getDistricts() {
        return districts;
    }

    public void setCities(List<List<AreaBean>> cities) {
        this.cities = cities;
    }

    public void setProvinces(List<AreaBean> provinces) {
        this.provinces = provinces;
    }

    public void setDistricts(List<List<List<AreaBean>>> districts) {
        this.districts = districts;
    }
}
