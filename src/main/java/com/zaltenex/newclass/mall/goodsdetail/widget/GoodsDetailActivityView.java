/*
 * Countdown banner that inflates its layout into itself and shows a tip line plus day, hour,
 * minute and second fields. setDiscountLeastTimeView takes time parts that are already split,
 * zero-pads them, hides the day field when day is not positive, and rebuilds countStr with
 * matching text for getCountStr. setGoodsActivityTips stores the tip and shows it once the views
 * exist.
 */
package com.zaltenex.newclass.mall.goodsdetail.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltenex.newclass.mall.R;

public class GoodsDetailActivityView extends RelativeLayout {


    TextView textActivityTips;
    TextView textDay;
    TextView textDayTips;
    TextView textHour;
    TextView textMinute;
    TextView textSecond;

    private String activityTips;

    /**
     * Reused across calls and filled by setDiscountLeastTimeView only.
     */
    private StringBuilder countStr = new StringBuilder();

    public GoodsDetailActivityView(Context context) {
        this(context, null);
    }

    public GoodsDetailActivityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodsDetailActivityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();

    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout
                .mall_layout_goods_detail_activity_view, this);

        textActivityTips = view.findViewById(R.id.text_activity_tips);
        textDay = view.findViewById(R.id.text_day);
        textDayTips = view.findViewById(R.id.text_day_tips);
        textHour = view.findViewById(R.id.text_hour);
        textMinute = view.findViewById(R.id.text_minute);
        textSecond = view.findViewById(R.id.text_second);

        if (!TextUtils.isEmpty(activityTips)) {
            textActivityTips.setText(activityTips);
        }

    }

    public String getCountStr() {
        return countStr.toString();
    }

    public void setDiscountLeastTimeView(int day, int hour, int minuts, int seconds) {
        // Returns early if the views have not been looked up yet.
        if (textDay == null) {
            return;
        }
        // Cleared on each call, so getCountStr returns only the latest countdown.
        countStr.setLength(0);
        String hourStr = String.valueOf(hour);
        // Values under 10 get a leading zero, so 5 becomes "05"; 10 and above stay as they are.
        if (hour < 10) {
            hourStr = "0" + hour;
        }

        String minuteStr = String.valueOf(minuts);
        if (minuts < 10) {
            minuteStr = "0" + minuts;
        }
        String secondsStr = String.valueOf(seconds);
        if (seconds < 10) {
            secondsStr = "0" + seconds;
        }

        // For example, day 2, hour 3, minute 4, second 5 gives "02天03:04:05"; with day 0 the day
        // field is hidden and the text is "03:04:05".
        if (day > 0) {
            String DayStr = String.valueOf(day);
            if (day < 10) {
                DayStr = "0" + day;
            }
            textDay.setVisibility(View.VISIBLE);
            textDayTips.setVisibility(View.VISIBLE);
            textDay.setText(DayStr);
            countStr.append(DayStr + "天");
        } else {
            textDay.setVisibility(View.GONE);
            textDayTips.setVisibility(View.GONE);
        }

        textHour.setText(hourStr);
        countStr.append(hourStr + ":");
        textMinute.setText(minuteStr);
        countStr.append(minuteStr + ":");
        textSecond.setText(secondsStr);
        countStr.append(secondsStr);
    }

    public void setGoodsActivityTips(String tips) {
        activityTips = tips;
        // The tip is stored even before the views exist; it is written to the view only once it is
        // there.
        if (textActivityTips != null) {
            textActivityTips.setText(activityTips);
        }
    }

}
