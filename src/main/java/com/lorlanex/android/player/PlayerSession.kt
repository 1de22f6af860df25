/*
 * Process-wide mutable holder for a session key and string parameters.
 */
package com.lorlanex.android.player

object PlayerSession {

    var sessionKey:String? = null

    val sessionParams:MutableMap<String, String> = mutableMapOf()

}
