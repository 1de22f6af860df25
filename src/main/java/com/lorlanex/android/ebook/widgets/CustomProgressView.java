/*
 * Round progress indicator drawn straight onto the Canvas. The constructor reads the styleable
 * attributes, creates one shared Paint and measures the "%" glyph once to centre the text
 * vertically. Each onDraw paints a full ring in annulusColor. It then overlays the progress from
 * 12 o'clock, either as a filled pie sector or as a stroked arc along the ring, and finally the
 * percentage unless text is hidden. setProgress stores the value and asks for a redraw from a
 * background thread.
 */
package com.lorlanex.android.ebook.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.lorlanex.android.ebook.R;

public class CustomProgressView extends View {
    /**
     * Shown as progress/max; the sweep angle and the percent are both computed from this pair.
     */
    private int progress = 0;
    private int max = 100;
    private int annulusWidth;
    private int sectorWidth;
    private int annulusColor;
    private int loadColor; //load track color
    private int textColor;
    private int textSize;

    public static final int TYPE_SECTOR = 0;
    public static final int TYPE_ARC = 1;
    /**
     * Any value other than TYPE_SECTOR or TYPE_ARC draws the ring only, with no progress.
     */
    private int progressType; // 0 sector  1 arc
    /**
     * Stays 0 (text shown) when the attribute is absent, because the constructor loop only visits
     * attributes that are set.
     */
    private int showText;//为1时不显示文字

    private Paint paint; //画笔
    private Rect textBounds;

    /**
     * Shares the instance lock with setProgress.
     */
    public synchronized int getmProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas mCanvas) {
        super.onDraw(mCanvas);

        // Half the width is used for both x and y, so the drawing is centred only when the view is
        // square; height is never read.
        int centre = getWidth() / 2; // 获取圆心的x坐标

        // Example: width 200 and ring width 20 give centre 100 and radius 90, so the stroke spans
        // 80 to 100 pixels from the centre.
        int radius = centre - annulusWidth / 2;// 半径（去掉线宽的一半是真正的半径）

        paint.setAntiAlias(true); // 消除锯齿

        //************************画环**************************
        paint.setStrokeWidth(annulusWidth); // 设置圆环的宽度
        paint.setStyle(Paint.Style.STROKE); // 设置空心
        paint.setColor(annulusColor); // 设置圆环的颜色
        mCanvas.drawCircle(centre, centre, radius, paint); // 画出圆环

        //************************画进度**************************
        paint.setColor(loadColor); // 设置进度 颜色
        paint.setStrokeWidth(annulusWidth); // 设置圆环的宽度
        switch (progressType) {
            case TYPE_SECTOR:
                paint.setStyle(Paint.Style.FILL); // 设置实心
                RectF rect;
                // -1 makes the sector box reach the ring's outer edge (radius + half the stroke);
                // otherwise sectorWidth is the sector's radius in pixels.
                if (sectorWidth == -1) {
                    rect = new RectF(centre - radius - annulusWidth / 2, centre - radius - annulusWidth / 2, centre + radius + annulusWidth / 2, centre + radius + annulusWidth / 2);
                } else {
                    rect = new RectF(centre - sectorWidth, centre - sectorWidth, centre + (sectorWidth), centre + (sectorWidth));
                }

                // Integer math with -90 as the start at the top: progress 33 of max 100 gives
                // 11880/100 = 118 degrees. useCenter true closes the shape into a wedge.
                mCanvas.drawArc(rect, -90, 360 * progress / max, true, paint);
                break;
            case TYPE_ARC:
                paint.setStyle(Paint.Style.STROKE);
                // This box matches the ring's centre line, so the arc stroke lies exactly over the
                // ring; useCenter false draws only the curve.
                RectF oval = new RectF(centre - radius, centre - radius, centre + radius, centre + radius);
                // 用于定义的圆弧的形状和大小的界限
                mCanvas.drawArc(oval, -90, 360 * progress / max, false, paint); // 根据进度画圆弧
                break;
            default:
                break;
        }

        if (showText == 1)
            return;
        //************************画字**************************
        int percent = (int) (((float) progress / (float) max) * 100);

        // Percent uses float division and then truncates, so 2 of 3 shows "66%".
        paint.setColor(textColor); //字颜色
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(3f);

        float bottomWidth = paint.measureText(percent + "%");
        // x is shifted left by half the measured text width. y is the baseline, moved down by half
        // the height of "%", which places the glyphs roughly on the centre.
        mCanvas.drawText(percent + "%", centre - (bottomWidth / 2), centre + textBounds.height() / 2, paint);
    }

    /**
     * postInvalidate may be called from any thread and schedules onDraw on the UI thread. Each
     * call starts a new thread, and the drawing later reads whatever progress holds at that
     * moment.
     */
    public synchronized void setProgress(int progress) {
        this.progress = progress;
        new Thread() {
            @Override
            public void run() {
                int temp = CustomProgressView.this.progress;
                postInvalidate();
            }
        }.start();

    }

    public CustomProgressView(Context context) {
        this(context, null);
    }

    public CustomProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Resources.Theme theme = context.getTheme();
        // Fields whose attribute is not set are skipped by the loop and keep their Java defaults:
        // 0 for widths and text size, and colour 0, which is fully transparent.
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.CustomProgressView, defStyleAttr, 0);
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.CustomProgressView_annulusWidth) {
                annulusWidth = typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
            } else if (attr == R.styleable.CustomProgressView_sectorWidth) {
                sectorWidth = typedArray.getDimensionPixelSize(attr, -1);
            } else if (attr == R.styleable.CustomProgressView_annulusColor) {
                annulusColor = typedArray.getColor(attr, Color.BLACK);
            } else if (attr == R.styleable.CustomProgressView_loadColor) {
                loadColor = typedArray.getColor(attr, Color.BLACK);
            } else if (attr == R.styleable.CustomProgressView_textColor) {
                textColor = typedArray.getColor(attr, Color.BLACK);
            } else if (attr == R.styleable.CustomProgressView_textSize) {
                textSize = typedArray.getDimensionPixelSize(attr, (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics()));
            } else if (attr == R.styleable.CustomProgressView_progressType) {
                progressType = typedArray.getInt(attr, 1);
            } else if (attr == R.styleable.CustomProgressView_isShowText) {
                showText = typedArray.getInt(attr, 1);
            } else if (attr == R.styleable.CustomProgressView_progress) {
                progress = typedArray.getInt(attr, 10);
            }
        }
        typedArray.recycle();

        paint = new Paint();
        textBounds = new Rect();
        paint.setTextSize(textSize);
        // Measured once with the constructor's text size; the result feeds the vertical centring
        // in onDraw.
        paint.getTextBounds("%", 0, 1, textBounds);
    }
}
