/*
 * Lifecycle observer that runs one ebook check when its owner is created and forwards the outcome
 * to a callback. In onCreate it keeps the owner, builds a presenter from the two ebook APIs,
 * attaches itself as the view and asks it to check with the current session id, syncTime and
 * retryCount. Results come back through onCheckResult or onCheckError and go straight to the
 * callback. isActive reports whether the owner is still alive. onDestroy detaches the presenter
 * and unregisters the observer. The loading methods are empty, so this view shows no UI.
 */
package com.lorlanex.android.ebook.book.check.observer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.lorlanex.android.ebook.net.EbookApiHolder
import com.lorlanex.android.ebook.ui.check.contract.EBookCheckContract
import com.lorlanex.android.ebook.ui.check.contract.EBookCheckPresenterImpl
import com.lorlanex.android.service.ServiceLocator

class CheckEbooksObserver(
        private val syncTime: Long,
        val retryCount: Int,
        private val callback: EBookCheckContract.CheckResultCallback,
) : DefaultLifecycleObserver, EBookCheckContract.EBookCheckView {

    private var presenter: EBookCheckContract.EBookCheckPresenter<EBookCheckContract.EBookCheckView>? = null
    /**
     * Null until onCreate, so isActive returns false before the owner is created.
     */
    private var owner: LifecycleOwner? = null

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onCreate(owner: LifecycleOwner) {
        this.owner = owner

        presenter = EBookCheckPresenterImpl(
                EbookApiHolder.getEbookApi(),
                EbookApiHolder.getEbookAdminApi()
        )
        // The view is attached before checkEbooks so the presenter has somewhere to deliver the
        // result.
        presenter?.onAttach(this)
        presenter?.checkEbooks(ServiceLocator.getAccountService().sessionId, syncTime, retryCount)
        com.lorlanex.android.ebook.util.EBookLog.info(this, "keepon onCreate checkEbooks $retryCount")
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        presenter?.onDetach()
        // The owner reference is not cleared, so after destruction isActive goes false through the
        // owner's DESTROYED state.
        owner.lifecycle.removeObserver(this)
    }

    override fun onCheckResult(result: Boolean) {
        callback.onCheckResult(result)
        com.lorlanex.android.ebook.util.EBookLog.info(this, "keepon onCheckSuccess $result")
    }

    override fun onCheckError(throwable: Throwable) {
        callback.onCheckError(throwable)
        com.lorlanex.android.ebook.util.EBookLog.error(this, "keepon onCheckEbookFailure", throwable)
    }

    override fun isActive(): Boolean {
        return owner != null && owner!!.lifecycle.currentState != Lifecycle.State.DESTROYED
    }

    override fun showLoadingView() {
    }

    override fun hideLoadingView() {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }
}
