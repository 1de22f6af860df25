/*
 * Shows a full-screen share popup with an optional header (a bitmap or a view supplied by the
 * caller) above a horizontal list of share channels, and routes channel taps to copy link, save to
 * album, community publishing or the caller's listener. The channel list is getDefaultDatas
 * filtered by ShareConfig's shareChannels, and showAtLocation rebuilds it on every show after the
 * first. getShareBitmap uses a bitmap set by setShareBitmap if there is one, and otherwise draws
 * the added header view into a bitmap and caches it in shareBitmap. Shares go through ShareHelper
 * with mUMShareListener. A WXWORK result is held back until the host activity resumes, through
 * myLifeCycleObserver and a one-second delayed post on handler.
 */
package com.lorlanex.android.platform.widgets

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorlanex.android.platform.model.ShareItem as ShareTypeModel
import com.lorlanex.android.platform.share.R
import com.lorlanex.android.platform.share.ShareConfig
import com.lorlanex.android.platform.share.databinding.PlatformItemShareViewBinding
import com.lorlanex.android.platform.share.databinding.PlatformWindowSharePopV2Binding
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.utils.GuideImageUtils
import com.lorlanex.android.platform.utils.ShareHelper
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.platform.utils.PermissionDelegate
import com.lorlanex.android.platform.widgets.viewpager.MyLifeCycleObserver
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * 分享弹框
 */
