/*
 * Marks an empty product group and adds no state to ProductGroupItem.
 */
package com.zaltenex.newclass.studycenter.coursedetail.adapter

class EmptyProductGroupItem : ProductGroupItem()
