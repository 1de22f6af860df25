/*
 * TextView with an adjustable long-press delay, 2000 ms unless changed. It intercepts postDelayed
 * and uses longClickTime when the posted runnable's simple class name is CheckForLongPress. Every
 * other post keeps the delay it asked for.
 */
package com.lorlanex.android.ebook.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class EbookTextView extends AppCompatTextView {
    // 自定义长按时长
    private long longClickTime = 2000;
    public EbookTextView(Context context) {
        super(context);
    }

    public EbookTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EbookTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean postDelayed(Runnable action, long delayMillis) {
        // 长按检测的 CheckForLongPress 通过 postDelayed 发送，替换其延时即可自定义长按时长
        return super.postDelayed(action, TextUtils.equals("CheckForLongPress", action.getClass().getSimpleName()) ? longClickTime : delayMillis);
    }


    /**
     * Takes effect for long-press checks posted after this call; one already pending keeps its old
     * delay.
     */
    public void setLongClickTime(long longClickTime) {
        this.longClickTime = longClickTime;
    }
}
