/*
 * Loads the invite rule by subscribing to InviteRuleOnSubscribe, routing the emitted text to the
 * view's showRule and any error to showError.
 */
package com.zaltenex.newclass.ui.invite.rule

import com.lorlanex.android.platform.mvp.BasePresenter
import com.lorlanex.android.platform.rx.subscribeWithView
import rx.Observable

/**
 *  Package : com.zaltenex.newclass.ui.invite.rule
 *  Describe: 邀请规则 invite rule presenter
 */
class InviteRuleDialogPresenter<V : InviteRuleContract.InviteRuleView>
    : BasePresenter<V>(), InviteRuleContract.InviteRulePresenter<V> {

    override fun loadRule() {
        // Each call builds a fresh observable, so every loadRule reads the stored rule again.
        val observable = Observable.create(InviteRuleOnSubscribe)
        observable.subscribeWithView(
            compositeSubscription, mvpView,
            { rule -> mvpView.showRule(rule) }, { t -> mvpView.showError(t) })
    }
}
