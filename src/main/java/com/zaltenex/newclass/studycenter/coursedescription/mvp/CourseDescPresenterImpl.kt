/*
 * Loads a user's stages for a base product and gives them to the view as pairs of a stage and its
 * node list. The API response passes through StageListMapper, which builds the collapsed nodes,
 * and the result reaches the view on the main thread. The subscription is added to
 * compositeSubscription, and each callback skips the view when mvpView is null.
 */
package com.zaltenex.newclass.studycenter.coursedescription.mvp

import com.chad.library.adapter.base.entity.node.BaseNode as b
import com.velrono.data.DataApiFactory
import com.velrono.data.server.sc.entity.SCCourseDescStageBean
import com.velrono.data.server.sc.reponse.SCUserStageProductRes
import com.lorlanex.android.platform.mvp.BasePresenter
import com.yy.android.educommon.log.Logger
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func1
import rx.schedulers.Schedulers

class CourseDescPresenterImpl : CourseDescContract.CourseDescPresenter, BasePresenter<CourseDescContract.StageListView>() {

    override fun loadStages(zaltenex_token: String, baseProductId: Long, studyStatus: Int) {
        // The request runs on the io scheduler and results are observed on the Android main
        // thread, where the view can be touched.
        compositeSubscription.add(DataApiFactory.getInstance().bookApi.getUserStageProducts(zaltenex_token, baseProductId, studyStatus)
                .subscribeOn(Schedulers.io())
                .flatMap(StageListMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<List<Pair<SCCourseDescStageBean, MutableList<b>>>>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        Logger.error(this, e)
                        // Request and mapping exceptions end up here; an unsuccessful response
                        // does not, because the mapper turns it into an empty list.
                        mvpView?.showError(e)
                    }

                    override fun onNext(result: List<Pair<SCCourseDescStageBean, MutableList<b>>>) {
                        // Both branches call showStages, so an empty result still reaches the view
                        // as an empty list and is not skipped.
                        if (result.isNotEmpty()) {
                            mvpView?.showStages(result)
                        } else {
                            mvpView?.showStages(arrayListOf())
                        }
                    }
                }))
    }

    // Pairs each stage with a flat list: its collapsed stage node followed by collapsed nodes for its products
    private object StageListMapper : Func1<SCUserStageProductRes, Observable<out List<Pair<SCCourseDescStageBean, MutableList<b>>>>> {
        /**
         * An unsuccessful response, null data or an empty stage list all give an empty list.
         * Example: two stages, the first with three products and the second without a product
         * list, give two pairs whose node lists hold 4 nodes and 1 node.
         */
        override fun call(res: SCUserStageProductRes): Observable<out List<Pair<SCCourseDescStageBean, MutableList<b>>>> {
            val list = arrayListOf<Pair<SCCourseDescStageBean, MutableList<b>>>()
            if (res.isSuccessful) {
                res.data?.let { stages ->
                    if (stages.isNotEmpty()) {
                        stages.forEach { stage ->
                            val itemList = mutableListOf<b>()
                            val nodeCourseFirst = com.zaltenex.newclass.studycenter.coursedescription.adapter.NodeCourseDescFirst(stage)
                            // Product nodes go beside the stage node in the same flat list, not
                            // into its children.
                            nodeCourseFirst.isExpanded = false
                            itemList.add(nodeCourseFirst)
                            stage?.studyStageProductList?.forEach { productType ->
                                val secondNode = com.zaltenex.newclass.studycenter.coursedescription.adapter.NodeCourseDescSecond(productType)
                                secondNode.isExpanded = false
                                itemList.add(secondNode)
                            }
                            list.add(Pair(stage, itemList))
                        }
                    }
                }
            }
            // flatMap needs an Observable, so just wraps the list; it emits that one list and then
            // completes.
            return Observable.just(list)
        }
    }
}
