/*
 * Adds page titles read by position from titles, which needs an entry for every fragment.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class TitledPagerAdapter(fm: FragmentManager, fragments: MutableList<Fragment>, var titles: MutableList<String>) : QuestionSetPagerAdapter(fm, fragments) {
    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}
