package com.zaltenex.newclass.studycenter.coursedetail.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.zaltenex.newclass.studycenter.coursedetail.callback.LessonActionListener

/**
 * The course center tree: a header per group, the group's products, and the lessons of an
 * expanded product. Each node type has its own provider, and all of them report to one listener.
 */
class CourseNodeAdapter(context: Context?, listener: LessonActionListener) : BaseNodeAdapter() {

    init {
        listOf(
            GroupHeaderNodeProvider(), ProductTypeNodeProvider(), ProductNodeAdapter(),
            RecordLessonNodeProvider(), LessonNodeAdapter(), Mp3LessonNodeAdapter()
        ).forEach {
            it.listener = listener
            addNodeProvider(it)
        }
    }

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        return when (data[position]) {
            is GroupHeaderItem -> GroupHeaderNodeProvider.ITEM_TYPE
            is EmptyProductGroupItem -> ProductNodeAdapter.ITEM_TYPE
            is StageLiveItem2 -> LessonNodeAdapter.ITEM_TYPE
            is AudioLessonItem -> Mp3LessonNodeAdapter.ITEM_TYPE
            is LessonItem -> RecordLessonNodeProvider.ITEM_TYPE
            else -> ProductTypeNodeProvider.ITEM_TYPE
        }
    }
}
