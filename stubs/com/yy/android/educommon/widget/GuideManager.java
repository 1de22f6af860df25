// Stand-in for the educommon SDK's GuideManager: lays the guide views that a factory makes, one
// step at a time, over the activity's content dimmed, and removes them when the guide completes. A tap
// anywhere on the layer taps the step's own control, so every tap goes on.
package com.yy.android.educommon.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class GuideManager {

    public interface GuideViewFactory {
        View getGuideView(GuideController guideController, int guideId);
    }

    public static void showGuide(final Activity activity, View anchor, final GuideViewFactory factory) {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        final FrameLayout layer = new FrameLayout(activity);
        layer.setBackgroundColor(0x99000000);
        layer.setOnClickListener(v -> tap(layer.getChildAt(0)));
        decor.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        GuideController controller = new GuideController() {
            private int step;

            @Override
            public void next() {
                step++;
                show(step);
            }

            @Override
            public void onComplete() {
                decor.removeView(layer);
            }

            void show(int id) {
                layer.removeAllViews();
                View view = factory.getGuideView(this, id);
                if (view == null) {
                    onComplete();
                } else {
                    layer.addView(view);
                }
            }

            {
                show(0);
            }
        };
    }

    /** Clicks the first shown view of the step that listens to clicks; false when there is none. */
    private static boolean tap(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.hasOnClickListeners()) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
