/*
 * Maps a touch point to an embedded image and opens the tapped image in a viewer. Both lookup
 * methods walk the images map and skip entries with no wrapper or bitmap. They test the point
 * against a box that starts at the wrapper's left/top, is mContentWidth wide and is as tall as the
 * bitmap, and the first hit is returned. showBitmap is left empty, so only showBitmapWrapper acts
 * on a tap, launching CSProImageViewerActivity with the wrapper's bitmapPath.
 */
package com.zaltenex.newclass.cspro.widget.imagetext

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import com.zaltenex.newclass.cspro.activity.makeup.CSProImageViewerActivity

class CSProMakeUpImageTextView @JvmOverloads constructor(
        context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ImageTextView(
        context, attrs, defStyleAttr
) {


    override fun getImageBitmap(x: Float, y: Float): Bitmap? {
        // After detach, every lookup returns null without reading the images.
        if (hasDetached) {
            //view 已从视图树移除
            return null
        }
        val images = images ?: return null
        var extractBitmap: Bitmap?
        var bitmapWrapper: BitmapWrapper?
        var imgLeft: Float
        var imgRight: Float

        var imgTop: Float
        var imgBottom: Float
        for (entry in images.entries.iterator()) {
            if (entry == null || entry.value == null) {
                continue
            }
            bitmapWrapper = entry.value
            extractBitmap = bitmapWrapper.bitmap ?: continue
            imgLeft = bitmapWrapper.left
            imgTop = bitmapWrapper.top
            // The width comes from mContentWidth, not the bitmap. For example, with left 20 and
            // mContentWidth 300, hits span x 20 to 320.
            imgRight = imgLeft + mContentWidth
            imgBottom = imgTop + extractBitmap.height
            // The comparisons are strict, so a point exactly on an edge counts as a miss.
            if (x > imgLeft && x < imgRight) {
                if (y > imgTop && y < imgBottom) {
                    return bitmapWrapper.bitmap
                }
            }
        }
        return null
    }

    /**
     * This uses the same hit test as getImageBitmap but returns the wrapper, which carries the
     * bitmapPath needed by showBitmapWrapper.
     */
    override fun getImageBitmapWrapper(x: Float, y: Float): BitmapWrapper? {
        if (hasDetached) {
            //view 已从视图树移除
            return null
        }
        val images = images ?: return null
        var extractBitmap: Bitmap?
        var bitmapWrapper: BitmapWrapper?
        var imgLeft: Float
        var imgRight: Float

        var imgTop: Float
        var imgBottom: Float
        for (entry in images.entries.iterator()) {
            if (entry == null || entry.value == null) {
                continue
            }
            bitmapWrapper = entry.value
            extractBitmap = bitmapWrapper.bitmap ?: continue
            imgLeft = bitmapWrapper.left
            imgTop = bitmapWrapper.top
            imgRight = imgLeft + mContentWidth
            imgBottom = imgTop + extractBitmap.height
            if (x > imgLeft && x < imgRight) {
                if (y > imgTop && y < imgBottom) {
                    return bitmapWrapper
                }
            }
        }
        return null
    }

    override fun init(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) {
        super.init(context, attrs, defStyleAttr)
        // Assigned after super.init so that the value set there is replaced.
        mDefaultHeight = Int.MAX_VALUE
    }

    /**
     * Left empty, so a bare bitmap is never displayed.
     */
    override fun showBitmap(showBitmap: Bitmap?) {

    }

    override fun showBitmapWrapper(imageBitmapWrapper: BitmapWrapper?) {
        imageBitmapWrapper?.let {
            // Only the path is passed to the viewer, not the bitmap itself.
            CSProImageViewerActivity.launch(context, imageBitmapWrapper.bitmapPath)
        }
    }
}
