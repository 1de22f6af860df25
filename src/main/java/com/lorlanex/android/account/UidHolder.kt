/*
 * Holds one process-wide nullable uid that callers set, read and clear.
 */
package com.lorlanex.android.account

object UidHolder {
    private var uid: Long? = null

    fun getUid(): Long? = uid

    fun clearUid() {
        uid = null
    }

    fun setUid(uid: Long) {
        this.uid = uid
    }
}
