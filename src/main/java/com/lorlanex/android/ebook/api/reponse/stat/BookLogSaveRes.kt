/*
 * Wraps a BookLogSaveData payload, which may be null, in the shared BaseRes response shape.
 */
package com.lorlanex.android.ebook.api.reponse.stat

import com.lorlanex.android.platform.server.BaseRes

data class BookLogSaveRes(
        val data: BookLogSaveData?
) : BaseRes()
