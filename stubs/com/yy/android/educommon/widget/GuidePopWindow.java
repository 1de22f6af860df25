// Stand-in for the educommon SDK's GuidePopWindow: a newbie guide of several pages laid over the
// activity, each page made by the provider for its position; next() shows the following page and
// onComplete() closes the guide (a null page closes it too).
package com.yy.android.educommon.widget;

import android.app.Activity;
import android.view.View;

public class GuidePopWindow {

    public interface GuideViewProvider {
        View createGuideView(GuidePopWindow popWin, int position);
    }

    private final Activity activity;
    private final GuideViewProvider provider;
    private GuideController controller;

    public GuidePopWindow(Activity activity, GuideViewProvider provider) {
        this.activity = activity;
        this.provider = provider;
    }

    public void next() {
        controller.next();
    }

    public void onComplete() {
        controller.onComplete();
    }

    public void show(View anchor) {
        GuideManager.showGuide(activity, anchor, (controller, index) -> {
            this.controller = controller;
            return provider.createGuideView(this, index);
        });
    }
}
