/*
 * Serves a fixed fragment list to a ViewPager, and only the current page is resumed. It records
 * the FragmentManager tag of each page it instantiates, so getFragment can later fetch the
 * instance actually attached at a position.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

@SuppressLint("WrongConstant")
open class QuestionSetPagerAdapter(fm: FragmentManager, fragments: MutableList<Fragment>) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    var fragments: MutableList<Fragment>
    var fragmentManager: FragmentManager
    private var tagMap: SparseArray<String>? = null

    init {
        this.fragmentManager = fm
        this.fragments = fragments
        tagMap = SparseArray<String>(fragments.size)
    }

    override fun getCount(): Int {
        return fragments.size
    }

    fun getFragment(position: Int): Fragment? {
        // A position that was never instantiated has no recorded tag, so the result is null.
        var tag = tagMap?.get(position)
        if (!TextUtils.isEmpty(tag)) {
            return fragmentManager.findFragmentByTag(tag)
        }
        return null
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The superclass may reuse a fragment the FragmentManager already holds instead of calling
        // getItem. Recording its tag keeps getFragment on that instance.
        val item = super.instantiateItem(container, position)
        if (item is Fragment) {
            tagMap?.put(position, item.tag)
        }
        return item
    }
}
