/*
 * Shows content as a Material bottom sheet whose container height and peek height come from
 * overridable methods. onCreate applies the style and makes the dialog cancelable. onStart, once
 * the dialog exists, looks up the sheet container and calls applyBottomSheetLayout, which resizes
 * the container and stores its behavior.
 */
package com.lorlanex.android.platform.widgets.bottomsheetdialog

import android.os.Bundle
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorlanex.android.platform.widget.R

open class BaseBottomSheetDialog : BottomSheetDialogFragment() {
    /**
     * Null until onStart runs applyBottomSheetLayout and the sheet container is found.
     */
    var behavior: BottomSheetBehavior<FrameLayout>? = null

    protected var bottomSheetView: FrameLayout? = null

    /**
     * Defaults to 74% of the screen height in pixels, truncated, so a 2000 px screen gives 1480.
     */
    protected open fun getSheetHeight(): Int {
        return (resources.displayMetrics.heightPixels * 0.74f).toInt()
    }

    /**
     * Same default as the sheet height, so the collapsed sheet shows its full height.
     */
    protected open fun getPeekHeight(): Int {
        return (resources.displayMetrics.heightPixels * 0.74f).toInt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.platform_BaseBottomSheetDialogStyle)
        isCancelable = true
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog as BottomSheetDialog
        val windowAnimations = dialog.window?.attributes?.windowAnimations
        bottomSheetView =
            dialog.delegate.findViewById(com.google.android.material.R.id.design_bottom_sheet)

        applyBottomSheetLayout()
    }

    protected fun applyBottomSheetLayout() {
        // Does nothing when the container was not found; a subclass can call it again after its
        // heights change.
        bottomSheetView?.let {
            val layoutParams = it.layoutParams as CoordinatorLayout.LayoutParams
            layoutParams.height = getSheetHeight()
            it.layoutParams = layoutParams

            behavior = BottomSheetBehavior.from(it)
            behavior?.setPeekHeight(getPeekHeight())
        }
    }
}
