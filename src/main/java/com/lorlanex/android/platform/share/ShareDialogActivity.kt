/*
 * Shows a full-width share sheet: a horizontal list of share targets plus an optional preview area
 * that holds either a caller-supplied view or a bitmap. Tapping a target shrinks the window to
 * almost nothing and then does one of four things: copies the share URL, saves an image to the
 * album after a storage permission check, saves an image and hands its path to the callback, or
 * passes the item to the callback so the caller can share it. Images come from `bitmap` when it is
 * set; otherwise they are rendered from the attached content view. The ShareHelper calls report
 * through one lazily built Umeng listener that notifies `callback` and closes the activity, and
 * onResume closes it after returning from WeChat-type targets. Public methods that touch
 * sharePopBinding or the adapter only work after onCreate has run.
 */
package com.lorlanex.android.platform.share

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorlanex.android.platform.model.ShareItem
import com.lorlanex.android.platform.share.databinding.ShareActivityDialogBinding
import com.lorlanex.android.platform.share.databinding.ShareItemBinding
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.utils.ImageSaveUtils
import com.lorlanex.android.platform.utils.PackageChecker
import com.lorlanex.android.platform.utils.ShareHelper
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.platform.utils.PermissionDelegate
import com.lorlanex.android.platform.utils.PermissionRequesterImpl
import com.lorlanex.android.platform.utils.StatusBarHelper
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

import java.util.ArrayList

class ShareDialogActivity : Activity(), View.OnClickListener {
    /**
     * Bound to the looper of the thread that constructs the activity; used only to delay the
     * WXWORK success report.
     */
    private val handler = Handler()

    /**
     * Built on first use by getShareListener and reused for every ShareHelper call.
     */
    private var shareListener: UMShareListener? = null
    /**
     * Image used for the preview and for saving; when null, saving renders shareContentView
     * instead, and addShareContentView resets it to null.
     */
    var bitmap: Bitmap? = null

    lateinit var sharePopBinding: ShareActivityDialogBinding

    /**
     * View supplied by addShareContentView; captureContent draws it when bitmap is null.
     */
    private var shareContentView: View? = null

    /**
     * Read from the launch intent and copied to the clipboard by copy-link items.
     */
    var shareUrl: String? = null

    /**
     * When false, the save-to-album item skips the permission branch and falls through to the
     * generic callback path.
     */
    var storagePermissionEnabled: Boolean = true
    /**
     * Last list given to updateShareTypes; updateContent re-applies it to the adapter.
     */
    var shareTypes: ArrayList<ShareItem>? = null
    private var itemAdapter: ShareItemAdapter? = null
    /**
     * Target chosen by the last tap; onResume uses it to decide whether to close after returning
     * from another app.
     */
    var selectedType: ShareItem? = null

    /**
     * Every use is null-checked, so with no callback, taps on ordinary targets only hide the
     * window.
     */
    var callback: ShareListener? = null
    /**
     * Created with this activity; onRequestPermissionsResult forwards results to it.
     */
    var permissionHelper: PermissionDelegate = PermissionRequesterImpl(this)

    companion object {
        @JvmStatic
        fun start(context: Context, shareUrl: String? = null) {
            context.startActivity(
                Intent(context, ShareDialogActivity::class.java)
                    .putExtra("extra_share_url", shareUrl)
            )
        }
    }

