/*
 * Declares callbacks a host receives: a target type, a loading flag and a possibly null target,
 * plus constants MODE_FIRST (1) and MODE_SECOND (2).
 */
package com.zaltenex.newclass.cspro.listener

import com.velrono.data.server.cspro.response.CSProTargetRes

interface CSProHostFragment {
    fun setTargetType(targetType: Int)
    fun setLoading(loading: Boolean)
    fun showTarget(targetRes: CSProTargetRes.TargetBean?)

    companion object {
        const val MODE_FIRST = 1
        const val MODE_SECOND = 2
    }

}
