/*
 * Shows a price as a unit label followed by a number, in a horizontal row inflated from a layout.
 * The constructor reads unit visibility, color, sizes and an optional strikethrough from XML, and
 * the setters then change text, color and styling. showPriceUnit acts as a gate: setPrice and
 * setPriceUnitVisible can show the unit only while it is true. setPriceUnit shows it regardless,
 * and setFreePrice always hides it.
 */
package com.lorlanex.android.platform.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widget.R;

import java.text.DecimalFormat;

/**
 * 价格显示
 * 使用例子：
 *     <com.lorlanex.android.platform.widgets.PriceView
 *                 android:id="@+id/priceView"
 *                 android:layout_width="match_parent"
 *                 android:layout_height="wrap_content"
 *                 app:priceViewColor="@color/price_view_text_color"
 *                 app:priceViewUnitSize="12sp"
 *                 app:priceViewNumberSize="30sp"/>
 *
 */
public class PriceView extends LinearLayout {
    private TextView priceUnitView;
    private TextView priceNumberView;

    /**
     * This color is applied to both labels at the end of construction. It is read from
     * priceViewColor, or else from the price_view_text_color resource.
     */
    private int priceColor = 0;
    /**
     * These defaults are in sp; they are turned into pixels when no size is given in XML.
     */
    private int numberSize = 13;
    private int unitSize = 13;
    private boolean showPriceUnit = true;

    public PriceView(Context context) {
        this(context, null);
    }

    public PriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View root = LayoutInflater.from(getContext()).inflate(R.layout.platform_widget_price_view, this);
        priceUnitView = root.findViewById(R.id.price_unit);
        priceNumberView = root.findViewById(R.id.price_number);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PriceView);
        showPriceUnit = typedArray.getBoolean(R.styleable.PriceView_show_price_unit, showPriceUnit);
        priceColor = typedArray.getColor(R.styleable.PriceView_priceViewColor, getResources().getColor(R.color.price_view_text_color));
        // XML sizes arrive in pixels, and the 13sp defaults are converted with sp2px, so both
        // paths hold pixels here.
        unitSize = typedArray.getDimensionPixelSize(R.styleable.PriceView_priceViewUnitSize, DensityUtils.sp2px(context, unitSize));
        numberSize = typedArray.getDimensionPixelSize(R.styleable.PriceView_priceViewNumberSize, DensityUtils.sp2px(context, numberSize));

        if (typedArray.getBoolean(R.styleable.PriceView_priceShowDeleteLine, false)) {
            priceUnitView.setPaintFlags(priceUnitView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            priceNumberView.setPaintFlags(priceNumberView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        typedArray.recycle();

        setOrientation(HORIZONTAL);
        setPriceColor(priceColor);
        // setTextSize takes sp, so the pixel sizes are converted back with px2sp; a 12sp attribute
        // round-trips to about 12sp.
        priceUnitView.setTextSize(DensityUtils.px2sp(getContext(), unitSize));
        priceNumberView.setTextSize(DensityUtils.px2sp(getContext(), numberSize));
        if (showPriceUnit) {
            priceUnitView.setVisibility(VISIBLE);
        } else {
            priceUnitView.setVisibility(GONE);
        }
    }

    public void setFreePrice() {
        setPriceUnitVisible(false);
        // The unit is hidden through the gate-aware setter, so a later setPrice shows it again
        // only while showPriceUnit is true.
        priceNumberView.setText("免费");
    }

    public void setPriceRange(int priceStart, int priceEnd) {
        // Example: 10 and 20 show "10~20". Unit visibility is left as it is.
        priceNumberView.setText(priceStart + "~" + priceEnd);
    }

    public void applyStrikeThrough() {
        priceUnitView.setPaintFlags(priceUnitView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        priceNumberView.setPaintFlags(priceNumberView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    public void setBoldNumber() {
        priceNumberView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    public TextView getPriceUnitView() {
        return priceUnitView;
    }

    public void setPrice(CharSequence price) {
        setPriceUnitVisible(true);
        priceNumberView.setText(price);
    }

    public void setPrice(int price) {
        setPriceUnitVisible(true);
        priceNumberView.setText(String.valueOf(price));
    }

    public void setPrice(double price) {
        setPriceUnitVisible(true);
        // The pattern forces two decimals but no integer digit, so 3.5 shows "3.50" while 0.5
        // shows ".50".
        DecimalFormat df = new DecimalFormat("##.00");
        priceNumberView.setText(df.format(price));
    }

    public void setPriceColor(int color) {
        priceUnitView.setTextColor(color);
        priceNumberView.setTextColor(color);
    }

    public void setPriceUnit(CharSequence unit) {
        priceUnitView.setVisibility(VISIBLE);
        priceUnitView.setText(unit);
    }

    public void setPriceUnitColor(int color) {
        priceUnitView.setTextColor(color);
    }

    public void setPriceUnitShow(boolean flag){
        // Only the flag is stored. The unit's visibility changes on the next setPrice or
        // setPriceUnitVisible call.
        showPriceUnit = flag;
    }

    public void setPriceUnitVisible(boolean show) {
        if (show && showPriceUnit) {
            priceUnitView.setVisibility(VISIBLE);
        } else {
            priceUnitView.setVisibility(GONE);
        }
    }
}
