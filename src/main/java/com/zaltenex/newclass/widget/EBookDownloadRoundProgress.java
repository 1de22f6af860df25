package com.zaltenex.newclass.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class EBookDownloadRoundProgress extends View {

    public EBookDownloadRoundProgress(Context context) {
        this(context, null);
    }

    public EBookDownloadRoundProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
