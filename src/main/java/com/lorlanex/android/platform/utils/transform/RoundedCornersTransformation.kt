/*
 * A Glide bitmap transformation that rounds the corners with one fixed radius through
 * TransformationUtils.roundedCorners, ignoring the requested output size. equals, hashCode and
 * updateDiskCacheKey depend only on the radius. So Glide treats two instances with the same radius
 * as the same transformation for memory and disk caching.
 */
package com.lorlanex.android.platform.utils.transform

import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.util.Preconditions
import com.bumptech.glide.util.Util
import java.nio.ByteBuffer
import java.security.MessageDigest

class RoundedCornersTransformation(radius: Int) : BitmapTransformation() {

    private val radius: Int

    init {
        // A zero or negative radius becomes 2 (for example, -5 becomes 2), so the check that
        // follows can never fail.
        this.radius = if (radius > 0) {
            radius
        } else {
            2
        }
        Preconditions.checkArgument(
            this.radius > 0, "roundingRadius must be greater than 0."
        )
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap? {
        return TransformationUtils.roundedCorners(pool, toTransform, radius)
    }

    override fun equals(other: Any?): Boolean {
        return other is RoundedCornersTransformation && radius == other.radius
    }

    override fun hashCode(): Int {
        // The hash mixes a fixed seed with the radius hash, which matches equals, since that
        // compares only the radius.
        return Util.hashCode(
            -1230710329,
            Util.hashCode(radius)
        )
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The disk key is the fixed id bytes followed by the radius as four big-endian bytes.
        // Changing either the id or this layout makes existing cached results unreachable.
        messageDigest.update(ID_BYTES)
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array())
    }

    companion object {
        private const val CLASS_ID = "com.bumptech.glide.load.resource.bitmap.SafeRoundedCorners"
        private val ID_BYTES: ByteArray = CLASS_ID.toByteArray(Key.CHARSET)
    }
}
