package com.lorlanex.android.ebook.api.reponse.note.entity

/**
 * <pre>
 *     desc   : 扩展字段
 * </pre>
 */
data class HQMarkExtra(val localBookId: Long,
                       val localId: Long)
