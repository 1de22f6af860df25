package com.zaltenex.newclass.studycenter.coursedetail.adapter

import com.velrono.data.server.entity.StageLive

/**
 * Wraps a StageLive and keeps position2 separate from the inherited position.
 */
class StageLiveItem2(data: StageLive) : ProductGroupItem(){
    private var stageLive: StageLive = data

    fun setStageLive(stageLive: StageLive){
        this.stageLive = stageLive
    }

    private var position2 = 0

    fun setPosition2(position2:Int){
        this.position2 = position2
    }

    fun getStageLive(): StageLive = stageLive

    fun getPosition2(): Int = position2


}
