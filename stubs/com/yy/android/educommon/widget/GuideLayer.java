// Stand-in for the educommon SDK's GuideLayer: a step-by-step newbie guide whose step views a
// ViewCreator makes (null ends the guide); shown over the activity through GuideManager.
package com.yy.android.educommon.widget;

import android.app.Activity;
import android.view.View;

public class GuideLayer {

    public interface ViewCreator {
        View createView(GuideHandle guide, int index);
    }

    private final Activity activity;
    private final ViewCreator creator;

    public GuideLayer(Activity activity, ViewCreator creator) {
        this.activity = activity;
        this.creator = creator;
    }

    public void show(View anchor) {
        GuideManager.showGuide(activity, anchor,
                (controller, index) -> creator.createView(new GuideHandle(controller), index));
    }
}
