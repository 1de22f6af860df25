/*
 * Shows a full-screen poster dialog for sharing a course invitation, opened by route with a
 * serialized poster bean as its only input. onCreate reads the bean, loads the QR image
 * asynchronously and builds the pager only when that load ends, so the poster pages exist only
 * after it succeeds or fails. The buttons copy the share url, save the page now shown as an image
 * after a storage permission check, or share the page link to a channel and record a stat; most of
 * them finish the activity once they have acted. The nested adapter remembers the primary page so
 * createShareBitmap can draw it.
 */
package com.lorlanex.android.distribution.ui.activity

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.lorlanex.android.distribution.R
import com.lorlanex.android.distribution.binding.DistributionActivityPosterBinding
import com.lorlanex.android.distribution.data.bean.DistributionInvitePosterBean
import com.lorlanex.android.distribution.interceptor.DistributionAmbassadorInterceptor
import com.lorlanex.android.distribution.stat.DistributionStat
import com.lorlanex.android.distribution.widget.DistributionPostLayout1
import com.lorlanex.android.distribution.widget.DistributionPostLayout2
import com.lorlanex.android.distribution.widget.DistributionPostLayout3
import com.lorlanex.android.distribution.widget.DistributionPostLayout4
import com.lorlanex.android.platform.model.ShareItem
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.utils.GuideImageUtils
import com.lorlanex.android.platform.utils.ShareHelper
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.platform.utils.PermissionDelegate
import com.lorlanex.android.platform.utils.PermissionRequesterImpl
import com.lorlanex.android.platform.widgets.viewpager.BasePagerAdapter
import com.lorlanex.android.service.ServiceFactory
import com.lorlanex.android.service.login.LoginInterceptor
import com.sankuai.waimai.router.annotation.RouterUri
import com.sankuai.waimai.router.common.DefaultUriRequest
import com.umeng.socialize.bean.SHARE_MEDIA
import com.yy.android.educommon.log.Logger
import kotlin.jvm.JvmStatic

/**
 * The route path here must match the one used in start; both interceptors listed on the route are
 * attached to every request for this path.
 */
@RouterUri(path = ["/distributionPoster"], interceptors = [LoginInterceptor::class, DistributionAmbassadorInterceptor::class])
class DistributionPosterDialogActivity : Activity() {

    lateinit var binding: DistributionActivityPosterBinding
    lateinit var posterBean: DistributionInvitePosterBean
    /**
     * Stays null until the QR load finishes and setupViewPager runs, so createShareBitmap returns
     * null before then.
     */
    var pagerAdapter: PosterPagerAdapter? = null
    var qrDrawable: Drawable? = null
    /**
     * Built during construction with this activity; onRequestPermissionsResult hands results back
     * to it, so the callbacks passed in the save handler depend on that forwarding.
     */
    var permissionHelper: PermissionDelegate = PermissionRequesterImpl(this)

