/*
 * Fetches a home-page activity banner at most once per calendar day, downloads its image in the
 * background and shows it in an image dialog. Tapping the image opens a link, a goods detail page
 * or a goods list. getNetworkData returns null when the banner is skipped or the request fails,
 * and otherwise returns the TaskNetwork response. handleResultInnerInMainThread checks that
 * response and loads the bitmap with Glide on an RxJava io thread, delivering it to the main
 * thread. Every failure path calls resumeContinuationSafe, while a shown dialog moves on through
 * trigNextTask only when it is dismissed.
 */
package com.zaltenex.newclass.ui.home.task.impl

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.velrono.data.server.response.HomePageActivityRes
import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailActivity
import com.zaltenex.newclass.mall.goodslist.GoodsListActivity
import com.zaltenex.newclass.storage.PrefStore
import com.zaltenex.newclass.ui.home.task.network.TaskNetwork
import com.zaltenex.newclass.utils.AppRedirector
import com.zaltenex.newclass.utils.UserHelper
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.widgets.BitmapUtils
import com.lorlanex.android.platform.widgets.HqImageDialog
import com.lorlanex.android.task.TaskCallback
import com.yy.android.educommon.log.Logger
import com.lorlanex.android.platform.utils.DateUtils2 as DateRangeUtil
import kotlinx.coroutines.CoroutineScope
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 检查首页活动任务
 */
class CheckHomeActivityTask @JvmOverloads constructor(context: Context, override val priority: Int,
                                        override var taskNotificationListener: TaskCallback? = null) :
        BaseHomeTask(context) {

    override suspend fun getNetworkData(): Any? {
        val pref = PrefStore.getInstance()
        val lastShowTime = pref.lastAdDialogShowTime
        // isSameDay compares now with the stored last show time, so a banner already shown today
        // means no request at all.
        if (DateRangeUtil.isSameDay(System.currentTimeMillis(), lastShowTime)) { // 与上次显示时间比较，满足条件就不显示
            return null
        }
        return try {
            // Integer.valueOf throws if firstIntentExamId does not parse as an int; the catch
            // below turns that, like any request failure, into a null result.
            val intentExamId = Integer.valueOf(PrefStore.getInstance().firstIntentExamId)
            val token = UserHelper.getAuthorization()
            TaskNetwork.checkHomeActivity(token, intentExamId)
        } catch (e: Exception) {
            // 请求出错，返回null
            Logger.error(this, "loadHomePageActivity: ", e)
            null
        }
    }

    override fun handleResultInnerInMainThread(result: Any?, coroutineScope: CoroutineScope) {
        // A null result, a response of another type and an unsuccessful response all resume
        // without showing anything.
        if (result == null || result !is HomePageActivityRes || !result.isSuccessful) {
            resumeContinuationSafe()
            return
        }
        // A successful response with no data also resumes, in the else branch at the end.
        val banner = result.data
        if (banner != null) {
            Observable.create<Bitmap> { subscriber ->
                try {
                    // SIZE_ORIGINAL asks Glide for the full-size bitmap, and get() blocks until it
                    // is ready; that blocking is why the Observable is subscribed on
                    // Schedulers.io().
                    val futureTarget = Glide.with(mContext).asBitmap().load(banner.pic)
                            .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    val bitmap = futureTarget.get()
                    subscriber.onNext(bitmap)
                    subscriber.onCompleted()
                } catch (e: Exception) {
                    // A load failure reaches onError below, which logs it and resumes the task.
                    subscriber.onError(e)
                }
            }.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Subscriber<Bitmap>() {
                        // Nothing to do here, because onNext has already either resumed or shown
                        // the dialog.
                        override fun onCompleted() {

                        }

                        override fun onError(e: Throwable) {
                            // 加载图片失败，运行恢复
                            Logger.exception(this, e)

                            resumeContinuationSafe()
                        }

                        override fun onNext(bitmap: Bitmap?) {
                            if (bitmap == null) {
                                resumeContinuationSafe()
                            } else {
                                val pref = PrefStore.getInstance()
                                // The time is recorded only once a bitmap has arrived, so a failed
                                // image load leaves it unchanged and a later run on the same day
                                // can still try again.
                                pref.setLastAdDialogShowTime(System.currentTimeMillis())

                                // The image area is fixed at 276 by 350 dp, converted to pixels
                                // for this context.
                                val dialog = HqImageDialog.Builder(mContext)
                                        .setImageHeight(DensityUtils.dpToPx(mContext, 350f))
                                        .setImageWidth(DensityUtils.dpToPx(mContext, 276f))
                                        .setImage(BitmapUtils.wrap(bitmap), object : HqImageDialog.OnImageClickListener {
                                            override fun onImageClicked(dialog: HqImageDialog) {
                                                // direct_type chooses the action; a value other than
                                                // 0, 1 or 2 makes a tap do nothing here.
                                                when (banner.direct_type) {
                                                    // 链接
                                                    0 -> AppRedirector.redirect(mContext,
                                                            banner.url, "首页", "弹窗广告")
                                                    // 商品详情
                                                    1 -> {
                                                        try {
                                                            // For types 1 and 2, banner.url must hold a numeric
                                                            // id; a non-numeric value is logged and the tap
                                                            // opens nothing.
                                                            GoodsDetailActivity.start(mContext, Integer.parseInt(banner.url), "首页", "弹窗广告")
                                                        } catch (e: NumberFormatException) {
                                                            Logger.exception(this, e)
                                                        }
                                                    }
                                                    // 商品列表
                                                    2 -> {
                                                        try {
                                                            GoodsListActivity.start(mContext, Integer.valueOf(banner.url), 0)
                                                        } catch (e: NumberFormatException) {
                                                            Logger.exception(this, e)
                                                        }

                                                    }
                                                }
                                            }
                                        })
                                        .create()

                                // The next task starts only once the user dismisses the dialog,
                                // not when it is shown.
                                dialog.setOnDismissListener {
                                    // 触发下个延迟任务
                                    trigNextTask()
                                }
                                // 展示
                                dialog.show()
                            }
                        }

                    })
        } else {
            resumeContinuationSafe()
        }
    }
}
