// Stand-in for WMRouter's UriRequest: a path to open with its intent extras, flags and request
// code. k() starts it through Router.
package com.sankuai.waimai.router.core;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class UriRequest {

    public static final String FIELD_ERROR_MSG = "com.sankuai.waimai.router.core.error.msg";

    private final Context mContext;
    private final Uri mUri;
    private final Map<String, Object> mFields = new HashMap<>();
    protected final Bundle mExtras = new Bundle();
    protected int mFlags;
    protected int mRequestCode = -1;

    public UriRequest(Context context, String uri) {
        mContext = context;
        mUri = Uri.parse(uri == null ? "" : uri);
    }

    public Context getContext() {
        return mContext;
    }

    public Uri f() {
        return mUri;
    }

    public Uri getUri() {
        return mUri;
    }

    public String getPath() {
        String path = mUri.getPath();
        return path == null ? "" : path;
    }

    public Bundle getExtras() {
        return mExtras;
    }

    public int getFlags() {
        return mFlags;
    }

    public int getRequestCode() {
        return mRequestCode;
    }

    public UriRequest putField(String key, Object value) {
        mFields.put(key, value);
        return this;
    }

    /** The field under key as a string, or the fallback when it is absent. */
    public String a(String key, String fallback) {
        Object value = mFields.get(key);
        return value == null ? fallback : String.valueOf(value);
    }

    public UriRequest setErrorMessage(String message) {
        return putField(FIELD_ERROR_MSG, message);
    }

    public String getErrorMessage() {
        return a(FIELD_ERROR_MSG, null);
    }

    @Override
    public String toString() {
        return mUri.toString();
    }
}