open class SharePopWindowV2 @JvmOverloads constructor(
        context: Context,
        var shareUrl: String? = null
) : HqPopupWindow(context), View.OnClickListener {
    /**
     * Inflated at construction with the base class's mContext; initView, run from init, wires it
     * up and sets its root as the popup content.
     */
    val sharePopBinding: PlatformWindowSharePopV2Binding = PlatformWindowSharePopV2Binding.inflate(LayoutInflater.from(mContext))
    /**
     * Header view set by addShareContentView; getContentViewBitmap draws it, or the scroll view
     * around it, when no bitmap is cached.
     */
    protected var mAddContentView: View? = null
    /**
     * Gets onShareSuccess from mUMShareListener and from the delayed WXWORK callback.
     */
    private var mCommonSharePopListener: CommonSharePopListener? = null
    private var mShareTypeAdapter: ShareTypeAdapter? = null
    /**
     * Cached share image, set by setShareBitmap or getContentViewBitmap and cleared by
     * addShareContentView so that a new header is drawn again; showAtLocation keeps the header
     * only while this is non-null.
     */
    private var shareBitmap: Bitmap? = null

    /**
     * 是否展示过
     */
    var isHasShow = false

    /**
     * Channels bound to the adapter; initView, showAtLocation and refreshBottomLayout replace it.
     */
    var datas: ArrayList<ShareTypeModel>? = null

    /**
     * 保存分享到了哪个平台
     */
    var currentShareMedia: SHARE_MEDIA? = null

    /**
     * Runs in declaration order, before the initializers of the properties below; initView only
     * uses members declared above this block.
     */
    init {
        initView()
    }

    /**
     * 每次显示时是否进行初始化
     */
    private var showEveryTimeInit = true

    /**
     * 用于延迟回调企业微信分享结果，在 Activity 销毁时移除回调
     */
    val handler = Handler()

    /**
     * 是否由弹框自行处理保存到相册
     */
    var handleSaveAlbum = true

    /**
     * Added to the host activity's lifecycle only after a WXWORK share result. Resume posts the
     * success callback and pause cancels it, so success is reported only if the activity stays in
     * front for the whole delay.
     */
    val myLifeCycleObserver = object : MyLifeCycleObserver() {
        override fun onActivityStart() {
        }

        override fun onActivityPause() {
            // Cancels a pending success post, so leaving again within the delay reports nothing.
            handler.removeCallbacksAndMessages(null)
        }

        override fun onActivityResume() {
            // Returning to this activity is taken as the point where the WXWORK share finished.
            handleWXWorkShare()
        }

        override fun onActivityDestory() {
            super.onActivityDestory()
            // Drops any pending post so the callback cannot run after destruction, then detaches
            // itself.
            handler.removeCallbacksAndMessages(null)
            val context: Context? = mContext
            context?.let {
                if (context is AppCompatActivity) {
                    context.lifecycle.removeObserver(this)
                }
            }
        }
    }

    /**
     * Keeps the listener for share results and wraps it for item taps, so each tap goes through
     * handleShareClick first; the wrapper forwards nothing else. View holders capture the
     * adapter's listener when they are created, so holders made before this call keep the old one.
     */
    fun setCommonSharePopListener(listener: CommonSharePopListener?) {
        mCommonSharePopListener = listener
        mShareTypeAdapter?.setListener(object : CommonSharePopListener {
            override fun onShareClick(item: ShareTypeModel) {
                handleShareClick(item, listener)
            }

            override fun onShareSuccess(media: SHARE_MEDIA?) {}
            override fun onPublishToCommunityClick(path: String?) {}
        })
    }

    /**
     * Binds ShareTypeModel items to item views; each holder reads the tapped item back from its
     * view tag.
     */
    private class ShareTypeAdapter : AbstractBaseRecycleViewAdapter<ShareTypeModel> {
        private var listener: CommonSharePopListener? = null

        constructor(context: Context?) : super(context)
        constructor(context: Context?, datas: ArrayList<ShareTypeModel>?) : super(context, datas)

        fun setListener(listener: CommonSharePopListener?) {
            this.listener = listener
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as ShareTypeViewHolder).bind(getItem(position))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val shareItemBinding = PlatformItemShareViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // The adapter's current listener is fixed into the new holder here.
            return ShareTypeViewHolder(shareItemBinding, listener)
        }

        class ShareTypeViewHolder(private val binding: PlatformItemShareViewBinding, listener: CommonSharePopListener?) : RecyclerView.ViewHolder(binding.root) {
            fun bind(item: ShareTypeModel?) {
                // The tag lets the click listener, set once in init, find the item of the current
                // binding, because holders are reused across positions.
                itemView.tag = item
                binding.tvName.text = item!!.shareChannel
                binding.icon.setImageResource(item.imageResId)
            }

            init {
                itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Ignores taps before bind has tagged the view, and taps on holders
                        // created without a listener.
                        if (v.tag != null && v.tag is ShareTypeModel && listener != null) {
                            listener.onShareClick(v.tag as ShareTypeModel)
                        }
                    }
                })
            }
        }

    }

    /**
     * Switches shared by every instance; showAtLocation and addShareContentView read them.
     */
    companion object {
        /**
         * 恢复透明的背景
         */
        var restoreTransparentBackground = false

        /**
         * 生成图片时居中，默认居底
         */
        var showCenterWhenGenerateImage = false
    }

    /**
     * @param shareBitmap
     * @param isShow      是否在弹框中展示该图片
     */
    @JvmOverloads
    fun setShareBitmap(shareBitmap: Bitmap?, isShow: Boolean = true) {
        // Stored even when not shown, so getShareBitmap returns it instead of drawing the header.
        this.shareBitmap = shareBitmap
        if (!isShow) return
        // With isShow, replaces the header content with a full-width image whose height follows
        // the bitmap's aspect ratio; a null bitmap leaves the header as it was.
        mContext?.let {
            shareBitmap?.let {
                sharePopBinding.scrollView.visibility = View.VISIBLE
                sharePopBinding.shareHeaderContentLayout.removeAllViews()
                val imageView = ImageView(mContext)
                imageView.setImageBitmap(shareBitmap)
                imageView.adjustViewBounds = true
                imageView.scaleType = ImageView.ScaleType.FIT_XY
                val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                sharePopBinding.shareHeaderContentLayout.addView(imageView, layoutParams)
            }
        }
    }

    /**
     * 全屏设置
     */
    fun setFullScreen() {
        // Sets PopupWindow's private mLayoutInScreen flag by reflection; any failure, such as a
        // missing or inaccessible field, is only printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                val popupWindowCls: Class<PopupWindow> = PopupWindow::class.java
                val fieldLayoutInScreen = popupWindowCls.getDeclaredField("mLayoutInScreen")
                fieldLayoutInScreen.isAccessible = true
                fieldLayoutInScreen[this] = true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Default order: the two WeChat entries, the two QQ entries, WXWORK, DingDing, Weibo, each
     * gated by its ShareConfig flag, then copy link last. With every flag off only copy link
     * remains, and callers in this class still filter the result by shareChannels.
     */
    open fun getDefaultDatas(): ArrayList<ShareTypeModel> {
        val shareTypeModels = ArrayList<ShareTypeModel>()
        if (ShareConfig.getInstance().wechatEnabled) {
            shareTypeModels.add(ShareTypeModel.SHARE_WECHAT)
            shareTypeModels.add(ShareTypeModel.SHARE_WECHAT_FRIEND)
        }
        if (ShareConfig.getInstance().qqEnabled) {
            shareTypeModels.add(ShareTypeModel.SHARE_QQ)
            shareTypeModels.add(ShareTypeModel.SHARE_QQ_ZONE)
        }
        if (ShareConfig.getInstance().wxworkEnabled) {
            shareTypeModels.add(ShareTypeModel.SHARE_WXWORK)
        }
        if (ShareConfig.getInstance().dingdingEnabled) {
            shareTypeModels.add(ShareTypeModel.SHARE_DING_DING)
        }
        if (ShareConfig.getInstance().weiboEnabled) {
            shareTypeModels.add(ShareTypeModel.SHARE_WEIBO)
        }
        shareTypeModels.add(ShareTypeModel.SHARE_COPY_LINK)
        return shareTypeModels
    }

    /**
     * Community comes first when enabled, or always inside com.zaltenex.newclass. Save-to-album
     * replaces copy link at the end, so the list is never empty. The list is returned unfiltered.
     */
    fun getPictureTypeDatas(): ArrayList<ShareTypeModel>? {
        // Same flag gating and order as getDefaultDatas between the two ends.
        val shareTypeModels = ArrayList<ShareTypeModel>()
        //发布到社群
        if (ShareConfig.getInstance().communityEnabled) {
            shareTypeModels.add(ShareTypeModel.SHARE_PUBLISH_TO_COMMUNITY)
        } else {
            if (isHqwxApp()) {
                shareTypeModels.add(ShareTypeModel.SHARE_PUBLISH_TO_COMMUNITY)
            }
        }
        if (ShareConfig.getInstance().wechatEnabled) {
            shareTypeModels.add(ShareTypeModel.SHARE_WECHAT)
            shareTypeModels.add(ShareTypeModel.SHARE_WECHAT_FRIEND)
        }
        if (ShareConfig.getInstance().qqEnabled) {
            shareTypeModels.add(ShareTypeModel.SHARE_QQ)
            shareTypeModels.add(ShareTypeModel.SHARE_QQ_ZONE)
        }
        if (ShareConfig.getInstance().wxworkEnabled) {
            shareTypeModels.add(ShareTypeModel.SHARE_WXWORK)
        }
        if (ShareConfig.getInstance().dingdingEnabled) {
            shareTypeModels.add(ShareTypeModel.SHARE_DING_DING)
        }
        if (ShareConfig.getInstance().weiboEnabled) {
            shareTypeModels.add(ShareTypeModel.SHARE_WEIBO)
        }
        shareTypeModels.add(ShareTypeModel.SHARE_SAVE_ALBUM)
        return shareTypeModels
    }

    /**
     * 重置底部分享渠道数据
     */
    fun refreshBottomLayout(datas: ArrayList<ShareTypeModel>) {
        // Does nothing until the adapter exists, which is from initView onward. No shareChannels
        // filtering is applied here, and a later showAtLocation replaces these channels with the
        // filtered defaults.
        mShareTypeAdapter?.let {
            this.datas = datas
            it.setData(datas)
            it.notifyDataSetChanged()
        }
    }

    /**
     * 添加分享的头部内容，内容较矮时居底或居中显示
     */
    @JvmOverloads
    fun addShareContentView(view: View, needBlackGroundColor: Boolean = true) {
        try {
            // Shows the header area, replaces its content with view, and remembers view so it can
            // be drawn into a bitmap later.
            sharePopBinding.scrollView.visibility = View.VISIBLE
            mAddContentView = view
            sharePopBinding.shareHeaderContentLayout.removeAllViews()
            setFullScreen()
            if (needBlackGroundColor) {
                sharePopBinding.layoutTop.setBackgroundColor(view.context.resources.getColor(android.R.color.black))
            }
            sharePopBinding.shareHeaderContentLayout.addView(view)
            // Places the view once, after its first layout, when heights are known. For example,
            // with layoutTop at 1600 px and the view at 1000 px, topMargin becomes 300 when
            // centered, or 600 with bottom gravity. A view as tall as layoutTop or taller gets a
            // 30 dp top margin. This applies only under LinearLayout params.
            view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val height = view.measuredHeight
                    val layoutTopHeight = sharePopBinding.layoutTop.height
                    if (view.layoutParams != null && view.layoutParams is LinearLayout.LayoutParams) {

                        val linearLayoutParams = view.layoutParams as LinearLayout.LayoutParams
                        if (height < layoutTopHeight) {
                            if (this@SharePopWindowV2.isHqwxApp() || showCenterWhenGenerateImage) {
                                linearLayoutParams.topMargin = (layoutTopHeight - height) / 2
                            } else {
                                linearLayoutParams.topMargin = layoutTopHeight - height
                                linearLayoutParams.bottomMargin = 0
                                linearLayoutParams.gravity = Gravity.BOTTOM
                            }
                        } else {
                            linearLayoutParams.topMargin = DensityUtils.dip2px(view.context, 30f)
                        }
                        view.layoutParams = linearLayoutParams
                    }
                    // Removed after the first pass so that the margin change and later layouts do
                    // not trigger it again.
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
            // Drops any earlier bitmap so that getShareBitmap draws this new view.
            shareBitmap = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected open fun handleShareClick(shareTypeModel: ShareTypeModel, listener: CommonSharePopListener?) {
        // Every channel dismisses the popup first.
        dismiss()
        // Copy link succeeds only with a non-empty shareUrl. With an empty one the tap falls
        // through and reaches the listener as an ordinary onShareClick.
        if (shareTypeModel.isCopyLink && copyLink(shareUrl)) {
            ToastUtil.showSuccess(mContext, "复制成功")
        } else {
            //保存图片到相册
            if (handleSaveAlbum && (shareTypeModel == ShareTypeModel.SHARE_SAVE_ALBUM)) {
                val context: Context = mContext
                if (context is PermissionDelegate) {
                    val permissionDelegate = context as PermissionDelegate
                    permissionDelegate.rwStorageByCheckPermission(object : PermissionDelegate.PermissionCallback {
                        override fun onGrant() {
                            // getShareBitmap may draw the header at this point if no bitmap was
                            // set.
                            if (GuideImageUtils.saveBitmapToAlbum(mContext, getShareBitmap())) {
                                ToastUtil.showSuccess(mContext, "保存成功")
                            }
                        }

                        override fun onDenied(isForbid: Boolean?): Boolean {
                            ToastUtil.showError(mContext, "保存失败")
                            return false
                        }
                    })
                    return
                }
            }
            //发布到社群
            if (shareTypeModel == ShareTypeModel.SHARE_PUBLISH_TO_COMMUNITY) {
                // Without a bitmap nothing happens. Otherwise the image is saved to the default
                // path, and only on success does the listener get onShareClick and then
                // onPublishToCommunityClick with the saved path. A failed save reports nothing.
                getShareBitmap()?.let {
                    GuideImageUtils.saveBitmap(mContext, getShareBitmap(), false, object
                        : GuideImageUtils.BitmapSaveCallback {
                        override fun onSaveSuccess(path: String) {
                            listener?.onShareClick(shareTypeModel)
                            listener?.onPublishToCommunityClick(path)
                        }

                        override fun onSaveFailed() {}
                    }, GuideImageUtils.getDefaultSavePath(mContext))
                }
            } else if (shareTypeModel == ShareTypeModel.SHARE_FORWARD_TO_COMMUNITY && listener is ForwardToCommunityListener) {
                listener.onForwardToCommunity()
            } else {
                listener?.onShareClick(shareTypeModel)
            }
        }
    }

    /**
     * Gives the base class the header container rather than the popup root.
     */
    override fun getContentView(): ViewGroup {
        return sharePopBinding.shareHeaderContentLayout
    }

    /**
     * Clears any earlier post so that repeated resumes give one callback. After 1000 ms it reports
     * the last recorded media, then detaches the observer so later resumes report nothing.
     */
    protected fun handleWXWorkShare() {
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            mCommonSharePopListener?.onShareSuccess(currentShareMedia)
            val context: Context? = mContext
            context?.let {
                if (context is AppCompatActivity) {
                    context.lifecycle.removeObserver(myLifeCycleObserver)
                }
            }
        }, 1000)
    }

    protected fun initView() {
        sharePopBinding.closeButton.setOnClickListener { dismiss() }
        // Full-screen and unclipped. Taps on layoutTop, the scroll view or the header container go
        // to onClick and dismiss the popup.
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isClippingEnabled = false
        sharePopBinding.layoutTop.setOnClickListener(this)
        sharePopBinding.scrollView.setOnClickListener(this)
        sharePopBinding.shareHeaderContentLayout.setOnClickListener(this)
        setContentView(sharePopBinding.root)
        //设置弹出窗体外部可点击
        isOutsideTouchable = true
        //设置分享方式
        val recyclerView = sharePopBinding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(sharePopBinding.root.context, LinearLayoutManager.HORIZONTAL, false)
        // 获取 shareTypeModels
        datas = getFilterArrayList(getDefaultDatas())
        mShareTypeAdapter = ShareTypeAdapter(sharePopBinding.root.context, datas)
        // 添加分割线
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // The first item gets no spacing. Every other item gets 20 dp on the left, and the
            // last one also gets 16 dp on the right. With a single item, position 0 takes the
            // first branch and gets no spacing.
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val itemPosition = parent.getChildAdapterPosition(view)
                if (itemPosition == 0) {
                    // 第一个 item 左右间距设置为0
                    outRect.left = 0
                    outRect.right = 0
                } else if (itemPosition == parent.adapter!!.itemCount - 1) {
                    outRect.left = DensityUtils.dip2px(mContext, 20f)
                    // 设置最后一个 item 右侧 padding 16dp
                    outRect.right = DensityUtils.dip2px(mContext, 16f)
                } else {
                    outRect.left = DensityUtils.dip2px(mContext, 20f)
                    outRect.right = 0
                }
            }
        })
        recyclerView.adapter = mShareTypeAdapter
    }

    /**
     * Keeps the order of defaultDatas and only the items found in shareChannels; channels listed
     * there but not in defaultDatas are not added.
     */
    private fun getFilterArrayList(defaultDatas: ArrayList<ShareTypeModel>): ArrayList<ShareTypeModel> {
        val result = ArrayList<ShareTypeModel>()
        for (shareItem in defaultDatas) {
            if (ShareConfig.getInstance().shareChannels.contains(shareItem)) {
                result.add(shareItem)
            }
        }
        return result
    }

    /**
     * Draws the header on demand when no bitmap is cached; returns null when there is neither a
     * bitmap nor a header view.
     */
    fun getShareBitmap(): Bitmap? {
        return shareBitmap ?: getContentViewBitmap()
    }

    /**
     * 当前应用是否为 com.zaltenex.newclass
     * @return
     */
    fun isHqwxApp(): Boolean {
        // Compares the host package name with a fixed one. In this class the result turns on the
        // community entry, centered header placement and the transparent background reset.
        return "com.zaltenex.newclass" == mContext.packageName
    }

    /**
     * Created on first read and reused by every share method below.
     */
    var mUMShareListener: UMShareListener? = null
        get() {
            if (field == null) {
                field = object : UMShareListener {
                    override fun onStart(share_media: SHARE_MEDIA?) {
                        Log.e("TAG", "SharePopWindowV2 onStart:")
                    }

                    override fun onResult(share_media: SHARE_MEDIA?) {
                        Log.e("TAG", "SharePopWindowV2 onResult:$share_media")
                        // Records the media for handleWXWorkShare, which reports it later.
                        currentShareMedia = share_media
                        // For WXWORK inside an AppCompatActivity, success is held back: the
                        // observer is removed and added again, so it is attached only once, and it
                        // reports on the next resume. Every other case reports success at once.
                        if (share_media == SHARE_MEDIA.WXWORK) {
                            val context: Context? = mContext
                            if (context is AppCompatActivity) {
                                context.lifecycle.removeObserver(myLifeCycleObserver)
                                context.lifecycle.addObserver(myLifeCycleObserver)
                                return
                            }
                        }
                        mCommonSharePopListener?.onShareSuccess(share_media)
                    }

                    override fun onError(share_media: SHARE_MEDIA?, throwable: Throwable?) {
                        // Shows an install hint when the error text contains the not-installed
                        // message. Every error is logged, and none reaches the listener.
                        if ("${throwable}"
                                .contains("没有安装应用")) {
                            ToastUtil.showPlainMessage(mContext,"请检查是否安装应用")
                        }
                        Log.e("TAG", "SharePopWindowV2 onError:$throwable")
                    }

                    override fun onCancel(share_media: SHARE_MEDIA?) {
                        Log.e("TAG", "SharePopWindowV2 onCancel:")
                    }
                }
            }
            return field
        }

    protected fun getContentViewBitmap(): Bitmap? {
        // With no header view, returns null and clears the cache.
        var shareBitmap: Bitmap? = null
        if (mAddContentView != null) {
            val height = mAddContentView!!.measuredHeight
            val layoutTopHeight = sharePopBinding.layoutTop.height
            // Short content: draws only the header view at its own size, for example 1080 x 900 px
            // when layoutTop is 1600 px tall. RGB_565 has no alpha channel, so the result is
            // opaque.
            shareBitmap = if (height < layoutTopHeight) {
                //内容高度小于顶部区域高度时，只取内容高度进行绘制
                val bitmap = Bitmap.createBitmap(mAddContentView!!.width, height, Bitmap.Config.RGB_565)
                val canvas = Canvas(bitmap)
                mAddContentView!!.draw(canvas)
                bitmap
            } else {
                // Tall content: sums the scroll view's child heights, subtracts the 30 dp top
                // margin that addShareContentView applies, and shifts the canvas up by that margin
                // so the image starts at the top edge of the content. For example, a 2400 px child
                // and 30 dp = 90 px at 3x density give a 2310 px tall bitmap.
                var scrollViewContentHeight = 0
                for (i in 0 until sharePopBinding.scrollView.childCount) {
                    val childAt = sharePopBinding.scrollView.getChildAt(i)
                    scrollViewContentHeight += childAt.height
                }
                val topMarginPx = DensityUtils.dip2px(sharePopBinding.scrollView.context, 30f)
                val bitmap = Bitmap.createBitmap(sharePopBinding.scrollView.width, scrollViewContentHeight - topMarginPx, Bitmap.Config.RGB_565)
                val canvas = Canvas(bitmap)
                canvas.translate(0f, -topMarginPx.toFloat())
                sharePopBinding.scrollView.draw(canvas)
                bitmap
            }
        }
        // Cached, so later getShareBitmap calls reuse it until addShareContentView clears it.
        this.shareBitmap = shareBitmap
        return shareBitmap
    }

    /**
     * 分享微信小程序
     *
     * @param activity           activity
     * @param mZhanRealmName     mZhanRealmName
     * @param title              title
     * @param path               path
     * @param miniProgramID      miniProgramID
     * @param shareBitmap        shareBitmap
     * @param bitmapCenterCrop   shareBitmap 是否居中裁剪，默认 true
     */
    @JvmOverloads
    fun shareWeChatMiniProgramType(
            activity: Activity?,
            mZhanRealmName: String?,
            title: String?,
            path: String?,
            miniProgramID: String?,
            shareBitmap: Bitmap?,
            bitmapCenterCrop: Boolean = true,
    ) {
        // All three share methods pass mUMShareListener, so results update currentShareMedia and
        // reach mCommonSharePopListener. A null shareBitmap throws NullPointerException before
        // ShareHelper is called.
        ShareHelper.shareMiniProgramScaled(activity, mZhanRealmName, title, path, miniProgramID, shareBitmap!!, bitmapCenterCrop, mUMShareListener)
    }

    /**
     * 分享微信web 链接
     *
     * @param activity activity
     */
    @JvmOverloads
    fun shareWeChatWebType(activity: Activity?, shareMedia: SHARE_MEDIA?, shareTitle: String?, shareUrl: String?, description: String? = activity?.getString(R.string.platform_app_slogan_notice)) {
        // When description is omitted, it defaults to the app slogan string, read from activity.
        ShareHelper.shareWebPage(activity, shareMedia, shareTitle, shareUrl, description, 0, mUMShareListener)
    }

    /**
     * 分享图片
     *
     * @param activity   activity
     * @param bitmap     要分享的图片
     * @param shareMedia 分享平台
     */
    @JvmOverloads
    fun shareWeChatImg(activity: Activity?, bitmap: Bitmap?, shareMedia: SHARE_MEDIA?) {
        // shareMedia picks the target platform, and results arrive at mUMShareListener.
        ShareHelper.shareImage(activity, bitmap, shareMedia, mUMShareListener)
    }

    /**
     * 複製連結
     *
     * @param link
     */
    protected fun copyLink(link: String?): Boolean {
        // Returns false and copies nothing for a null or empty link, so handleShareClick shows no
        // success toast. Otherwise it trims characters at or below space from both ends before
        // copying.
        if (mContext != null && !TextUtils.isEmpty(link)) {
            val clipboardManager = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboardManager.text = link!!.trim { it <= ' ' }
            return true
        }
        return false
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        // The first show uses what initView built. Because showEveryTimeInit stays true, every
        // later show rebuilds the filtered defaults, scrolls back to the start, and hides the
        // header unless a bitmap is still cached.
        if (isHasShow) {
            if (showEveryTimeInit) {
                datas = getFilterArrayList(getDefaultDatas())
                mShareTypeAdapter?.setData(datas)
                sharePopBinding.recyclerView.scrollToPosition(0)
                mShareTypeAdapter?.notifyDataSetChanged()
                if (shareBitmap == null) {
                    sharePopBinding.scrollView.visibility = View.GONE
                    sharePopBinding.shareHeaderContentLayout.removeAllViews()
                }
                if (isHqwxApp() || restoreTransparentBackground) {
                    // Fully transparent, undoing the black background set by addShareContentView.
                    sharePopBinding.layoutTop.setBackgroundColor(Color.parseColor("#00000000"))
                }
            }
        }
        // Marks the popup as shown so the next call takes the rebuild path.
        isHasShow = true
        isTouchable = true
        super.showAtLocation(parent, gravity, x, y)
    }

    /**
     * Any click on the background views wired in initView closes the popup.
     */
    override fun onClick(v: View?) {
        dismiss()
    }

    /**
     * onShareClick gets channels not handled inside the popup, and for community publishing it
     * comes just before onPublishToCommunityClick. onShareSuccess comes from mUMShareListener.
     */
    interface CommonSharePopListener {
        fun onShareClick(item: ShareTypeModel)

        /**
         * 发布到社群点击
         * @param path
         */
        fun onPublishToCommunityClick(path: String?)

        /**
         * 分享成功回调
         *
         * @param share_media
         */
        fun onShareSuccess(share_media: SHARE_MEDIA?)
    }

    /**
     * 转发到社群回调
     */
    interface ForwardToCommunityListener : CommonSharePopListener {
        /**
         * Called instead of onShareClick for SHARE_FORWARD_TO_COMMUNITY.
         */
        fun onForwardToCommunity()
    }

    /**
     * 居中显示时 --》setCenterView
     */
    fun setCenterView() {
        // The header container's parent must use FrameLayout params, or this cast throws
        // ClassCastException. The container is centered there, and the popup keeps full height.
        val linearLayoutParamsIcon = sharePopBinding.shareHeaderContentLayout.layoutParams as FrameLayout.LayoutParams
        linearLayoutParamsIcon.gravity = Gravity.CENTER
        sharePopBinding.shareHeaderContentLayout.layoutParams = linearLayoutParamsIcon
        height = ViewGroup.LayoutParams.MATCH_PARENT
    }
}
