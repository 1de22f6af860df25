/*
 * Shows a looping image carousel. bind copies the given banner list, pads it with wrap-around
 * items and hands it to a new BannerAdapter on the ViewPager, which the line indicator then
 * follows. The adapter builds one ImageView per page and loads the picture into it with rounded
 * corners through Glide. On click it records a statistics event and opens the banner's url through
 * the app service, with the same one-based location passed to both calls. Each page is keyed by
 * its ImageView, so creating, removing and matching pages all work on that same view.
 */
package com.lorlanex.android.bookstore.ui.home.holder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velrono.data.server.study.entity.NewBannerBean
import com.lorlanex.android.bookstore.R
import com.lorlanex.android.platform.stat.StatAgent2
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.lorlanex.android.platform.widgets.LinePageIndicator
import com.lorlanex.android.platform.widgets.RoundedCornerTransform
import com.lorlanex.android.platform.widgets.viewpager.BasePagerAdapter
import com.lorlanex.android.service.ServiceLocator

class BannerHolder(private val rootView: View) : BaseViewHolder2(rootView) {
    private val indicator: LinePageIndicator = itemView.findViewById(R.id.indicator)
    private val viewPager: ViewPager = itemView.findViewById(R.id.view_pager)
    /**
     * A copy of the caller's list is padded, so binding the same list again pads it only once.
     */
    override fun bind(data: Any?) {
        // The cast requires data to be a List of NewBannerBean; null or any other type throws here
        // before anything is bound.
        val bannerList = ArrayList(data as List<NewBannerBean>)

        // Pad both ends with the opposite item so the pager can loop
        if (bannerList.size > 1) {
            bannerList.add(0, bannerList.get(bannerList.size - 1))
            bannerList.add(bannerList.get(1))
        }

        // A fresh adapter is built on every bind, so no page state from an earlier list carries
        // over.
        val bannerAdapter = BannerAdapter(itemView.context, bannerList)
        viewPager.adapter = bannerAdapter
        indicator.setViewPager(viewPager)
    }

    class BannerAdapter(context: Context?, datas: List<NewBannerBean>?) : BasePagerAdapter<NewBannerBean>(context, datas, null) {
        /**
         * Converted from 5 dp once per adapter and shared by every page it creates.
         */
        private val cornerRadius = DensityUtils.dpToPx(context, 5f)

        override fun onInstantiateItem(container: ViewGroup?, position: Int, data: NewBannerBean?): Any {
            // Each call builds a new ImageView and adds it to the container; the view itself is
            // returned as the page key.
            val context = container!!.context
            val imageView = ImageView(context).apply {
                scaleType = ImageView.ScaleType.FIT_XY
            }
            val layoutParams = ViewPager.LayoutParams().apply {
                height = context.resources.getDimensionPixelSize(R.dimen.book_banner_height)
                width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            container.addView(imageView, layoutParams)
            val bannerBean = data!!
            Glide.with(context)
                    .load(bannerBean.pic)
                    .apply(RequestOptions
                            .placeholderOf(R.mipmap.book_banner_default)
                            .transform(RoundedCornerTransform(container.context, cornerRadius, 0)))
                    .into(imageView)
            imageView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // location is one more than the value toRealPosition gives for this page, as a
                    // string, and the same value goes to the stat event and to openUrl.
                    val realPosition = toRealPosition(position)
                    val location = (realPosition + 1).toString()
                    StatAgent2.onBannerClick(v.context, "图书商城", "轮播图", bannerBean.title, bannerBean.url, location)
                    ServiceLocator
                            .getAppService()
                            .openUrl(v.context, bannerBean.url, "图书商城", "轮播图", location)
                }
            })
            return imageView
        }

        public override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // An identity check is enough because onInstantiateItem returns the page view itself
            // as its key.
            return view === obj
        }
    }
}
