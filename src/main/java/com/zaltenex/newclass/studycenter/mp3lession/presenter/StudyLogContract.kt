package com.zaltenex.newclass.studycenter.mp3lession.presenter

import com.velrono.data.server.response.StudyCenterMP3LastStudyRes
import com.velrono.data.server.wechatsale.entity.WechatSaleBean
import com.zaltenex.newclass.studycenter.mp3lession.bean.MP3LessonModel

/**
 * The audio lesson page and its presenter: lesson list with the last study log, the page's saved
 * speed and loop mode, and the sale info behind the feedback entry.
 */
interface StudyLogContract {

    /** The page's saved play speed and loop mode (true: list loop, false: single loop). */
    class LocalStatus(val playSpeed: Float, val isLoopList: Boolean)

    interface View {
        fun onGetLessonDataSuccess(mp3Model: MP3LessonModel)
        fun onGetLessonListFailure(throwable: Throwable)
        fun onGetLastStudyLogSuccess(lastStudyLog: StudyCenterMP3LastStudyRes)
        fun onGetLastStudyLogFailure(throwable: Throwable)
        fun onGetLocalStatusSuccess(localStatus: LocalStatus)
        fun onGetWechatSaleSuccess(wechatSaleBean: WechatSaleBean)
        fun openFeedback()
    }

    interface Presenter {
        fun onAttach(view: View)
        fun onDetach()
        fun loadLessonData(goodsId: Int, orderId: Long, productId: Int)
        fun loadLocalStatus()
        fun saveLocalStatus(key: String, value: Any)
        fun saveLastStudyLesson(goodsId: Int, productId: Int, lessonId: Int)
        fun getWechatSaleInfo(orderId: Long)
    }
}
