/*
 * Shows one book's detail page, opened by the bookId extra that start puts in the intent, and
 * offers buying, consulting and sharing. onCreate builds the title share button, a two-column grid
 * and the pull-to-refresh listener, then asks BookDetailPresenterImpl for the detail; the
 * presenter answers through showDetail or onDetailError and, after a purchase choice, through
 * onAddToCartSuccess or onAddToCartError. The bookDetail field is the state shared by the buy,
 * consult and share paths, and most of them read it with ?. because it stays null until a detail
 * arrives. Sharing either loads a cover bitmap off the main thread for a WeChat mini-program card
 * or shares a plain web link, and a reported success then asks NotifyShareCreditPresenter for
 * credit.
 */
package com.lorlanex.android.bookstore.ui.detail

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.velrono.data.DataApiFactory
import com.velrono.data.server.integration.share.NotifyShareCreditContract.INotifyShareCreditMvpPresenter
import com.velrono.data.server.integration.share.NotifyShareCreditContract.INotifyShareCreditMvpView
import com.velrono.data.server.integration.share.NotifyShareCreditPresenter
import com.velrono.data.server.integration.share.ShareCrediteRes
import com.zaltenex.newclass.order.activity.OrderConfirmActivity
import com.lorlanex.android.bookstore.R
import com.lorlanex.android.bookstore.api.BookApiHolder
import com.lorlanex.android.bookstore.binding.ActivityBookStoreDetailBinding
import com.lorlanex.android.bookstore.data.response.BookDetailRes.BookDetailDataBean
import com.lorlanex.android.bookstore.ui.detail.buywindow.BookBuyWindow
import com.lorlanex.android.bookstore.ui.detail.model.BookDetailModel
import com.lorlanex.android.platform.BaseActivity
import com.lorlanex.android.platform.exception.ApiException
import com.lorlanex.android.platform.model.ShareItem
import com.lorlanex.android.platform.stat.StatAgent2
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.utils.LoadingDialogUtils
import com.lorlanex.android.platform.utils.ToastUtil
import com.lorlanex.android.platform.widgets.SectionDecoration
import com.lorlanex.android.platform.widgets.SharePopWindowV2
import com.lorlanex.android.service.RouterNavigator
import com.lorlanex.android.service.ServiceFactory
import com.sankuai.waimai.router.annotation.RouterUri
import com.scwang.smartrefresh.layout.b.j
import com.scwang.smartrefresh.layout.d.d
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.yy.android.educommon.log.Logger
import org.json.JSONException
import org.json.JSONObject
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * 图书 - 详情页
 */
