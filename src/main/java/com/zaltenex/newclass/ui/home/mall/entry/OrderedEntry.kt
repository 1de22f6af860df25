/*
 * MallEntry subtype that restates id-based behaviour: entries sort by ascending id and count as
 * equal when their ids match.
 */
package com.zaltenex.newclass.ui.home.mall.entry

class OrderedEntry(id: Int, title: String, type: Int) : MallEntry(id, title, type) {

    override fun compareTo(other: MallEntry): Int {
        return id - other.id
    }
    override fun equals(other: Any?): Boolean {
        val hash = this.hashCode()
        return other != null && hash == other.hashCode()
    }
    override fun hashCode(): Int {
        return id
    }
}
