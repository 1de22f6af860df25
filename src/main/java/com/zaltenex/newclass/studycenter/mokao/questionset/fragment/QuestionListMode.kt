/*
 * Named integer mode codes for a question list: edit, practice and analysis.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.fragment

class QuestionListMode {
    companion object {
       // 编辑
        const val MODE_DEFAULT = 0

       // 练习
        const val MODE_PRACTICE = 1

       // 解析
        const val MODE_ANALYSIS = 2
    }
}
