/*
 * Reads the current user's downloaded material records from the local database on an IO thread and
 * groups them by category name, then by product name. The finished map reaches showGroups on the
 * main thread, which stores it in groupedMaterials. getListByCategory reads only that stored map,
 * so it returns nothing useful until a load has completed.
 */
package com.zaltenex.newclass.download.fragment.material.grouped

import android.text.TextUtils
import com.velrono.data.database.DaoFactory
import com.velrono.data.db.entity.DBMaterialDetailInfo
import com.velrono.data.db.entity.DBMaterialDetailInfoDao
import com.zaltenex.newclass.utils.AccountHelper
import com.zaltenex.newclass.utils.CategoryUtils
import rx.Emitter
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 把已下载的资料按资料类型分组
 */
class GroupedMaterialPresenter : MaterialDownloadPresenter<DBMaterialDetailInfo>() {
    /**
     * Category name to product name to records. It is null until the first load and is replaced as
     * a whole by each later load.
     */
    private var groupedMaterials: HashMap<String, HashMap<String, MutableList<DBMaterialDetailInfo>>>? =
        null

    override fun loadData(showLoading: Boolean) {
        // This is a safe call, so when subscriptions is null the Observable chain is never built
        // or subscribed.
        subscriptions?.add(
            Observable.create<HashMap<String, HashMap<String, MutableList<DBMaterialDetailInfo>>>>({
                val resultMap =
                    HashMap<String, HashMap<String, MutableList<DBMaterialDetailInfo>>>()
                val queryList: List<DBMaterialDetailInfo>
                // A goodsId of 0 selects all of the user's records. Any other outcome, including a
                // null good, also filters on the goods id.
                if (good?.goodsId == 0) {
                    queryList = DaoFactory.getInstance()
                        .materialDetailInfoDao
                        .queryBuilder()
                        .where(DBMaterialDetailInfoDao.Properties.UserID.eq(AccountHelper.getUserId()))
                        .list()
                } else {
                    queryList = DaoFactory.getInstance()
                        .materialDetailInfoDao
                        .queryBuilder()
                        .where(
                            DBMaterialDetailInfoDao.Properties.GoodsId.eq(good?.goodsId?.toInt()),
                            DBMaterialDetailInfoDao.Properties.UserID.eq(AccountHelper.getUserId())
                        )
                        .list()
                }

                for (info in queryList) {
                    var categoryId = info.materialCategoryID
                    var categoryName = CategoryUtils.getCategoryName(categoryId) ?: "未知" //资料类型名称
                    // A null or empty category name becomes 未知. So does every name when goodsId is
                    // 0.
                    if (categoryName.isEmpty() || good?.goodsId == 0) {
                        categoryName = "未知"
                    }

                    //按资料类型分组
                    var subMap = resultMap[categoryName]
                    if (subMap == null) {
                        subMap = HashMap()
                        resultMap[categoryName] = subMap
                    }

                    //按商品名分组
                    var productName = info.productName
                    // The same rule applies to products, so with goodsId 0 every record lands in
                    // resultMap[未知][未知]. Example: with a non-zero goodsId, records (A, X), (A, X)
                    // and (A, empty) give {A: {X: [r1, r2], 未知: [r3]}}.
                    if (TextUtils.isEmpty(productName) || good?.goodsId == 0) {
                        productName = "未知"
                    }

                    //如果该商品名分组还没有生成，则创建
                    var list = subMap[productName]
                    if (list == null) {
                        list = ArrayList()
                        subMap[productName] = list
                    }

                    //将资料添加到列表
                    list.add(info)
                }
                it.onNext(resultMap)
                it.onCompleted()
            }, Emitter.BackpressureMode.NONE)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    // The earlier subscribeOn(IO) decides where the create block runs. The later
                    // subscribeOn(main) makes this callback run on the main thread, where the
                    // dialog can be shown.
                    if (showLoading) callBack?.showLoadingDialog()
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { resultMap ->
                        this.showGroups(resultMap!!)
                    }, {
                        // On error the dialog is hidden and groupedMaterials keeps its previous
                        // value.
                        callBack?.hideLoadingDialog()
                    }, {
                        callBack?.hideLoadingDialog()
                    }))
    }

    private fun showGroups(resultMap: HashMap<String, HashMap<String, MutableList<DBMaterialDetailInfo>>>) {
        groupedMaterials = resultMap

        if (resultMap.size <= 0) {
            callBack?.showCategories(ArrayList(),ArrayList())
        } else {
            showFragments(resultMap)
        }
    }

    override fun getListByCategory(categoryName: String): HashMap<String, List<DBMaterialDetailInfo>> {
        // Returns a new outer map, so callers can change it without touching groupedMaterials, but
        // the record lists inside are the stored ones. An unknown category, or no load yet, gives
        // an empty map.
        return HashMap<String, List<DBMaterialDetailInfo>>(groupedMaterials?.get(categoryName) ?: emptyMap())
    }
}
