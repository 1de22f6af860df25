package com.lorlanex.android.distribution.presenter

import com.lorlanex.android.distribution.data.bean.DistributionApplySaveUploadBean
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.ErrorCallback
import com.lorlanex.android.platform.mvp.PresenterLifecycle

interface ApplySaveContract {
    /**
     * Two ways to submit. saveApply sends the bean's stored card URLs as they are.
     * saveApplyWithCards first turns each side into a URL, uploading a local image when the bean
     * has none.
     */
    interface ApplySavePresenter<V : BaseView> : PresenterLifecycle<V> {
        /**
         * 保存申请
         * @param passport String
         * @param bean DistributionApplySaveUploadBean
         */
        fun saveApply(passport: String, bean: DistributionApplySaveUploadBean)

        /**
         * 保存申请_带图片上传至服务器
         * @param passport String
         * @param cardFrontPath String?
         * @param cardBackPath String?
         * @param applySaveUploadBean DistributionApplySaveUploadBean
         */
        fun saveApplyWithCards(passport: String, cardFrontPath: String?, cardBackPath: String?, applySaveUploadBean: DistributionApplySaveUploadBean)
    }

    interface ApplySaveView : ErrorCallback {
        /**
         * 显示保存成功
         */
        fun showSaveSuccess()
    }
}
