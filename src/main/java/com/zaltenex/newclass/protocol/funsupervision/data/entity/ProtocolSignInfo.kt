/*
 * A plain holder of six nullable text fields, with data-class equality and copying.
 */
package com.zaltenex.newclass.protocol.funsupervision.data.entity

data class ProtocolSignInfo(
    var address: String?,
    var email: String?,
    var idcard: String?,
    var name: String?,
    var phone: String?,
    var username: String?
)
