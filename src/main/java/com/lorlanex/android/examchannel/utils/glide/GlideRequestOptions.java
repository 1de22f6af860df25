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

import com.bumptech.glide.i;
import com.bumptech.glide.load.g;
import com.bumptech.glide.load.n_2;
import com.bumptech.glide.load.o.j;
import com.bumptech.glide.load.resource.bitmap.p_2;
import com.bumptech.glide.p.h;

/**
 * 基础的请求配置项
 */
public final class GlideRequestOptions extends h implements Cloneable {
    /**
     * Lazily built presets, one per static factory below. Each instance is shared by every caller,
     * so it must never be changed in place; clone it first.
     */
    private static GlideRequestOptions dontTransitionOptions;
    private static GlideRequestOptions dontAnimateOptions;
    private static GlideRequestOptions fitCenterOptions;
    private static GlideRequestOptions centerInsideOptions;
    private static GlideRequestOptions centerCropOptions;
    private static GlideRequestOptions circleCropOptions;

    @CheckResult
    @NonNull
    public static GlideRequestOptions dontTransition() {
        if (dontTransitionOptions == null) {
            // Built once on the first call. The trailing a() is applied before the instance is
            // cached, and later calls return that same object. The five presets that follow use
            // the same pattern.
            dontTransitionOptions = new GlideRequestOptions().b().a();
        }

        return dontTransitionOptions;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions dontAnimate() {
        if (dontAnimateOptions == null) {
            dontAnimateOptions = new GlideRequestOptions().c().a();
        }

        return dontAnimateOptions;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions fitCenter() {
        if (fitCenterOptions == null) {
            fitCenterOptions = new GlideRequestOptions().d().a();
        }

        return fitCenterOptions;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions centerInside() {
        if (centerInsideOptions == null) {
            centerInsideOptions = new GlideRequestOptions().h().a();
        }

        return centerInsideOptions;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions centerCrop() {
        if (centerCropOptions == null) {
            centerCropOptions = new GlideRequestOptions().f().a();
        }

        return centerCropOptions;
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions circleCrop() {
        if (circleCropOptions == null) {
            circleCropOptions = new GlideRequestOptions().g().a();
        }

        return circleCropOptions;
    }

    /**
     * Unlike the presets, the of/with factories return a new instance on every call, so their
     * result may be chained further.
     */
    @CheckResult
    @NonNull
    public static GlideRequestOptions withQuality(@IntRange(
            from = 0L,
            to = 100L
    ) int quality) {
        // quality runs from 0 to 100, e.g. 90. The range is only an annotation and is not checked
        // here.
        return (new GlideRequestOptions()).a(quality);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions withPlaceholder(@DrawableRes int placeholder) {
        return (new GlideRequestOptions()).b(placeholder);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofInt(int value) {
        return (new GlideRequestOptions()).d(value);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofDrawableRes(@DrawableRes int value) {
        return (new GlideRequestOptions()).e(value);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofNonNegativeInt(@IntRange(from = 0L) int value) {
        // value goes to h(int), whose parameter is a timeout, so it must be zero or more.
        return (new GlideRequestOptions()).h(value);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions withFallbackDrawable(@Nullable Drawable fallbackDrawable) {
        // The fallback goes through d(Drawable), while ofDrawable uses b(Drawable). These are
        // different setters, so do not swap them.
        return (new GlideRequestOptions()).d(fallbackDrawable);
    }

    /**
     * Every override below only narrows the return type. It calls the base method and casts the
     * result, so chained calls keep GlideRequestOptions. The cast assumes the base returns this
     * object or an instance of the same class.
     */
    @Override
    @NonNull
    public GlideRequestOptions M() {
        return (GlideRequestOptions) super.M();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions N() {
        return (GlideRequestOptions) super.N();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions O() {
        return (GlideRequestOptions) super.O();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions P() {
        return (GlideRequestOptions) super.P();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions Q() {
        return (GlideRequestOptions) super.Q();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions g() {
        return (GlideRequestOptions) super.g();
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofDrawable(@Nullable Drawable drawable) {
        return (new GlideRequestOptions()).b(drawable);
    }

    /**
     * clone keeps the runtime class, so the cast holds. Use it to derive options from a shared
     * preset instead of changing the preset.
     */
    @Override
    @CheckResult
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions f() {
        return (GlideRequestOptions) super.f();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions h(@IntRange(from = 0L) int timeout) {
        return (GlideRequestOptions) super.h(timeout);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofBoolean(boolean flag) {
        return (new GlideRequestOptions()).b(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions h() {
        return (GlideRequestOptions) super.h();
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofSize(int width, int height) {
        // width and height are passed together to b(int, int), e.g. ofSize(200, 100).
        return (new GlideRequestOptions()).b(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions d(boolean flag) {
        return (GlideRequestOptions) super.d(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions e(@DrawableRes int resourceId) {
        return (GlideRequestOptions) super.e(resourceId);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofTransformation(@NonNull n_2<Bitmap> transformation) {
        return (new GlideRequestOptions()).b(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions d(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.d(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions e() {
        return (GlideRequestOptions) super.e();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions c(boolean flag) {
        return (GlideRequestOptions) super.c(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions d(int priority) {
        return (GlideRequestOptions) super.d(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions c(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.c(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions d() {
        return (GlideRequestOptions) super.d();
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofFloat(@FloatRange(from = 0.0D, to = 1.0D) float value) {
        // value runs from 0.0 to 1.0, e.g. 0.5, and is passed to a(float), whose parameter is a
        // size multiplier.
        return (new GlideRequestOptions()).a(value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions c(@DrawableRes int id) {
        return (GlideRequestOptions) super.c(id);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofStrategy(@NonNull j strategy) {
        return (new GlideRequestOptions()).a(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions c() {
        return (GlideRequestOptions) super.c();
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofPriority(@NonNull i priority) {
        return (new GlideRequestOptions()).a(priority);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofKey(@NonNull g key) {
        return (new GlideRequestOptions()).a(key);
    }

    /**
     * value must have the type the option is declared with.
     */
    @CheckResult
    @NonNull
    public static <T> GlideRequestOptions ofOption(@NonNull com.bumptech.glide.load.i<T> option, @NonNull T value) {
        return (new GlideRequestOptions()).a(option, value);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofClass(@NonNull Class<?> clazz) {
        return (new GlideRequestOptions()).a(clazz);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofDecodeFormat(@NonNull com.bumptech.glide.load.b format) {
        return (new GlideRequestOptions()).a(format);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofLong(@IntRange(from = 0L) long value) {
        // value is a non-negative number of milliseconds passed to a(long).
        return (new GlideRequestOptions()).a(value);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofDownsample(@NonNull p_2 strategy) {
        return (new GlideRequestOptions()).a(strategy);
    }

    @CheckResult
    @NonNull
    public static GlideRequestOptions ofCompressFormat(@NonNull Bitmap.CompressFormat format) {
        return (new GlideRequestOptions()).a(format);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions a(@FloatRange(from = 0.0D, to = 1.0D) float sizeMultiplier) {
        return (GlideRequestOptions) super.a(sizeMultiplier);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions b(@Nullable Drawable drawable) {
        return (GlideRequestOptions) super.b(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions a(boolean flag) {
        return (GlideRequestOptions) super.a(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions b(@DrawableRes int id) {
        return (GlideRequestOptions) super.b(id);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions a(@NonNull j strategy) {
        return (GlideRequestOptions) super.a(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions b(boolean flag) {
        return (GlideRequestOptions) super.b(flag);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions a(@NonNull i priority) {
        return (GlideRequestOptions) super.a(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions b(int width, int height) {
        return (GlideRequestOptions) super.b(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions a(@Nullable Resources.Theme theme) {
        return (GlideRequestOptions) super.a(theme);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions a(@NonNull g key) {
        return (GlideRequestOptions) super.a(key);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions b(@NonNull n_2<Bitmap> transformation) {
        return (GlideRequestOptions) super.b(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequestOptions a(@NonNull com.bumptech.glide.load.i<Y> option, @NonNull Y value) {
        return (GlideRequestOptions) super.a(option, value);
    }

    @Override
    @Deprecated
    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideRequestOptions b(@NonNull n_2<Bitmap>... transformations) {
        return (GlideRequestOptions) super.b(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions a(@NonNull Class<?> decodeClass) {
        return (GlideRequestOptions) super.a(decodeClass);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequestOptions b(@NonNull Class<Y> resourceClass, @NonNull n_2<Y> transformation) {
        return (GlideRequestOptions) super.b(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions a(@NonNull Bitmap.CompressFormat format) {
        return (GlideRequestOptions) super.a(format);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions a(@IntRange(
            from = 0L,
            to = 100L
    ) int value) {
        return (GlideRequestOptions) super.a(value);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions a(@IntRange(from = 0L) long timeMillis) {
        return (GlideRequestOptions) super.a(timeMillis);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions a(@NonNull com.bumptech.glide.load.b format) {
        return (GlideRequestOptions) super.a(format);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions a(@NonNull p_2 downsampleStrategy) {
        return (GlideRequestOptions) super.a(downsampleStrategy);
    }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideRequestOptions a(@NonNull n_2<Bitmap>... transformations) {
        return (GlideRequestOptions) super.a(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions a(@NonNull n_2<Bitmap> transformation) {
        return (GlideRequestOptions) super.a(transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequestOptions a(@NonNull Class<Y> resourceClass, @NonNull n_2<Y> transformation) {
        return (GlideRequestOptions) super.a(resourceClass, transformation);
    }

    @Override
    @CheckResult
    @NonNull
    public GlideRequestOptions a(@NonNull com.bumptech.glide.p.a_2<?> other) {
        // Merges another options object into this one; the result keeps this type.
        return (GlideRequestOptions) super.a(other);
    }

    @Override
    @NonNull
    public GlideRequestOptions a() {
        // The presets above call this last when they build their cached instance.
        return (GlideRequestOptions) super.a();
    }
}
