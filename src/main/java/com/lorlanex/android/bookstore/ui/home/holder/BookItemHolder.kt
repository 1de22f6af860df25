/*
 * Binds one book entry into a card: a cover loaded by Glide with only the top corners rounded and
 * a default cover as placeholder and error image, then the name, the sold count, an optional
 * struck-through old price and the sale price with a smaller currency sign. bind stores the book
 * gid as the item view's tag, and one shared click listener reads that tag back to open the detail
 * screen, so bind must run before any click.
 */
package com.lorlanex.android.bookstore.ui.home.holder

import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lorlanex.android.bookstore.R
import com.lorlanex.android.bookstore.data.bean.BookListBean
import com.lorlanex.android.bookstore.ui.detail.BookStoreDetailActivity
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.widgets.BaseViewHolder2
import com.lorlanex.android.platform.widgets.RoundedCornerTransform

open class BookItemHolder constructor(private val rootView: View) : BaseViewHolder2(rootView) {
    private val coverImage = itemView.findViewById<ImageView>(R.id.iv_book_cover)
    /**
     * The type label is hidden once at construction, and bind never shows it again.
     */
    private val typeText = itemView.findViewById<TextView>(R.id.tv_book_type).apply {
        this.visibility = View.GONE
    }
    private val nameText = itemView.findViewById<TextView>(R.id.tv_book_name)
    private val originalPriceText = itemView.findViewById<TextView>(R.id.tv_original_price)
    private val salePriceText = itemView.findViewById<TextView>(R.id.tv_sale_price)
    private val boughtCountText = itemView.findViewById<TextView>(R.id.tv_bought_count)

    init {
        itemView.setOnClickListener(BookClickListener)
    }

    override fun bind(data: Any?) {
        val bookListBean = data as BookListBean
        Glide.with(itemView.context).load(bookListBean.pic)
                .apply(RequestOptions.placeholderOf(R.mipmap.book_default_cover).error(R.mipmap.book_default_cover)
                        .transform(RoundedCornerTransform(itemView.context, DensityUtils.dpToPx(5f), 0, RoundedCornerTransform.CornerType.TOP)))
                .into(coverImage)
        nameText.text = bookListBean.name
        boughtCountText.text = "已售" + bookListBean.saleCount + "本"
        // INVISIBLE rather than GONE keeps the old price's space, so cards with and without an old
        // price keep the same layout.
        if (bookListBean.oldPrice > 0) {
            originalPriceText.visibility = View.VISIBLE
            // The strike-through flag is OR-ed into the existing flags, so binding again keeps it
            // set and leaves other flags as they were.
            originalPriceText.paint.flags = originalPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            originalPriceText.text = "¥" + bookListBean.oldPrice
        } else {
            originalPriceText.visibility = View.INVISIBLE
        }
        val string = SpannableString("¥" + bookListBean.price)
        // Only the range 0 to 1, the currency sign, gets 11 dip; for price 29.9 the text "¥29.9"
        // shows the sign small and the digits at the view's own size.
        string.setSpan(AbsoluteSizeSpan(11, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        salePriceText.text = string
        itemView.tag = bookListBean.gid
    }

    /**
     * One stateless listener serves every holder; the tag cast requires bind to have stored gid as
     * a Long.
     */
    private object BookClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            BookStoreDetailActivity.start(v.context, v.tag as Long)
        }
    }
}
