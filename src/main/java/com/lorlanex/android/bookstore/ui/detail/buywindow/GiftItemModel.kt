/*
 * Holds one gift row's book type code and title for GiftViewHolder.
 */
package com.lorlanex.android.bookstore.ui.detail.buywindow

data class GiftItemModel(val type: Int, val title: String)
