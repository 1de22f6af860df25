// Stand-in for the educommon SDK's GuideController: moves a step-by-step newbie guide to its next
// step or closes it.
package com.yy.android.educommon.widget;

public interface GuideController {
    void next();

    void onComplete();
}
