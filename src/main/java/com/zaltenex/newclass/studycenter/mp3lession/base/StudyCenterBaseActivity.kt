/*
 * Base activity for the study-center screens. It gives each instance an RxJava
 * CompositeSubscription for its lifetime, optional edge-to-edge status bar setup, tracking
 * properties, Glide memory trimming and soft-keyboard helpers. onCreate creates the subscription
 * holder and onDestroy clears and drops it, so getCompositeSubscription returns null before
 * onCreate and after onDestroy. Subclasses turn the immersive layout on by overriding
 * isUIFullScreen; isStatusBarLightMode is read only when that returns true.
 */
package com.zaltenex.newclass.studycenter.mp3lession.base

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.bumptech.glide.Glide
import com.lorlanex.android.platform.BaseActivity
import com.lorlanex.android.platform.utils.StatusBarUtil
import com.lorlanex.android.service.ServiceLocator
import com.yy.android.educommon.log.Logger
import org.json.JSONObject
import rx.subscriptions.CompositeSubscription

open class StudyCenterBaseActivity : BaseActivity() {

    private var compositeSubscription: CompositeSubscription? = null

    protected open fun setCompositeSubscription(compositeSubscription: CompositeSubscription?) {
        this.compositeSubscription = compositeSubscription
    }

    open fun getCompositeSubscription(): CompositeSubscription? {
        return getCompositeSubscriptionInternal()
    }

    protected open fun getCompositeSubscriptionInternal(): CompositeSubscription? {
        return this.compositeSubscription
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCompositeSubscription(CompositeSubscription())
        Logger.info(this, "%s onCreate!", javaClass.simpleName)
        if (isUIFullScreen()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //5.0以上才能使用沉浸式状态栏
                val decorView = window.decorView
                // LAYOUT_FULLSCREEN lets content draw beneath the status bar, and LAYOUT_STABLE
                // keeps the reported insets fixed as bars change; OR-ing keeps any flags already
                // set.
                val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                decorView.systemUiVisibility = decorView.systemUiVisibility or option
                window.statusBarColor = Color.TRANSPARENT
                //设置状态栏文字深色
                if (isStatusBarLightMode()) {
                    StatusBarUtil.setStatusBarLightMode(this, true)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val compositeSubscription: CompositeSubscription? = getCompositeSubscriptionInternal()
        if (compositeSubscription != null) {
            // clear() unsubscribes every held subscription, so pending Rx callbacks do not reach a
            // destroyed activity.
            compositeSubscription.clear()
        }
        setCompositeSubscription(null)
    }

    override fun getTrackProperties(): JSONObject? {
        val properties = JSONObject()
        // The only tracking property is the device Android id, under the key examinationID.
        properties.put("examinationID", ServiceLocator.getAppService().getAndroidId(applicationContext))
        return properties
    }

    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Passes the system memory level on so Glide can shrink its image caches to match.
        Glide.get(applicationContext).trimMemory(level)
    }

    // 拿到id
    protected open val intentIdString: String?
        get() = if (ServiceLocator.getAppService() != null) ServiceLocator.getAppService().getAndroidId(this) else ""

    /**
     * 隐藏输入法
     */
    protected open fun hideInputMethod() {
        // The window token comes from the focused view, so nothing is hidden when no view has
        // focus.
        val currentFocus = currentFocus
        if (currentFocus != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * 切换输入法的显示
     */
    open fun showSoftInput() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Toggling hides the keyboard if it is already showing, so this flips the state rather
        // than always showing it.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
    }

    /**
     * 显示输入法
     */
    open fun showSoftInput(view: View?) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm?.showSoftInput(view, 0)
    }

    /**
     * 输入法是否正在显示
     */
    open fun isSoftInputShowing(): Boolean {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        return imm.isActive
    }

    /**
     * 是否需要浅色状态栏
     * @return 浅色
     */
    protected open fun isStatusBarLightMode(): Boolean {
        return true
    }

    /**
     * 是否需要内容全屏的沉浸式效果
     *
     * @return 全屏
     */
    protected open fun isUIFullScreen(): Boolean {
        // onCreate reads this once, so overriding it only affects the layout set up at creation.
        return false
    }
}
