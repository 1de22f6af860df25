/*
 * Declares a two-method contract for showing and hiding a loading state.
 */
package com.zaltenex.newclass.cspro.listener

interface CSProStagesView {
    fun showLoading()
    fun hideLoading()
}
