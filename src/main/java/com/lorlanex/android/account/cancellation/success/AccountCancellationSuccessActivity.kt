/*
 * Shows the screen reached after an account has been cancelled, whose single button sends the user
 * to the home tab through RouterNavigator.
 */
package com.lorlanex.android.account.cancellation.success

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lorlanex.android.account.R
import com.lorlanex.android.platform.BaseActivity
import com.lorlanex.android.service.RouterNavigator

class AccountCancellationSuccessActivity : BaseActivity() {

    companion object {

        @JvmStatic
        fun start(context: Context) {
            // Starts the activity with a plain intent that carries no extras.
            context.startActivity(Intent(context, AccountCancellationSuccessActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.account_activity_cancellation_success)

        findViewById<View>(R.id.tv_go_home).setOnClickListener(GoHomeListener.instance)
    }

    private class GoHomeListener : View.OnClickListener {

        companion object {
            /**
             * One stateless listener is shared; it keeps no view and takes the context from the
             * clicked view on each click.
             */
            val instance = GoHomeListener()
        }

        override fun onClick(view: View) {
            val context = view.context

            RouterNavigator.openHomeTab(context, 0)
        }

    }
}
