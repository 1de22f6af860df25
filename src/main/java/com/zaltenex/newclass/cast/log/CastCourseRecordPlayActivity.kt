/*
 * Cast activity for course-record items. On top of the base time logging, it keeps a
 * CourseVideoPlayRecordDelegate tied to the current item. start refuses an empty list and only
 * logs it. setupActivity restores the list from the "playlist" extra and finishes if the list is
 * missing or empty. Otherwise it creates the record delegate, runs the base setup and repoints the
 * delegate at the item the base class chose. The record is saved after each pause and just before
 * each completion advances the list. The remaining overrides only defer to the base class.
 */
package com.zaltenex.newclass.cast.log

import android.content.Context
import android.os.Bundle
import com.zaltenex.newclass.cast.CastRouteInterceptor
import com.zaltenex.newclass.cast.log.model.CastCourseRecordPlayItem
import com.zaltenex.newclass.studycenter.CourseRecordVideoLogDelegate
import com.zaltenex.newclass.video.BaseVideoPresenter
import com.lorlanex.android.playercontroller.CourseVideoPlayRecordDelegate
import com.sankuai.waimai.router.annotation.RouterUri
import com.sankuai.waimai.router.common.b
import com.yy.android.educommon.log.Logger
import kotlin.jvm.JvmStatic

@RouterUri(path = ["/castCourseRecordPlayActivity"], interceptors = [CastRouteInterceptor::class])
class CastCourseRecordPlayActivity : CastAbsVideoLogActivity() {

    companion object {
        /**
         * Holds the same value, 2, as TYPE_SCHEDULE_LESSON.
         */
        const val TYPE_COURSE_RECORD = 2

        @JvmStatic
        fun start(context: Context, playList: ArrayList<CastCourseRecordPlayItem>, playIndex: Int) {
            // The list is checked here and again in setupActivity, since the activity can also be
            // reached with no list extra.
            if (playList.isEmpty()) {
                Logger.d(this, "CastCourseRecordPlayActivity start: play list is empty!")
                return
            }
            b(context, "/castCourseRecordPlayActivity")
                .c("playlist", playList)
                .b("playIndex", playIndex)
                .b(TYPE_COURSE_RECORD)
                .k()
        }
    }

    /**
     * Assigned only in the non-empty branch of setupActivity, and it must be set before the pause
     * or completion callbacks run.
     */
    private lateinit var videoPlayRecordDelegate: CourseVideoPlayRecordDelegate

    override fun onPlaybackStarted() {
        super.onPlaybackStarted()
    }

    override fun onPlaybackStopped() {
        super.onPlaybackStopped()
    }

    override fun createVideoDelegate(): BaseVideoPresenter {
        // Items passed to this delegate are expected to be course-record items, matching the list
        // that start accepts.
        return CourseRecordVideoLogDelegate(
            applicationContext,
            mCompositeSubscription,
            getCurrentItem()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun setupActivity() {
        // Set first, because the casts below and the base class's createVideoDelegate call all go
        // through getCurrentItem.
        setPlayList(intent.getParcelableArrayListExtra("playlist"))

        if (getPlayList().isNullOrEmpty()) {
            finish()
        } else {
            // The current item must implement PlayRecordProvider, or the cast throws. Created
            // before the base setup runs, and pointed at the item of playIndex once it has read it.
            videoPlayRecordDelegate = CourseVideoPlayRecordDelegate(
                applicationContext,
                getCurrentItem() as CourseVideoPlayRecordDelegate.PlayRecordProvider
            )

            super.setupActivity()
            videoPlayRecordDelegate.setPlayRecordProvider(getCurrentItem() as CourseVideoPlayRecordDelegate.PlayRecordProvider)
        }
    }

    override fun onPlaybackCompleted() {
        // Saves the finished item's record before the base class advances playIndex, then follows
        // the item it advanced to.
        videoPlayRecordDelegate.savePlayRecord()

        super.onPlaybackCompleted()
        videoPlayRecordDelegate.setPlayRecordProvider(getCurrentItem() as CourseVideoPlayRecordDelegate.PlayRecordProvider)
    }

    override fun onPlaybackLoading() {
        super.onPlaybackLoading()
    }

    override fun onPlaybackPaused() {
        super.onPlaybackPaused()
        // The base pause copies the keeper's timings onto the item first, so the saved record
        // includes them.
        videoPlayRecordDelegate.savePlayRecord()
    }

}
