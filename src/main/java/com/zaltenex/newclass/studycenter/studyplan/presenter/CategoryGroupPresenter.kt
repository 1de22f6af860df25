/*
 * Builds a CategoryState from a list of product categories. The list is sorted by type and then
 * walked once to make group rows, one sort entry per category, the 1-based positions of the
 * categories in the study plan, and a title joined from their names. The work runs on an io thread
 * inside a one-item Observable, and the state reaches the view on the main thread. The
 * subscription is added to compositeSubscription.
 */
package com.zaltenex.newclass.studycenter.studyplan.presenter

import com.velrono.data.server.sc.entity.SCGoodsProductCategory
import com.velrono.data.server.sc.entity.SCGoodsProductCategorySort
import com.zaltenex.newclass.studycenter.studyplan.bean.CategoryState
import com.zaltenex.newclass.studycenter.studyplan.bean.SCCategoryGroupBean
import com.lorlanex.android.platform.mvp.BasePresenter
import rx.Emitter
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.Collections

class CategoryGroupPresenter : BasePresenter<CategoryGroupContract.View2>(),
        CategoryGroupContract.Presenter {

    override fun loadCategoryGroups(scGoodsProductCategoryList: List<SCGoodsProductCategory>) {

        // Failures go to ErrorIgnoreAction, whose call is empty, so the view gets nothing on error
        // and showError is not called here.
        compositeSubscription.add(Observable.create({ emitter: Emitter<CategoryState> ->

            val systemCategoryList = mutableListOf<SCGoodsProductCategory>()

            // The caller's list is sorted in place, so the loop indexes below refer to the sorted
            // order.
            systemCategoryList.addAll(sortCategoryList(scGoodsProductCategoryList))

            val stateBean = CategoryState()

            val selectedIds = LinkedHashSet<Int?>()

            val tempGroupList = mutableListOf<SCCategoryGroupBean>()
            // The group list always begins with one extra bean whose groupPosition is 1, so two
            // public categories and one major category give four beans.
            tempGroupList.add(SCCategoryGroupBean().also { it.groupPosition = 1 })

            val tempSortList = mutableListOf<SCGoodsProductCategorySort>()

            val categoryTitle = StringBuilder()

            var publicCategoryIndex = -1
            var majorCategoryIndex = -1

            systemCategoryList.forEachIndexed { index, category ->

                when {

                    // Only the first category of each type gets the section title, because the
                    // index variable stops being -1 after first use. For example, sorted types [0,
                    // 0, 1] put "公共科目" on index 0 and "专业科目" on index 2.
                    category.type == 0 -> { // 公共课

                        val scCategoryGroupBean = SCCategoryGroupBean()
                        scCategoryGroupBean.copyFrom(category)

                        val itemPosition: Int

                        if (publicCategoryIndex == -1) {
                            itemPosition = index
                            scCategoryGroupBean.groupTitle = "公共科目"
                        } else {
                            itemPosition = publicCategoryIndex
                        }

                        if (category.isIsInStudyPlan) {
                            scCategoryGroupBean.selected = true
                        }
                        tempGroupList.add(scCategoryGroupBean)
                        publicCategoryIndex = itemPosition
                    }

                    category.type == 1 -> { // 专业课
                        val scCategoryGroupBean = SCCategoryGroupBean()
                        scCategoryGroupBean.copyFrom(category)
                        val itemPosition: Int

                        if (majorCategoryIndex == -1) {
                            itemPosition = index
                            scCategoryGroupBean.groupTitle = "专业科目"
                        } else {
                            itemPosition = majorCategoryIndex
                        }

                        if (category.isIsInStudyPlan) {
                            scCategoryGroupBean.selected = true
                        }

                        tempGroupList.add(scCategoryGroupBean)

                        majorCategoryIndex = itemPosition
                    }


                }

                val categorySort = SCGoodsProductCategorySort().also {

                    it.category = category.category
                    it.isInStudyPlan = category.isIsInStudyPlan
                    it.sort = category.sort
                }

                tempSortList.add(categorySort)

                // 该科目在学习计划中

                if (category.isIsInStudyPlan) {

                    // Positions are 1-based in sorted order, so plan categories at indexes 0 and 2
                    // give {1, 3}.
                    selectedIds.add(index + 1)

                    // The separator goes only before the second and later names, so names A and B
                    // give "A、B" and no plan category leaves the title empty.
                    if (categoryTitle.isNotEmpty()) {
                        categoryTitle.append("、")
                    }
                    categoryTitle.append(category.categoryName)
                }

            }

            stateBean.groups = tempGroupList
            stateBean.sorts = tempSortList
            stateBean.title = categoryTitle.toString()
            stateBean.selectedIds = selectedIds

            emitter.onNext(stateBean)
            emitter.onCompleted()

        }, Emitter.BackpressureMode.NONE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ categoryState ->
                    mvpView?.showCategoryState(categoryState)
                }, ErrorIgnoreAction, EmptyAction)
        )

    }

    /**
     * Collections.sort is stable, so categories of equal type keep their incoming order, and the
     * same list object is returned.
     */
    fun sortCategoryList(list: List<SCGoodsProductCategory>): List<SCGoodsProductCategory> {
        Collections.sort(list, CategoryTypeComparator)
        return list
    }
}
