// Stand-in for the educommon SDK's GuideHandle: what a guide step's view uses to move the guide on
// to its next step or close it (through the guide's GuideController).
package com.yy.android.educommon.widget;

public class GuideHandle implements CompletionCallback {

    private final GuideController controller;

    GuideHandle(GuideController controller) {
        this.controller = controller;
    }

    public void next() {
        controller.next();
    }

    @Override
    public void onComplete() {
        controller.onComplete();
    }
}
