/*
 * A RoundProgressBar that adds nothing; all drawing and clamping of progress come from the parent.
 */
package com.zaltenex.newclass.widget;

import android.content.Context;
import android.util.AttributeSet;

public class EBookDownloadRoundProgress extends RoundProgressBar {

    public EBookDownloadRoundProgress(Context context) {
        this(context, null);
    }

    public EBookDownloadRoundProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