@RouterUri(path = ["/bookStoreDetail"])
class BookStoreDetailActivity : BaseActivity(), BookDetailContract.BookDetailView,
    INotifyShareCreditMvpView {

    /**
     * Created and attached in onCreate and detached in onDestroy; BuyClickListener also reaches it
     * to add goods to the cart.
     */
    private lateinit var presenter: BookDetailContract.BookDetailPresenter<BookDetailContract.BookDetailView>
    private lateinit var binding: ActivityBookStoreDetailBinding
    private lateinit var adapter: BookDetailAdapter

    /**
     * Read from the intent in onCreate; it is 0 when the extra is missing, and it is passed
     * unchanged to every detail load, share report and credit request.
     */
    private var bookId: Long = 0
    /**
     * Set only by showDetail when the model holds a detail; it stays null before that and after
     * responses that carry no detail.
     */
    private var bookDetail: BookDetailDataBean? = null
    /**
     * Created on the first successful share by notifyShareCredit and reused after that, so
     * onDestroy detaches it only when it exists.
     */
    private var shareCreditPresenter: INotifyShareCreditMvpPresenter? = null
    private var sharePopWindow: SharePopWindowV2? = null

    companion object {
        @JvmStatic
        fun start(context: Context, bookId: Long) {
            val intent = Intent(context, BookStoreDetailActivity::class.java)
            // NEW_TASK lets a non-Activity context, such as the application context, start this
            // page.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("bookId", bookId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityBookStoreDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // The share button starts hidden and is made visible by showDetail, so no share can begin
        // before a detail is present.
        val ivShare = TextView(this)
        ivShare.text = "分享"
        ivShare.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.book_ic_title_share, 0, 0, 0)
        val shareIconPadding = DensityUtils.dp2px(applicationContext, 10f)
        ivShare.setPadding(shareIconPadding, shareIconPadding, shareIconPadding, shareIconPadding)
        binding.titleBar.setRightCustomView(ivShare)
        binding.titleBar.setRightVisibility(View.GONE)
        ivShare.setOnClickListener(ShareClickListener(this))
        // Buying stays off and consulting hidden until showDetail has a detail to act on.
        binding.tvBuy.isEnabled = false
        binding.tvConsult.visibility = View.INVISIBLE
        binding.bottomBar.visibility = View.GONE

        val gridLayoutManager = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        // The grid has 2 spans, so view types 4, 2 and 9999 fill a whole row while every other
        // type sits two per row. The lookup reads adapter, which is assigned below before the
        // RecyclerView lays anything out.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // these view types take the full row
                when (adapter.getItemViewType(position)) {
                    4, 2, 9999 -> {
                        return 2
                    }
                    else -> return 1
                }
            }
        }
        // Pull-to-refresh stays off until the first detail arrives; showDetail or onDetailError
        // turns it back on.
        binding.smartRefreshLayout.t(false)
        binding.recycleView.layoutManager = gridLayoutManager
        val spaceValue = DensityUtils.dp2px(7f)
        binding.recycleView.addItemDecoration(SectionItemDecoration(spaceValue, false))
        // The listener's b callback reloads the detail with the same bookId, so a pull reruns the
        // first load.
        binding.smartRefreshLayout.a(object : d {
            override fun b(refreshLayout: j) {
                loadBookDetail()
            }
        })
        adapter = BookDetailAdapter()
        binding.recycleView.adapter = adapter
        binding.tvConsult.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                bookDetail?.let {
                    ServiceFactory.getAppService().trackClickDetailed(
                        v, this@BookStoreDetailActivity, "图书详情页", it.name, it.secondCategory,
                        it.name, getShareUrl(), it.pic, it.price.toString()
                    )
                }
            }
        })
        presenter = BookDetailPresenterImpl(
            BookApiHolder.getBookApi(),
            assets,
            DataApiFactory.getInstance().learningApi
        )
        presenter.onAttach(this)

        // The id must be read before loadBookDetail, because the presenter receives whatever
        // bookId holds at the moment of the call.
        bookId = intent.getLongExtra("bookId", 0)
        loadBookDetail()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching both presenters keeps their late responses from calling back into a destroyed
        // activity.
        presenter.onDetach()
        shareCreditPresenter?.onDetach()
    }

    private fun loadBookDetail() {
        presenter.loadDetail(bookId)
    }

    override fun showLoading() {

    }

    override fun hideLoading() {
        binding.smartRefreshLayout.c()
    }

    /**
     * Not called anywhere in this class; it passes both flags straight to the refresh layout.
     */
    fun setRefreshState(isEnableRefresh: Boolean, isEnableLoadMore: Boolean) {
        binding.smartRefreshLayout.t(isEnableRefresh)
        binding.smartRefreshLayout.o(isEnableLoadMore)
    }

    /**
     * The bottom bar is shown and refresh re-enabled even when the model has no detail; the price,
     * count, share and buy controls are updated only when a detail is present, while the sections
     * are always replaced.
     */
    override fun showDetail(model: BookDetailModel) {
        binding.smartRefreshLayout.t(true)
        binding.bottomBar.visibility = View.VISIBLE
        val bookDetail = model.getBookDetail()
        if (bookDetail != null) {
            this.bookDetail = bookDetail
            binding.titleBar.setRightVisibility(View.VISIBLE)
            binding.tvConsult.visibility = View.VISIBLE
            binding.tvBuy.isEnabled = true
            // The old price is shown only when it is positive; otherwise INVISIBLE keeps its space
            // so the sale price does not shift.
            if (bookDetail.oldPrice > 0) {
                binding.tvOriginalPrice.visibility = View.VISIBLE
                binding.tvOriginalPrice.setPrice(bookDetail.oldPrice.toString())
            } else {
                binding.tvOriginalPrice.visibility = View.INVISIBLE
            }
            binding.tvSalePrice.setPrice(bookDetail.price.toString())
            binding.tvBoughtCount.text = "已售${bookDetail.saleCount}本"
            // A fresh listener holding the latest detail is set on every successful load, so a
            // refresh also updates what the buy window sells.
            binding.tvBuy.setOnClickListener(BuyClickListener(this.bookDetail!!, this))
        }

        adapter.sectionGroups = model.getPairs()
        adapter.notifyDataSetChanged()
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put(
            "examinationID",
            ServiceFactory.getAppService().getAndroidId(applicationContext)
        )
        return jsonObject
    }

    override fun onAddToCartSuccess() {
        LoadingDialogUtils.hideLoading()
        // Only reachable after BuyClickListener started an add-to-cart, and that listener exists
        // only once bookDetail was set, so the !! holds on this path; the book's gid is passed to
        // the order page.
        OrderConfirmActivity.start(this, 0, bookDetail!!.gid.toString(), false, false)
    }

    override fun onAddToCartError(error: Throwable) {
        LoadingDialogUtils.hideLoading()
        Logger.e(this, "onAddToCartFailure: ", error)
        // An ApiException shows its own message; any other failure shows a generic retry text.
        if (error is ApiException) {
            ToastUtil.showPlainMessage(this, error.message)
        } else {
            ToastUtil.showPlainMessage(this, "加入购物车失败，请重试")
        }
    }

    override fun onDetailError(throwable: Throwable) {
        Logger.e(this, "onGetBookDetailModelFailure: ", throwable)
        // Refresh is re-enabled so the user can pull to retry, as the toast asks.
        binding.smartRefreshLayout.t(true)
        ToastUtil.showPlainMessage(this, "加载失败，请下拉重试")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding the result lets the share SDK finish shares that returned from another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Adds spacing by view type: type 2 rows get a 15dp left and 25dp top margin, type 3 rows get
     * grid padding, and other types get no offsets set here.
     */
    class SectionItemDecoration(spaceHeight: Int, ignoreEdge: Boolean) :
        SectionDecoration(spaceHeight, ignoreEdge) {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            val basePadding = DensityUtils.dp2px(15f)
            val adapter = parent.adapter as BookDetailAdapter
            val position = parent.getChildAdapterPosition(view)
            val viewType = adapter.getItemViewType(position)
            when (viewType) {
                2 -> {
                    outRect.set(basePadding, DensityUtils.dp2px(25f), 0, 0)
                }
                3 -> {
                    // The section's start position decides which items count as the first row of
                    // that section.
                    val section = adapter.getSectionForPosition(position)
                    val textViewPosition = adapter.getPositionForSection(section)
                    // The base decoration sets offsets first; the lines below then override top,
                    // left and right.
                    super.getItemOffsets(outRect, view, parent, state)
                    // For example, if getPositionForSection returns 4, positions below 6 get the
                    // 15dp top padding and later rows keep the base value.
                    if (position < textViewPosition + 2) {
                        outRect.top = basePadding
                    }
                    val innerPadding = DensityUtils.dp2px(3f)
                    // Even positions get 15dp on the left and 3dp on the right, odd ones the
                    // reverse, so the gap between the two columns is 3dp plus 3dp.
                    if (position % 2 == 0) {
                        outRect.left = basePadding
                        outRect.right = innerPadding
                    } else {
                        outRect.right = basePadding
                        outRect.left = innerPadding
                    }
                }
            }
        }
    }

    /**
     * Appends the gid to a fixed web address; when no detail has loaded, StringBuilder appends the
     * text null instead.
     */
    fun getShareUrl(): String {
        return StringBuilder().apply {
            append("http://www.bookstore.example/web_book/detail?gid=")
            append(bookDetail?.gid)
        }.toString()
    }

    /**
     * Each click builds a new popup with the current share link, so a later load is reflected the
     * next time.
     */
    class ShareClickListener(private val activity: BookStoreDetailActivity) : View.OnClickListener {

        override fun onClick(v: View?) {
            SharePopWindowV2(
                activity,
                activity.getShareUrl()
            ).apply {
                setCommonSharePopListener(ShareListener(activity, this))
                showAtLocation(activity.binding.bottomBar, Gravity.BOTTOM, 0, 0)
            }
        }

        private class ShareListener(
            private val activity: BookStoreDetailActivity,
            private val popWindow: SharePopWindowV2
        ) : SharePopWindowV2.CommonSharePopListener {

            override fun onShareClick(item: ShareItem) {
                // WeChat gets a mini-program card that needs a cover bitmap; every other channel
                // shares the web link at once. Both paths record the click, differing only in the
                // last label.
                if (item == ShareItem.SHARE_WECHAT) {
                    // The bitmap is loaded on the io thread by the first subscribeOn; the later
                    // subscribeOn(mainThread) runs the subscription, and with it
                    // ShowLoadingAction, on the main thread, and observeOn hands the bitmap or the
                    // error back to the main thread.
                    Observable.create(ShareBitmapLoader(activity))
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe(ShowLoadingAction(activity))
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            WeChatMiniShareAction(activity, popWindow),
                            HideLoadingErrorAction
                        )
                    StatAgent2.trackShareClick(
                        activity,
                        "图书详情页",
                        item.shareChannel,
                        activity.bookId,
                        activity.bookDetail?.name,
                        "小程序"
                    )
                } else {
                    popWindow.shareWeChatWebType(
                        activity,
                        item.shareMedia,
                        activity.bookDetail?.name,
                        activity.getShareUrl()
                    )
                    StatAgent2.trackShareClick(
                        activity,
                        "图书详情页",
                        item.shareChannel,
                        activity.bookId,
                        activity.bookDetail?.name,
                        "链接"
                    )
                }
            }

            /**
             * The popup reports a finished share here, which asks the server for share credit.
             */
            override fun onShareSuccess(shareMedia: SHARE_MEDIA?) {
                activity.notifyShareCredit()
            }

            override fun onPublishToCommunityClick(localPath: String?) {

            }

            private class ShareBitmapLoader(private val activity: BookStoreDetailActivity) :
                Observable.OnSubscribe<Bitmap> {

                /**
                 * Runs on the io thread, so the blocking Glide get does not stall the UI; it waits
                 * for a 375 by 300 bitmap. A missing or empty pic falls back to the bundled
                 * default cover, and a load failure thrown here reaches HideLoadingErrorAction.
                 */
                override fun call(subscriber: Subscriber<in Bitmap?>) {
                    val pic = activity.bookDetail?.pic
                    if (pic.isNullOrEmpty()) {
                        subscriber.onNext(
                            BitmapFactory.decodeResource(
                                activity.resources,
                                R.mipmap.book_default_cover
                            )
                        )
                    } else {
                        subscriber.onNext(Glide.with(activity).asBitmap().load(pic).submit(375, 300).get())
                    }
                    subscriber.onCompleted()
                }
            }

            private class ShowLoadingAction(private val activity: BookStoreDetailActivity) : Action0 {
                override fun call() {
                    LoadingDialogUtils.showLoading(activity)
                }

            }

            private class WeChatMiniShareAction(
                private val activity: BookStoreDetailActivity,
                private val popWindow: SharePopWindowV2
            ) : Action1<Bitmap?> {
                override fun call(bitmap: Bitmap?) {
                    // Hides the dialog shown by ShowLoadingAction before opening the share, then
                    // sends the page path with the book's gid.
                    LoadingDialogUtils.hideLoading()
                    popWindow.shareWeChatMiniProgramType(
                        activity,
                        ServiceFactory.getAppService().versionName,
                        activity.bookDetail?.name,
                        "pages/bookDetail/bookDetail?bookId=" + activity.bookDetail?.gid,
                        "YOUR_MINI_PROGRAM_ID",
                        bitmap,
                        false
                    )
                }
            }

            /**
             * Only hides the loading dialog; a failed cover load ends the WeChat share without a
             * message.
             */
            private object HideLoadingErrorAction : Action1<Throwable> {
                override fun call(throwable: Throwable?) {
                    LoadingDialogUtils.hideLoading()
                }
            }
        }
    }

    private fun notifyShareCredit() {
        // The presenter is created and attached only once, on the first successful share.
        if (shareCreditPresenter == null) {
            shareCreditPresenter = NotifyShareCreditPresenter()
            (shareCreditPresenter as NotifyShareCreditPresenter).onAttach(this)
        }
        shareCreditPresenter?.notifyShareCredit(
            ServiceFactory.getAccountService().hqToken,
            ShareCrediteRes.TYPE_SHARE,
            ShareCrediteRes.CONTENT_TYPE_OTHER,
            ShareCrediteRes.TASK_OTHER_SAHRE,
            bookId
        )
    }

    override fun onNotifyShareCreditFailed(throwable: Throwable?, contentId: Long) {
        // A failed credit request still reports the share as successful, only without a credit
        // value.
        ToastUtil.showMessageWithScore(this, "分享成功")
    }

    override fun onNotifyShareCreditSuccess(credit: Int, contentId: Long) {
        ToastUtil.showMessageWithScore(this, "分享成功", credit)
    }

    /**
     * Holds the detail that was current when showDetail set it, so the window always offers that
     * detail's goods.
     */
    class BuyClickListener(
        private val bookDetailRes: BookDetailDataBean,
        private val activity: BookStoreDetailActivity
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            // The window's callback gets the chosen goods and invoice flag; a logged-in user
            // starts the add-to-cart, whose result comes back through onAddToCartSuccess or
            // onAddToCartError, and anyone else is sent to phone login without a cart request.
            BookBuyWindow(activity, bookDetailRes) { goods, isInvoice ->
                if (ServiceFactory.getAccountService().isLoggedIn) {
                    LoadingDialogUtils.showLoading(activity, false)
                    val hqToken = ServiceFactory.getAccountService().hqToken
                    activity.presenter.addToCart(hqToken, goods, isInvoice)
                } else {
                    RouterNavigator.openPhoneLoginClear(activity.applicationContext)
                }
            }.showAtLocation(activity.binding.bottomBar, Gravity.BOTTOM, 0, 0)
        }
    }
}
