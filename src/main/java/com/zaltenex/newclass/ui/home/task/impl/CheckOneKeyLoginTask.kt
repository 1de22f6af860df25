/*
 * Starts one-key login after a 300 ms delay when the user is logged out, one-key login is not
 * disabled and the context is a OneKeyLoginActivity; otherwise it resumes at once.
 */
package com.zaltenex.newclass.ui.home.task.impl

import android.content.Context
import com.zaltenex.newclass.base.OneKeyLoginActivity
import com.zaltenex.newclass.utils.UserHelper
import com.lorlanex.android.account.auth.CallAuthStore
import kotlinx.coroutines.CoroutineScope
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import java.util.concurrent.TimeUnit

/**
 * 引导一键登录任务
 */
class CheckOneKeyLoginTask @JvmOverloads constructor(context: Context, override val priority: Int) : BaseHomeTask(context) {

    override fun handleResultInnerInMainThread(result: Any?, coroutineScope: CoroutineScope) {
        // The instance check is what lets the cast of mContext to OneKeyLoginActivity below
        // succeed.
        if (UserHelper.isLoggedIn() || CallAuthStore.isOneKeyLoginDisabled(mContext) || mContext !is OneKeyLoginActivity) {
            resumeContinuationSafe()
        } else {
            // Unlike the dialog tasks, this one calls trigNextTask right after loginWithOneKey
            // rather than on a dismiss; the timer's subscription is kept in
            // mCompositeSubscription.
            mCompositeSubscription.add(Observable.timer(300, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Action1<Long> {
                        (mContext as OneKeyLoginActivity).loginWithOneKey()
                        // 触发下个延迟任务
                        trigNextTask()
                    })
            )
        }
    }
}
