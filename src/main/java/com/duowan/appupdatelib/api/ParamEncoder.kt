package com.duowan.appupdatelib.api

import android.util.Base64

object ParamEncoder {
    /**
     * URL-safe Base64 of the value's UTF-8 bytes, so it travels in a query string as is.
     */
    fun encode(value: String): String =
        Base64.encodeToString(value.toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
}
