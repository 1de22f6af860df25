/*
 * Holds one reader mark in a book: its position in the book and the chapter, the marked text and
 * its timestamps. It also maps the raw type code to a note category number and a display label.
 * Both mappings treat underline and wavy line (1 and 2) as the same category.
 */
package com.lorlanex.android.ebook.api.reponse.note.entity

import androidx.annotation.Keep

/**
 * Mark types: 1 underline, 2 wavy line, 3 highlight, 4 progress, 5 bookmark.
 */
@Keep
data class HQMark(val uuid: String,
                  val bookId: String,
                  val type: Int,
                  val positionOfBook: Long,
                  val positionOfChapter: Int,
                  val length: Int,
                  val chapter: Int,
                  val chapterTitle: String,
                  val section: Int,
                  val sectionTitle: String,
                  val text: String,
                  val createTime: Long,
                  var updateTime: Long? = 0L,
                  val version: Int = 1,
                  val androidExtra: HQMarkExtra? = null) {
    /**
     * Example mappings: 4 gives 1, 5 gives 2, 1 or 2 gives 3, and 3 gives 4. Any other code, such
     * as 0 or 6, gives 0.
     */
    fun getNoteTypeFromType(): Int {
        if (type == 4) {
            return 1
        } else if (type == 5) {
            return 2
        } else if (type == 1 || type == 2) {
            return 3
        } else if (type == 3) {
            return 4
        } else {
            return 0
        }
    }

    /**
     * Uses the same branch order as getNoteTypeFromType but returns a Chinese label. Unknown codes
     * return an empty string.
     */
    fun getNoteTypeStringFromType(): String {
        if (type == 4) {
            return "进度"
        } else if (type == 5) {
            return "书签"
        } else if (type == 1 || type == 2) {
            return "划线"
        } else if (type == 3) {
            return "高亮"
        } else {
            return ""
        }
    }

    fun isHighLineType():Boolean{
       return type == 3
    }
    fun isUnderLineType():Boolean{
        return type == 1
    }

    fun isWavyLineType():Boolean{
        return type == 2
    }

    fun isMarkType():Boolean{
        return type == 5
    }

    fun isProgressType():Boolean{
        return type == 4
    }

    /**
     * Returns true for codes 1, 2, 3 and 5. It returns false for progress (4) and for any unlisted
     * code.
     */
    fun isCanChangeToBookMark():Boolean{
       return isMarkType() || isUnderLineType() || isWavyLineType() || isHighLineType()
    }
}
