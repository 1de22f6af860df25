/*
 * Typed request options for Glide. Every method it overrides calls super and casts the result back
 * to GlideRequestOptions, so a chain of setters keeps this type to the end. The static factories
 * each start from a new instance and set one option. The six no-argument presets work differently:
 * each builds its object once, stores it in a static field and marks it autoClone, so all callers
 * share one locked object and any further chained call works on a copy. The casts depend on the
 * superclass returning either the same object or a clone, and clone keeps the runtime class.
 */
package com.lorlanex.android.examchannel.utils.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * 基础的请求配置项
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {
    /**
     * Lazily filled caches for the six preset factories below; each stays null until its factory's
     * first call and then holds the same autoClone instance for as long as the class stays loaded.
     */
    private static GlideRequestOptions dontTransitionOptions;
    private static GlideRequestOptions dontAnimateOptions;
    private static GlideRequestOptions fitCenterOptions;
    private static GlideRequestOptions centerInsideOptions;
    private static GlideRequestOptions centerCropOptions;
    private static GlideRequestOptions circleCropOptions;

    /**
     * The preset is built with dontTransform(), which clears every transformation; it does not
     * change transition animations.
     */
    @CheckResult
    @NonNull
    public static GlideRequestOptions dontTransition() {
        if (dontTransitionOptions == null) {
            // Built once on the first call. The trailing autoClone() is applied before the instance is
            // cached, and later calls return that same object. The five presets that follow use
            // the same pattern.
            dontTransitionOptions = new GlideRequestOptions().dontTransform().autoClone();
        }

        return dontTransitionOptions;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions noAnimation() {
        if (dontAnimateOptions == null) {
            // dontAnimate() makes Glide skip decoders that return animated resources, so results
            // are still images.
            dontAnimateOptions = new GlideRequestOptions().dontAnimate().autoClone();
        }

        return dontAnimateOptions;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions fitCenterTransform() {
        if (fitCenterOptions == null) {
            // fitCenter scales the image to fit within the target while keeping its aspect ratio.
            fitCenterOptions = new GlideRequestOptions().fitCenter().autoClone();
        }

        return fitCenterOptions;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions centerInsideTransform() {
        if (centerInsideOptions == null) {
            // centerInside scales down only when the image is larger than the target, keeping
            // aspect ratio; smaller images keep their size.
            centerInsideOptions = new GlideRequestOptions().centerInside().autoClone();
        }

        return centerInsideOptions;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions centerCropTransform() {
        if (centerCropOptions == null) {
            // centerCrop scales the image to fill the target and crops the overflow, keeping
            // aspect ratio.
            centerCropOptions = new GlideRequestOptions().centerCrop().autoClone();
        }

        return centerCropOptions;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions circleCropTransform() {
        if (circleCropOptions == null) {
            // circleCrop center-crops and then masks the result to a circle.
            circleCropOptions = new GlideRequestOptions().circleCrop().autoClone();
        }

        return circleCropOptions;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions withQuality(@IntRange(
            from = 0L,
            to = 100L
    ) int quality) {
        // Example: withQuality(80) sets encode quality 80, inside the 0 to 100 range the
        // annotation allows.
        return (new GlideRequestOptions()).encodeQuality(quality);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions withPlaceholder(@DrawableRes int placeholder) {
        // Sets the placeholder by resource id; ofDrawable is the Drawable counterpart.
        return (new GlideRequestOptions()).placeholder(placeholder);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofInt(int value) {
        // The one-argument override uses the value for both width and height, so ofInt(300) asks
        // for a 300 by 300 target.
        return (new GlideRequestOptions()).override(value);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofDrawableRes(@DrawableRes int value) {
        // Despite the generic name, the resource id becomes the error drawable shown when the load
        // fails, not a placeholder.
        return (new GlideRequestOptions()).error(value);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofNonNegativeInt(@IntRange(from = 0L) int value) {
        // value goes to timeout(int), so it must be zero or more.
        return (new GlideRequestOptions()).timeout(value);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions withFallbackDrawable(@Nullable Drawable fallbackDrawable) {
        // The fallback goes through fallback(Drawable), while ofDrawable uses placeholder(Drawable). These are
        // different setters, so do not swap them.
        return (new GlideRequestOptions()).fallback(fallbackDrawable);
    }

    /**
     * Like each override below, this only narrows the return type. Super does the work, and the
     * cast holds because the superclass hands back this object or a clone of it, and clone() keeps
     * the runtime class.
     */
    @Override
    @NonNull
    public GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions optionalCircleCrop() {
        return (GlideRequestOptions) super.optionalCircleCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions lock() {
        // After lock(), further setters throw IllegalStateException instead of changing the shared
        // object; autoClone below also locks, but makes setters return a copy.
        return (GlideRequestOptions) super.lock();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions circleCrop() {
        return (GlideRequestOptions) super.circleCrop();
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofDrawable(@Nullable Drawable drawable) {
        // Drawable form of withPlaceholder; the annotation allows a null drawable.
        return (new GlideRequestOptions()).placeholder(drawable);
    }

    @Override
    @CheckResult
    public GlideRequestOptions clone() {
        // super.clone() copies every option set so far. The copy keeps this runtime class, which
        // is what lets the cast hold, and it comes back unlocked so it can be changed.
        return (GlideRequestOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions timeout(@IntRange(from = 0L) int timeout) {
        return (GlideRequestOptions) super.timeout(timeout);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofBoolean(boolean flag) {
        // Passing true makes the request bypass the memory cache; false keeps the default.
        return (new GlideRequestOptions()).skipMemoryCache(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions centerInside() {
        return (GlideRequestOptions) super.centerInside();
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofSize(int width, int height) {
        // width and height are passed together to override(int, int), e.g. ofSize(200, 100).
        return (new GlideRequestOptions()).override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions onlyRetrieveFromCache(boolean flag) {
        // With true, the request fails when the image is not already cached, instead of loading it
        // from the source.
        return (GlideRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions error(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.error(resourceId);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofTransformation(@NonNull Transformation<Bitmap> transformation) {
        return (new GlideRequestOptions()).transform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions fallback(@Nullable Drawable drawable) {
        // The fallback drawable is shown when the model itself is null, unlike error, which covers
        // loads that fail.
        return (GlideRequestOptions) super.fallback(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions disallowHardwareConfig() {
        return (GlideRequestOptions) super.disallowHardwareConfig();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions useAnimationPool(boolean flag) {
        return (GlideRequestOptions) super.useAnimationPool(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions override(int priority) {
        // Forwards the value as both the width and the height of the target size.
        return (GlideRequestOptions) super.override(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions error(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.error(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofFloat(@FloatRange(from = 0.0D, to = 1.0D) float value) {
        // value runs from 0.0 to 1.0, e.g. 0.5, and is passed to sizeMultiplier(float), a
        // size multiplier.
        return (new GlideRequestOptions()).sizeMultiplier(value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions fallback(@DrawableRes int id) {
        return (GlideRequestOptions) super.fallback(id);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofStrategy(@NonNull DiskCacheStrategy strategy) {
        // Example: DiskCacheStrategy.NONE keeps this request's data and results out of the disk
        // cache.
        return (new GlideRequestOptions()).diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions dontAnimate() {
        return (GlideRequestOptions) super.dontAnimate();
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofPriority(@NonNull Priority priority) {
        return (new GlideRequestOptions()).priority(priority);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofKey(@NonNull Key key) {
        // The key becomes the request signature and is mixed into the cache key, so a changed key
        // forces a fresh load instead of a cache hit.
        return (new GlideRequestOptions()).signature(key);
    }

    @CheckResult
    @NonNull
    public static <T> GlideRequestOptions ofOption(@NonNull Option<T> option, @NonNull T value) {
        // The type parameter T ties the value's type to the option's declared type.
        return (new GlideRequestOptions()).set(option, value);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofClass(@NonNull Class<?> clazz) {
        // decode(clazz) fixes the resource class the request decodes to.
        return (new GlideRequestOptions()).decode(clazz);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofDecodeFormat(@NonNull DecodeFormat format) {
        // Example: DecodeFormat.PREFER_RGB_565 asks decoders for the smaller bitmap config.
        return (new GlideRequestOptions()).format(format);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofLong(@IntRange(from = 0L) long value) {
        // value is a non-negative number of milliseconds passed to frame(long).
        return (new GlideRequestOptions()).frame(value);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofDownsample(@NonNull DownsampleStrategy strategy) {
        // downsample picks how the source is scaled down toward the requested size while decoding.
        return (new GlideRequestOptions()).downsample(strategy);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofCompressFormat(@NonNull Bitmap.CompressFormat format) {
        // encodeFormat chooses the Bitmap compression format, such as PNG or JPEG, that Glide uses
        // when it encodes bitmaps.
        return (new GlideRequestOptions()).encodeFormat(format);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions sizeMultiplier(@FloatRange(from = 0.0D, to = 1.0D) float sizeMultiplier) {
        // Scales the target size: with 0.5, a 400 by 200 target loads at 200 by 100.
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions placeholder(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions placeholder(@DrawableRes int id) {
        return (GlideRequestOptions) super.placeholder(id);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions skipMemoryCache(boolean flag) {
        return (GlideRequestOptions) super.skipMemoryCache(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions priority(@NonNull Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions theme(@Nullable Resources.Theme theme) {
        // The theme is used when placeholder, error and fallback resource ids are resolved.
        return (GlideRequestOptions) super.theme(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions dontTransform() {
        return (GlideRequestOptions) super.dontTransform();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions signature(@NonNull Key key) {
        return (GlideRequestOptions) super.signature(key);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequestOptions set(@NonNull Option<Y> option, @NonNull Y value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    @Deprecated
    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideRequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        // Forwards the same varargs as transform(Transformation...) below.
        return (GlideRequestOptions) super.transforms(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions decode(@NonNull Class<?> decodeClass) {
        return (GlideRequestOptions) super.decode(decodeClass);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequestOptions transform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequestOptions) super.transform(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return (GlideRequestOptions) super.encodeFormat(format);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions encodeQuality(@IntRange(
            from = 0L,
            to = 100L
    ) int value) {
        return (GlideRequestOptions) super.encodeQuality(value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions frame(@IntRange(from = 0L) long timeMillis) {
        return (GlideRequestOptions) super.frame(timeMillis);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions format(@NonNull DecodeFormat format) {
        return (GlideRequestOptions) super.format(format);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions downsample(@NonNull DownsampleStrategy downsampleStrategy) {
        return (GlideRequestOptions) super.downsample(downsampleStrategy);
    }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideRequestOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        // Several transformations are applied one after another, in the order given.
        return (GlideRequestOptions) super.transform(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        // An optional transformation is skipped for resource types it cannot handle. With
        // transform, the load fails in that case instead.
        return (GlideRequestOptions) super.optionalTransform(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequestOptions optionalTransform(@NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
        return (GlideRequestOptions) super.optionalTransform(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions apply(@NonNull BaseRequestOptions<?> other) {
        // Copies the options set on other onto this one; options that other leaves unset keep
        // their current values here.
        return (GlideRequestOptions) super.apply(other);
    }

    @Override
    @NonNull
    public GlideRequestOptions autoClone() {
        // Locks the options and turns on auto-cloning, so each later setter returns a modified
        // copy and leaves this instance as it was; the cached presets depend on this.
        return (GlideRequestOptions) super.autoClone();
    }
}
