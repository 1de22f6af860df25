/*
 * File helpers for the update download: they resolve and create a named cache subdirectory, build
 * APK file paths inside it, split relative paths at their first separator, check a file's MD5
 * against an expected digest and delete cached files. Most entry points take the context from
 * UpdateManager.getContext() and pass it through ensureDir, which creates the directory on demand.
 * An MD5 mismatch also reports download error 505 through ResultReport.
 */
package com.duowan.appupdatelib.api

import android.content.Context
import android.text.TextUtils

import java.io.File
import java.io.IOException

import com.duowan.appupdatelib.UpdateManager
import com.duowan.appupdatelib.model.UpdateEntity
import com.duowan.appupdatelib.log.DelegatingLogger

object FileUtils {
    const val TAG = "FileUtils"

    /**
     * Uses the external cache directory when the platform returns one, otherwise the internal
     * cache. It only builds the path and does not create the directory.
     */
    fun getCacheDir(context: Context, uniqueName: String): File {
        val base = context.externalCacheDir ?: context.cacheDir
        val cacheDir = File(base, uniqueName)
        DelegatingLogger.i(TAG, "getCacheDir: $cacheDir")
        return cacheDir
    }

    fun getDownloadApkFile(cacheDir: String, pApkFileName: String): File {
        DelegatingLogger.i(TAG, "getDownloadApk fileName:$pApkFileName")
        // An empty or blank-free empty name falls back to "default.apk", so the result always
        // names a file inside the cache subdirectory.
        val apkFileName = if (TextUtils.isEmpty(pApkFileName)) {
            "default.apk"
        } else {
            pApkFileName
        }
        val context = UpdateManager.getContext()
        val dir = ensureDir(context, cacheDir)
        return File(dir, apkFileName)
    }

    /**
     * Example: "patch/app.apk" gives "patch". A path with no separator, or an empty path, gives
     * null.
     */
    fun getFirstPathSegment(filePath: String): String? {
        if (TextUtils.isEmpty(filePath)) {
            return null
        }
        val fullPathSeparatorIndex = filePath.indexOf(File.separatorChar)
        var subDir: String?
        if (fullPathSeparatorIndex != -1) {
            subDir = filePath.substring(0, fullPathSeparatorIndex)
        } else
            subDir = null
        return subDir
    }

    fun stripFirstSegment(filePath: String?): String? {
        val subPath: String?
        if (filePath != null) {
            // indexOf returns -1 when there is no separator, so the +1 makes substring start at 0.
            // Example: "app.apk" comes back whole, and "patch/app.apk" gives "app.apk".
            subPath = filePath.substring(filePath.indexOf(File.separator) + 1)
        } else
            subPath = null
        return subPath
    }

    /**
     * Returns false without reporting when the file is missing or hashing throws IOException. Only
     * a real digest mismatch reports error 505. The comparison ignores case, so upper- and
     * lowercase hex digests match.
     */
    fun verifyFileMd5(validMd5: String, file: File?): Boolean {
        if (file == null || !file.exists()) {
            DelegatingLogger.i(TAG, "file=$file not exists")
            return false
        }

        val fileMD5 = try {
            MD5Utils.getFileMD5String(file)
        } catch (e: IOException) {
            DelegatingLogger.i(TAG, "GetFileMD5String error " + e.message)
            return false
        }
        val isMd5Same = validMd5.equals(fileMD5, ignoreCase = true)
        DelegatingLogger.i(
            TAG, "UpdateService.isValidUpdateFile, update = " + file
                    + ", md5 same = " + isMd5Same
        )
        if (!isMd5Same) {
            DelegatingLogger.i(
                TAG, "UpdateService.isValidUpdateFile, file = " + file.path +
                        ", length = " + file.length() + ", validMd5 = " + validMd5 +
                        ", file md5 = " + fileMD5
            )

            ResultReport.reportDownloadError(505)
        }
        return isMd5Same
    }

