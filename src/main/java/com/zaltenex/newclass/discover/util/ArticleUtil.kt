/*
 * Opens an article's option and report dialogs, and builds a share view for an article that is
 * handed to a callback once its image load settles either way.
 */
package com.zaltenex.newclass.discover.util

import android.app.Activity
import android.content.Context
import android.view.View
import com.velrono.data.server.discover.entity.ArticleInfo
import com.zaltenex.newclass.discover.widget.ArticleReportDialog
import com.zaltenex.newclass.discover.widget.DetailOptionListDialog
import com.zaltenex.newclass.discover.widget.article.ShareDiscoverArticleView
import com.lorlanex.android.platform.utils.LoadingDialogUtils
import com.lorlanex.android.service.community.TransitionLauncher

object ArticleUtil {
    @JvmStatic
    fun showOptionDialog(context: Context?, articleInfo: ArticleInfo) {
        // A context that is not an Activity makes this method do nothing, since the dialogs are
        // built on an Activity.
        val activity : Activity? = context as? Activity

        activity?.let {
            // The third argument becomes false once the article has already been reported.
            val dialog = DetailOptionListDialog(activity, 2, !articleInfo.isArticleReported)
            dialog.setListener(object : DetailOptionListDialog.OptionListener {
                override fun onReport(view: View) {
                    ArticleReportDialog(activity, articleInfo.id).showAtBottom()
                }

                override fun onDelete(view: View) {}
            })
            dialog.showAtBottom()
        }

    }

    @JvmStatic
    fun share(context: Context?, info: ArticleInfo?, onGenerateShareViewListener: TransitionLauncher.ViewCallback) {
        // This method shows the loading dialog but never dismisses it.
        LoadingDialogUtils.showLoadingDialog(context)
        // A null context throws here; a null info throws at bindArticle below, after the loading
        // dialog is already on screen.
        val view = ShareDiscoverArticleView(context!!)
        // 无论加载成功或失败，都把生成的分享视图回调出去
        view.bindArticle(info!!, object : ShareDiscoverArticleView.ImageLoadCallback {
            override fun onLoadReady() {
                onGenerateShareViewListener.onTransitionViewReady(view)
            }

            override fun onLoadFailed() {
                onGenerateShareViewListener.onTransitionViewReady(view)
            }
        })
    }
}
