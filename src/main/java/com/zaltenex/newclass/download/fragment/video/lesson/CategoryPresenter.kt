/*
 * Builds tabs straight from the category beans passed in the bundle, synchronously and with no
 * database access. Each bean becomes one fragment tab, and the tab ids are passed alongside the
 * titles.
 */
package com.zaltenex.newclass.download.fragment.video.lesson

import com.zaltenex.newclass.download.fragment.video.BaseDownloadVideoListFragment
import com.zaltenex.newclass.studycenter.category.model.CategoryTab

class CategoryPresenter : BaseVideoListPresenter<Any>() {

    override fun loadData(showLoading: Boolean) {
        // A null or empty bean list shows empty tabs rather than loading nothing.
        if (categories?.isNotEmpty() == true) {
            loadCategories()
        } else {
            view?.showCategories(mutableListOf(), mutableListOf())
        }
    }

    private fun loadCategories() {
        val categoryData = mutableListOf<CategoryTab>()
        val titles = mutableListOf<String>()
        val ids = mutableListOf<Long>()
        categories?.forEach { bean->
            val name = if (bean.displayName.isNullOrEmpty().not()) {
                bean.displayName
            } else {
                bean.categoryName
            }
            categoryData.add(
                element = CategoryTab(
                    BaseDownloadVideoListFragment.FACTORY.newInstance(
                        categoryName = bean.categoryName,
                        resourceType = resourceType,
                        good = goods,
                        bean = bean
                    ),
                    name,
                    bean.category,
                    bean.isIsInStudyPlan
                )
            )
            titles += name
            ids += bean.category
        }
        // titles and ids are filled in the same loop, so index i in each list refers to the same
        // bean.
        view?.showCategories(categoryData, titles, ids)
    }
}
