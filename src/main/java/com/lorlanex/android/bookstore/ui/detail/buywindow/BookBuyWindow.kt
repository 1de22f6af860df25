/*
 * Presents a popup for buying a book: it shows the name and prices, a list of gift items and a
 * horizontal list of optional paired goods, and lets the user pick a quantity. Quantity lives in a
 * MutableLiveData whose observer recomputes the main prices and redraws the totals. The pair
 * adapter's callback sets the pair prices and the selected id, and choosing a pair forces the
 * quantity back to 1 with the increase button disabled. The buy button encodes the book and any
 * pair as JSON lists, passes both to the callback and dismisses the window.
 */
package com.lorlanex.android.bookstore.ui.detail.buywindow

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.lorlanex.android.bookstore.R
import com.lorlanex.android.bookstore.binding.BookLayoutBuyWindowBinding
import com.lorlanex.android.bookstore.data.bean.PairGoodsBean
import com.lorlanex.android.bookstore.data.response.BookDetailRes
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.widgets.HqPopupWindow

/**
 * buyCallback receives the main goods JSON and the pair JSON, the latter null when no pair is
 * chosen.
 */
class BookBuyWindow(context: Context,
                    private val detailDataBean: BookDetailRes.BookDetailDataBean,
                    buyCallback: (buyBook: String, pairBook: String?) -> Unit) :
        HqPopupWindow(context) {

    /**
     * Price and old price of the chosen pair item; both stay 0.0 while none is selected, and they
     * are never scaled by quantity.
     */
    private var pairPrice = 0.0
    private var pairOldPrice = 0.0
    /**
     * Unit price times the current quantity, recomputed by the quantity observer; these start at
     * the unit values, which match quantity 1.
     */
    private var mainPrice = detailDataBean.price
    private var mainOldPrice = detailDataBean.oldPrice

    private lateinit var binding: BookLayoutBuyWindowBinding
    /**
     * Starts at 1; the buttons post changes and the observer derives prices and button states from
     * each value.
     */
    private var quantity = MutableLiveData<Int>(1)

    /**
     * Id of the selected pair item, or null; the buy click builds a pair JSON only when this is
     * set.
     */
    private var selectedGoodsId: Long? = null

    override fun onSetupAnimationStyle(): Int {
        return R.style.BookBuyWindowAnimStyle
    }

    /**
     * Calls setBackgroundAlpha with 0.5 before the superclass shows the window.
     */
    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        setBackgroundAlpha(0.5f)
        super.showAtLocation(parent, gravity, x, y)
    }

    /**
     * Totals add main and pair amounts, e.g. price 30, old price 40, quantity 2 and a pair at
     * 10/15 give a sale price of 70 and an original price of 95; the original price turns
     * INVISIBLE, keeping its space, when the sum is not positive.
     */
    private fun updatePriceViews() {
        binding.tvSalePrice.setPrice(mainPrice + pairPrice)

        if (mainOldPrice + pairOldPrice > 0) {
            binding.tvOriginalPrice.visibility = View.VISIBLE
            binding.tvOriginalPrice.setPrice(mainOldPrice + pairOldPrice)

        } else {
            binding.tvOriginalPrice.visibility = View.INVISIBLE
        }
    }

    init {
        binding = BookLayoutBuyWindowBinding.inflate(LayoutInflater.from(mContext))
        configWindow(binding.root)

        binding.tvBookName.text = detailDataBean.name

        // Initial display for quantity 1, before the observer first runs.
        if (detailDataBean.oldPrice > 0) {
            binding.tvOriginalPrice.setPrice(detailDataBean.oldPrice)
        } else {
            binding.tvOriginalPrice.visibility = View.INVISIBLE
        }
        binding.tvSalePrice.setPrice(detailDataBean.price)

        val giftBeans = buildGiftItems(detailDataBean)

        if (giftBeans.isEmpty()) {
            binding.giftLabel.visibility = View.GONE
            binding.giftRecyclerView.visibility = View.GONE
        } else {
            binding.giftRecyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            binding.giftRecyclerView.adapter = GiftAdapter(giftBeans)
        }

        // Stays disabled until the observer sees a quantity above 1.
        binding.btnDecrease.isEnabled = false
        // 减
        binding.btnDecrease.setOnClickListener {
            quantity.postValue(quantity.value!! - 1)
        }
        // 加
        binding.btnIncrease.setOnClickListener {
            quantity.postValue(quantity.value!! + 1)
        }

        // Only entries with relaType 1 become selectable pairs; a null goodsPairsList yields null
        // and hides the whole section.
        var pairBooks: ArrayList<PairGoodsBean>? =
                detailDataBean.goodsPairsList?.run {
                    val pairGoods = ArrayList<PairGoodsBean>()
                    this.forEach {
                        if (it.relaType == 1) {
                            pairGoods.add(it)
                        }
                    }
                    pairGoods
                }

        if (pairBooks.isNullOrEmpty()) {
            binding.pairLabel.visibility = View.GONE
            binding.goodsRecyclerView.visibility = View.GONE
        } else {
            binding.pairLabel.visibility = View.VISIBLE
            binding.goodsRecyclerView.visibility = View.VISIBLE

            binding.goodsRecyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            binding.goodsRecyclerView.addItemDecoration(ItemSpacingDecoration())
            binding.goodsRecyclerView.adapter = PairGoodsAdapter(pairBooks) { isSelected: Boolean, bean: PairGoodsBean ->
                if (isSelected) {
                    selectedGoodsId = bean.id
                    pairOldPrice = bean.oldPrice
                    pairPrice = bean.price

                    binding.btnIncrease.isEnabled = false
                    // LiveData dispatches even an equal value, so posting 1 still runs the
                    // observer, which redraws totals that now include the pair.
                    quantity.postValue(1)
                } else {
                    binding.btnIncrease.isEnabled = true
                    selectedGoodsId = null
                    pairPrice = 0.0
                    pairOldPrice = 0.0
                    // No quantity is posted here, so the totals are refreshed directly.
                    updatePriceViews()
                }
            }
        }

        binding.tvBuy.setOnClickListener {
            val sb = StringBuilder()
            sb.append(detailDataBean.gid)
            // 购买商品
            val allDataList = arrayListOf(
                    listOf(detailDataBean.gid, quantity.value!!.toLong())
            )

            val gson = Gson()
            // Encodes e.g. [[gid, 3]] for three copies.
            val goods = gson.toJson(allDataList)
            var pair: String? = null
            // 搭购商品
            selectedGoodsId?.let { id ->
                allDataList.clear()

                // The same list is reused for the pair, which is always sent with quantity 1 as
                // [[id, 1]].
                allDataList.add(listOf(id, 1L))
                pair = gson.toJson(allDataList)
            }

            buyCallback(goods, pair)

            dismiss()
        }

        // mContext is cast to LifecycleOwner, so the window must be built from a lifecycle-owning
        // context; any other context throws ClassCastException here.
        quantity.observe(mContext as LifecycleOwner, {
            if (it != null) {
                mainOldPrice = detailDataBean.oldPrice * it
                mainPrice = detailDataBean.price * it
                updatePriceViews()
                binding.tvBuyCount.text = it.toString()
                binding.btnDecrease.isEnabled = it > 1
            }
        })

    }

    /**
     * Collects entries with relaType 0 as gift models of bookType and name; returns an empty list
     * when goodsPairsList is null, which the init uses to hide the gift section.
     */
    private fun buildGiftItems(bean: BookDetailRes.BookDetailDataBean): MutableList<GiftItemModel> {
        val giftItems = arrayListOf<GiftItemModel>()

        bean.goodsPairsList?.run {
            val giftPairs = arrayListOf<PairGoodsBean>()

            this.forEach { pair ->
                if (pair.relaType == 0) {
                    giftPairs.add(pair)
                }
            }

            giftPairs.forEach {
                giftItems.add(GiftItemModel(it.bookType, it.name))
            }
        }

        return giftItems
    }

    /**
     * 商品之间的间距
     */
    class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
        /**
         * Adds a 7dp gap to the right of every item, the last one included.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val spacingPx = DensityUtils.dp2px(7.0f)
            val position = parent.getChildAdapterPosition(view)

            outRect.set(0, 0, spacingPx, 0)
        }
    }
}
