package com.zaltenex.newclass.studycenter.coursedetail.adapter

import com.velrono.data.server.entity.StageLive

/**
 * Wraps a StageLive and keeps position2 separate from the inherited position.
 */
class StageLiveItem2(data: StageLive) : ProductGroupItem(){
    var stageLive: StageLive = data

    var position2 = 0
}
