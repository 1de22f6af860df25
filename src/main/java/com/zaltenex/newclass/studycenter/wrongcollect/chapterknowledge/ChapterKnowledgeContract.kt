/*
 * Declares the MVP pair for chapter knowledge points: the view receives a knowledge list or
 * errors, and the presenter, attached to a view, requests that list by key, index and count.
 */
package com.zaltenex.newclass.studycenter.wrongcollect.chapterknowledge

import com.velrono.data.server.cspro.entity.CSProChapterKnowledge
import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

interface ChapterKnowledgeContract {
    interface View2 : BaseView {
        fun showKnowledge(data: List<CSProChapterKnowledge>?)

        fun showError(throwable: Throwable?)

        fun onError(throwable: Throwable?)
    }

    interface Presenter<V : View2> : PresenterLifecycle<V> {
        fun loadKnowledge(key: String?, index: Int?, count: Int?)
    }
}
