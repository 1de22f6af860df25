package com.zaltenex.newclass.pip;

import android.app.PictureInPictureParams;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import com.zaltenex.newclass.base.AppBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A video page that can go on playing in a picture-in-picture window. Subclasses switch to the
 * small window in enterPipMode and hide the views listed in hiddenViews while it is shown.
 */
public abstract class PipBaseActivity extends AppBaseActivity {

    protected PictureInPictureParams.Builder pipParamsBuilder;
    protected PipMediaSessionController pipController;
    protected boolean inPipMode;
    protected final List<View> hiddenViews = new ArrayList<>();

    /** True when the device offers picture-in-picture windows. */
    protected boolean isSupportPip() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    protected void enterPipMode() {
    }
}
