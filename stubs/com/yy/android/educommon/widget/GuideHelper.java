// Stand-in for the educommon SDK's GuideHelper: shows a step-by-step newbie guide through GuideManager,
// with the step views made by the page's provider.
package com.yy.android.educommon.widget;

import android.app.Activity;
import android.view.View;

public final class GuideHelper {

    public interface GuideViewProvider {
        View createGuideView(GuideController controller, int curGuideSectionIndex);
    }

    private GuideHelper() {
    }

    public static void show(Activity activity, View anchor, GuideViewProvider provider) {
        GuideManager.showGuide(activity, anchor, provider::createGuideView);
    }

    public static void showGuide(Activity activity, View anchor, GuideViewProvider provider) {
        show(activity, anchor, provider);
    }
}
