/*
 * Opens the same viewer under its own activity class. Its three factories mirror the parent's and
 * fill the same extras, but they target this class, so the inherited onCreate reads the extras
 * unchanged.
 */
package com.zaltenex.newclass.ui.imageviewer;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public class UserOrientationImageViewerActivity extends ImageViewerActivity {

    public static Intent createIntent(Context context, String source) {
        Intent intent = new Intent(context, UserOrientationImageViewerActivity.class);
        ArrayList<String> sources = new ArrayList<>(1);
        sources.add(source);
        intent.putStringArrayListExtra(EXTRA_SOURCES, sources);
        return intent;
    }

    public static Intent createIntent(Context context, ArrayList<String> sources) {
        Intent intent = new Intent(context, UserOrientationImageViewerActivity.class);
        intent.putStringArrayListExtra(EXTRA_SOURCES, sources);
        return intent;
    }

    /**
     * Only this overload sets a start index; the other two leave it unset, so the viewer opens on
     * the first image.
     */
    public static Intent createIntent(Context context, ArrayList<String> sources, int position) {
        Intent intent = new Intent(context, UserOrientationImageViewerActivity.class);
        intent.putStringArrayListExtra(EXTRA_SOURCES, sources);
        intent.putExtra(SELECT_POSITION, position);
        return intent;
    }
}
