// Stand-in for the educommon SDK's GuideHelper: shows a step-by-step newbie guide through GuideManager,
// with the step views made by the page's provider.
package com.yy.android.educommon.widget;

import android.app.Activity;
import android.view.View;

public final class GuideHelper {

    /** Pages implement one of the two names (the SDK's versions differ); each hands on to the other. */
    public interface GuideViewProvider {
        default View createGuideView(GuideController controller, int curGuideSectionIndex) {
            return getGuideView(controller, curGuideSectionIndex);
        }

        default View getGuideView(GuideController controller, int curGuideSectionIndex) {
            return createGuideView(controller, curGuideSectionIndex);
        }
    }

    private GuideHelper() {
    }

    public static void show(Activity activity, View anchor, GuideViewProvider provider) {
        GuideManager.showGuide(activity, anchor, provider::createGuideView);
    }

    /** A guide whose pages each get a dialog that moves the guide on or closes it. */
    public interface PageViewProvider {
        View getPageView(GuideDialog dialog, int index);
    }

    private Activity activity;
    private PageViewProvider pageProvider;

    public GuideHelper(Activity activity, PageViewProvider pageProvider) {
        this.activity = activity;
        this.pageProvider = pageProvider;
    }

    /** Shows the pages one after another from the first. */
    public void show(View anchor) {
        GuideManager.showGuide(activity, anchor,
                (controller, index) -> pageProvider.getPageView(new GuideDialog(activity, controller), index));
    }

    public static void showGuide(Activity activity, View anchor, GuideViewProvider provider) {
        show(activity, anchor, provider);
    }
}
