package com.zaltenex.newclass.cspro.widget.ruleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal ruler of whole numbers from min to max. The number under the centre line is the
 * selected one; dragging moves the ruler a tick at a time. Every interval-th tick is long and
 * labelled with number / interval (the study setting's half hours as hours), textOffset pixels
 * below the ticks.
 */
public class RulerView extends View {

    /** Told each time the selected number changes: value is its offset from min, num the number. */
    public interface RuleListener {
        void onRuleChanged(int value, int num);
    }

    public int selectValue;
    private int min;
    private int max = 10;
    private int interval = 1;
    private int textOffset;
    private RuleListener ruleListener;
    private final float tickSpacing;
    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX;
    private int downValue;

    public RulerView(Context context) {
        this(context, null);
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        tickSpacing = 16 * density;
        tickPaint.setColor(Color.parseColor("#C5C8D2"));
        tickPaint.setStrokeWidth(density);
        indicatorPaint.setColor(Color.parseColor("#24A0FF"));
        indicatorPaint.setStrokeWidth(3 * density);
        textPaint.setColor(Color.parseColor("#9598A2"));
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setMax(int max) {
        this.max = max;
    }

    /** Selects a number without telling the listener (the initial value). */
    public void setNumber(int number) {
        selectValue = clamp(number);
        invalidate();
    }

    public void setInterval(int interval) {
        this.interval = Math.max(1, interval);
    }

    public void setTextOffset(int textOffset) {
        this.textOffset = textOffset;
    }

    public void setRuleListener(RuleListener ruleListener) {
        this.ruleListener = ruleListener;
    }

    /** Selects a number and tells the listener. */
    public void updateNumber(int number) {
        selectValue = clamp(number);
        invalidate();
        if (ruleListener != null) {
            ruleListener.onRuleChanged(selectValue - min, selectValue);
        }
    }

    private int clamp(int number) {
        return Math.max(min, Math.min(max, number));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downValue = selectValue;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Dragging left brings larger numbers under the centre line.
                int number = clamp(downValue + Math.round((downX - event.getX()) / tickSpacing));
                if (number != selectValue) {
                    updateNumber(number);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float longTick = getHeight() / 3f;
        for (int n = min; n <= max; n++) {
            float x = centerX + (n - selectValue) * tickSpacing;
            boolean labelled = n % interval == 0;
            canvas.drawLine(x, 0, x, labelled ? longTick : longTick / 2, tickPaint);
            if (labelled) {
                canvas.drawText(String.valueOf(n / interval), x, longTick + textOffset, textPaint);
            }
        }
        canvas.drawLine(centerX, 0, centerX, longTick, indicatorPaint);
    }
}
