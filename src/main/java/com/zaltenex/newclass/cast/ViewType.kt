/*
 * Row view types returned by DeviceAdapter.getItemViewType and matched in onCreateViewHolder.
 */
package com.zaltenex.newclass.cast

const val TYPE_DEVICE = 1

const val TYPE_SEARCH = 2

const val TYPE_EMPTY = 3
