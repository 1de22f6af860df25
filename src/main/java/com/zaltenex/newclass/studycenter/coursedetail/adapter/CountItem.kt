package com.zaltenex.newclass.studycenter.coursedetail.adapter

/**
 * groupId is the id of the group the product is listed under. It is separate from the inherited count.
 */
class CountItem : ProductGroupItem() {
    var groupId = 0
}
