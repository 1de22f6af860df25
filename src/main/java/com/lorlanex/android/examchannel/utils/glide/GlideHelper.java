/*
 * Gives the app one static place to reach Glide: cache-directory lookups, the Glide singleton,
 * test-only init and tearDown, and request managers for a Context, Activity, FragmentActivity,
 * support or framework Fragment, or View. Each method forwards straight to the Glide static method
 * of the same kind with the same arguments. The methods that return GlideRequests cast Glide's
 * RequestManager, so they depend on Glide being set up to create GlideRequests instances; a plain
 * RequestManager would fail the cast with ClassCastException.
 */
package com.lorlanex.android.examchannel.utils.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

/**
 * Static entry points that forward to Glide and cast the result to GlideRequests.
 */
public final class GlideHelper {
    /**
     * The private constructor means no instances are made; every member is static.
     */
    private GlideHelper() {
    }

    @Nullable
    public static File getDiskCacheDir(@NonNull Context context, @NonNull String name) {
        // Goes through Glide.getPhotoCacheDir with the given name, so the result is the cache
        // directory Glide uses for that name, or null when none can be had.
        return com.bumptech.glide.Glide.getPhotoCacheDir(context, name);
    }

    @Nullable
    public static File getPhotoCacheDir(@NonNull Context context) {
        return com.bumptech.glide.Glide.getPhotoCacheDir(context);
    }

    @NonNull
    public static GlideRequests requestsOf(@NonNull Context context) {
        return (GlideRequests) com.bumptech.glide.Glide.with(context);
    }

    @NonNull
    public static com.bumptech.glide.Glide getGlide(@NonNull Context context) {
        return com.bumptech.glide.Glide.get(context);
    }

    @Deprecated
    @SuppressLint({"VisibleForTests"})
    @VisibleForTesting
    public static void init(com.bumptech.glide.Glide glide) {
        com.bumptech.glide.Glide.init(glide);
    }

    @SuppressLint({"VisibleForTests"})
    @VisibleForTesting
    public static void init(@NonNull Context context, @NonNull com.bumptech.glide.GlideBuilder builder) {
        com.bumptech.glide.Glide.init(context, builder);
    }

    @SuppressLint({"VisibleForTests"})
    @VisibleForTesting
    public static void tearDown() {
        // Releases the current Glide singleton, so the next lookup or init builds a fresh one.
        com.bumptech.glide.Glide.tearDown();
    }

    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        return (GlideRequests) com.bumptech.glide.Glide.with(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        return (GlideRequests) com.bumptech.glide.Glide.with(activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        return (GlideRequests) com.bumptech.glide.Glide.with(fragment);
    }

    @Deprecated
    @NonNull
    public static GlideRequests with(@NonNull android.app.Fragment fragment) {
        return (GlideRequests) com.bumptech.glide.Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests with(@NonNull View view) {
        return (GlideRequests) com.bumptech.glide.Glide.with(view);
    }
}
