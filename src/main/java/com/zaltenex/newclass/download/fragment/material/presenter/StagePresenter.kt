/*
 * Loads the schedule stages for the current goods and category from the admin API and flattens the
 * grouped response with StageListFlattener. It then shows one item per stage with its lesson
 * count. A tap either shows a toast while the stage is locked or opens the downloaded material
 * detail screen, passing the stage through a static field.
 */
package com.zaltenex.newclass.download.fragment.material.presenter

import android.content.Context
import com.velrono.data.admin.AdminApiFactory
import com.velrono.data.courseschedule.entity.StageDetailInfo
import com.zaltenex.newclass.download.BaseDownloadedMaterialDetailActivity
import com.zaltenex.newclass.download.adapter.CourseDownloadInfo
import com.zaltenex.newclass.download.fragment.video.lesson.ListPresenter
import com.zaltenex.newclass.utils.AccountHelper
import com.lorlanex.android.platform.utils.DateFormatUtils
import com.lorlanex.android.platform.utils.ToastUtil
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.Date

class StagePresenter : AbstractMaterialPresenter() {

    override fun <M> loadMaterials(presenter: ListPresenter<M>?) {
        // A missing category is sent as 0.
        val category: Int = categoryBean?.category?.toInt() ?: 0
        subscription?.add(
            AdminApiFactory.getInstance().apiService.getScheduleMaterials(
                good?.goodsId ?: 0,
                category,
                AccountHelper.getToken()
            )
                .flatMap(StageListFlattener.instance)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { view?.showLoadingDialog() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    onStagesLoaded(it)
                }, {
                    view?.hideLoadingDialog()
                    view?.showMaterialList(mutableListOf())
                }, {
                    view?.hideLoadingDialog()
                })
        )
    }

    private fun buildItems(res: List<StageDetailInfo>?): MutableList<CourseDownloadInfo> {
        val items = mutableListOf<CourseDownloadInfo>()
        res?.forEach { stage ->
            val item = CourseDownloadInfo()
            item.setPath(stage.name)
            item.setName(categoryName)
            // A null lessons list counts as 0. The stage stays on the item so that onItemClick can
            // read it.
            item.setType(stage.lessons?.size ?: 0)
            item.stage = stage
            items.add(item)
        }
        return items
    }

    private fun onStagesLoaded(res: List<StageDetailInfo>?) {
        view?.showMaterialList(buildItems(res))
    }

    override fun onItemClick(activity: Context, item: CourseDownloadInfo?): Boolean {
        val stageDetailInfo = item?.stage
        if (item != null && stageDetailInfo != null) {
            // safeUnlockTime is compared in milliseconds against the current time. A value of 0 or
            // less, or one already past, lets the stage open.
            if (stageDetailInfo.safeUnlockTime > 0 && stageDetailInfo.safeUnlockTime > System.currentTimeMillis()) {
                ToastUtil.showPlainMessage(
                    activity,
                    "该阶段将于${
                        DateFormatUtils.dateTimeFormat.format(Date(stageDetailInfo.safeUnlockTime))
                    }开启"
                )
                return true
            }
            // The stage travels through this static field, not through the start call's arguments,
            // so it has to be set before starting.
            BaseDownloadedMaterialDetailActivity.currentStageDetail = item.stage
            BaseDownloadedMaterialDetailActivity.startActivity(
                activity,
                item.path ?: "",
                0,
                item.name ?: "",
                resourceType,
                good,
                categoryBean
            )

        }
        // Returns true even for a null item or one without a stage, so those clicks are consumed
        // too.
        return true
    }
}
