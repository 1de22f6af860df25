/*
 * Loads a three-level province/city/district list for the area view. The server result is cached
 * on disk; if the request fails, the presenter falls back to the cached copy and then to a bundled
 * asset. A request that fails or returns an unsuccessful or empty response is thrown as an error
 * so that it joins the same fallback path. Either source is turned into index-aligned lists by
 * buildAreaTree. The view is told of success or failure only while the presenter is active.
 */
package com.zaltenex.newclass.address

import android.content.Context
import android.text.TextUtils
import com.velrono.data.server.address.ChildAreaListBean
import com.velrono.data.server.address.SystemAreaRes
import com.velrono.data.server.api2.ApiService2
import com.velrono.data.server.entity.AreaBean
import com.zaltenex.newclass.address.area.AreaData
import com.google.gson.Gson
import com.lorlanex.android.platform.cache.SimpleDiskLruCache
import com.lorlanex.android.platform.exception.ApiException
import com.lorlanex.android.platform.rx.RxHelper
import com.lorlanex.android.platform.mvp.BasePresenter
import com.yy.android.educommon.log.Logger
import java.io.File
import rx.Observable

class AddressAreaPresenter<V : AreaContract.AreaView>(
        private val jApi: ApiService2,
) : BasePresenter<V>(), AreaContract.AreaPresenter<V> {

    override fun loadAreas(context: Context) {
        val cacheFile = File(context.cacheDir, "province")
        // The folder must exist before it is passed to the disk cache; mkdir creates this single
        // level under cacheDir.
        if (!cacheFile.exists()) {
            cacheFile.mkdir()
        }
        val diskCache = SimpleDiskLruCache.create(context, cacheFile)

        // 获取数据源
        val observable: Observable<AreaData> = jApi.getSysArea(2)
                .map { res ->
                    if (!res.isSuccessful || res.data == null || res.data.size <= 0) {
                        // Throwing here sends bad responses into onErrorResumeNext, just as
                        // network errors go there, so bad data never reaches the view.
                        throw ApiException(res.message)
                    }
                    // 缓存数据
                    diskCache.putString(KEY_PROVINCE, Gson().toJson(res))
                    diskCache.closeQuietly()
                    buildAreaTree(res.data)
                }
                .onErrorResumeNext { error ->
                    Logger.warn(this, " getSystemArea onErrorResumeNext %s", error.message)
                    // The fallback order is the cached response first, then the asset file. If
                    // both give null or empty, the original error is carried in an AreaData that
                    // is not ready.
                    val areas = loadCachedAreas(context, diskCache)
                    diskCache.closeQuietly()
                    val areaData = if (areas.isNullOrEmpty()) {
                        AreaData().apply { setError(error) }
                    } else {
                        buildAreaTree(areas)
                    }
                    Observable.just(areaData)
                }

        // 构建并执行请求
        val cs = compositeSubscription
        // Results are delivered through the base composite subscription, so they are tied to the
        // presenter's subscription lifecycle.
        RxHelper.subscribe(observable, cs, mvpView, { areaData ->
            if (isActive) {
                // isDataReady decides between the loaded and failed callbacks. If a failed
                // AreaData has no error, a generic RuntimeException is sent instead.
                if (areaData.isDataReady) {
                    mvpView!!.onAreasLoaded(areaData.getProvinces(), areaData.getCities(), areaData.getDistricts())
                } else {
                    mvpView!!.onAreasLoadFailed(areaData.error ?: RuntimeException("获取失败"))
                }
            }
        }, {
            // Handles errors that still reach the subscriber after the fallback in the observable.
            if (isActive) {
                mvpView!!.onAreasLoadFailed(it)
            }
        })
    }


    /**
     * 将地区数据构造为省、市、区三级列表，非三级的地区跳过
     *
     * @param areas   数据源
     * @return 构造为树状数据
     */
    private fun buildAreaTree(areas: List<ChildAreaListBean>): AreaData {
        val areaData = AreaData()
        val provinces: MutableList<AreaBean> = ArrayList()
        val cities: MutableList<List<AreaBean>> = ArrayList()
        val districts: MutableList<List<List<AreaBean>>> = ArrayList()
        for (area in areas) {
            // Areas for which isThreeLevel is false are skipped. For example, with A (three-level;
            // cities c1 with d1,d2 and c2 with d3) and B (not three-level), the result is
            // provinces [A], cities [[c1,c2]] and districts [[[d1,d2],[d3]]].
            val isCity = area.isThreeLevel
            //判断是不是三级
            if (!isCity) {
                continue
            }
            // Each kept area adds exactly one province and, below, exactly one cities entry and
            // one districts entry, so index i matches across all three lists.
            val tmpProvince: MutableList<AreaBean> = ArrayList()
            tmpProvince.add(AreaBean(area.id, area.name))
            provinces.addAll(tmpProvince)
            // A null child list counts as empty, so a province or city without children still gets
            // an empty entry and the lists stay aligned.
            val cityBeanList: List<ChildAreaListBean> = area.childAreaList ?: ArrayList()
            val areaBeanCity: MutableList<AreaBean> = ArrayList()
            val districtsInner: MutableList<List<AreaBean>> = ArrayList()
            for (city in cityBeanList) {
                areaBeanCity.add(AreaBean(city.id, city.name))
                val districtJList: List<ChildAreaListBean> = city.childAreaList ?: ArrayList()
                val districtList: MutableList<AreaBean> = ArrayList()
                for (district in districtJList) {
                    districtList.add(AreaBean(district.id, district.name))
                }
                // districtsInner[j] holds the districts of areaBeanCity[j].
                districtsInner.add(districtList)
            }
            cities.add(areaBeanCity)
            districts.add(districtsInner)
        }
        areaData.setProvinces(provinces)
        areaData.setCities(cities)
        areaData.setDistricts(districts)

        return areaData
    }

    /**
     * 加载缓存地址库，缓存不可用时读取 assets 中的地址库
     */
    private fun loadCachedAreas(context: Context, diskCache: SimpleDiskLruCache): List<ChildAreaListBean>? {
        var areas: List<ChildAreaListBean>? = null
        if (diskCache.contains(KEY_PROVINCE)) {
            val provinceJsonCache = diskCache.getString(KEY_PROVINCE)
            // A cache that is empty, cannot be parsed, or parses to no areas falls through to the
            // asset file.
            if (!TextUtils.isEmpty(provinceJsonCache)) {
                try {
                    val systemAreaRes: SystemAreaRes = Gson().fromJson(provinceJsonCache, SystemAreaRes::class.java)
                    areas = systemAreaRes.data
                } catch (e: Exception) {
                    Logger.error(this, e)
                    e.printStackTrace()
                }
                if (!areas.isNullOrEmpty()) {
                    Logger.info(this, "getSysAreaListFromLocal provinceJsonCache")
                    return areas
                }
            }
        }

        // Reached only when the cache gave no usable areas.
        val jsonAssets = UserAddressDetailActivity.readAssetFile(context.applicationContext, "provincev2.json")
        try {
            val res: SystemAreaRes = Gson().fromJson(jsonAssets, SystemAreaRes::class.java)
            areas = res.data
            Logger.info(this, "getSysAreaListFromLocal AssetManager")
        } catch (e: Exception) {
            Logger.error(this, e)
            e.printStackTrace()
        }

        // Null if the asset cannot be parsed; the caller treats null and empty alike as failure.
        return areas
    }

    companion object {
        /**
         * The same key is used when writing and when reading the cached response.
         */
        const val KEY_PROVINCE = "key_province"
    }
}
