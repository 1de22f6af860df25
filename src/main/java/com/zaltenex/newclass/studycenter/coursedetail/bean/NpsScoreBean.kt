/*
 * Holds one score in the NPS list together with whether it is the selected one.
 */
package com.zaltenex.newclass.studycenter.coursedetail.bean

class NpsScoreBean {
    var score: Int = 0

    var checked: Boolean = false
}
