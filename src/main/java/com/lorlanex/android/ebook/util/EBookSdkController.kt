/*
 * Wraps a single ebook SDK instance in a process-wide object: initSdk creates it, uninitSdk
 * releases it, and most other calls do nothing or return false or null while it is absent.
 * setSignParams stores the app id, token, extra info and type that signBook sends; the app id is
 * also used to find pem files and to open books. decryptBook ties these together: it writes a
 * decrypted .epub into the user's decrypt folder from EBookDownloadUtil and reports the result
 * through a DownloadCallback.
 */
package com.lorlanex.android.ebook.util

import android.annotation.SuppressLint
import android.content.Context
import com.zaltenex.ebook.Ebook
import com.zaltenex.ebook.EbookSDK
import com.zaltenex.ebook.OpenBookResp
import com.lorlanex.android.ebook.book.download.EBookDownloadBean
import com.lorlanex.android.ebook.book.list.contract.DownloadCallback
import lib.util.file.FileDeleter
import java.io.File

object EBookSdkController {

    private const val TAG = "EBookSDKController"

    var status: Int = 0
        private set

    var lastErrorMessage: String? = null
        private set

    private var sdkAppId: Long = 0
    private var accessToken: String? = null
    private var extraInfo: String? = null
    private var extraInfo2: String? = null
    private var sdkType: Int = 0

    @SuppressLint("StaticFieldLeak")
    private var eBookSdk: EbookSDK? = null

    private var currentBook: Ebook? = null
    private val unknownErrorCode: Int = 1000

    fun addHost(ip: String, port: Int) {
        eBookSdk?.addHostConfig("reader.example", ip, port)
    }

    /**
     * Must run before signBook or openBookNew; until then the app id is 0 and the token is null.
     */
    fun setSignParams(sdkAppId: Long, token: String, extraInfo: String?, extraInfo2: String?, sdkType: Int) {
        this.sdkAppId = sdkAppId
        this.accessToken = token
        this.extraInfo = extraInfo
        this.extraInfo2 = extraInfo2
        this.sdkType = sdkType
    }


    fun initSdk(context: Context) {
        eBookSdk = EbookSDK()
        eBookSdk?.init(context.applicationContext)
    }

    fun uninitSdk() {
        eBookSdk?.let {
            it.uninit()
            eBookSdk = null
        }
    }

    private fun deletePemFile(userId: Long) {
        eBookSdk?.let { FileDeleter.delete(it.getPemFilePath(sdkAppId, userId)) }
    }

    /**
     * Returns 0 whether or not a book was open; an open book is closed and forgotten.
     */
    fun closeBook(): Int {
        if (currentBook == null)
            return 0

        currentBook!!.close()
        currentBook = null
        return 0
    }

    fun signBook(userId: Long, signBookListener: EbookSDK.SignBookCallback) {
        eBookSdk?.signBook(userId, sdkAppId, accessToken, extraInfo, extraInfo2, sdkType, signBookListener)
    }

    /**
     * Returns false when the SDK is not initialised; otherwise checks for the file at the SDK's
     * pem path for the stored app id and this key.
     */
    fun hasPemFile(dirKey: Long): Boolean {
        val sdk = eBookSdk ?: return false
        val pemFile = File(sdk.getPemFilePath(sdkAppId, dirKey))
        return pemFile.exists()
    }

    /**
     * Deletes <filesDir>/ebook, which is a different folder from the per-user
     * <filesDir>/Download/<userId>/ebook used for downloads; errors are only logged.
     */
    fun deletePemDir(context: Context) {
        try {
            val ebookPemPath = getEbookDir(context)
            FileDeleter.delete(ebookPemPath)
        } catch (e: Exception) {
            EBookLog.error(this, "keepon deleteEbookPemDir ", e)
        }
    }

    private fun getEbookDir(context: Context): String {
        val ebookDir = File(context.filesDir, "ebook")
        if (!ebookDir.exists()) {
            ebookDir.mkdirs()
        }
        return ebookDir.absolutePath
    }

    fun openBookByKey(key: String, path: String, targetPath: String): OpenBookResp? {
        return eBookSdk?.openBookNewByKey(key, path, targetPath)
    }

    fun signBookLogged(userId: Long, flag: String?, signBookListener: EbookSDK.SignBookCallback) {
        EBookLog.warn(this, "keepon ------signBook----  $userId $flag ")
        signBook(userId, signBookListener)
    }

    /**
     * onStart always fires first, then exactly one of onFailed or onSuccess. A missing source path
     * fails with 2. A null SDK response, including the case where the SDK is not initialised,
     * fails with 1000. Any non-zero SDK code is passed on unchanged, and code 0 succeeds with the
     * decrypted file's path.
     */
    fun decryptBook(context: Context, eBookDownloadBean: EBookDownloadBean, callBack: DownloadCallback) {
        callBack.onStart()
        val objId = eBookDownloadBean.objId
        val srcFilePath = eBookDownloadBean.filePath
        if (srcFilePath == null) {
            callBack.onFailed(2)
            return
        }
        val originBookFile = File(srcFilePath)
        val targetBookFile = File(EBookDownloadUtil.getDecryptDir(context, eBookDownloadBean.userId), replaceExtWithEpub(originBookFile))

        EBookLog.info(this, "keepon deCreptBook  srcFilePath= $srcFilePath  targetFilePath=${targetBookFile.absolutePath} ")
        val resp = openBookNew(sdkAppId, objId, srcFilePath, targetBookFile.absolutePath)
        if (resp == null) {
            callBack.onFailed(unknownErrorCode)
            return
        }
        EBookLog.warn(this, "keepon deCreptBook  respCode=${resp.respCode} ${resp.respMsg}  ${targetBookFile.absolutePath} ")
        when (resp.respCode) {
            0 -> {
                callBack.onSuccess(targetBookFile.absolutePath)
            }
            else -> callBack.onFailed(resp.respCode)
        }
    }


    /**
     * Keeps the name up to its first dot, so book.v2.dat becomes book.epub.
     */
    private fun replaceExtWithEpub(originBookFile: File): String {
        val fileName = originBookFile.name
        val stringBuilder = StringBuilder()
        val index = fileName.indexOf(".")
        return stringBuilder.append(fileName.substring(0, index)).append(".epub").toString()

    }

    private fun openBookNew(appId: Long, objId: Long, bookPath: String, decryptedBookPath: String): OpenBookResp? {
        return eBookSdk?.openBookNew(appId, objId, bookPath, decryptedBookPath)
    }
}
