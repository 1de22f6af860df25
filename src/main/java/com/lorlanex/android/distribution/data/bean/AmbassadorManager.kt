/*
 * Holds the signed-in user's ambassador record as process-wide state and derives uid, ID label,
 * role text and frozen flag from it; each falls back to a default when no record is set.
 */
package com.lorlanex.android.distribution.data.bean

object AmbassadorManager {
    /**
     * 推广大使信息
     */
    var ambassadorBean: DistributionAmbassadorBean? = null

    /**
     * 获取当前账号用户Id
     */
    val uid: Long
        get() = if (ambassadorBean != null) ambassadorBean!!.uid else 0

    /**
     * 重置
     */
    fun reset() {
        ambassadorBean = null
    }

    /**
     * 获取当前账号用户Id格式化字符串
     */
    val iDString: String
        get() = if (ambassadorBean != null) "ID:" + ambassadorBean!!.id else ""

    /**
     * 获得当前用户的角色
     */
    val role: String
        get() = if (ambassadorBean == null) "普通用户" else "推广大使"

    val isAmbassador: Boolean get() = ambassadorBean != null

    /**
     * With no record this returns false, so a user without a record is never reported as frozen.
     */
    val isAmbassadorFrozenStatus: Boolean
        get() {
            if (ambassadorBean != null) {
                return ambassadorBean!!.isFrozenStatus
            }
            return false
        }
}
