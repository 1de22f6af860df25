/*
 * Opens the e-book list and reader by path with b. Values are added under extra_ keys, and
 * Intent.FLAG_ACTIVITY_NEW_TASK is handed to d before k().
 */
package com.lorlanex.android.service.ebook

import android.content.Context
import android.content.Intent

import com.sankuai.waimai.router.common.b

object EbookRouter {

    fun openEbookList(context: Context, goodsId: Long, scheduleType: Int, goodsName: String) {
        b(context, "/ebookList")
                .b("extra_goods_id", goodsId)
                .b("extra_goods_name", goodsName)
                .b("extra_schedule_type", scheduleType)
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .k()
    }

    /**
     * The EbookExtra, being a Parcelable, goes in through a, while the path String goes through b.
     */
    fun openEbookReader(context: Context, bookPath: String, ebookExtra : EbookExtra) {
        b(context, "/ebookReader")
                .b("extra_epub_path", bookPath)
                .a("extra_ebook", ebookExtra)
                .d(Intent.FLAG_ACTIVITY_NEW_TASK)
                .k()
    }

}
