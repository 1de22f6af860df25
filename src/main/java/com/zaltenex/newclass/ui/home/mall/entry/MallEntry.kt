package com.zaltenex.newclass.ui.home.mall.entry

open class MallEntry(open val id: Int, open val title: String?, open val type: Int) : Comparable<MallEntry> {

    /**
     * Orders entries by ascending id, matching equality and hash.
     */
    override fun compareTo(other: MallEntry): Int {
        return id - other.id
    }

    // Entries count as equal when their hash codes (the ids) match
    override fun equals(other: Any?): Boolean {
        val hash = this.hashCode()
        return other != null && hash == other.hashCode()
    }

    /**
     * Returns the id, so equal entries also share hash buckets.
     */
    override fun hashCode(): Int {
        return id
    }
}
