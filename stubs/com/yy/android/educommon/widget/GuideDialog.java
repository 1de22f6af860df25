// Stand-in for the educommon SDK's GuideDialog: a guide laid over the activity that owns the given view,
// its pages made by the provider; the page's controller moves it on or closes it (a null page closes it).
package com.yy.android.educommon.widget;

import android.app.Activity;
import android.view.View;

public class GuideDialog {

    public interface GuideViewProvider {
        View createGuideView(GuideController controller, int index);
    }

    private final Activity activity;
    private final GuideViewProvider provider;
    private GuideController controller;

    public GuideDialog(Activity activity, GuideViewProvider provider) {
        this.activity = activity;
        this.provider = provider;
    }

    GuideDialog(Activity activity, GuideController controller) {
        this(activity, (GuideViewProvider) null);
        this.controller = controller;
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
            return provider.createGuideView(controller, index);
        });
    }
}
