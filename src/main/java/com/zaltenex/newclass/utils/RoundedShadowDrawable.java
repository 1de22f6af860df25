/*
 * Builds a rounded, filled background with a drop shadow for a given view from color and dimension
 * resources. The shadow position sets how much room to leave on each side and how far to shift the
 * shadow vertically. The same rect serves as the shape's padding and as the layer inset, so the
 * filled shape is drawn inside the bounds and the shadow has room around it. As a side effect, the
 * call switches the whole view to a software layer.
 */
package com.zaltenex.newclass.utils;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;

public class RoundedShadowDrawable {
    /**
     *
     * @param fillColor 填充色
     * @param roundCorner 圆角角度
     * @param shadowColor 阴影色
     * @param shadowRadius 阴影大小，一般是大于圆角角度
     * @param shadowPos 阴影的位置（Gravity）
     */
    public static Drawable createRoundShadowBackground(View view, @ColorRes int fillColor,
                                                       @DimenRes int roundCorner, @ColorRes int shadowColor,
                                                       @DimenRes int shadowRadius, int shadowPos) {
        float cornerRadius = view.getContext().getResources().getDimension(roundCorner);
        int shadowRadiusPx = (int) view.getContext().getResources().getDimension(shadowRadius);
        int shadowColorCompat = ContextCompat.getColor(view.getContext(), shadowColor);
        int fillColorCompat = ContextCompat.getColor(view.getContext(), fillColor);
        // RoundRectShape reads eight values, an x and a y radius for each of the four corners, so
        // every corner gets the same cornerRadius.
        float[] outerRoundRadii = new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius};
        Paint roundPaint = new Paint();
        roundPaint.setStyle(Paint.Style.FILL);
        roundPaint.setShadowLayer(cornerRadius, 0, 0, Color.TRANSPARENT);

        //容纳的是绘制的View内部的矩形
        Rect shapeInsets = new Rect();
        int layerYOffset = 0;
        //设置阴影大小，也跟角度和阴影的位置有关系
        switch (shadowPos) {
            case Gravity.CENTER: {
                //如果是居中，则上下左右都需要保持一致
                shapeInsets.left = shadowRadiusPx;
                shapeInsets.right = shadowRadiusPx;
                shapeInsets.top = shadowRadiusPx;
                shapeInsets.bottom = shadowRadiusPx;
                layerYOffset = 0;
                break;
            }
            case Gravity.TOP: {
                shapeInsets.left = shadowRadiusPx;
                shapeInsets.right = shadowRadiusPx;
                // Example with a 6px shadowRadius: the top inset is 12, the sides and bottom are
                // 6, and the offset is 6 * -1 / 3 = -2, which lifts the shadow. Integer division
                // truncates, so 5px gives -1.
                shapeInsets.top = shadowRadiusPx * 2;
                shapeInsets.bottom = shadowRadiusPx;
                layerYOffset = shadowRadiusPx * -1 / 3;
                break;
            }
            case Gravity.BOTTOM:
            default: {
                //底部多留出一倍的阴影距离
                shapeInsets.left = shadowRadiusPx;
                shapeInsets.right = shadowRadiusPx;
                shapeInsets.top = shadowRadiusPx;
                shapeInsets.bottom = shadowRadiusPx * 2;
                // This mirrors TOP: with 6px the bottom inset is 12 and the shadow moves down 2px.
                // Any shadowPos other than CENTER or TOP, including combined gravity flags, takes
                // this branch.
                layerYOffset = shadowRadiusPx / 3;
                break;
            }
        }
        ShapeDrawable shapeDrawable = new ShapeDrawable();
        //设置padding之后，刚好会在shape内部，给我们留出一部分空间来
        //使得阴影不被背景色挡住
        shapeDrawable.setPadding(shapeInsets);
        // The shadow's blur radius set next is cornerRadius / 3, so it follows the corner size;
        // shadowRadius only sets the insets and the vertical offset.
        shapeDrawable.getPaint().setColor(fillColorCompat);//设置填充色
        //设置阴影位置，颜色
        shapeDrawable.getPaint().setShadowLayer(cornerRadius / 3f, 0, layerYOffset, shadowColorCompat);
        //阴影需要使用软件绘制
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, shapeDrawable.getPaint());
        // The null inner arguments give a solid rounded rectangle with no inner cutout.
        shapeDrawable.setShape(new RoundRectShape(outerRoundRadii, null, null));
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{shapeDrawable});
        // The insets match the padding rect, so the fill is drawn smaller than the view's bounds
        // by those amounts, and the shadow shows in that margin.
        layerDrawable.setLayerInset(0, shapeInsets.left, shapeInsets.top,
                shapeInsets.right, shapeInsets.bottom);
        return layerDrawable;
    }

}
