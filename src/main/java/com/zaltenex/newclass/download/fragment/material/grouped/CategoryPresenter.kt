/*
 * Builds the category tabs synchronously from the categories list held by the base presenter, with
 * no database query. Each category yields a material list fragment, a tab and a display title. The
 * view receives them as three parallel lists that stay aligned by index.
 */
package com.zaltenex.newclass.download.fragment.material.grouped

import android.text.TextUtils
import com.zaltenex.newclass.download.fragment.material.BaseDownloadListMaterialFragment
import com.zaltenex.newclass.download.fragment.video.lesson.BaseVideoListPresenter
import com.zaltenex.newclass.studycenter.category.model.CategoryTab

/**
 * 按下载分类创建列表页。
 */
class CategoryPresenter() : BaseVideoListPresenter<Any>() {

    override fun loadData(loadingAnima: Boolean) {
        categories.let { list ->
            if (list?.isNotEmpty() == true) {
                buildFragments()
            } else {
                view?.showCategories(ArrayList<CategoryTab>(), ArrayList(), ArrayList())
            }
        }
    }

    private fun buildFragments() {
        val tabList = ArrayList<CategoryTab>()
        val categoryList = ArrayList<String>()
        val categoryIds: MutableList<Long> = ArrayList()
        categories.let {
            it?.forEach { bean ->
                val title: String =
                    if (!TextUtils.isEmpty(bean.displayName)) bean.displayName else bean.categoryName
                // The tab title prefers displayName and falls back to categoryName, but the
                // fragment is always created with categoryName.
                val fragment =
                    BaseDownloadListMaterialFragment.newInstance(bean.categoryName, resourceType, goods, bean)
                tabList.add(CategoryTab(fragment, title, bean.category, bean.isIsInStudyPlan))
                categoryList.add(title)
                categoryIds.add(bean.category)
            }
        }
        view?.showCategories(tabList, categoryList, categoryIds)
    }
}
