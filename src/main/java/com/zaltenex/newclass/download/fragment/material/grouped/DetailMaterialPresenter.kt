/*
 * Reads the current user's downloaded material details from the local database on an IO thread and
 * groups them first by schedule, then by stage. A goodsId of 0 widens the query to all of the
 * user's goods and puts every entry into one 未知 category with one 未知 stage. The grouped map
 * arrives on the main thread, is stored in detailMap, and showFragments turns it into tabs. After
 * that, getListByCategory hands each tab its stage groups.
 */
package com.zaltenex.newclass.download.fragment.material.grouped

import android.text.TextUtils
import com.velrono.data.database.DaoFactory
import com.velrono.data.db.entity.DBMaterialDetailInfo
import com.velrono.data.db.entity.DBMaterialDetailInfoDao
import com.zaltenex.newclass.studycenter.category.model.CategoryTab
import com.zaltenex.newclass.utils.AccountHelper
import com.yy.android.educommon.log.Logger
import rx.Emitter
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 创建分类 Fragment 的管理者，及对应数据的提供者，其数据按课表、阶段两级分组。
 * @see MaterialDownloadPresenter
 */
class DetailMaterialPresenter : MaterialDownloadPresenter<DBMaterialDetailInfo>() {

    /**
     * Null until a load succeeds, and replaced as a whole by each later successful load.
     */
    private var detailMap : HashMap<String, HashMap<String, List<DBMaterialDetailInfo>>>? = null

    override fun loadData(loadingAnima: Boolean) {
        subscriptions?.add(
            Observable.create<HashMap<String, HashMap<String, List<DBMaterialDetailInfo>>>>({ emitter ->
                val result = HashMap<String, HashMap<String, List<DBMaterialDetailInfo>>>()
                val detailInfoDao = DaoFactory.getInstance().materialDetailInfoDao
                // A null good takes the second branch, because null is not equal to 0.
                val detailInfos = if (good?.goodsId == 0) {
                    detailInfoDao.queryBuilder()
                        .where(DBMaterialDetailInfoDao.Properties.UserID.eq(AccountHelper.getUserId()))
                        .list()
                } else {
                    detailInfoDao.queryBuilder()
                        .where(
                            DBMaterialDetailInfoDao.Properties.GoodsId.eq(good?.goodsId),
                            DBMaterialDetailInfoDao.Properties.UserID.eq(AccountHelper.getUserId())
                        )
                        .list()
                }

                detailInfos.forEach {  info ->
                    val directiveAlias: CharSequence? = info.scheduleAlia
                    // The category key is scheduleAlia when it is non-empty, otherwise
                    // scheduleName.
                    var category = if (directiveAlias.isNullOrEmpty()) {
                        info.scheduleName
                    } else {
                        info.scheduleAlia
                    }
                    // Empty keys fall back to 未知, and so does every entry when goodsId is 0, so
                    // goodsId 0 with alias A still files the entry under 未知.
                    if (TextUtils.isEmpty(category) || (good?.goodsId == 0)) {
                        Logger.d(this, "keepon getLocalOrServiceBeans 未知  id= " + info.safeID + "  materialId=" + info.safeMaterialID)
                        category = "未知";
                    }
                    var materials :HashMap<String, List<DBMaterialDetailInfo>>?  = result[category]

                    if(materials == null) {
                        materials = HashMap<String, List<DBMaterialDetailInfo>>()
                        result.put(category, materials)
                    }

                    var subjectName = info.stageName
                    // The stage key follows the same rule, so schedule S with stage T gives
                    // result[S][T], while an empty stage or goodsId 0 gives result[S][未知].
                    if(TextUtils.isEmpty(subjectName) || (good?.goodsId == 0)) {
                        subjectName = "未知";
                    }

                    // The cast holds because each inner list is an ArrayList created just below.
                    var list = materials[subjectName] as MutableList<DBMaterialDetailInfo>?
                    if(list == null) {
                        list = ArrayList<DBMaterialDetailInfo>()
                        materials.put(subjectName, list)
                    }
                    list.add(info)
                }
                emitter.onNext(result)
                emitter.onCompleted()
            }, Emitter.BackpressureMode.NONE)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    // Because of the second subscribeOn, this hook runs on the main thread, so the
                    // dialog is shown there while the query runs on IO.
                    callBack?.run {
                        if (loadingAnima) {
                            showLoadingDialog()
                        }
                    }
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onDetailsLoaded(it)
                }, {
                    // On error the failure is logged and the dialog hidden, and detailMap and the
                    // tabs stay as they were.
                    Logger.error(this, "keepon getLocalOrServiceBeans  throwable", it)
                    callBack?.hideLoadingDialog()
                }, {
                    callBack?.hideLoadingDialog()
                })
        )
    }

    override fun getListByCategory(categoryName: String): HashMap<String, List<DBMaterialDetailInfo>> {
        return detailMap?.let {
            // Returns the stored stage map itself, or a new empty map when nothing is loaded or
            // the name is absent.
            it[categoryName] ?: HashMap()
        } ?: HashMap()
    }

    private fun onDetailsLoaded(result: HashMap<String, HashMap<String, List<DBMaterialDetailInfo>>>) {
        // Stored first, so getListByCategory calls made after the tabs are created see this
        // result.
        detailMap = result
        if (result.size > 0) {
            showFragments(result)
        } else {
            // With no entries, the view gets empty tab and name lists.
            callBack?.showCategories(ArrayList<CategoryTab>(), ArrayList())
        }
    }
}
