/*
 * Cast activity for CSPro items. start routes to it with the play list, the start index, type 1
 * and FLAG_ACTIVITY_NEW_TASK; Android requires that flag when the context is not an activity.
 * setupActivity restores the list from the "playlist" extra. If the list is missing or empty, it
 * finishes before any base setup. Otherwise the base setup calls createVideoDelegate, which wraps
 * the item at the start index in a CSProVideoLogDelegate.
 */
package com.zaltenex.newclass.cast.log

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zaltenex.newclass.cast.CastRouteInterceptor
import com.zaltenex.newclass.cast.log.model.CastCSProPlayItem
import com.zaltenex.newclass.cspro.activity.video.CSProVideoLogDelegate
import com.zaltenex.newclass.video.BaseVideoPresenter
import com.sankuai.waimai.router.annotation.RouterUri
import com.sankuai.waimai.router.common.b
import kotlin.jvm.JvmStatic

@RouterUri(path = ["/castCSProPlayActivity"], interceptors = [CastRouteInterceptor::class])
class CastCSProPlayActivity : CastAbsVideoLogActivity() {

    companion object {
        const val TYPE_CS_PRO = 1

        @JvmStatic
        fun start(context: Context, playList: ArrayList<CastCSProPlayItem>, playIndex: Int) {
            // The "playlist" and "playIndex" keys are the ones that setupActivity and the base
            // class read back.
            b(context, "/castCSProPlayActivity")
                .c("playlist", playList)
                .b("playIndex", playIndex)
                .b(TYPE_CS_PRO)
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .k()
        }
    }

    override fun createVideoDelegate(): BaseVideoPresenter {
        // Runs during the base setup after playIndex has been read, so the delegate wraps the item
        // that casting starts with.
        return CSProVideoLogDelegate(
            applicationContext,
            mCompositeSubscription,
            getCurrentItem()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun setupActivity() {
        setPlayList(intent.getParcelableArrayListExtra("playlist"))

        // Finishing here skips the base setup, so neither the delegate nor the TimeKeeper is ever
        // created.
        if (getPlayList().isNullOrEmpty()) {
            finish()
        } else {
            super.setupActivity()
        }
    }

}
