/*
 * Converts a WebResponse into an Android WebResourceResponse, taking the mime type and charset
 * from the Content-Type header or, failing that, from the url's extension. A response without data
 * gives null. When no mime type can be found, or an exception occurs, the data stream is closed
 * and null is returned.
 */
package com.lorlanex.android.webView.cache.response

import android.os.Build
import android.text.TextUtils
import android.webkit.MimeTypeMap
import android.webkit.WebResourceResponse
import com.lorlanex.android.webView.core.util.HttpStatusUtils
import com.yy.android.educommon.log.Logger

class DefaultWebResponseGenerator : WebResponseGenerator {

  override fun generate(response: WebResponse?, url: String?): WebResourceResponse? {
    try {
      if (response != null && response.data != null) {
        var encoding: String? = null
        var mimeType: String? = null
        if (response!!.headers != null) {
          val contentType = getHeaderIgnoreCase(response.headers, CONTENT_TYPE_HEADER)
          if (!TextUtils.isEmpty(contentType)) {
            // For example, "text/html; charset=utf-8" gives the mime type "text/html", and the
            // second part " charset=utf-8" is split on "=" to leave "utf-8". Any parameters after
            // the second are ignored.
            val spilt = contentType!!.split (";")
            if (spilt.isNotEmpty()) {
              mimeType = spilt[0]
            }
            if (spilt.size>=2) {
              encoding = spilt[1]
              val spiltCharset = encoding.split("=")
              if (spiltCharset.size>=2) {
                encoding = spiltCharset[1]
              }
            }
          }
        }
        if (TextUtils.isEmpty(mimeType) && url != null) {
          // This fallback applies when the header is missing or empty; for example, a url ending
          // in .css is looked up by that extension in MimeTypeMap.
          mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url))
        }
        if(TextUtils.isEmpty(mimeType)) {
          closeQuietly(response)
          return null
        }
        val data = response!!.data
        if (data != null) {
          // From Lollipop on, the status code, a reason phrase and the headers are passed as well,
          // while earlier versions take only the mime type, encoding and stream.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return WebResourceResponse(mimeType, encoding, response.statusCode, (if (TextUtils.isEmpty(response.encoding)) HttpStatusUtils.getReasonPhrase(response.statusCode) else response.encoding)!!, response.headers, data)
        } else {
          return WebResourceResponse(mimeType, encoding, data)
        }
      }
        return null
      }

    } catch (e: Exception) {
      Logger.error(this, "keepon DefaultWebResponseGenerator  generate ", e)
      closeQuietly(response)
    }

    return null
  }

  private fun closeQuietly(response: WebResponse?) {
    try {
      response?.data?.close()
    } catch (ignored: Exception) {
    }
  }

  private fun getHeaderIgnoreCase(headers: Map<String, String>?, headerName: String): String? {
    // Tries the exact name first and then only its lowercase form, so "Content-Type" and
    // "content-type" match but other casings do not.
    if (headers != null) {
      val values = headers[headerName]
      return values ?: headers[headerName.lowercase()]
    }
    return null
  }

  companion object {
    private const val TAG = "DefaultWebResponseGener"
    private const val CONTENT_TYPE_HEADER = "Content-Type"
  }
}
