/*
 * One shared instance holds the context last given to register. It stores that context's
 * application context when there is one, so no Activity is kept alive.
 */
package com.duowan.appupdatelib.registry

import android.content.Context

/**
 * Keeps the application context that update helpers register with.
 */
class UpdateRegistry private constructor() {
    var context: Context? = null
        private set

    fun register(context: Context) {
        this.context = context.applicationContext ?: context
    }

    companion object {
        private val INSTANCE = UpdateRegistry()

        @JvmStatic
        fun getInstance(): UpdateRegistry = INSTANCE
    }
}
