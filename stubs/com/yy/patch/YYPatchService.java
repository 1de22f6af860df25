// Stand-in for the outside patch SDK's YYPatchService (merges an old apk and a diff patch into a new apk).
// No served package applies its patch format, so every merge answers ACTION_MERGE_RESULT with a failure
// code, and the callers fall back to a full download.
package com.yy.patch;

import android.content.Context;
import android.content.Intent;

public class YYPatchService {
    public static final String ACTION_MERGE_RESULT = "com.yy.patch.ACTION_MERGE_RESULT";
    public static final String ACTION_CANCEL_RESULT = "com.yy.patch.ACTION_CANCEL_RESULT";
    public static final String ARG_RESULT_CODE = "result_code";
    public static final int RESULT_UNSUPPORTED = -2;

    public static void startMerge(Context context, String oldApk, String patch, String newApk) {
        if (context == null) {
            return;
        }
        Intent result = new Intent(ACTION_MERGE_RESULT).setPackage(context.getPackageName());
        result.putExtra(ARG_RESULT_CODE, RESULT_UNSUPPORTED);
        context.sendBroadcast(result);
    }
}
