/*
 * Fetches a product's update logs and submits a view position through the book API. The requests
 * run on the IO scheduler, and the view is called back on the main thread. Loading turns the
 * nested log response into one flat list of date, category and content rows. That list is paired
 * with a position string taken from the first log.
 */
package com.zaltenex.newclass.studycenter.courseupdate.presenter

import com.velrono.data.DataApiFactory
import com.velrono.data.server.sc.reponse.UpdateLogRes
import com.zaltenex.newclass.studycenter.courseupdate.model.CategoryItem
import com.zaltenex.newclass.studycenter.courseupdate.model.ContentItem
import com.zaltenex.newclass.studycenter.courseupdate.model.DateItem
import com.zaltenex.newclass.studycenter.courseupdate.model.UpdateItem
import com.lorlanex.android.platform.model.ListItem
import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.rx.subscribe
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func1
import rx.schedulers.Schedulers

class CourseUpdatePresenter : BasePresenter<CourseUpdateContract.CourseUpdateView>(), CourseUpdateContract.CourseUpdatePresenterContract {

    /**
     * 查看位置提交
     */
    override fun submitViewPosition(zaltenex_token: String, productId: Int, viewPosition: String) {
        // Only the response's data flag reaches the view; any error goes to showSubmitError.
        val observable = DataApiFactory.getInstance().bookApi.submitViewPosition(zaltenex_token, productId, viewPosition)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(compositeSubscription, mvpView, {
            mvpView.showSubmitResult(it.data);
        }, {
            mvpView.showSubmitError(it)
        })
    }


    /**
     * 查看课程更新内容
     */
    override fun loadUpdateLogs(zaltenex_token: String, productId: Int) {
        // The subscribeOn(mainThread) placed after doOnSubscribe shows the loading view on the
        // main thread. The first subscribeOn(io) still runs the request, and so the mapper, on IO.
        val observable: Observable<Pair<List<ListItem>, String?>> = DataApiFactory.getInstance().bookApi.loadUpdateLogs(zaltenex_token, productId)
                .subscribeOn(Schedulers.io())
                .flatMap(UpdateLogMapper)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { mvpView?.showLoadingView() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
        observable.subscribe(compositeSubscription, mvpView, {
            mvpView.showUpdateLogs(it);
        }, {
            mvpView.hideLoadingView()
            mvpView.showUpdateLogsError(it);
        })
    }

    private object UpdateLogMapper : Func1<UpdateLogRes, Observable<Pair<List<ListItem>, String?>>> {
        override fun call(res: UpdateLogRes): Observable<Pair<List<ListItem>, String?>> {
            var items = mutableListOf<ListItem>()
            var position: String? = null;
            if (null == res.data) {
                // A null list is replaced with an empty one, so the result is an empty list and a
                // null position.
                res.data = mutableListOf()
            }
            // Dates and category names carry across logs: a row with no new date or name inherits
            // the last ones seen.
            var lastTimefame: String = ""
            var lastCategory: String? = ""
            // Example: log A has date D1, viewPosition p and category X with details d1 and d2;
            // log B has date D1 and an unnamed category with d3. They give Date("", D1),
            // Category(X, D1), then d1, d2 and d3 as (X, D1), with position p. B adds no date row
            // because D1 is already held.
            res.data?.forEachIndexed { index, updateLogBean ->
                updateLogBean.let { t ->
                    if (t.updateDate.isNotBlank() && !lastTimefame.contains(t.updateDate)) {
                        // 当时间帧出现
                        if (index == 0) {
                            // Set only if the first log starts a new date; a blank first date
                            // leaves the position null.
                            position = updateLogBean.viewPosition
                        }
                        var item: UpdateItem = DateItem()
                        // A date row's name is the category from the previous section, empty for
                        // the first.
                        item.name = lastCategory?:""
                        item.dateText = t.updateDate
                        items.add(item)
                        lastTimefame = t.updateDate

                    }

                    t.productUpdateCategoryInfoVoList?.forEach { categoryBean ->
                        if (!categoryBean.categoryAliasOrName.isNullOrBlank()) {
                            //当类出现时
                            var item = CategoryItem()
                            item.name = categoryBean.categoryAliasOrName
                            item.dateText = lastTimefame
                            items.add(item)
                            lastCategory = categoryBean.categoryAliasOrName
                        }
                        categoryBean.productUpdateDetailVoList?.forEach { contentBean ->
                            // 其它item
                            contentBean.status = t.status
                            // Each detail first takes its log's status, then becomes a content
                            // row.
                            var item: UpdateItem = ContentItem(contentBean)
                            item.name = lastCategory?:""
                            item.dateText = lastTimefame
                            items.add(item)
                        }
                    }
                }
            }
            return Observable.just(Pair(items, position))
        }

    }
}
