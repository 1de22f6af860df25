/*
 * Pairs the invite-rule view and presenter: the presenter's loadRule fetches the rule text, which
 * reaches the view through showRule, or a failure through showError.
 */
package com.zaltenex.newclass.ui.invite.rule

import com.lorlanex.android.platform.mvp.BaseView
import com.lorlanex.android.platform.mvp.PresenterLifecycle

/**
 *  Package : com.zaltenex.newclass.ui.invite.rule
 *  Describe: 邀请规则 rule contract
 */
interface InviteRuleContract {

    interface InviteRuleView : BaseView {

        fun showRule(rule: CharSequence)

        fun showError(throwable: Throwable)
    }

    interface InviteRulePresenter<V : BaseView> : PresenterLifecycle<V> {

        fun loadRule()

    }
}
