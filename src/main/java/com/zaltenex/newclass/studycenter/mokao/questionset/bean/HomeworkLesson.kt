package com.zaltenex.newclass.studycenter.mokao.questionset.bean

import com.velrono.data.server.cspro.entity.CSProResource
import com.velrono.data.server.studycenter.response.SCQSHomeworkSecondRes

open class HomeworkLesson {

    /**
     * 总题数
     */
    var totalCount = 0

    /**
     * 截止时间
     */
    var deadline: Long? = 0L

    var position = 0

    var goodsId = 0

    var categoryId = 0

    /** Set when the homework was opened from a course schedule. */
    var isFromSchedule = false

    /** The lesson's question ids, which the dialog reads as its section ids. */
    var questionIds: List<Long>?
        get() = sectionIds
        set(value) {
            sectionIds = value
        }

    /**
     * 状态
     */
    var status = 0

    var productId = 0L

    /**
     * 课时id
     */
    var lessonId = 0

    var finished = false

    var sectionIds: List<Long>? = null

    /**
     * 时间戳
     */
    var timestamp = 0L

    /**
     * 标题
     */
    var title: String = ""

    /**
     * 副标题
     */
    var subtitle: String? = ""

    /**
     * 课时计数
     */
    var lessonCount = 0

    /**
     * 学习进度
     */
    var progress = 0

    /**
     * 描述
     */
    var desc: String = ""

    var answeredCount = 0

    var remark: String? = ""

    /**
     * 时长
     */
    var duration = 0L

    var resource: CSProResource? = null

    /**
     * Copies only the deadline, lesson id and product id from the dto. Position, status and
     * finished come from the caller, and every other field keeps its current value.
     */
    fun bindLesson(dto: SCQSHomeworkSecondRes.SecondDTO.LessonBeanListDTO, position: Int, status: Int, finished: Boolean) {
        this.deadline = dto.deadline
        this.lessonId = dto.lessonId
        this.productId = dto.productId
        this.position = position
        this.status = status
        this.finished = finished
    }
}
