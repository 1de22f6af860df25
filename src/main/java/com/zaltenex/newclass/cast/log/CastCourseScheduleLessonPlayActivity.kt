/*
 * Cast activity for course-schedule lessons. It pairs the base time logging with a
 * CourseScheduleRecordDelegate that follows the current item. start routes with the list, the
 * start index and type 2 without checking that the list is empty. setupActivity therefore finishes
 * when the "playlist" extra is missing or empty. Otherwise it creates the record delegate, runs
 * the base setup and rebinds the delegate's host to the item at playIndex. Records are saved after
 * each pause and before completion moves to the next item.
 */
package com.zaltenex.newclass.cast.log

import android.content.Context
import android.os.Bundle
import com.zaltenex.newclass.cast.CastRouteInterceptor
import com.zaltenex.newclass.cast.log.model.CastScheduleLessonPlayItem
import com.zaltenex.newclass.studycenter.courseschedule.video.CourseScheduleRecordDelegate
import com.zaltenex.newclass.studycenter.courseschedule.video.CourseScheduleVideoLogDelegate
import com.zaltenex.newclass.video.BaseVideoPresenter
import com.sankuai.waimai.router.annotation.RouterUri
import com.sankuai.waimai.router.common.b
import kotlin.jvm.JvmStatic

@RouterUri(path = ["/castCourseScheduleLessonPlayActivity"], interceptors = [CastRouteInterceptor::class])
class CastCourseScheduleLessonPlayActivity : CastAbsVideoLogActivity() {

    companion object {

        /**
         * Holds the same value, 2, as TYPE_COURSE_RECORD.
         */
        const val TYPE_SCHEDULE_LESSON = 2

        @JvmStatic
        fun start(context: Context, playList: ArrayList<CastScheduleLessonPlayItem>, playIndex: Int) {
            // An empty list is still routed; setupActivity then finishes the activity.
            b(context, "/castCourseScheduleLessonPlayActivity")
                .c("playlist", playList)
                .b("playIndex", playIndex)
                .b(TYPE_SCHEDULE_LESSON)
                .k()
        }
    }

    /**
     * Assigned only when the list is non-empty, and it must be set before a pause or completion
     * callback arrives.
     */
    private lateinit var videoPlayRecordDelegate: CourseScheduleRecordDelegate

    override fun onPlaybackStarted() {
        super.onPlaybackStarted()
    }

    override fun onPlaybackStopped() {
        super.onPlaybackStopped()
    }

    override fun createVideoDelegate(): BaseVideoPresenter {
        // Casts the current item, so the list must hold CastScheduleLessonPlayItem entries or the
        // cast throws.
        return CourseScheduleVideoLogDelegate(
            applicationContext,
            mCompositeSubscription,
            getCurrentItem() as CastScheduleLessonPlayItem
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
        // Set first, because the casts below and createVideoDelegate in the base setup all depend
        // on getCurrentItem.
        setPlayList(intent.getParcelableArrayListExtra("playlist"))

        if (getPlayList().isNullOrEmpty()) {
            finish()
        } else {
            // The current item must implement PlayRecordHost. Created before the base setup runs,
            // and pointed at the item of playIndex once it has read it.
            videoPlayRecordDelegate = CourseScheduleRecordDelegate(
                applicationContext,
                getCurrentItem() as CourseScheduleRecordDelegate.PlayRecordHost
            )

            super.setupActivity()
            videoPlayRecordDelegate.setHost(getCurrentItem() as CourseScheduleRecordDelegate.PlayRecordHost)
        }
    }

    override fun onPlaybackCompleted() {
        // Saves the finished item's record before the base class advances playIndex, then follows
        // the item it advanced to.
        videoPlayRecordDelegate.savePlayRecord()

        super.onPlaybackCompleted()
        videoPlayRecordDelegate.setHost(getCurrentItem() as CourseScheduleRecordDelegate.PlayRecordHost)
    }

    override fun onPlaybackLoading() {
        super.onPlaybackLoading()
    }

    override fun onPlaybackPaused() {
        super.onPlaybackPaused()
        // Saves after the base pause has copied the keeper's timings onto the item.
        videoPlayRecordDelegate.savePlayRecord()
    }

}
