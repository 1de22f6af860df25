/*
 * A ConstraintLayout that inflates the full-screen video view into itself when it is built;
 * @JvmOverloads generates the constructors that XML inflation calls.
 */
package com.lorlanex.android.mall.video.home.playList.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorlanex.android.mall.video.binding.FullScreenVideoViewBinding

class FullScreenVideoLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Attaching to this makes the inflated views direct children of this layout.
        FullScreenVideoViewBinding.inflate(LayoutInflater.from(getContext()), this, true)
    }
}
