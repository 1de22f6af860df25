package com.zaltenex.newclass.studycenter.coursedetail.adapter

/**
 * Group node of an audio product (type 25); only its type tells it apart.
 */
class AudioCategoryItem : ProductGroupItem()