    companion object {
        @JvmStatic
        fun start(context: Context, posterBean: DistributionInvitePosterBean) {
            // The extra key must equal the one read in onCreate; NEW_TASK lets a non-activity
            // context such as an application context start the screen.
            DefaultUriRequest(context, "/distributionPoster")
                .putExtra("extra_poster_bean", posterBean)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = DistributionActivityPosterBinding.inflate(layoutInflater);
        this.setContentView(this.binding.root)
        // Forces the window to fill the screen in both directions after the content is set, so the
        // poster layout is not wrapped to its content size.
        this.window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        intent?.let {
            // The hard cast means a missing extra or one of another type throws here instead of
            // leaving posterBean unset.
            this.posterBean = it.getSerializableExtra("extra_poster_bean") as DistributionInvitePosterBean
        }

        this.binding.tvTips.text = posterBean.promoteFeeString
        val distributionInvitePosterBean: DistributionInvitePosterBean = posterBean

        // Both callbacks build the pager: on success the pages get the QR drawable, on failure
        // they get null and show their layout's own QR view content.
        Glide.with(this).load(distributionInvitePosterBean.generateQrcodeUrl).into(object : SimpleTarget<Drawable>(){
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                this@DistributionPosterDialogActivity.qrDrawable = resource
                setupViewPager(resource, posterBean)
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                setupViewPager(null, posterBean)
            }
        })

        binding.btnCopy.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                // The toast and finish happen only when copyToClipboard returns true; with an
                // empty url nothing happens and the dialog stays open.
                if (copyToClipboard(posterBean.shareUrl)) {
                    v.context?.let {
                        ToastUtil.showSuccess(it, "复制成功")
                        finish()
                    }
                }
            }
        })

        binding.btnSave.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                // Saving needs read/write storage access, so the work runs inside the permission
                // callback rather than directly in the click.
                permissionHelper.rwStorageByCheckPermission(object : PermissionDelegate.PermissionCallback{
                    override fun onGrant() {
                        // If no page is shown yet or the bitmap could not be made, nothing is
                        // saved and the dialog stays open.
                        createShareBitmap()?.let { bitmap ->
                            if (GuideImageUtils.saveImage(this@DistributionPosterDialogActivity, bitmap)) {
                                ToastUtil.showSuccess(this@DistributionPosterDialogActivity, "保存成功")
                            }
                            // Runs whether or not the save succeeded; only the success toast
                            // depends on the result.
                            finish()
                        }
                    }

                    // A denial shows the error toast and returns false to the delegate.
                    override fun onDenied(aBoolean: Boolean?): Boolean {
                        ToastUtil.showError(this@DistributionPosterDialogActivity, "保存失败")
                        return false
                    }
                })
            }
        })

        binding.btnWechat.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                // Sharing is started first, then the dialog closes without waiting for any share
                // result.
                shareToPlatform(ShareItem.SHARE_WECHAT)
                finish()
            }
        })

        binding.btnWechatFriend.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                shareToPlatform(ShareItem.SHARE_WECHAT_FRIEND)
                finish()
            }
        })

        binding.btnClose.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                finish()
            }
        })
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        // The delegate gets the result first; only results it does not handle go on to the default
        // activity handling.
        if (!permissionHelper.handleRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
            )
        ) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }

    }

    /**
     * Maps the item to its share media, shares the course name, share url and sales phrase as a
     * web page, then records a share stat with the page, course, category and channel from the
     * same bean.
     */
    fun shareToPlatform(shareTypeModel: ShareItem) {
        val shareMedia: SHARE_MEDIA = shareTypeModel.getShareMedia()
        ShareHelper.shareWebPage(
            this,
            shareMedia,
            posterBean.courseName,
            posterBean.shareUrl,
            posterBean.salesPhrase
        )
        posterBean.let {
            DistributionStat.trackCourseShare(
                this,
                it.belongPage,
                it.courseId,
                it.courseName,
                it.secondCategory,
                it.secondCategoryName,
                shareTypeModel.shareChannel
            )
        }
    }

    /**
     * Copies the url with leading and trailing characters at or below a space removed, and returns
     * whether anything was written.
     */
    private fun copyToClipboard(shareUrl: String?): Boolean {
        // A null or empty url leaves the clipboard untouched and the method returns false.
        if (!TextUtils.isEmpty(shareUrl)) {
            val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            // The url is known non-empty here; the fallback only satisfies the nullable type.
            val trim = shareUrl ?: ""
            // strip leading and trailing whitespace before copying
            var begin = 0
            var end = trim.length - 1
            var tag = false
            // The scan moves begin forward until it finds a visible character, then moves end back
            // until it finds one. For "  ab " begin stops at 2 and end at 3, giving "ab"; for "
            // " begin passes end, giving an empty copied string while the method still returns
            // true.
            while (begin <= end) {
                val chat: Char = if (!tag) trim[begin] else trim[end]
                if (!tag) {
                    if (chat <= ' ') {
                        begin++
                    } else {
                        tag = true
                    }
                } else {
                    if (chat <= ' ') {
                        end--
                    } else {
                        break
                    }
                }
            }
            val tmp = trim.subSequence(begin, end + 1).toString()
            cm.text = tmp as CharSequence?
            return true
        }
        return false
    }

    /**
     * Builds six pages from the one bean: four copies, then a copy of the last put in front and a
     * copy of the first appended, giving [last, b, b, b, b, first]. The pages differ only in the
     * layout that createPosterView picks from each position.
     */
    private fun setupViewPager(qrDrawable: Drawable? = null, posterBean: DistributionInvitePosterBean) {
        val items = mutableListOf<DistributionInvitePosterBean>()
        repeat(4) { items += posterBean }
        if (items.size > 1) {
            val first = items[0]
            val last = items[items.size-1]
            items.add(first) // last
            items.add(0, last) // first
        }
        pagerAdapter = PosterPagerAdapter(this, items, qrDrawable)
        binding.viewPager.adapter = pagerAdapter
        // The indicator is bound after the adapter is set so it can read the page count.
        binding.indicator.setViewPager(((binding.viewPager)))
        // Keeps up to three pages alive on each side of the current one, with an 18dp gap between
        // pages.
        binding.viewPager.offscreenPageLimit = 3
        binding.viewPager.pageMargin = DensityUtils.dpToPx(this, 18f)
    }

    fun createShareBitmap(): Bitmap? {
        var bitmap: Bitmap? = null
        // Uses the page recorded by setPrimaryItem and returns null while no page has been made
        // primary.
        pagerAdapter?.getCurrentView()?.let {
            try {
                // The bitmap has the fixed poster dimensions rather than the page's measured size.
                bitmap = Bitmap.createBitmap(
                    binding.root.context.resources.getDimensionPixelSize(R.dimen.distribution_poster_width),
                    binding.root.context.resources.getDimensionPixelSize(R.dimen.distribution_poster_height),
                    Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap!!)
                val layout: ViewGroup = it as ViewGroup
                // Only the page's first child is drawn, not the page itself. If drawing throws,
                // the exception is logged and the bitmap created so far is still returned.
                layout.getChildAt(0).draw(canvas)
            } catch (e: java.lang.Exception) {
                Logger.e(this, " getShareBitmap ", e)
            }
        }
        return bitmap
    }

    /**
     * The list given here is the padded six-item list from setupViewPager; the drawable is shared
     * by every page.
     */
    class PosterPagerAdapter @JvmOverloads constructor(context: Context, itemList: List<DistributionInvitePosterBean>, val qrCodeDrawable: Drawable? = null) :
        BasePagerAdapter<DistributionInvitePosterBean>(context, itemList, null) {

        private var currentView: View? = null

        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            super.setPrimaryItem(container, position, `object`)
            // ViewPager calls this with the object returned from onInstantiateItem, which is the
            // page view itself, so the cast holds.
            currentView = `object` as View
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Only removes the view; pages are rebuilt from scratch by onInstantiateItem when they
            // return.
            container.removeView(`object` as View)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // Identity works because onInstantiateItem returns the view as its own key.
            return view === `object`
        }

        fun getCurrentView(): View? {
            return currentView
        }

        fun createPosterView(container: ViewGroup, position: Int, posterBean: DistributionInvitePosterBean): View {
            // The raw pager position is mapped first; positions 0, 1 and 2 pick the first three
            // layouts with their own backgrounds, and any other value gets the fourth layout.
            val pos = toRealPosition(position)
            return when (pos) {
                0 -> {
                    val postLayout = DistributionPostLayout1(mContext)
                    with(postLayout.binding) {
                        // 绑定数据到视图
                        postLayout.handleData(mContext, qrCodeDrawable, pos, posterBean, ivQrCode, tvCourseName, ivAvatar, tvUserName, tvLessonCount, ivCourseCover, ivBg, R.mipmap.distribution_poster1_bg)
                    }
                    postLayout
                }
                1 -> {
                    val postLayout = DistributionPostLayout2(mContext)
                    with(postLayout.binding) {
                        // 绑定数据到视图
                        postLayout.handleData(mContext, qrCodeDrawable,pos, posterBean, ivQrCode, tvCourseName, ivAvatar, tvUserName, tvLessonCount, ivCourseCover, ivBg, R.mipmap.distribution_poster2_bg)
                    }
                    postLayout
                }
                2 -> {
                    val postLayout = DistributionPostLayout3(mContext)
                    with(postLayout.binding) {
                        // 绑定数据到视图
                        postLayout.handleData(mContext, qrCodeDrawable,pos, posterBean, ivQrCode, tvCourseName, ivAvatar, tvUserName, tvLessonCount, ivCourseCover, ivBg, R.mipmap.distribution_poster3_bg)
                    }
                    postLayout
                }
                else -> {
                    val postLayout = DistributionPostLayout4(mContext)
                    with(postLayout.binding) {
                        // 绑定数据到视图
                        postLayout.handleData(mContext, qrCodeDrawable,pos, posterBean, ivQrCode, tvCourseName, ivAvatar, tvUserName, tvLessonCount, ivCourseCover, ivBg, R.mipmap.distribution_poster4_bg)
                    }
                    postLayout
                }
            }
        }

        override fun onInstantiateItem(container: ViewGroup, position: Int, posterBean: DistributionInvitePosterBean): Any {
            val pos = toRealPosition(position)
            val contentView = createPosterView(container, position, posterBean)
            // Pages with no layout params get the fixed poster size so that each page and the
            // saved bitmap share the same dimensions.
            if (contentView.layoutParams == null) {
                contentView.layoutParams = ViewGroup.LayoutParams(mContext.resources.getDimensionPixelSize(R.dimen.distribution_poster_width), mContext.resources.getDimensionPixelSize(R.dimen.distribution_poster_height))
            }
            val lp = contentView.layoutParams
            Log.e("TAG", "PosterAdapter onInstantiateItem [container, position, posterBean] " + lp.width + "  " + pos + ":")
            // The returned view is the key that ViewPager later passes to setPrimaryItem,
            // isViewFromObject and destroyItem.
            container.addView(contentView, lp)
            return contentView;
        }

        // 绑定数据到视图的方法
        private fun bindPosterViews(
            position: Int,
            posterBean: DistributionInvitePosterBean,
            ivQrCode: ImageView,
            tvCourseName: TextView,
            ivAvatar: ImageView,
            tvUserName: TextView,
            tvLessonCount: TextView,
            ivCourseCover: ImageView,
            ivBg: ImageView,
            bgCoverResId: Int
        ) {
            // When the QR load failed the image view keeps whatever its layout set.
            qrCodeDrawable?.let {
                ivQrCode.setImageDrawable(qrCodeDrawable)
            }
            tvCourseName.text = posterBean.courseName
            // Name and avatar come from the current account, not from the poster bean; empty
            // values leave the layout's defaults in place.
            if (!TextUtils.isEmpty(ServiceFactory.getAccountService().nickname)) {
                tvUserName.text = ServiceFactory.getAccountService().nickname
            }
            if (!TextUtils.isEmpty(ServiceFactory.getAccountService().avatar)) {
                Glide.with(mContext)
                    .load(ServiceFactory.getAccountService().avatar)
                    .placeholder(R.mipmap.default_ic_avatar)
                    .into(ivAvatar)
            }
            // For lessonCount 12 this gives "共12次课".
            tvLessonCount.text = "共" + posterBean.lessonCount.toString() + "次课"

            val cornerdp = DensityUtils.dpToPxFloat(mContext,3f);
            // Positions 0 and 2 round all four cover corners by 3dp; any other position rounds
            // only the top two, because the bottom radii are 0.
            val bottomLeft = if (position == 0 || position == 2) {
                cornerdp
            } else {
                0f
            }
            val bottomRight = bottomLeft
            Glide.with(mContext).load(posterBean.courseCover)
                .apply(RequestOptions.placeholderOf(R.mipmap.disrtibution_cover_default_ic)
                    .transforms(CenterCrop(), GranularRoundedCorners(cornerdp,cornerdp,bottomLeft, bottomRight)))
                .into(ivCourseCover)

            // The background gets a uniform 12dp corner radius, separate from the cover's radius.
            val options = RequestOptions.noTransformation().transform(RoundedCorners(DensityUtils.dpToPx(mContext, 12f)))
            Glide.with(mContext).load(bgCoverResId).apply(options).into(ivBg)
        }

    }
}
