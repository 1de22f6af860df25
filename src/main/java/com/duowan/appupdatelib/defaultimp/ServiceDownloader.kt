/*
 * Drives a download through DownloadService. onResult builds a ServiceConnection and binds the
 * service. When the connection arrives, the binder is stored and told to start the download with
 * the caller's listener. onReady and onComplete both tear down: they cancel the binder, which
 * stops the service, and then release the binding.
 */
package com.duowan.appupdatelib.defaultimp

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import com.duowan.appupdatelib.UpdateManager
import com.duowan.appupdatelib.callback.FileDownloadListener
import com.duowan.appupdatelib.callback.ProcessListener
import com.duowan.appupdatelib.model.UpdateEntity

class ServiceDownloader : ProcessListener {

    private var connection: ServiceConnection? = null
    private var binder: DownloadService.UpdateBinder? = null
    private var connected = false

    override fun onReady() {
        onComplete()
    }

    override fun onComplete() {
        // The binder stays null until the service connects, so a teardown before that point only
        // unbinds.
        binder?.cancel()
        // Unbinds only while a binding is held, so a repeat call does not unbind twice.
        if (connection != null) {
            UpdateManager.getContext().unbindService(connection!!)
            connection = null
            connected = false
        }
    }

    override fun onResult(updateEntity: UpdateEntity, listener: FileDownloadListener?) {
        connection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                connected = true
                // The cast holds only for the in-process UpdateBinder that DownloadService.onBind
                // returns.
                startDownload(service as DownloadService.UpdateBinder, updateEntity, listener)
            }

            override fun onServiceDisconnected(name: ComponentName) {
                connected = false
            }
        }
        DownloadService.controller.bindService(connection!!)
    }

    private fun startDownload(
        binder: DownloadService.UpdateBinder,
        updateEntity: UpdateEntity,
        listener: FileDownloadListener?
    ) {
        this.binder = binder
        binder.startDownload(updateEntity, listener)
    }
}
