package com.zaltenex.newclass.studycenter.coursedetail.adapter

/**
 * count2 is separate from the inherited count, and the two are never synced here.
 */
class CountItem : ProductGroupItem() {
    var count2 = 0
}
