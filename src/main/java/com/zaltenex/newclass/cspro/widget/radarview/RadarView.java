/*
 * Draws everything in onDraw from state given through setters that invalidate the view. Drawing
 * runs in three passes that share one Paint and one Path: background rings, then spokes and
 * labels, then one polygon per RadarData. The label count fixes the vertex count, so short value
 * lists are padded with zero and long ones are cut. Nothing is drawn with fewer than three labels
 * or when the view is too small for the label margin.
 */
package com.zaltenex.newclass.cspro.widget.radarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A radar chart: one vertex per label, evenly round a centre starting straight up; rings of the
 * layer colours from the centre out to maxValue; and each data set as a polygon whose vertex i
 * lies at values[i] / maxValue of the radius.
 */
public class RadarView extends View {

    private final List<String> vertexText = new ArrayList<>();
    private final List<Integer> layerColors = new ArrayList<>();
    private final List<RadarData> dataList = new ArrayList<>();
    private float maxValue = 1f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().density);
        textPaint.setColor(Color.parseColor("#5A5C64"));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMaxValue(float maxValue) {
        // Zero or negative falls back to 1, which keeps the division in onDraw's value scaling
        // defined.
        this.maxValue = maxValue > 0 ? maxValue : 1f;
        invalidate();
    }

    public float getMaxValue() {
        return maxValue;
    }

    public void setLayerColor(List<Integer> colors) {
        layerColors.clear();
        if (colors != null) {
            layerColors.addAll(colors);
        }
        invalidate();
    }

    public void setVertexText(List<String> texts) {
        vertexText.clear();
        if (texts != null) {
            vertexText.addAll(texts);
        }
        invalidate();
    }

    public List<String> getVertexText() {
        return vertexText;
    }

    public void addData(RadarData data) {
        dataList.add(data);
        invalidate();
    }

    public List<RadarData> getDataList() {
        return dataList;
    }

    /**
     * Angle 0 points straight up and angles grow clockwise. With n = 4, i = 1 gives sin 90° = 1,
     * so the point lies r to the right of the centre.
     */
    private float x(float cx, float r, int i, int n) {
        return cx + (float) (r * Math.sin(2 * Math.PI * i / n));
    }

    /**
     * Subtracts because screen y grows downward, so i = 0 gives cos 0 = 1 and y = cy - r, the top.
     */
    private float y(float cy, float r, int i, int n) {
        return cy - (float) (r * Math.cos(2 * Math.PI * i / n));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = vertexText.size();
        if (n < 3) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Leaves two text heights of margin for the labels, which sit one text height past the
        // outer ring. For example, a 300×200 view with 36px text gives radius 100 - 72 = 28.
        float radius = Math.min(getWidth(), getHeight()) / 2f - textPaint.getTextSize() * 2;
        if (radius <= 0) {
            return;
        }
        int layers = Math.max(layerColors.size(), 1);
        // Draws the outermost ring first so each smaller ring paints over the larger, which makes
        // layerColors[0] the innermost. With 3 colours and radius 90, the rings fall at 90, 60 and
        // 30.
        for (int layer = layers; layer >= 1; layer--) {
            float r = radius * layer / layers;
            path.reset();
            for (int i = 0; i < n; i++) {
                if (i == 0) {
                    path.moveTo(x(cx, r, i, n), y(cy, r, i, n));
                } else {
                    path.lineTo(x(cx, r, i, n), y(cy, r, i, n));
                }
            }
            path.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(layerColors.isEmpty() ? Color.parseColor("#F2F2FA") : layerColors.get(layer - 1));
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1);
            paint.setColor(Color.parseColor("#E0E0EA"));
            canvas.drawPath(path, paint);
        }
        for (int i = 0; i < n; i++) {
            // Spokes reuse the paint as the ring loop left it: stroke style, width 1, border grey.
            canvas.drawLine(cx, cy, x(cx, radius, i, n), y(cy, radius, i, n), paint);
            float tr = radius + textPaint.getTextSize();
            // Adding a third of the text size lowers the baseline so the label sits roughly
            // centred on its point.
            canvas.drawText(vertexText.get(i), x(cx, tr, i, n), y(cy, tr, i, n) + textPaint.getTextSize() / 3, textPaint);
        }
        for (RadarData data : dataList) {
            path.reset();
            for (int i = 0; i < n; i++) {
                // A missing value counts as 0, which pins that vertex to the centre.
                float v = i < data.getValues().size() ? data.getValues().get(i) : 0f;
                // Values are clamped to 0..maxValue. With maxValue 5 and radius 100, v = 2 gives r
                // = 40, and v = 7 gives 100.
                float r = radius * Math.min(Math.max(v, 0f), maxValue) / maxValue;
                if (i == 0) {
                    path.moveTo(x(cx, r, i, n), y(cy, r, i, n));
                } else {
                    path.lineTo(x(cx, r, i, n), y(cy, r, i, n));
                }
                // Dots are drawn as each vertex is reached, before the polygon, so the polygon's
                // fill and outline paint over them.
                if (data.isSmallCircleEnable()) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(data.getLineColor());
                    canvas.drawCircle(x(cx, r, i, n), y(cy, r, i, n), data.getLineWidth() * 2, paint);
                }
            }
            path.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(data.getFillColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(data.getLineWidth());
            paint.setColor(data.getLineColor());
            canvas.drawPath(path, paint);
        }
    }
}
