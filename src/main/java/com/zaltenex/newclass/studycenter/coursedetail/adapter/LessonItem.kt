package com.zaltenex.newclass.studycenter.coursedetail.adapter

import com.velrono.data.db.entity.DBLesson

/**
 * Wraps a recorded lesson of an expanded product.
 */
class LessonItem(data: DBLesson) : ProductGroupItem() {
    var lesson: DBLesson = data
}
