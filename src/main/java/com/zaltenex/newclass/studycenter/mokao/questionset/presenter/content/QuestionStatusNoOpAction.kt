/*
 * A shared Action0 whose call does nothing, used as empty completion.
 */
package com.zaltenex.newclass.studycenter.mokao.questionset.presenter.content

import rx.functions.Action0

internal object QuestionStatusNoOpAction : Action0 {
    override fun call()  = Unit
}