    // Renders the share content view into a bitmap
    private fun captureContent(): Bitmap? {
        // Short content (under the top layout height) is drawn at its own size. Tall content draws
        // the whole scroll view instead: the height is the children's summed heights (held in
        // `width`) minus 30dp, and the canvas is shifted up 30dp, skipping the 30dp top margin
        // that addShareContentView gives tall content. For example, children summing to 2400px
        // with 30dp = 90px give a 2310px bitmap.
        if (shareContentView != null) {
            val height = shareContentView!!.measuredHeight
            val screenHeight = sharePopBinding.layoutTop.height
            if (height < screenHeight) {
                bitmap = Bitmap.createBitmap(
                    shareContentView!!.width,
                    height,
                    Bitmap.Config.RGB_565
                )
                val canvas = Canvas(bitmap!!)
                shareContentView!!.draw(canvas)
            } else {
                val child = sharePopBinding.scrollView
                val count = child.childCount
                var width = 0
                for (i in 0..<count) {
                    val item = sharePopBinding.scrollView.getChildAt(i)
                    width += item.height
                }
                var dpToPx = DensityUtils.dpToPx(sharePopBinding.scrollView.context, 30f)
                bitmap = Bitmap.createBitmap(sharePopBinding.scrollView.width, width - dpToPx, Bitmap.Config.RGB_565)
                val canvas = Canvas(bitmap!!)
                canvas.translate(0f, -dpToPx.toFloat())
                sharePopBinding.scrollView.draw(canvas)
            }
        } else {
            // Without a content view there is nothing to draw, so callers get null.
            bitmap = null
        }
        return bitmap
    }

    /**
     * Success reports to callback and closes, except WXWORK results, which are ignored here and
     * reported from onResume through scheduleShareSuccess instead. Errors report the message and
     * close; cancel only closes.
     */
    private fun getShareListener(): UMShareListener {
        if (shareListener == null) {
            shareListener = object : UMShareListener {
                override fun onStart(share_media: SHARE_MEDIA?) {}

                override fun onResult(share_media: SHARE_MEDIA?) {
                    if (share_media == SHARE_MEDIA.WXWORK) {
                        return
                    }
                    if (callback != null) {
                        callback!!.onShareSuccess(share_media)
                    }
                    finish()
                }

                override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
                    // Matches a specific SDK error text and shows a hint toast; a null throwable
                    // becomes the text "null", so the toast is skipped.
                    if (throwable.toString().contains("没有安装应用")) {
                        ToastUtil.showPlainMessage(this@ShareDialogActivity, "请检查是否安装应用")
                    }
                    callback?.onShareError(throwable?.message)
                    finish()
                }

                override fun onCancel(share_media: SHARE_MEDIA?) {
                    finish()
                }
            }
        }
        return shareListener!!
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding lets UMShareAPI deliver the target app's result to the shared listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setLightStatusBar(this, false)
        sharePopBinding = ShareActivityDialogBinding.inflate(LayoutInflater.from(this))
        setContentView(sharePopBinding.root)


        if (intent != null) {
            shareUrl = intent.getStringExtra("extra_share_url")
        }
        val win = window
        val layoutParams = win.attributes
        // Forces the window to the full screen width in pixels; the height keeps the window's
        // default.
        layoutParams.width = DensityUtils.getScreenWidth(this)
        win.attributes = layoutParams

        setupViews()

        // The preview stays hidden until addShareContentView shows it.
        if (bitmap == null) {
            sharePopBinding.scrollView.visibility = View.GONE
            sharePopBinding.shareHeaderContentLayout.removeAllViews()
        }
        var packageName: String = getPackageName()

