/*
 * A title bar layout with a left image, a centred title and a right image, configured from XML
 * attributes when it is built. The init block reads the styled attributes, applies the margins,
 * drawables, text size and boldness, recycles the attribute array, wires click handling and
 * finally adds the inflated layout. Clicks on the three children go through one onClick that
 * dispatches by view id to the listener set for that child. If no left listener is set, a left
 * click finishes the hosting Activity.
 */
package com.lorlanex.android.platform.widgets

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.widget.R
import com.lorlanex.android.platform.widget.databinding.TitleBarBinding

class TitleBarV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), View.OnClickListener {

    /**
     * Inflated without attaching so the children can be set up first; the root is added to this
     * layout only at the end of init.
     */
    val binding: TitleBarBinding =
        TitleBarBinding.inflate(LayoutInflater.from(getContext()), this, false)

    private var titleClickListener: OnTitleClickListener? = null
    private var leftClickListener: OnLeftClickListener? = null
    private var rightClickListener: OnRightClickListener? = null

    init {
        // Every attribute read must happen before a.recycle() below, since the array cannot be
        // used after it is recycled.
        val a = getContext().obtainStyledAttributes(attrs, R.styleable.TitleBarV2)
        val leftMargin = a.getDimensionPixelSize(
            R.styleable.TitleBarV2_left_drawable_margin,
            resources.getDimensionPixelSize(R.dimen.title_bar_left_margin_default)
        )
        val rightMargin = a.getDimensionPixelSize(
            R.styleable.TitleBarV2_right_drawable_margin,
            resources.getDimensionPixelSize(R.dimen.title_bar_right_margin_default)
        )
        val titleMargin = a.getDimensionPixelSize(
            R.styleable.TitleBarV2_middle_text_margin,
            resources.getDimensionPixelSize(R.dimen.title_bar_middle_margin_default)
        )

        (binding.titleBarTvTitle.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            // Each margin is applied only if the child's layout params are margin params;
            // otherwise the safe cast yields null and the default is skipped.
            marginStart = titleMargin
            marginEnd = titleMargin
        }
        (binding.titleBarIvLeft.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            this.leftMargin = leftMargin
        }
        (binding.titleBarIvRight.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            this.rightMargin = rightMargin
        }

        // A drawable attribute that fails to load is printed and skipped, and init goes on to set
        // the title.
        try {
            a.getDrawable(R.styleable.TitleBarV2_left_drawable)?.let {
                binding.titleBarIvLeft.setImageDrawable(it)
            }
            a.getDrawable(R.styleable.TitleBarV2_right_drawable)?.let {
                binding.titleBarIvRight.setImageDrawable(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val titleText = a.getString(R.styleable.TitleBarV2_title_text)
        binding.titleBarTvTitle.text = titleText
        val titleSize = a.getDimensionPixelSize(
            R.styleable.TitleBarV2_title_text_size,
            resources.getDimensionPixelSize(R.dimen.title_bar_title_size_default)
        )
        // The size is read in pixels, while the textSize property takes sp, so the value goes
        // through DensityUtils.pxToSp first.
        binding.titleBarTvTitle.textSize = DensityUtils.pxToSp(
            getContext(),
            titleSize
        )
        // Bold is drawn by the paint's fake-bold flag rather than a bold typeface.
        if (a.getBoolean(R.styleable.TitleBarV2_title_text_bold, false)) {
            binding.titleBarTvTitle.paint.isFakeBoldText = true
        }
        binding.titleBarTvTitle.isSingleLine = true
        // Long titles stay on one line and are cut off with an ellipsis at the end.
        binding.titleBarTvTitle.ellipsize = TextUtils.TruncateAt.END
        a.recycle()
        bindClickListeners()
        addView(binding.root)
    }

    private fun bindClickListeners() {
        binding.titleBarIvLeft.setOnClickListener(this)
        binding.titleBarIvRight.setOnClickListener(this)
        binding.titleBarTvTitle.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Dispatch depends on these ids matching the views in the title bar layout that were given
        // this listener.
        when (v.id) {
            R.id.title_bar_iv_left -> if (null != leftClickListener) {
                leftClickListener!!.onLeftClick(v, this)
            } else {
                // The check is on the context passed to the constructor, so a context that only
                // wraps an Activity does not match and the click does nothing.
                if (context is Activity) {
                    (context as Activity).finish()
                }
            }

            // Without a title or right listener, the click is ignored.
            R.id.title_bar_tv_title -> if (null != titleClickListener) {
                titleClickListener!!.onTitleClick(v, this)
            }

            R.id.title_bar_iv_right -> if (null != rightClickListener) {
                rightClickListener!!.onRightClick(v, this)
            }
        }
    }

    /**
     * Passing null clears the listener and brings back the default left-click behaviour of
     * finishing the Activity.
     */
    fun setOnLeftClickListener(l: OnLeftClickListener?) {
        leftClickListener = l
    }

    fun setOnRightClickListener(l: OnRightClickListener?) {
        rightClickListener = l
    }

    fun setOnTitleClickListener(l: OnTitleClickListener?) {
        titleClickListener = l
    }

    /**
     * Takes View visibility values such as View.VISIBLE or View.GONE.
     */
    fun setRightViewVisibility(visibility: Int) {
        binding.titleBarIvRight.visibility = visibility
    }

    fun getTitle(): CharSequence? {
        return binding.titleBarTvTitle.text
    }

    fun setTitle(title: CharSequence?) {
        binding.titleBarTvTitle.text = title
    }

    interface OnLeftClickListener {
        fun onLeftClick(v: View?, titleBar: TitleBarV2?)
    }

    interface OnTitleClickListener {
        fun onTitleClick(v: View?, titleBar: TitleBarV2?)
    }

    interface OnRightClickListener {
        fun onRightClick(v: View?, titleBar: TitleBarV2?)
    }
}
