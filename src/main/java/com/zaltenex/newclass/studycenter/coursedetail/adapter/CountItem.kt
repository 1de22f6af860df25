package com.zaltenex.newclass.studycenter.coursedetail.adapter

/**
 * count2 is separate from the inherited count, and the two are never synced here.
 */
class CountItem : ProductGroupItem() {
    private var count2 = 0
    fun setCount2(count2: Int) {
        this.count2 = count2
    }

    fun getCount2(): Int {
        return count2
    }
}
