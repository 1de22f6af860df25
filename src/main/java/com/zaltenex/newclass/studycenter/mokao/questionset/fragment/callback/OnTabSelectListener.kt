/*
 * Callback contract reporting a selected tab position and whether that tab was reselected.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.fragment.callback

interface OnTabSelectListener {
    fun onTabSelected(tabPosition: Int, reselect: Boolean)
}
