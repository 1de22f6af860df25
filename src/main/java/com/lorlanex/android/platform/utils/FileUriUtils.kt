/*
 * Converts between File objects, content or file Uris, and MediaStore file paths.
 */
package com.lorlanex.android.platform.utils

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.File

object FileUriUtils {

    @JvmStatic
    fun fileToUri(context: Context, file: File?): Uri? {
        var outputUri: Uri? = null
        // From API 24 a FileProvider Uri is built, which needs a provider declared with authority
        // packageName plus ".provider" and a non-null file; older versions get a plain file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // 适配7.0及以上
            val authority = context.packageName + ".provider"
            outputUri = FileProvider.getUriForFile(context, authority, file!!)
        } else {
            outputUri = Uri.fromFile(file)
        }
        return outputUri
    }

    @JvmStatic
    fun getPathFromUri(context: Context, uri: Uri?): String? {
        var path: String? = null
        var cursor: Cursor? = null
        try {
            val filePathColumn = arrayOf(MediaStore.Images.Media.DATA) //要查询的列
            // Reads the DATA column of the first row; the result stays null if the query returns
            // no cursor or no rows, and the cursor is closed even when a call throws.
            cursor = context.contentResolver.query(uri!!, filePathColumn, null, null, null)
            cursor?.let {
                if (it.moveToFirst()) {
                    val index: Int = it.getColumnIndexOrThrow(filePathColumn[0])
                    path = it.getString(index)
                }
            }
        } finally {
            cursor?.close()
        }
        return path
    }
}
