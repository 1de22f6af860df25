/*
 * Shows the invite rule as a dialog-style activity: onCreate inflates the layout, wires the close
 * icon to finish, then creates, attaches and triggers a presenter whose result lands in showRule.
 * Failures are only logged, so the text view keeps its layout content. The presenter is detached
 * in onDestroy, and the four loading hooks do nothing.
 */
package com.zaltenex.newclass.ui.invite.rule

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zaltenex.newclass.binding.InviteRuleDialogBinding
import com.yy.android.educommon.log.Logger

/**
 *  Package : com.zaltenex.newclass.ui.invite.rule
 *  Describe: 邀请规则 invite rule activity
 */
class InviteRuleDialogActivity : Activity(), InviteRuleContract.InviteRuleView {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, InviteRuleDialogActivity::class.java)
            context.startActivity(starter);
        }
    }

    private lateinit var binding: InviteRuleDialogBinding
    private lateinit var presenter: InviteRuleContract.InviteRulePresenter<InviteRuleContract.InviteRuleView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = InviteRuleDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.closeIcon.setOnClickListener { finish() }
        presenter = InviteRuleDialogPresenter()
        // Attach must come before loadRule, since the presenter's callbacks call back into its
        // attached view.
        presenter.onAttach(this)
        presenter.loadRule()
    }

    override fun onDestroy() {
        presenter.onDetach()
        super.onDestroy()
    }

    /**
     * Reports the view as inactive once finish has been requested.
     */
    override fun isActive(): Boolean {
        return !isFinishing
    }

    override fun showRule(rule: CharSequence) {
        binding.contentText.text = rule
    }

    override fun showError(throwable: Throwable) {
        Logger.errorWithMessage(this, "onGetRuleFailure: ", throwable)
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showLoadingView() {
    }

    override fun hideLoadingView() {
    }
}
