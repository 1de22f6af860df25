/*
 * Routes one exact URL string to the exam service screen: canUse starts NewExamServiceActivity and
 * returns true, and hands any other URL to DefaultChecker.
 */
package com.zaltenex.newclass.studycenter.examservice

import android.content.Context
import com.lorlanex.android.platform.checker.DefaultChecker

/**
 * 考试服务页
 */
class ExamServiceUrlHandler : DefaultChecker() {
    override fun canUse(context: Context?, url: String?): Boolean {
        if (url == "app://study/examService") {
            NewExamServiceActivity.start(context)
            return true
        }
        return super.canUse(context, url)
    }
}
