package com.duowan.appupdatelib.download

import com.duowan.appupdatelib.model.UpdateEntity
import t.i0
import t.k0

abstract class DownloadListener {

    abstract fun updateProgress(progress: Long)

    /**
     * Both outcome callbacks also pass the UpdateEntity whose download ended.
     */
    abstract fun onSuccess(success: i0, updateEntity: UpdateEntity)

    abstract fun onFailure2(error: k0, updateEntity: UpdateEntity)

    abstract fun onCancel()

    //获取当前进度
    abstract fun getProgress(): Int
}
