/*
 * Overlays scrolling comments on video playback. Comments for a 60-second window of playback time
 * are fetched from the server and sorted by praise count. The top batch goes straight to the lane
 * view, and the rest wait in a queue that releases one item each time a shown item finishes.
 * Tapping another user's comment opens a detail panel with like, copy and report actions, which
 * closes itself after five seconds. The host drives it through onPlaybackTime, seek, pause, resume
 * and reset, and supplies request ids through providedBarrageBean; the enabled flag gates fetching
 * and queue draining.
 */
package com.zaltenex.newclass.widget.barrage

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.velrono.data.DataApiFactory
import com.velrono.data.server.studycenter.response.SCBulletDetailsRes
import com.zaltenex.newclass.utils.AccountHelper
import com.zaltenex.newclass.video.dialog.BarrageReportHorizontalSubmitDialog
import com.zaltenex.newclass.video.dialog.BarrageReportSubmitDialog
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.studycenter.R
import com.yy.android.educommon.log.Logger
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

class BarrageView : RelativeLayout {
    private var laneView: LaneView? = null
    /**
     * Holds every network request this view starts, so reset() can cancel all of them at once;
     * created in initViews before any request can run.
     */
    private var subscriptions: CompositeSubscription? = null
    //弹幕上次位置（毫秒）
    private var playbackPosition: Long = 0
    //距上次拉取弹幕的累计时间（毫秒）
    private var elapsedMillis = 0
    /**
     * In milliseconds. Because onPlaybackTime adds 1000 per changed tick, a fetch happens every 60
     * changed ticks, and each fetch asks for a window 60 seconds long.
     */
    private val fetchInterval = 60 * 1000 //弹幕获取间隔

    /**
     * Follows the video's play state through pause() and resume(); it is passed to laneView on
     * every add, so new items start in the same state as the video.
     */
    private var running = false
    //弹幕开关
    private var enabled = true
    //是否暂停
    private var paused = false
    //弹幕是否被锁定
    private var locked = false

    /**
     * Size of the first batch. For example, a fetch that returns 12 comments puts the 9
     * most-praised on the lanes and queues the other 3.
     */
    private var initialLaneCount = 9 //初始化弹幕条数
    /**
     * Tallest item height reported by laneView; 0 means no item has been measured yet, and
     * updateDetailMargin then leaves the panel where it is.
     */
    private var childHeight = 0
    /**
     * Queue in descending praise order, drained from the front and emptied whenever a new fetch
     * result arrives.
     */
    private val pendingBarrages = arrayListOf<SCBulletDetailsRes>()

    /**
     * Comment whose detail panel was opened last; like, copy and report all act on it and return
     * early while it is still null.
     */
    private var selectedBarrage : SCBulletDetailsRes? = null

    private var detailLayout: ConstraintLayout? = null
    private var contentView: TextView? = null
    private var likeCountView: TextView? = null
    private var likeClickView: View? = null
    private var copyClickView: View? = null
    private var reportClickView: View? = null
    private var horizontalGroup : Group? = null
    private var likeIconView : ImageView? = null
    /**
     * A single shared instance, so showBarrageDetail can remove the pending hide before posting it
     * again, which restarts the timer.
     */
    private val hideDetailRunnable = Runnable { detailLayout?.visibility = View.GONE }

    /**
     * Supplier read at the moment each request is built, so the latest ids and position are used;
     * when it is null or returns null, each request falls back to 0, -1 or null for its fields.
     */
    var providedBarrageBean: (() -> BarrageDataBean?)? = null

