// Stand-in for the live class engine's whiteboard view (com.zaltenex.glove, a native renderer that
// no registry serves): the board area, resized with the screen; nothing draws into it.
package com.zaltenex.glove;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class GloveSubView extends View {
    public GloveSubView(Context context) {
        super(context);
    }

    public void resize(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = height;
            setLayoutParams(params);
        }
    }
}
