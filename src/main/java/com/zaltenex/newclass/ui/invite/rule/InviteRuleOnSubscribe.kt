/*
 * Emits the invite rule held in PrefStore as one value and then completes, reading it when
 * subscribed.
 */
package com.zaltenex.newclass.ui.invite.rule

import com.zaltenex.newclass.storage.PrefStore
import rx.Observable
import rx.Subscriber

/**
 *  Package : com.zaltenex.newclass.ui.invite.rule
 *  Describe: 邀请规则 rule on subscribe
 */
object InviteRuleOnSubscribe : Observable.OnSubscribe<CharSequence> {

    override fun call(subscriber: Subscriber<in CharSequence>) {
        try {
            val pref = PrefStore.getInstance()
            subscriber.onNext(pref.inviteActivityRule)
            subscriber.onCompleted()
        } catch (e: Exception) {
            subscriber.onError(e)
        }
    }
}
