/*
 * Links a FullScreenVideoLayout to a MallVideoBottomSheetLayout inside a CoordinatorLayout. The
 * first time the sheet reports a nonzero height, its top, bottom, height and width are passed to
 * the sheet once, along with the video view. After that, every change passes the sheet's top and
 * bottom to its location listener, which resizes the video view.
 */
package com.lorlanex.android.mall.video.home.playList.widget.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.lorlanex.android.mall.video.home.playList.widget.FullScreenVideoLayout

class MallVideoLocationBehavior @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null
) : CoordinatorLayout.Behavior<FullScreenVideoLayout>(context, attrs) {

    var dependencyHeight = 0

    var locationApplied = false


    override fun onDependentViewChanged(
            parent: CoordinatorLayout,
            child: FullScreenVideoLayout,
            dependency: View
    ): Boolean {
        val top = dependency.top

        val bottom = dependency.bottom

        val width = dependency.width

        val height = dependency.height

        // The sheet can be laid out with zero height before it is measured; skipping that case
        // keeps a zero baseline from being recorded.
        if (dependencyHeight == 0 && height > 0) {
            dependencyHeight = height
            if (!locationApplied) {
                locationApplied = true

                if (dependency is MallVideoBottomSheetLayout) {
                    dependency.setVideoLayout(
                            child,
                            top,
                            bottom,
                            height,
                            width
                    )
                }
            }

        }

        if (dependency is MallVideoBottomSheetLayout) {
            dependency.onLocationChangeListener.onLocationChanged(top, bottom)
        }

        // Returns true because the listener may have changed the child's height.
        return true
    }


    override fun layoutDependsOn(
            parent: CoordinatorLayout,
            child: FullScreenVideoLayout,
            dependency: View
    ): Boolean {
        return dependency is MallVideoBottomSheetLayout
    }
}
