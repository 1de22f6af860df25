package io.vov.vitamio.caidao;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The video player's control layer over the Vitamio video view (act_video_player).
 */
public class MediaController extends RelativeLayout {

    public MediaController(Context context) {
        super(context);
    }

    public MediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
