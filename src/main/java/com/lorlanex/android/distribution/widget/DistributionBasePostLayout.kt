/*
 * Base poster container whose subclasses inflate a full-size poster layout and then shrink it with
 * setScale. setScale scales the root about its centre and uses negative margins so the root takes
 * up only the small poster size in the parent. handleData fills the poster views from a
 * DistributionInvitePosterBean and the current account, loading images with Glide. Subclasses
 * change the course cover's corner rounding by overriding the two radius hooks.
 */
package com.lorlanex.android.distribution.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.lorlanex.android.distribution.R
import com.lorlanex.android.distribution.data.bean.DistributionInvitePosterBean
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.service.ServiceFactory

open class DistributionBasePostLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr){

    /**
     * The top and bottom radius hooks default to 3dp; handleData applies them to the course
     * cover's top and bottom corners.
     */
    protected open fun getTopCornerRadius(context: Context) = DensityUtils.dpToFloat(context, 3f)

    protected open fun getBottomCornerRadius(context: Context) = DensityUtils.dpToFloat(context, 3f)

    /**
     * 将海报按小尺寸缩放，并用负边距抵消缩放后留出的空白
     */
    fun setScale(root: View) {
        val dimensionPixelSizeH = resources.getDimensionPixelSize(R.dimen.distribution_poster_height)
        val dimensionPixelSizeHSmall = resources.getDimensionPixelSize(R.dimen.distribution_poster_height_small)
        val dimensionPixelSizeW = resources.getDimensionPixelSize(R.dimen.distribution_poster_width)
        val dimensionPixelSizeWSmall = resources.getDimensionPixelSize(R.dimen.distribution_poster_width_small)

        val layoutParams = root.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            // The full size is trimmed by half the difference on each side, e.g. widths 300px and
            // 240px give dx 30, so margins of -30 on both sides shrink the width the root takes up
            // to 240.
            val dx = (dimensionPixelSizeW - dimensionPixelSizeWSmall) / 2
            val dy = (dimensionPixelSizeH - dimensionPixelSizeHSmall) / 2
            layoutParams.leftMargin = -dx
            layoutParams.rightMargin = -dx
            layoutParams.topMargin = -dy
            layoutParams.bottomMargin = -dy
        }
        // Multiplying by 1.0f forces float division, e.g. 240 / 300 gives 0.8 rather than 0.
        root.scaleX = dimensionPixelSizeWSmall * 1.0f / dimensionPixelSizeW
        root.scaleY = dimensionPixelSizeHSmall * 1.0f / dimensionPixelSizeH

        // The pivot sits at the centre of the full-size root, so the scaling shrinks it evenly
        // towards the middle and matches the equal negative margins. When the params are not
        // margin params, only the scale is applied.
        root.pivotX = dimensionPixelSizeW / 2f
        root.pivotY = dimensionPixelSizeH / 2f
    }

    /**
     * 适配海报数据
     * @param drawable 非空时才加载二维码
     * @param poster 海报data
     * @param bgRes 海报背景资源
     */
    fun handleData(context: Context, drawable: Drawable? = null, type: Int, poster: DistributionInvitePosterBean, ivCode: ImageView, tvCourseName: TextView, ivAvatar: ImageView, tvUserName: TextView, tvLessonCount: TextView, ivCourseCover: ImageView, ivBg: ImageView, bgRes: Int) {
        // Pixel radius for the background image's corners, 12dp.
        val radius = DensityUtils.dpToPx(context, 12f)
        // drawable only decides whether the QR code loads; the image comes from
        // poster.generateQrcodeUrl, not from drawable.
        if (drawable != null) {
            Glide.with(context).load(poster.generateQrcodeUrl).into(ivCode)
        }

        tvCourseName.setText(poster.courseName)
        // Nickname and avatar are only set when non-empty; otherwise the views keep what the
        // layout gives them.
        if (!TextUtils.isEmpty(ServiceFactory.getAccountService().getNickname())) {
            tvUserName.setText(ServiceFactory.getAccountService().getNickname())
        }
        if (!TextUtils.isEmpty(ServiceFactory.getAccountService().getAvatar())) {
            Glide.with(context)
                .load(ServiceFactory.getAccountService().getAvatar())
                .placeholder(R.mipmap.default_ic_avatar)
                .into(ivAvatar)
        }
        // For example, lessonCount 8 shows as "共8次课".
        tvLessonCount.setText("共" + poster.lessonCount + "次课")
        // CenterCrop runs before the rounded corners, so the rounding applies to the cropped
        // image.
        Glide.with(context).load(poster.courseCover)
            .apply(RequestOptions.placeholderOf(R.mipmap.disrtibution_cover_default_ic)
                .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), GranularRoundedCorners(getTopCornerRadius(context), getTopCornerRadius(context), getBottomCornerRadius(context), getBottomCornerRadius(context))))
            .into(ivCourseCover)


        // The background is only rounded, with no crop.
        val options = RequestOptions.noTransformation().transform(RoundedCorners(radius))
        Glide.with(context).load(bgRes).apply(options).into(ivBg)

    }
}
