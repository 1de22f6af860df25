/*
 * Declares the presenter and view for a material download screen, shaped like the lesson contract.
 * The presenter loads a stage's materials, queries download records for a list of materials and
 * starts their download. The view shows the material list, whose items may be null, along with
 * errors, the download outcome and state changes.
 */
package com.zaltenex.newclass.studycenter.courseschedule.download

import android.content.Context
import com.velrono.data.courseschedule.entity.IntentCourseSchedule
import com.velrono.data.courseschedule.entity.IntentStage
import com.zaltenex.newclass.ui.material.MaterialDownloadItem
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

interface MaterialDownloadContract {

    interface MaterialDownloadPresenter: PresenterLifecycle<MaterialDownloadView> {

        fun queryMaterialDownloads(materials: List<MaterialDownloadItem>)

        fun loadMaterials(
            context: Context,
            goodsId: Int,
            courseSchedule: IntentCourseSchedule,
            stage: IntentStage
        )

        fun startMaterialDownload(materials: List<MaterialDownloadItem>, context: Context)
    }

    interface MaterialDownloadView: BaseView {

        fun onDownloadStateChanged(success: Boolean)
        fun showDownloadResult(success: Boolean)
        fun showMaterialList(materials: List<MaterialDownloadItem?>)
        fun showError(throwable: Throwable)

    }

}
