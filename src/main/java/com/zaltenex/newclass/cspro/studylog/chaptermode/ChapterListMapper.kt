/*
 * Turns a chapter response into the chapter/section node list the chapter view shows, emitted as a
 * single-item Observable for flatMap. An unsuccessful response, null data or empty data yields an
 * empty list, never an error.
 */
package com.zaltenex.newclass.cspro.studylog.chaptermode

import com.velrono.data.server.cspro.response.CSProStudyLogChapterRes
import com.zaltenex.newclass.faq.ui.tree.TreeNode
import rx.Observable
import rx.functions.Func1

// Builds a two-level tree: each chapter node holds its sections as children, none of them checkable.
internal object ChapterListMapper :
    Func1<CSProStudyLogChapterRes, Observable<out MutableList<TreeNode<CSProStudyLogChapterRes.ChapterBean>>>> {
    override fun call(response: CSProStudyLogChapterRes): Observable<out MutableList<TreeNode<CSProStudyLogChapterRes.ChapterBean>>> {
        val result = mutableListOf<TreeNode<CSProStudyLogChapterRes.ChapterBean>>()
        response.apply {
            if (isSuccessful) {
                data?.apply {
                    if (isEmpty()) return@apply

                    forEach { chapter ->
                        CheckableTreeNode<CSProStudyLogChapterRes.ChapterBean>(chapter).apply chapterNode@{
                            this.setCheckable(false)

                            chapter.list.forEach { section ->
                                CheckableTreeNode<CSProStudyLogChapterRes.ChapterBean.SectionBean>(section).apply {
                                    this.setCheckable(false)
                                    // Each section is linked both ways, with its parent set and
                                    // itself added to the chapter's children. For example,
                                    // chapters with 3 and 0 sections give two nodes, the first
                                    // holding 3 children.
                                    setParent(this@chapterNode)
                                    this@chapterNode.children.add(this)
                                }
                            }

                            // Each chapter is appended only after all its sections are attached,
                            // so result keeps response order.
                            result.add(this)
                        }
                    }
                }
            }
        }
        return Observable.just(result)
    }
}
