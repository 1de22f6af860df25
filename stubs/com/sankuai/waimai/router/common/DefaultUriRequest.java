// Stand-in for WMRouter's DefaultUriRequest with its shrunk builder names: a(key, object) and
// b(key, value) put extras, a(int) and b(int) set the activity request code, d(int) adds intent
// flags, k() starts the request.
package com.sankuai.waimai.router.common;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.core.UriRequest;

import java.io.Serializable;
import java.util.ArrayList;

public class DefaultUriRequest extends UriRequest {

    public DefaultUriRequest(Context context, String uri) {
        super(context, uri);
    }

    public DefaultUriRequest a(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public DefaultUriRequest a(String key, Parcelable value) {
        mExtras.putParcelable(key, value);
        return this;
    }

    public DefaultUriRequest a(String key, Serializable value) {
        mExtras.putSerializable(key, value);
        return this;
    }

    public DefaultUriRequest a(String key, ArrayList<? extends Parcelable> value) {
        mExtras.putParcelableArrayList(key, value);
        return this;
    }

    public DefaultUriRequest a(Bundle extras) {
        if (extras != null) {
            mExtras.putAll(extras);
        }
        return this;
    }

    public DefaultUriRequest b(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public DefaultUriRequest b(String key, String value) {
        mExtras.putString(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, int value) {
        return b(key, value);
    }

    public DefaultUriRequest b(String key, int value) {
        mExtras.putInt(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, long value) {
        return b(key, value);
    }

    public DefaultUriRequest b(String key, long value) {
        mExtras.putLong(key, value);
        return this;
    }

    public DefaultUriRequest b(String key, boolean value) {
        mExtras.putBoolean(key, value);
        return this;
    }

    public DefaultUriRequest b(String key, double value) {
        mExtras.putDouble(key, value);
        return this;
    }

    public DefaultUriRequest b(String key, float value) {
        mExtras.putFloat(key, value);
        return this;
    }

    public DefaultUriRequest b(String key, Serializable value) {
        mExtras.putSerializable(key, value);
        return this;
    }

    public DefaultUriRequest b(String key, ArrayList<String> value) {
        mExtras.putStringArrayList(key, value);
        return this;
    }

    public DefaultUriRequest d(String key, ArrayList<String> value) {
        mExtras.putStringArrayList(key, value);
        return this;
    }

    public DefaultUriRequest c(String key, ArrayList<? extends Parcelable> value) {
        mExtras.putParcelableArrayList(key, value);
        return this;
    }

    public DefaultUriRequest d(int flags) {
        mFlags |= flags;
        return this;
    }

    public void k() {
        Router.a(this);
    }

    public DefaultUriRequest putExtra(String key, String value) {
        return b(key, value);
    }

    public DefaultUriRequest putExtra(String key, boolean value) {
        return b(key, value);
    }

    public DefaultUriRequest putExtra(String key, float value) {
        return b(key, value);
    }

    public DefaultUriRequest putExtra(String key, Parcelable value) {
        mExtras.putParcelable(key, value);
        return this;
    }

    public DefaultUriRequest putExtra(String key, Serializable value) {
        return b(key, value);
    }

    public DefaultUriRequest setIntentFlags(int flags) {
        // Flags are added to the ones already set, not put in their place as WMRouter's
        // setIntentFlags does, so two calls here keep the flags of both.
        return d(flags);
    }

    public void start() {
        k();
    }
}
