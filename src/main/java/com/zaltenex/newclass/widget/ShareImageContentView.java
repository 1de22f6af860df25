package com.zaltenex.newclass.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lorlanex.android.platform.image.ShareBitmapCallback;

/**
 * A card that is never shown on screen but drawn into a picture to share: subclasses fill it,
 * load its images and tell the listener when the picture can be taken.
 */
public class ShareImageContentView extends FrameLayout {

    protected ShareBitmapCallback mOnLoadImageListener;

    public ShareImageContentView(Context context) {
        this(context, null);
    }

    public ShareImageContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareImageContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnLoadImageListener(ShareBitmapCallback listener) {
        mOnLoadImageListener = listener;
    }

    /** Gives the card's parts the backgrounds they wear in the shared image. */
    protected void setLayoutBackground() {
    }

    /**
     * Lays the card out at the screen's width and its own height and draws it on white.
     */
    public Bitmap getShareBitmap() {
        setLayoutBackground();
        int width = getResources().getDisplayMetrics().widthPixels;
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getMeasuredWidth()), Math.max(1, getMeasuredHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        draw(canvas);
        return bitmap;
    }
}