    /**
     * Returns the directory even when mkdirs fails; the failure is only logged. It returns null
     * only if resolving the cache directory throws.
     */
    private fun ensureDir(context: Context, cacheDir: String): File? {
        var mUpdateDir: File? = null
        try {
            mUpdateDir = getCacheDir(context, cacheDir)
            if (!mUpdateDir!!.exists()) {
                val exists = mUpdateDir!!.mkdirs()
                if (!exists) {
                    DelegatingLogger.e(TAG, "Can't create update dir " + mUpdateDir!!.absolutePath)
                    return mUpdateDir
                }
            }
            DelegatingLogger.i(TAG, "ensureUpdateDir mUpdateDir : " + mUpdateDir!!.absolutePath)
        } catch (e: Exception) {
            DelegatingLogger.e(TAG, "Set update dir error", e)
        }

        return mUpdateDir
    }

    /**
     * Deletes only the entries directly inside the directory. File.delete does not recurse, so a
     * subdirectory that still holds files stays.
     */
    fun clearDir(cacheDir: String) {
        val context = UpdateManager.getContext()
        val updateDir = ensureDir(context,cacheDir)
        if (updateDir != null && updateDir.exists() && updateDir.isDirectory) {
            val files = updateDir.listFiles()
            for (file in files) {
                file.delete()
            }
        }
    }

    /**
     * Same check as verifyFileMd5, but the expected digest comes from the update entity.
     */
    fun verifyUpdateFile(updateEntity: UpdateEntity, apkFile: File?): Boolean {
        if (apkFile == null || !apkFile.exists()) {
            DelegatingLogger.i(TAG, "apkFile=$apkFile not exists")
            return false
        }

        val fileMD5 = try {
            MD5Utils.getFileMD5String(apkFile)
        } catch (e: IOException) {
            DelegatingLogger.i(TAG, "GetFileMD5String error " + e.message)
            return false
        }
        val isMd5Same = updateEntity.getMd5().equals(fileMD5, ignoreCase = true)
        DelegatingLogger.i(
            TAG, "UpdateService.isValidUpdateFile, update = " + apkFile
                    + ", md5 same = " + isMd5Same
        )
        if (!isMd5Same) {
            DelegatingLogger.i(
                TAG, "UpdateService.isValidUpdateFile, file = " + apkFile.path +
                        ", length = " + apkFile.length() + ", info.md5 = " + updateEntity.getMd5() +
                        ", file md5 = " + fileMD5
            )

            ResultReport.reportDownloadError(505)
        }
        return isMd5Same
    }

    /**
     * 创建一个新文件
     */
    @Throws(Exception::class)
    fun createFileFromPath(path: String): File? {
        // Example: "patch/app.apk" becomes createFile("patch", "app.apk"). "app.apk" has no first
        // segment, so it becomes createFile("defaultDir", "app.apk").
        var parent = getFirstPathSegment(path)
        val parentDir = parent ?: "defaultDir"

        var fileName = stripFirstSegment(path)
        return createFile(parentDir, fileName ?: "update.apk")
    }

    @Throws(Exception::class)
    fun createFile(dir: String, name: String): File? {
        val context = UpdateManager.getContext()
        ensureDir(context ,dir)
        // The path is dir joined to name exactly as given.
        val fileP = dir + File.separator + name
        var file: File? = File(fileP)
        //创建文件
        if (!file!!.exists()) {
            // An existing file is returned as is. If createNewFile returns false the result is
            // null, and an IOException it throws propagates to the caller.
            if (!file.createNewFile()) {
                file = null
            }
        }
        DelegatingLogger.i(TAG, "createFileOnSD: success")
        return file
    }

    fun deleteFilesMatching(cacheDir: String, filters: List<String>) {
        DelegatingLogger.i(TAG, "cacheDir=$cacheDir, filter=$filters")
        val context = UpdateManager.getContext()

        val updateDir = ensureDir(context,cacheDir)
        if (updateDir != null && updateDir.exists() && updateDir.isDirectory) {
            val files = updateDir.listFiles()
            for (file in files) {
                DelegatingLogger.i(TAG, file.getName())
                // With an empty filter list every file is deleted. Otherwise a file is deleted
                // when its name contains any filter string. Example: ["apk"] removes "v2.apk" and
                // keeps "log.txt".
                if (!filters.isEmpty()) {
                    //过滤
                    for (s in filters) {
                        if (file.name.contains(s)) {
                            DelegatingLogger.i(TAG, file.getName() + " contains " + s + ", so delete")
                            file.delete()
                        }
                    }
                } else {
                    DelegatingLogger.i(TAG, "delete " + file.getName())
                    file.delete()
                }
            }
        }
    }

}
