/*
 * Checks a permission for targetId and type when the host lifecycle is created, and passes the
 * outcome to callback. The observer serves as the presenter's view: onCreate builds the presenter,
 * attaches itself and starts the check, and the presenter's results come back through the two
 * onPermission methods unchanged. onDestroy detaches the presenter.
 */
package com.zaltenex.newclass.studycenter.observer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.velrono.data.DataApiFactory
import com.zaltenex.newclass.studycenter.faq.FaqContract
import com.zaltenex.newclass.studycenter.faq.FaqPermissionPresenter

/**
 * 在 onCreate 时检查答疑权限，结果交给 callback
 */
class CheckAnswerPermissionObserver(
        private val targetId: Long,
        val type: Int,
        private val callback: FaqContract.PermissionCallback) : DefaultLifecycleObserver, FaqContract.FaqView {

    private var owner: LifecycleOwner? = null

    private var presenter: FaqContract.FaqPresenter<FaqContract.FaqView>? = null

    override fun onPermissionResult(hasPermission: Boolean) {
        callback.onPermissionResult(hasPermission)
    }

    override fun onPermissionError(throwable: Throwable) {
        callback.onPermissionError(throwable)
    }

    /**
     * The loading hooks are empty, so the check shows no indicator.
     */
    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showLoadingView() {
    }

    override fun hideLoadingView() {
    }

    /**
     * False before onCreate stores an owner and once that owner reaches DESTROYED.
     */
    override fun isActive(): Boolean = owner?.let { it.lifecycle.currentState != Lifecycle.State.DESTROYED } ?: false

    override fun onCreate(owner: LifecycleOwner) {
        this.owner = owner
        presenter = FaqPermissionPresenter<FaqContract.FaqView>(DataApiFactory.getInstance().faqQuestionJApi).apply {
            onAttach(this@CheckAnswerPermissionObserver)
            checkPermission(targetId, type)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        presenter?.onDetach()
        // Unregisters itself, so the observer receives no further lifecycle events.
        owner.lifecycle.removeObserver(this)
    }
}
