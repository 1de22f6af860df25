/*
 * Records when one list position entered view and when it left.
 */
package com.lorlanex.android.examchannel.exposure

data class ExposureBean(
    val position: Int,
    val inTime: Long = 0, //开始时间
    var outTime: Long = 0 //结束时间
)
