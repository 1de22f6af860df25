/*
 * Callback through which a newly selected item position is reported.
 */
package com.zaltenex.newclass.studycenter.coursedetail.callback

 interface IndexCallback {
    /**
     * 切换位置
     */
     fun onItemSelected(position: Int)
}
