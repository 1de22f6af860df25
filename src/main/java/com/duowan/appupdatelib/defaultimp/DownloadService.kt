/*
 * Runs the download inside a bound Android service. ServiceController binds it through the
 * UpdateManager context, and onBind returns an UpdateBinder. The binder wraps the caller's
 * listener in a DownloadCallback and passes it to the entity's network service. DownloadCallback
 * forwards events until it is cancelled, and it stops the service after success or error. The
 * bound flag lives in the companion, so every instance and the controller share it, and several
 * paths set or clear it.
 */
package com.duowan.appupdatelib.defaultimp

import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Binder
import android.os.Build
import android.os.IBinder
import com.duowan.appupdatelib.UpdateManager
import com.duowan.appupdatelib.api.ResultReport
import com.duowan.appupdatelib.callback.FileDownloadListener
import com.duowan.appupdatelib.callback.NetworkService.FileProgressListener
import com.duowan.appupdatelib.model.UpdateEntity
import com.duowan.appupdatelib.log.DelegatingLogger
import java.io.File

class DownloadService : Service() {

    companion object {
        const val TAG = "DownloadService"
        /**
         * Set to true by onBind and bindService, and cleared by onUnbind, closeService and the
         * catch blocks that follow a failed shutdown.
         */
        private var bound = false
        fun isBound(): Boolean = bound
        fun setBound(value: Boolean) { bound = value }
        /**
         * One controller is shared by all callers; it holds no state of its own and only reads and
         * writes the companion flag.
         */
        val controller = ServiceController()
        fun shutdown(service: DownloadService) {
            service.closeService()
        }
    }

    override fun onBind(intent: Intent?): IBinder {
        DelegatingLogger.i(TAG, "service bind")
        bound = true
        return UpdateBinder()
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onUnbind(intent: Intent?): Boolean {
        bound = false
        return super.onUnbind(intent)
    }

    private fun closeService() {
        DelegatingLogger.i(TAG, "service closed")
        bound = false
        stopSelf()
    }

    fun startDownload(updateEntity: UpdateEntity, downloadListener: DownloadCallback) {
        // If the entity returns no network service, nothing starts and the callback never fires.
        updateEntity.getNetworkService()?.onServiceReady(updateEntity, downloadListener)
    }

    inner class UpdateBinder : Binder() {
        private var downloadListener: DownloadCallback? = null
        private var updateEntity: UpdateEntity? = null

        fun startDownload(updateEntity: UpdateEntity, listener: FileDownloadListener?) {
            this.updateEntity = updateEntity
            downloadListener = DownloadCallback(updateEntity, listener)
            this@DownloadService.startDownload(updateEntity, downloadListener!!)
        }

        /**
         * Marks the callback cancelled first, so events the network service still delivers are
         * dropped. Then the network service is told to cancel and the Service is stopped.
         */
        fun cancel() {
            downloadListener?.cancel()
            updateEntity?.getNetworkService()?.onCancel()
            shutdown(this@DownloadService)
        }
    }

    inner class DownloadCallback(
        private val updateEntity: UpdateEntity,
        private var listener: FileDownloadListener?
    ) : FileProgressListener {
        private var cancelled = false

        override fun onProgress(current: Long, total: Long) {
            if (cancelled) return
            listener?.onProgress(current, total)
        }

        override fun onError(throwable: Throwable) {
            if (cancelled) return
            listener?.onError(throwable)
            try {
                shutdown(this@DownloadService)
            } catch (e: Exception) {
                e.printStackTrace()
                // If stopping fails, the shared flag is still cleared, so the controller no longer
                // reports a binding.
                controller.setBound(false)
            }
        }

        override fun onStart() {
            if (cancelled) return
            listener?.onStart()
        }

        override fun onSuccess(file: File) {
            if (cancelled) return
            // The success report is sent before the listener runs, so it goes out even if the
            // listener throws.
            ResultReport.reportDownloadSuccess()
            listener?.onSuccess(file, updateEntity)
            try {
                shutdown(this@DownloadService)
            } catch (e: Exception) {
                e.printStackTrace()
                controller.setBound(false)
            }
        }

        fun cancel() {
            listener = null
            cancelled = true
        }
    }

    class ServiceController {
        fun isBound(): Boolean = DownloadService.isBound()
        fun isServiceBound(): Boolean = isBound()
        fun setBound(value: Boolean) = DownloadService.setBound(value)
        fun bindService(connection: ServiceConnection) {
            val intent = Intent(UpdateManager.getContext(), DownloadService::class.java)
            // Below API 26 the service is started as well as bound; from API 26 on it is only
            // bound.
            if (Build.VERSION.SDK_INT < 26) {
                UpdateManager.getContext().startService(intent)
            }
            UpdateManager.getContext().bindService(intent, connection, Context.BIND_AUTO_CREATE)
            // The flag is set right after the bind request, before onServiceConnected arrives.
            setBound(true)
        }
    }
}
