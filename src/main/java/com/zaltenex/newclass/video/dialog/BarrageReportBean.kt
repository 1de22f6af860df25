/*
 * Holds one report reason's title and whether the user has selected it.
 */
package com.zaltenex.newclass.video.dialog

data class BarrageReportBean(var title: String, var selected: Boolean) {

    override fun toString(): String {
        return "BarrageReportBean(title=$title, isSelect=$selected)"
    }
}
