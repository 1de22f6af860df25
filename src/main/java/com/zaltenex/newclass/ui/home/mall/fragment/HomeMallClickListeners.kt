package com.zaltenex.newclass.ui.home.mall.fragment

import android.view.View
import com.lorlanex.android.service.RouterNavigator
import com.zaltenex.newclass.ui.home.category.CategoryListEditActivity
import com.zaltenex.newclass.ui.search.SearchActivity

/** The exam channel's search icon: opens the course search. */
object SearchClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        SearchActivity.start(v.context, SearchActivity.TYPE_EXAM)
    }
}

/** The login bar's button: opens the login page. */
object LoginClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        RouterNavigator.startLogin(v.context)
    }
}

/** The category icon beside the tabs: opens the category list editor. */
object CategoryMgrClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        CategoryListEditActivity.launch(v.context)
    }
}
