/*
 * Contract for cast controllers: report whether one is connected, and connect using a context.
 */
package com.zaltenex.newclass.castcontroller

import android.content.Context

interface CastController {

    fun isConnected(): Boolean

    fun connect(context: Context, fromRoute: Boolean)

}
