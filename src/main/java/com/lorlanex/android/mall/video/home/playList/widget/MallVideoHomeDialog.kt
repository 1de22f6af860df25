/*
 * Dialog that shows a supplied image, a title and a close button, and opens the mall video home
 * when the image area is tapped. setData must be called before the dialog is first shown, because
 * onCreate reads the stored fields when it builds the views. Each creation also calls
 * incrementShowCount for the category.
 */
package com.lorlanex.android.mall.video.home.playList.widget

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.velrono.data.server.discover.entity.ArticleInfo
import com.lorlanex.android.mall.video.R
import com.lorlanex.android.mall.video.binding.HomeDialogViewBinding
import com.lorlanex.android.mall.video.util.MallVideoDialogPrefs
import com.lorlanex.android.service.mall.video.MallVideoExtra
import com.lorlanex.android.service.mall.video.MallVideoRouter

class MallVideoHomeDialog(context: Context) : Dialog(context, R.style.Platform_HqDialog) {

    private var drawable: Drawable? = null
    private var title: String? = null
    private var extra: MallVideoExtra? = null
    private var articleInfo: ArticleInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = HomeDialogViewBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)

        binding.closeButton.setOnClickListener {
            dismiss()
        }

        // Images taller than they are wide are centre-cropped, and all others are fitted inside. A
        // null drawable compares 0 > 0, so it takes the CenterInside branch.
        if ((drawable?.intrinsicHeight ?: 0) > (drawable?.intrinsicWidth ?: 0)) {
            Glide.with(context)
                .load(drawable)
                .transform(CenterCrop())
                .into(binding.verticalImage)
        } else {
            Glide.with(context)
                .load(drawable)
                .transform(CenterInside())
                .into(binding.verticalImage)
        }

        binding.containerView.setOnClickListener {
            // The dialog is dismissed before navigating; without extra, a tap only closes it.
            // Inside the branch, category 0 is used only when secondCategoryId is null.
            dismiss()
            if (extra != null) {
                MallVideoDialogPrefs.saveShowCount(extra?.secondCategoryId ?: 0, 3)
                MallVideoRouter.openMallVideoHome(context, extra!!)
            }
        }

        binding.titleView.text = title

        // Runs on every onCreate, with category 0 when setData was never called.
        MallVideoDialogPrefs.incrementShowCount(extra?.secondCategoryId ?: 0)
    }

    fun setData(drawable: Drawable, title: String?, data : MallVideoExtra, articleInfo: ArticleInfo? = null) {
        this.drawable = drawable
        this.title = title
        this.extra = data
        this.articleInfo = articleInfo
    }
}