    constructor(context: Context?) : super(context) {
        initViews(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews(context)
    }

    @SuppressLint("SetTextI18n")
    private fun initViews(context: Context?) {
        // Inflated with attachToRoot true, so the layout's children are added directly to this
        // view and looked up from it.
        val view = LayoutInflater.from(context).inflate(R.layout.widget_barrage_view_item, this, true)
        subscriptions = CompositeSubscription()
        laneView = view.findViewById(R.id.lane_view)
        detailLayout = view.findViewById(R.id.cl_barrage_detail)
        contentView = view.findViewById(R.id.tv_barrage_detail)
        likeCountView = view.findViewById(R.id.tv_barrage_like_count)
        likeClickView = view.findViewById(R.id.v_like_click)
        copyClickView = view.findViewById(R.id.v_copy_click)
        reportClickView = view.findViewById(R.id.v_report_click)
        horizontalGroup = view.findViewById(R.id.group_horizontal)
        likeIconView = view.findViewById(R.id.iv_barrage_like)
        laneView?.run {
            //创建item
            createView = { LayoutInflater.from(context).inflate(R.layout.widget_barrage_view_scroll_item, this@BarrageView, false) }
            //绑定数据
            bindView = { data, lane ->
                val textView = lane.findViewById<TextView>(R.id.tv_barrage_content_msg)
                val ownTextView = lane.findViewById<TextView>(R.id.tv_own_barrage_content_msg)
                if (data is SCBulletDetailsRes) {
                    textView.text = data.content
                    ownTextView.text = data.content
                    // Both text views receive the text, and isOwn decides which one is visible;
                    // resetChildWidth then measures whichever one is shown.
                    if (data.isOwn) {
                        ownTextView.visibility = View.VISIBLE
                        textView.visibility = View.GONE
                    } else {
                        ownTextView.visibility = View.GONE
                        textView.visibility = View.VISIBLE
                    }
                }
                if (locked) {
                    textView.isEnabled = !locked
                    ownTextView.isEnabled = !locked
                }
            }
            //绑定点击
            onItemClick = { view, data ->
                if (data is SCBulletDetailsRes) {
                    // Any tap is passed on, and showBarrageDetail itself ignores the user's own
                    // comments.
                    showBarrageDetail(data)
                }
            }
            //单条结束
            onOneBarrageFinish = { showNextPending() }
            //设置竖重复数量
            val isLand = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            // Three rows in landscape and two in portrait; updateDetailMargin also uses this value
            // to place the detail panel below the rows.
            verticalCount = if (isLand) 3 else 2
            //设置竖间距
            verticalGap = 10
            //设置横向间距
            horizontalGap = 30
            //设置改变状态
            changeStatus = { view, changeStatus ->
                val textView = view.findViewById<TextView>(R.id.tv_barrage_content_msg)
                val ownTextView = view.findViewById<TextView>(R.id.tv_own_barrage_content_msg)
                if (changeStatus is Boolean) {
                    // The status value arrives untyped, and only a Boolean has any effect; true
                    // disables both text views.
                    textView.isEnabled = !changeStatus
                    ownTextView.isEnabled = !changeStatus
                }
            }

            //获取子view的高
            onGetChildHeight = {
                if (childHeight == 0) {
                    childHeight = it
                } else if (childHeight != it) {
                    childHeight = it.coerceAtLeast(childHeight)
                }
            }

            //重新设置子view的宽
            resetChildWidth = { view ->
                val itemWidth = view.measuredWidth
                val textView = view.findViewById<TextView>(R.id.tv_barrage_content_msg)
                val ownTextView = view.findViewById<TextView>(R.id.tv_own_barrage_content_msg)
                var gap = textView.paddingLeft + textView.paddingRight
                var txt = textView.text.toString()
                var textPaint = textView.paint
                if (textView.visibility == View.GONE) {
                    if (ownTextView.visibility == View.VISIBLE) {
                        gap = ownTextView.paddingLeft + ownTextView.paddingRight
                        txt = ownTextView.text.toString()
                        textPaint = ownTextView.paint
                    }
                }
                val contentWidth = textPaint.measureText(txt)
                val layoutParams = view.layoutParams
                layoutParams.width = (contentWidth + gap).toInt()
                view.layoutParams = layoutParams
            }
            //滚动时间
            duration = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 6000 else 5000
            oldDuration = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 6000 else 5000
        }

        likeClickView?.setOnClickListener {
            likeBarrage()
        }

        copyClickView?.setOnClickListener {
            // The copy action resubmits the selected comment's content through sendBarrage,
            // together with that comment's id.
            sendBarrage()
        }

        reportClickView?.setOnClickListener {
            showReportDialog()
        }
    }

    /**
     * 获取数据
     */
    private fun getBarrageList() {
        // Window bounds are in seconds. For example, a playbackPosition of 125400 ms requests the
        // range from 125 to 185. Failures are swallowed by the empty error handler.
        val time: Long = playbackPosition / 1000
        val bulletBean = providedBarrageBean?.invoke()
        subscriptions?.add(
                DataApiFactory.getInstance().bookApi
                        .getBulletChatList(AccountHelper.getToken(), bulletBean?.goodsId
                                ?: 0, bulletBean?.lessonId, bulletBean?.resourceId
                                ?: 0, time, time + fetchInterval / 1000)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            // Runs on the main thread because of observeOn, so it can touch the
                            // queue and the lanes directly.
                            applyBarrageList(it.data)
                        }, {
                        }) {
                        }
        )
    }

    @SuppressLint("SetTextI18n")
    private fun applyBarrageList(barrages: MutableList<SCBulletDetailsRes>?) {
        // The old queue is dropped before the empty check, so an empty result still discards
        // comments left over from a previous window.
        pendingBarrages.clear()
        if (barrages.isNullOrEmpty()) {
            return
        }
        //按点赞数降序
        if (barrages.size > 1) {
            // Sorts the server's list in place; sortWith is stable, so comments with equal praise
            // counts keep the server's order.
            barrages.sortWith(compareByDescending { it.praiseNum })
        }

        //填充显示
        val firstItems = arrayListOf<SCBulletDetailsRes>()
        // The first initialLaneCount entries of the sorted list go to the lanes together, and the
        // remaining ones are queued in order.
        for (index in barrages.indices) {
            if (index < initialLaneCount) {
                firstItems.add(barrages[index])
            } else {
                pendingBarrages.add(barrages[index])
            }
        }
        showLanes(firstItems)
    }

    /**
     * 发送
     */
    private fun sendBarrage() {
        val bulletLocal = selectedBarrage ?: return
        val bulletBean = providedBarrageBean?.invoke()
        subscriptions?.add(DataApiFactory.getInstance().bookApi
                .saveBulletChat(AccountHelper.getToken(), bulletLocal.content, bulletBean?.goodsId
                        ?: 0, bulletBean?.type ?: -1, ((bulletBean?.currentPosition ?: 0L) / 1000).toInt(), bulletBean?.categoryId, bulletBean?.lessonId, bulletBean?.productId, bulletBean?.secondCategory, bulletBean?.orderId, bulletBean?.resourceId, bulletBean?.scheduleId, bulletBean?.stageId, bulletBean?.teacherId, bulletBean?.pathId, bulletLocal.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( {
                    if (it.isSuccessful) {
                        ToastUtil.showPlainMessage(context, "发送成功")
                        val data = it.data
                        // The item returned by the server is placed ahead of the other data
                        // through addDataFirst.
                        addBarrage(data)
                    } else {
                        ToastUtil.showPlainMessage(context, it.message)
                    }
                }, {
                    ToastUtil.showPlainMessage(context, it.message)
                }) {
                })
    }

    /**
     * On success, reduces the local praise count by one, clears the praise status and refreshes
     * the panel; a server-side failure or an error shows the returned message.
     */
    private fun cancelPraise(selectedBullet: SCBulletDetailsRes) {
        val bulletBean = providedBarrageBean?.invoke()
        subscriptions?.add(
                DataApiFactory.getInstance().bookApi
                        .cancelBulletChatPraiseNum(AccountHelper.getToken(), selectedBullet.id,
                                bulletBean?.resourceId, bulletBean?.categoryId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            if (it.isSuccessful) {
                                ToastUtil.showPlainMessage(context, "取消点赞成功")
                                selectedBullet.praiseNum = selectedBullet.praiseNum - 1
                                selectedBullet.isPraiseStatus = false
                                updatePraiseView(selectedBullet)
                            } else {
                                ToastUtil.showPlainMessage(context, it.message)
                            }
                        }, {
                            ToastUtil.showPlainMessage(context, it.message)
                        }) {
                        })
    }

    /**
     * 点赞
     */
    private fun likeBarrage() {
        val selectedBullet = selectedBarrage ?: return
        // isLike decides whether a tap removes or adds a praise, so one button works as a toggle.
        if (selectedBullet.isLike) {
            cancelPraise(selectedBullet)
            return
        }
        val bulletBean = providedBarrageBean?.invoke()
        subscriptions?.add(
                DataApiFactory.getInstance().bookApi
                        .increaseBulletChatPraiseNum(AccountHelper.getToken(), selectedBullet.id,
                                bulletBean?.resourceId, bulletBean?.categoryId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe( {
                            if (it.isSuccessful) {
                                ToastUtil.showPlainMessage(context, "点赞成功")
                                selectedBullet.praiseNum = selectedBullet.praiseNum + 1
                                selectedBullet.isPraiseStatus = true
                                updatePraiseView(selectedBullet)
                            } else {
                                ToastUtil.showPlainMessage(context, it.message)
                            }
                        }, {
                            ToastUtil.showPlainMessage(context, it.message)
                        }) {
                        })
    }

    /**
     * 显示下一条
     */
    private fun showNextPending() {
        // Nothing is taken from the queue while comments are switched off, so queued items stay in
        // the queue.
        if (!enabled) { //弹幕不可用
            return
        }
        if (paused) { //弹幕被暂停
            return
        }
        if (pendingBarrages.isNotEmpty()) {
            // Taking index 0 releases the most-praised remaining comment first.
            dispatchToLane(pendingBarrages.removeAt(0))
        }
    }

    /**
     * 弹幕显示
     */
    private fun dispatchToLane(res: SCBulletDetailsRes) {
        laneView?.addData(res, running)
    }

    @SuppressLint("SetTextI18n")
    private fun updatePraiseView(res: SCBulletDetailsRes) {
        // A count of zero or less shows empty text rather than a number.
        likeCountView?.text = if (res.praiseNum > 0) "${res.praiseNum}" else ""
        likeIconView?.setImageResource(if (res.isLike) R.mipmap.barrage_ic_liked else R.mipmap.barrage_ic_like)
    }

    /**
     * 显示举报对话框
     */
    private fun showReportDialog() {
        val selectedBullet = selectedBarrage ?: return
        val isLanscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // The dialog class follows the orientation; both dialogs send the chosen text to
        // submitReport and release ImmersionBar when dismissed.
        val submitDialog = if (isLanscape) {
            var horizontalDialog = BarrageReportHorizontalSubmitDialog(context)
            horizontalDialog.reportTitle = selectedBullet.content ?: ""
            horizontalDialog.submitListener = { content ->
                submitReport(content)
            }
            horizontalDialog.setOnDismissListener {
                setStatusBar(it as Dialog)
            }
            horizontalDialog
        } else {
            var verticalDialog = BarrageReportSubmitDialog(context)
            verticalDialog.reason = selectedBullet.content ?: ""
            verticalDialog.onReasonSelected = { content ->
                submitReport(content)
            }
            verticalDialog.setOnDismissListener {
                setStatusBar(it as Dialog)
            }
            verticalDialog
        }

        // Bar styling is applied to the dialog before it is shown.
        setStatusBarStyle(submitDialog)

        submitDialog.show()
    }

    /**
     * 举报
     */
    private fun submitReport(result: String) {
        // selectedBarrage is read again when the report is submitted, so the report targets
        // whatever comment is selected at that moment.
        val selectedBullet = selectedBarrage ?: return
        val bulletBean = providedBarrageBean?.invoke()
        subscriptions?.add(
                DataApiFactory.getInstance().bookApi
                        .reportBulletChat(AccountHelper.getToken(), selectedBullet.id
                                ?: "", result, bulletBean?.resourceId ?: 0, bulletBean?.categoryId ?: 0)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe( {
                            if (it.isSuccessful) {
                                ToastUtil.showPlainMessage(context, "举报成功，朝阳区群众就是你")
                            } else {
                                // A rejected report and a request error are both logged and show
                                // the same failure toast.
                                Logger.e(this, "举报失败 ->" + it.message)
                                ToastUtil.showPlainMessage(context, "举报失败")
                            }
                        }, {
                            Logger.e(this, "举报失败 ->" + it.message)
                            ToastUtil.showPlainMessage(context, "举报失败")
                        }) {
                        })
    }

    private fun setStatusBarStyle(dialog: Dialog) {
        val isLanscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (isLanscape) {
            // The cast requires this view to be hosted with an Activity as its context; any other
            // context throws a ClassCastException.
            ImmersionBar.with(context as Activity, dialog)
                    .hideBar(BarHide.FLAG_HIDE_BAR)
                    .fitsSystemWindows(false)
                    .keyboardEnable(false)
                    .navigationBarEnable(false)
                    .init()
        } else {
            // In portrait the bars are changed only when the device has no navigation bar.
            if (!ImmersionBar.hasNavigationBar(context)) {
                ImmersionBar.with(context as Activity, dialog)
                        .hideBar(BarHide.FLAG_HIDE_BAR)
                        .fitsSystemWindows(false)
                        .keyboardEnable(false)
                        .init()
            }
        }
    }

    private fun setStatusBar(dialog: Dialog) {
        // Releases the bar state that setStatusBarStyle set up for this dialog; it is called from
        // the dismiss listeners.
        ImmersionBar.destroy(context as Activity, dialog)
    }

    /**
     * 重置详情位置
     */
    private fun updateDetailMargin() {
        // Top margin equals rows times the sum of item height and gap. For example, 3 rows with a
        // height of 40 and a gap of 10 give 150, which places the panel just below the lanes.
        if (childHeight != 0) {
            val params = detailLayout?.layoutParams
            val relativeParams = params as? RelativeLayout.LayoutParams
            if (relativeParams != null) {
                relativeParams.topMargin = (laneView?.verticalCount
                        ?: 2) * (childHeight + (laneView?.verticalGap ?: 0))
            }
            detailLayout?.layoutParams = relativeParams
        }
    }

    /**
     * 显示弹幕详情
     */
    private fun showBarrageDetail(s: SCBulletDetailsRes) {
        // The user's own comments never open the panel and never become the selection.
        if (s.isOwn) {
            return
        }
        selectedBarrage = s
        updateDetailMargin()
        detailLayout?.visibility = View.VISIBLE
        contentView?.text = s.content
        likeCountView?.text = if (s.praiseNum > 0) s.praiseNum.toString() else ""
        likeIconView?.setImageResource(if (s.isLike) R.mipmap.barrage_ic_liked else R.mipmap.barrage_ic_like)
        // Removing the pending hide before posting again means each tap keeps the panel visible
        // for a full 5000 ms.
        detailLayout?.removeCallbacks(hideDetailRunnable)
        detailLayout?.postDelayed(hideDetailRunnable, 5000)
        // The horizontal group is shown only in landscape and is re-evaluated on every open.
        horizontalGroup?.visibility = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) View.VISIBLE else View.GONE
    }

    /**
     * 创建自己弹幕对象
     */
    fun createSelfBarrage(msg: String): SCBulletDetailsRes {
        // Builds a local object only: it is not sent or shown here, and it gets no id.
        val bullet = SCBulletDetailsRes()
        bullet.content = msg
        bullet.isOwn = true
        return bullet
    }

    /**
     * 添加自己发送的弹幕
     */
    fun addBarrage(s: SCBulletDetailsRes) {
        // Puts the comment at the front of the data, using the current running state.
        laneView?.addDataFirst(s, running)
    }

    /**
     * 设置开关
     */
    fun setBarrageEnabled(enabled: Boolean) {
        // Turning comments off empties both the lanes and the data. Turning them on does not
        // fetch, so new comments appear only after the next seek or the next interval fetch.
        this.enabled = enabled
        if (!enabled) {
            laneView?.clearLanes()
            laneView?.clear()
        }
    }

    /**
     * 清空所有
     */
    fun clear() {
        // Clears the lane view's data; the pending queue and the selection are left as they are.
        laneView?.clear()
    }

    /**
     * 隐藏弹幕详情
     */
    fun clearLanes() {
        // Only hides the detail panel; the lanes are not touched.
        detailLayout?.visibility = View.GONE
    }

    /**
     * 视频暂停
     */
    fun pause() {
        // Items added after this call also start out held, because running is now false.
        running = false
        laneView?.pauseAll()
    }

    /**
     * 视频恢复
     */
    fun resume() {
        running = true
        laneView?.resumeAll()
    }

    /**
     * 视频seek
     */
    fun seek(time: Long) {
        // Restarts the interval count, clears the lanes and fetches the window starting at the new
        // position right away.
        if (!enabled) { //弹幕不可用
            return
        }
        this.playbackPosition = time
        elapsedMillis = 0
        laneView?.clearLanes()
        getBarrageList()
    }

    /**
     * 视频播放主循环
     */
    fun onPlaybackTime(time: Long) {
        // Called repeatedly with the current position. Each call with a changed time counts as
        // exactly 1000 ms, however far the time actually moved, so fetching depends on the number
        // of changed calls rather than elapsed time.
        if (!enabled) { //弹幕不可用
            return
        }
        if (paused) { //弹幕被暂停
            return
        }
        if (playbackPosition == time) { //播放位置未变
            return
        }
        playbackPosition = time
        elapsedMillis += 1000
        if (elapsedMillis >= fetchInterval) {
            elapsedMillis = 0
            getBarrageList()
        }
    }

    /**
     * 视频重置
     */
    fun reset() {
        // CompositeSubscription.clear unsubscribes in-flight requests and keeps the container
        // usable for later ones; the lanes and playbackPosition are not touched.
        subscriptions?.clear()
        elapsedMillis = 0
    }

    /**
     * 是否在运行
     */
    fun isRunning(): Boolean = running

    /**
     * 锁定弹幕
     */
    fun setLocked(locked: Boolean) {
        // Stores the flag for future binds and passes it to laneView for items that already exist.
        this.locked = locked
        laneView?.updateStatus(locked)
    }

    fun setSpeed(speed: Float) {
        // Passed directly to laneView without any change here.
        laneView?.setSpeed(speed)
    }

    /**
     * 填充初始化弹幕
     */
    private fun showLanes(firstItems: ArrayList<SCBulletDetailsRes>) {
        // Adds the first batch in a single call, with the current running state.
        laneView?.addDataList(firstItems, running)
    }

    /**
     * Request parameters read through providedBarrageBean. currentPosition is in milliseconds and
     * is used only by sendBarrage; fetching reads just goodsId, lessonId and resourceId.
     */
    data class BarrageDataBean(
            var goodsId: Int,
            var currentPosition: Long,
            var categoryId: Int,
            var resourceId: Int,
            var lessonId: Int?,
            var productId: Int?,
            var teacherId: Int?,
            var secondCategory: Int?,
            var orderId: Int?,
            var scheduleId: Int?,
            var stageId: Int?,
            var pathId: Int?,
            var type: Int
    )
}
