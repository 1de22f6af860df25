package com.zaltenex.newclass.cspro.listener

/**
 * A page of the study plan's home that loads its data when first shown and reloads it when the
 * host is pulled to refresh.
 */
interface IFirstLoadListener {
    fun loadData()
    fun reloadData()
}
