package com.zaltenex.newclass.studycenter.coursedetail.adapter

import com.velrono.data.server.entity.StageLive

/**
 * Wraps a StageLive. lastStudiedLessonId, the lesson last studied, is kept apart from the inherited position.
 */
class StageLiveItem2(data: StageLive) : ProductGroupItem(){
    var stageLive: StageLive = data

    var lastStudiedLessonId = 0
}
