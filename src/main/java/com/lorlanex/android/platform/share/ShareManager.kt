/*
 * Keeps the channel lists for the share dialog and opens ShareDialogActivity with them.
 * showShareDialog makes sure ShareConfig has channels, then registers an application lifecycle
 * callback and starts the activity. That callback hands the listener, the bitmap and the channel
 * list, cut down to configured channels, to each ShareDialogActivity as it is created. It also
 * keeps a weak reference to the activity, which showInView uses later. Both channel lists are
 * shared state that fall back to built-in defaults whenever they are empty.
 */
package com.lorlanex.android.platform.share

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import com.lorlanex.android.platform.model.ShareItem
import java.lang.ref.WeakReference

object ShareManager {

    /**
     * 分享界面 弱引用对象
     */
    private var activityRef: WeakReference<ShareDialogActivity>? = null

    /**
     * Share types
     */
    private var shareTypes: ArrayList<ShareItem> = ArrayList()
    /**
     * Copies value into the stored list in place, so later changes to value do not reach it; an
     * empty value makes the next getShareTypes call restore the defaults.
     */
    @JvmStatic
    fun setShareTypes(value: ArrayList<ShareItem>) {
        if(this.shareTypes == null) {
            this.shareTypes = ArrayList(value.size)
        } else {
            this.shareTypes.clear()
        }
        this.shareTypes.addAll(value)
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it persist; an
     * empty list is first filled with eight default channels.
     */
    @JvmStatic
    fun getShareTypes(): ArrayList<ShareItem> {
        if(shareTypes==null) {
            shareTypes = ArrayList()
        }
        if(shareTypes.isEmpty()) {
            shareTypes.add(ShareItem.SHARE_WECHAT)
            shareTypes.add(ShareItem.SHARE_WECHAT_FRIEND)
            shareTypes.add(ShareItem.SHARE_QQ)
            shareTypes.add(ShareItem.SHARE_QQ_ZONE)
            shareTypes.add(ShareItem.SHARE_WXWORK)
            shareTypes.add(ShareItem.SHARE_DING_DING)
            shareTypes.add(ShareItem.SHARE_WEIBO)
            shareTypes.add(ShareItem.SHARE_COPY_LINK)
        }
        return shareTypes;
    }

    /**
     * 社区队列分享的时候，类型不同，使用独立的列表进行控制
     * **/
    private var squareShareTypes: ArrayList<ShareItem> = ArrayList()
    /**
     * Same in-place copy as setShareTypes, but for the separate square list.
     */
    @JvmStatic
    fun setSquareShareTypes(value: ArrayList<ShareItem>) {
        if(this.squareShareTypes == null) {
            this.squareShareTypes = ArrayList(value.size)
        } else {
            this.squareShareTypes.clear()
        }
        this.squareShareTypes.addAll(value)
    }

    /**
     * Returns the stored square list itself; when empty it gets nine defaults, which add
     * forwarding to the square and saving to the album and leave out copy link.
     */
    @JvmStatic
    fun getSquareShareTypes(): ArrayList<ShareItem> {
        if(squareShareTypes==null) {
            squareShareTypes = ArrayList()
        }
        if(squareShareTypes.isEmpty()) {
            squareShareTypes.add(ShareItem.SHARE_WECHAT)
            squareShareTypes.add(ShareItem.SHARE_WECHAT_FRIEND)
            squareShareTypes.add(ShareItem.SHARE_FORWARD_SQUARE)
            squareShareTypes.add(ShareItem.SHARE_QQ)
            squareShareTypes.add(ShareItem.SHARE_QQ_ZONE)
            squareShareTypes.add(ShareItem.SHARE_WXWORK)
            squareShareTypes.add(ShareItem.SHARE_DING_DING)
            squareShareTypes.add(ShareItem.SHARE_WEIBO)
            squareShareTypes.add(ShareItem.SHARE_SAVE_ALBUM)
        }
        return squareShareTypes;
    }

    /**
     * 显示分享界面
     *
     * @param listener 分享事件监听器
     * @param shareTypeModelList 渠道list
     */
    @JvmStatic
    @JvmOverloads
    fun showShareDialog(
        context: Activity,
        listener: ShareListener? = null,
        shareTypeModelList: ArrayList<ShareItem> = getShareTypes(),
        text: String? = null,
        bitmap: Bitmap? = null) {
        // Channels come from ShareConfig; when none are loaded, it is configured once with the
        // application context and checked again, and the dialog is not opened if it still has
        // none.
        if(ShareConfig.getInstance().shareChannels.size == 0) {
            // 初始化分享配置
            this.shareWithParams(context.application.applicationContext)
            // 再次判断有没有配置信息
            if(ShareConfig.getInstance().shareChannels.size == 0) {
                Log.e("ShareManager", "please check share config in Manifest");
                return
            }
        }
        // Registered before start so that onActivityCreated sees the new ShareDialogActivity. It
        // is removed only when a ShareDialogActivity is destroyed and not recreated by a
        // configuration change, and it configures every
        // ShareDialogActivity created while it is registered.
        context.application.registerActivityLifecycleCallbacks(object: Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
                if( activity is ShareDialogActivity) {
                    val realActivity = activity as ShareDialogActivity
                    // Listener and bitmap are only assigned when non-null, so the activity keeps
                    // its own values otherwise.
                    listener?.let {
                        realActivity.callback = it
                    }
                    // Keeps the caller's order but drops any channel ShareConfig does not offer;
                    // e.g. [WECHAT, QQ, WEIBO] with only WECHAT and WEIBO configured gives
                    // [WECHAT, WEIBO]. This runs again on every recreation, against the same list
                    // object.
                    val shareTypeList = ArrayList<ShareItem>()
                    shareTypeModelList.forEach { item ->
                        if(ShareConfig.getInstance().shareChannels.contains(item)) {
                            shareTypeList.add(item)
                        }
                    }
                    realActivity.shareTypes = shareTypeList
                    bitmap?.let {
                        realActivity.bitmap = it
                    }
                    activityRef = WeakReference(realActivity)
                }

            }

            override fun onActivityDestroyed(activity: Activity) {
                if( activity is ShareDialogActivity && !activity.isChangingConfigurations) {
                    // Unregister the activity lifecycle callbacks
                    context.application.unregisterActivityLifecycleCallbacks(this)
                    activityRef = null
                }
            }

            override fun onActivityStopped(activity: Activity) {
            }
            override fun onActivitySaveInstanceState(activity: Activity,  outState: Bundle) {
            }
            override fun onActivityPaused(activity: Activity) {
            }
            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

        })

        // The text travels through the start call, while everything else reaches the activity
        // through the callback registered above.
        ShareDialogActivity.start(context, text)

    }

    /**
     * 初始化分享环境
     *
     * @param context Context环境
     */
    @JvmOverloads
    fun shareWithParams(context: Context, title: String? = null, openId: String? = null) {
        ShareConfig.getInstance().configure(context, title, openId)
    }

    /**
     * 在指定的View中显示分享界面
     *
     * @param view 分享界面显示的容器View
     * @param animate 分享界面是否使用动画显示
     */
    @JvmOverloads
    fun showInView(view: View, animate: Boolean = true) {
        // Does nothing when no dialog has been created yet, after it was destroyed, or once the
        // weak reference is cleared.
        activityRef?.get()?.addShareContentView(view)
    }

    /**
     * 不做任何操作
     */
    @JvmStatic
    fun reset() {}

    /**
     * 不做任何操作
     */
    @JvmStatic
    fun release() {}
}
