/*
 * Progress bubble that inflates its own layout and mirrors every bubble text into that layout's
 * text view. getOffset shifts it left by half its width and down by 5 dp; a width of 120 px, for
 * example, gives x = -60.
 */
package com.zaltenex.newclass.widget;

import android.content.Context;
import android.graphics.PointF;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.bpb.BubbleView;

public class MyProgressBubbleView extends BubbleView {

    private TextView textView;

    public MyProgressBubbleView(@NonNull Context context) {
        super(context, R.layout.progress_bubble);
        textView = findViewById(R.id.text);
    }

    @Override
    public void setBubbleText(CharSequence txt) {
        super.setBubbleText(txt);
        textView.setText(txt);
    }

    @Override
    public PointF getOffset() {
        PointF offset = super.getOffset();
        offset.x = -(getWidth() >> 1);
        offset.y = DensityUtils.dp2px(5.0F);
        return offset;
    }
}