        // For the main app package, the top area is made fully transparent.
        if (PackageChecker.isMainApp(packageName)) {
            sharePopBinding.layoutTop.setBackgroundColor(Color.parseColor("#00000000"))
        }
        updateContent()
    }


    /**
     * Shows bitmap as a full-width image in the header container and pushes shareTypes into the
     * adapter, skipping each part whose value is null; it runs only at the end of onCreate.
     */
    private fun updateContent() {
        bitmap?.let {
            sharePopBinding.scrollView.visibility = View.VISIBLE
            sharePopBinding.shareHeaderContentLayout.removeAllViews()
            val view = ImageView(this)
            view.setImageBitmap(it)
            view.adjustViewBounds = true
            view.scaleType = ImageView.ScaleType.FIT_XY
            sharePopBinding.shareHeaderContentLayout.addView(
                view, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }
        itemAdapter?.let { adapter ->
            shareTypes?.let {
                adapter.setData(it)
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun setupViews() {
        sharePopBinding.closeView.setOnClickListener { finish() }
        // These areas get the empty onClick handler, so tapping them neither closes nor changes
        // the dialog.
        sharePopBinding.layoutTop.setOnClickListener(this)
        sharePopBinding.scrollView.setOnClickListener(this)
        sharePopBinding.shareHeaderContentLayout.setOnClickListener(this)
        val recyclerView = sharePopBinding.recyclerView
        // Must run before updateContent and updateShareTypes, since both need itemAdapter.
        recyclerView.layoutManager = LinearLayoutManager(
            sharePopBinding.root.context,
            LinearLayoutManager.HORIZONTAL, // 方向（水平）
            false
        )

        // Row taps go straight to handleShareType; the other two methods are empty because
        // outcomes are reported through the activity's own callback, not the adapter's.
        itemAdapter = ShareItemAdapter(this, ArrayList(),  object :
            ShareListener {

            override fun onShareDialogReady(shareActivity: ShareDialogActivity, shareTypeModel: ShareItem) {
                handleShareType(shareTypeModel)
            }

            override fun onShareSuccess(channel: SHARE_MEDIA?) {}

            override fun onShareError(error: String?) {}
        })
        // The first item gets no gaps, middle items get 20dp on the left, and the last gets 20dp
        // left plus 16dp right. A single-item list hits the first branch, so it has no right
        // padding; a view with no adapter position (-1) falls to the middle case.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val itemPosition: Int = parent.getChildAdapterPosition(view)
                if (itemPosition == 0) {
                    outRect.left = 0
                    outRect.right = 0
                } else if (itemPosition == parent.adapter!!.getItemCount() - 1) {
                    outRect.left = DensityUtils.dpToPx(this@ShareDialogActivity, 20f)
                    outRect.right = DensityUtils.dpToPx(this@ShareDialogActivity, 16f)
                } else {
                    outRect.left = DensityUtils.dpToPx(this@ShareDialogActivity, 20f)
                    outRect.right = 0
                }
            }
        })
        recyclerView.adapter = itemAdapter
    }

    /**
     * Prefers the explicit bitmap; otherwise it renders the content view, which also stores the
     * result in bitmap, so later calls reuse it.
     */
    private fun getBitmapOrCapture() = bitmap ?: captureContent()

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Lets the permission helper resolve the storage request started by
        // rwStorageByCheckPermission.
        permissionHelper.handleRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Runs when the user returns from the target app. WXWORK is reported as success after 500ms
     * and the activity closes; WeChat targets just close.
     */
    override fun onResume() {
        super.onResume()
        // 回调之类流程操作
        selectedType?.let {
            if (it == ShareItem.SHARE_WXWORK) {
                scheduleShareSuccess()
                finish()
            } else if ((it == ShareItem.SHARE_WECHAT || it == ShareItem.SHARE_WECHAT_FRIEND) && !isFinishing) {
                finish()
            }
        }
    }

    private fun scheduleShareSuccess() {
        // Clearing earlier posts means a resume inside the 500ms window replaces the pending
        // report rather than adding a second one.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(
            {
                if (callback != null) {
                    callback!!.onShareSuccess(selectedType?.shareMedia)
                }
            }, 500L
        )
    }

    private fun handleShareType(item: ShareItem) {
        selectedType = item
        selectedType?.let {
            // Shrinks the root to 0x1 and the window to width 1, so the dialog is effectively
            // invisible while the share action or permission prompt runs. The activity stays alive
            // to receive the results.
            sharePopBinding.root.layoutParams.width = 0
            sharePopBinding.root.layoutParams.height = 1
            sharePopBinding.root.layoutParams = sharePopBinding.root.layoutParams
            sharePopBinding.root.setBackgroundColor(resources.getColor(android.R.color.transparent))
            val option1ttributes: WindowManager.LayoutParams =
                getWindow().getAttributes()
            option1ttributes.width = 0
            //将属性设置给窗体
            option1ttributes.width = 1
            getWindow().setAttributes(option1ttributes)
        }


        // Finishes only when the copy succeeds. An empty shareUrl makes copyToClipboard return
        // false, and the item continues to the later branches, usually ending at the generic
        // callback.
        if (item.isCopyLink) {
            val copyToClipboard = copyToClipboard(shareUrl)
            if (copyToClipboard) {
                ToastUtil.showSuccess(
                    this,
                    "复制成功"
                )
                finish()
                return
            }
        }

        // With permission granted, a false result from saveBitmap shows no toast but still closes
        // the activity; denial shows an error toast and closes it.
        if (storagePermissionEnabled && ShareItem.SHARE_SAVE_ALBUM == item) {
            permissionHelper.rwStorageByCheckPermission(object :
                PermissionDelegate.PermissionCallback {
                override fun onGrant() {
                    if (ImageSaveUtils.saveBitmap(this@ShareDialogActivity, getBitmapOrCapture())) {
                        ToastUtil.showSuccess(
                            this@ShareDialogActivity,
                            "保存成功"
                        )
                    }
                    finish()
                }

                override fun onDenied(neverRemind: Boolean?): Boolean {
                    ToastUtil.showError(this@ShareDialogActivity, "保存失败")
                    finish();
                    return false
                }
            })
            return
        }
        // Saves asynchronously, then gives callback the item and then the saved path through
        // onShareError before closing; a null image fails at once with an error toast.
        if (item == ShareItem.SHARE_FORWARD_SQUARE) {
            val bitmap: Bitmap? = getBitmapOrCapture()
            if (bitmap != null) {
                ImageSaveUtils.saveBitmap(this, bitmap, false, object : ImageSaveUtils.BitmapSaveCallback {
                    override fun onSaveSuccess(path: String) {
                        if (callback != null) {
                            callback!!.onShareDialogReady(this@ShareDialogActivity, item)
                            callback!!.onShareError(path)
                        }
                        finish()
                    }

                    override fun onSaveFailed() {
                        ToastUtil.showError(this@ShareDialogActivity, "保存失败")
                        finish()
                    }
                })
            } else {
                ToastUtil.showError(this, "保存失败")
                finish()
            }
            return
        }
        // Any other target is left to callback, which can call shareToPlatform, shareBitmap or
        // shareContentWithImage. The shrunk activity stays open until a listener event or onResume
        // closes it.
        if (callback != null) {
            callback!!.onShareDialogReady(this, item)
        }
    }

    private fun copyToClipboard(content: String?): Boolean {
        // Emptiness is checked before trimming, so whitespace-only content copies an empty string
        // and still returns true; null or empty content returns false and the caller reports no
        // success.
        if (!TextUtils.isEmpty(content)) {
            val clipboardManager: ClipboardManager =
                getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            //将内容放到粘贴板
            clipboardManager.text = content?.trim { it <= ' ' }
            return true
        }
        return false
    }

    /**
     * The callback passed at construction is handed to every view holder it creates.
     */
    private class ShareItemAdapter(context: Context, datas: ArrayList<ShareItem> = ArrayList(), var callback: ShareListener? = null): AbstractBaseRecycleViewAdapter<ShareItem>(context, datas) {

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = getItem(position)
            (holder as ShareItemViewHolder).bindItem(item)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = ShareItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ShareItemViewHolder(mContext, binding, callback)
        }

        class ShareItemViewHolder(
            var context: Context,
            private val mItemShareViewBinding: ShareItemBinding,
            callback: ShareListener?
        ) : RecyclerView.ViewHolder(mItemShareViewBinding.root) {
            init {
                // Reads the item from the tag that bindItem sets, so a recycled holder reports the
                // item currently bound to it; the context is cast to ShareDialogActivity.
                itemView.setOnClickListener{ v: View ->
                    if (v.tag != null && v.tag is ShareItem) {
                        callback?.onShareDialogReady(this@ShareItemViewHolder.context as ShareDialogActivity,  v.tag as ShareItem)
                    }
                }
            }

            fun bindItem(item: ShareItem?) {
                itemView.tag = item
                // item is dereferenced with !!, so the adapter's data must not contain nulls.
                mItemShareViewBinding.tvName.text = item!!.shareChannel
                mItemShareViewBinding.ivIcon.setImageResource(item.imageResId)
            }
        }
    }

    /**
     * Does nothing if called before onCreate builds the adapter; otherwise the list is kept in
     * shareTypes and shown at once.
     */
    fun updateShareTypes(datas: ArrayList<ShareItem>) {
        if (itemAdapter != null) {
            shareTypes = datas
            itemAdapter!!.setData(datas)
            itemAdapter!!.notifyDataSetChanged()
        }
    }

    @JvmOverloads
    fun addShareContentView(view: View, fullScreen:Boolean = true) {
        try {
            sharePopBinding.scrollView.visibility = View.VISIBLE
            shareContentView = view
            sharePopBinding.shareHeaderContentLayout.removeAllViews()
            if (fullScreen) {
                sharePopBinding.layoutTop.setBackgroundColor(view.context.resources.getColor(android.R.color.black))
            }
            sharePopBinding.shareHeaderContentLayout.addView(view)
            view.viewTreeObserver
                .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        val height = view.measuredHeight
                        val screenHeight = sharePopBinding.layoutTop.height
                        if (view.layoutParams != null && view.layoutParams is LinearLayout.LayoutParams) {
                            val layoutParams = view.layoutParams as LinearLayout.LayoutParams
                            if (height < screenHeight) {
                                var packageName: String = getPackageName()

                                if (PackageChecker.isMainApp(packageName)) {
                                    layoutParams.topMargin = (screenHeight - height) / 2;
                                } else {
                                    layoutParams.topMargin = screenHeight - height
                                    layoutParams.bottomMargin = 0
                                    layoutParams.gravity = Gravity.BOTTOM
                                }

                            } else {
                                layoutParams.topMargin = DensityUtils.dpToPx(view.context, 30f)
                            }
                            view.layoutParams = layoutParams
                        }
                        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    }
                })
            // Clearing bitmap makes later saves render this view instead of an older image.
            bitmap = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmOverloads
    fun shareContentWithImage(
        webUrl: String?, path: String?,
        title: String?, description: String?,
        thumb: Bitmap?, compressThumb: Boolean = true,
    ) {

        // thumb is dereferenced with !!, so callers must supply a thumbnail; the result arrives
        // through the shared listener.
        ShareHelper.shareMiniProgramScaled(
            this,
            webUrl, path,
            title, description,
            thumb!!, compressThumb, getShareListener()
        )
    }

    @JvmOverloads
    fun shareBitmap(bitmap: Bitmap?, platform:SHARE_MEDIA?) {
        // The result arrives through the shared listener, which closes the activity on success
        // (except WXWORK), error or cancel.
        ShareHelper.shareImage(this, bitmap, platform, getShareListener())
    }

    @JvmOverloads
    fun shareToPlatform(
        platform: SHARE_MEDIA?, url: String?, title: String?,
        content: String? = getString(R.string.share_app_slogan_notice),
    ) {
        // The default content comes from the slogan string resource, resolved at call time.
        ShareHelper.shareWebPage(this, platform, title, url, content, listener = getShareListener())
    }

    override fun onClick(v: View?) {

    }

    fun getShareHeaderContainer(): ViewGroup {
        // addShareContentView empties this container, so views added here directly are removed by
        // a later call.
        return sharePopBinding.shareHeaderContentLayout
    }
}
