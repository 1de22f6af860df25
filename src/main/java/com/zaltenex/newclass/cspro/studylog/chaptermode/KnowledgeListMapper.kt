/*
 * Turns a knowledge-list response into a flat list of childless tree nodes, one per data item in
 * the same order, emitted as a single-item Observable for flatMap. An unsuccessful response, null
 * data or empty data yields an empty list.
 */
package com.zaltenex.newclass.cspro.studylog.chaptermode

import com.velrono.data.server.cspro.response.CSProKnowledgeListRes
import com.velrono.data.server.cspro.response.CSProStudyLogRes
import com.zaltenex.newclass.faq.ui.tree.TreeNode
import rx.Observable
import rx.functions.Func1

internal object KnowledgeListMapper :
    Func1<CSProKnowledgeListRes, Observable<out MutableList<TreeNode<CSProStudyLogRes.StudyLogDataBean.StudyLogBean.KnowledgeListBean>>>> {
    override fun call(response: CSProKnowledgeListRes): Observable<out MutableList<TreeNode<CSProStudyLogRes.StudyLogDataBean.StudyLogBean.KnowledgeListBean>>> {
        val result = mutableListOf<TreeNode<CSProStudyLogRes.StudyLogDataBean.StudyLogBean.KnowledgeListBean>>()
        response.apply {
            if (isSuccessful) {
                data?.apply {
                    if (isEmpty()) return@apply
                    forEach {
                        // Each element of data is wrapped as a KnowledgeListBean node, so the
                        // response's items must be of that type.
                        TreeNode<CSProStudyLogRes.StudyLogDataBean.StudyLogBean.KnowledgeListBean>(it)
                            .let(result::add)
                    }
                }
            }
        }
        return Observable.just(result)
    }
}
