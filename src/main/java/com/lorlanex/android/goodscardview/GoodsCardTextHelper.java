/*
 * Builds the countdown text for the card's group label from a prefix, the time left until the
 * bean's activity end time, and a suffix. The time is written as hour:minute:second, with a day
 * count in front when at least a full day remains. It is built as HTML with font colors, and
 * Html.fromHtml turns it into spans. The tag variants draw the prefix inside a RoundTagSpan with
 * rounded corners, while buildPlainText appends the prefix as plain text.
 */
package com.lorlanex.android.goodscardview;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.widget.TextView;

import com.velrono.data.server.entity.GoodsGroupListBean;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.text.RoundTagSpan;

public class GoodsCardTextHelper {

    /**
     * 带文本的圆角矩形背景
     */
    public static CharSequence buildTagText(Context context, TextView textView, GoodsGroupListBean bean, String prefix, String suffix) {
        // Uses the same red that countdownHtml hard-codes.
        return buildTagTextWithColor(context, textView, bean, prefix, suffix, "#FF1414");
    }

    public static CharSequence buildPlainText(Context context, TextView textView, GoodsGroupListBean bean, String prefix, String suffix) {

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString spannableString = new SpannableString(prefix);

        Paint paint = textView.getPaint();
        float textSize = paint.getTextSize();
        paint.setTextSize(textSize);

        spannableStringBuilder.append(spannableString);
        spannableStringBuilder.append(Html.fromHtml(countdownHtml(bean)));
        spannableStringBuilder.append(suffix);
        return spannableStringBuilder;
    }

    public static CharSequence buildTagTextWithColor(Context context, TextView textView, GoodsGroupListBean bean, String prefix, String suffix, String color) {

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        SpannableString spannableString = new SpannableString(prefix);

        Paint paint = textView.getPaint();
        float textSize = paint.getTextSize();
        paint.setTextSize(textSize);

        RoundTagSpan roundTagSpan = new RoundTagSpan(context, R.color.gcv_theme_activity_text_color, prefix, DensityUtils.dpToPx(context, 13f));
        roundTagSpan.setRadius(DensityUtils.dpToPx(context, 4f));
        roundTagSpan.setRightMarginDpValue(4);
        roundTagSpan.setTextSize(textSize);

        // The span is set only over index 0 to 1, so prefix must have at least one character or
        // setSpan throws.
        spannableString.setSpan(roundTagSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.append(spannableString);
        spannableStringBuilder.append(Html.fromHtml(countdownHtmlWithColor(bean, color)));
        spannableStringBuilder.append(suffix);
        return spannableStringBuilder;
    }

    private static String countdownHtmlWithColor(GoodsGroupListBean bean, String color) {
        long now = System.currentTimeMillis();

        // Whole seconds left, truncated toward zero. For example, 90061 seconds gives day 1, hour
        // 1, minute 1, second 1. Once the end time has passed, the fields become zero or negative.
        long period = (bean.getActivityEndTime() - now) / 1000;
        int day = (int) (period / (60 * 60 * 24));
        int hour = (int) (period % (60 * 60 * 24) / (60 * 60));
        int minute = (int) (period % (60 * 60) / 60);
        int second = (int) (period % (60));

        String result;
        // With less than a day left, the day part is dropped, so 3725 seconds reads 01:02:05.
        if (day == 0) {
            result = "剩 <font color=\"" + color + "\">" + twoDigits(hour)
                    + ":" + twoDigits(minute)
                    + ":" + twoDigits(second) + "</font> ";
        } else {
            result = "剩<font color=\"" + color + "\">" + day + "</font>天 <font color=\"" + color + "\">" + twoDigits(hour)
                    + ":" + twoDigits(minute)
                    + ":" + twoDigits(second) + "</font> ";
        }
        return result;
    }

    /**
     * Uses the same arithmetic as countdownHtmlWithColor, but the red is fixed and the day unit
     * has spaces on both sides.
     */
    private static String countdownHtml(GoodsGroupListBean bean) {

        long now = System.currentTimeMillis();

        long period = (bean.getActivityEndTime() - now) / 1000;
        int day = (int) (period / (60 * 60 * 24));
        int hour = (int) (period % (60 * 60 * 24) / (60 * 60));
        int minute = (int) (period % (60 * 60) / 60);
        int second = (int) (period % (60));

        String result;
        if (day == 0) {
            result = "剩 <font color=\"#FF1414\">" + twoDigits(hour)
                    + ":" + twoDigits(minute)
                    + ":" + twoDigits(second) + "</font> ";
        } else {
            result = "剩 <font color=\"#FF1414\">" + day + "</font> 天 <font color=\"#FF1414\">" + twoDigits(hour)
                    + ":" + twoDigits(minute)
                    + ":" + twoDigits(second) + "</font> ";
        }
        return result;
    }

    /**
     * Zero-pads to at least two digits, so 5 becomes 05.
     */
    private static String twoDigits(int n) {
        return String.format("%02d", n);
    }
}
