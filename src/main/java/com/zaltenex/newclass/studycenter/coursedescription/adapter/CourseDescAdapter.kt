/*
 * Shows the course-description tree in a RecyclerView through BaseNodeAdapter: four node providers
 * are registered, and getItemType maps each node class to the view type that picks its provider.
 * The stage and product providers get the click callback passed to the constructor, while the two
 * explanation providers take none.
 */
package com.zaltenex.newclass.studycenter.coursedescription.adapter

import com.chad.library.adapter.base.entity.node.BaseNode as b
import com.chad.library.adapter.base.BaseNodeAdapter as d
class CourseDescAdapter(val mIOnItemClickListener: (b, Int) -> Unit) : d() {
    init {
        addNodeProvider(CourseDescFirstProvider(mIOnItemClickListener))
        addNodeProvider(CourseDescSecondProvider(mIOnItemClickListener))
        addNodeProvider(CourseDescClassLocProvider())
        addNodeProvider(CourseDescStageLocProvider())
    }

    // Item view type of the node at the given position
    override fun getItemType(data: List<b>, position: Int): Int {
        val node = data[position]
        // The numbers 1 to 4 have to match the view types of the registered providers; for example
        // a NodeCourseDescStageLoc gives 4, and a node of any other class gives -1.
        return when (node) {
            is com.zaltenex.newclass.studycenter.coursedescription.adapter.NodeCourseDescFirst -> {
                1
            }
            is com.zaltenex.newclass.studycenter.coursedescription.adapter.NodeCourseDescSecond -> {
                2
            }
            is com.zaltenex.newclass.studycenter.coursedescription.adapter.NodeCourseDescStageLoc -> {
                4
            }
            is com.zaltenex.newclass.studycenter.coursedescription.adapter.NodeCourseDescClassLoc -> {
                3
            }
            else -> {
                -1
            }

        }
    }
}
