/*
 * Popup that shows a one-line tip led by an icon, used for the selection prompt. showTips sets the
 * text; the caller attaches click handling through setOnTipsClickListener or the title view.
 * Touches outside the popup dismiss it.
 */
package com.zaltenex.newclass.video;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.lorlanex.android.studycenter.R;

import io.vov.vitamio.widget.CustomPopupWindow;

/**
 * 触发划选弹窗
 */
public class VideoParagraphTipsWindow extends CustomPopupWindow{
    private TextView titleText;

    public VideoParagraphTipsWindow(Context context) {
        super(context);
        setContentView(R.layout.cspro_layout_window_paragraph_tips);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.transparent_background));
        titleText = (TextView) findViewById(R.id.text_title);
        setOutsideTouchable(true);
    }

    /**
     * 显示 划选 tips
     * @param titleStr tips
     */
    public void showTips(CharSequence titleStr) {
        // The text gets two leading spaces, and the image span covers only the first character,
        // replacing it with the icon. The second space stays as a gap before the text. extraString
        // only supplies the length 2, so the span runs from index 0 to 1.
        int resId = R.mipmap.cspro_paragraph_icon_tips;
        SpannableString spannableString = new SpannableString("  " + titleStr);
        ImageSpan imageSpan = new ImageSpan(getContext(), resId, ImageSpan.ALIGN_BASELINE);
        SpannableString extraString = new SpannableString("  ");
        spannableString.setSpan(imageSpan, 0, extraString.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        titleText.setText(spannableString);
    }

    public void setOnTipsClickListener(View.OnClickListener onClickListener) {
        titleText.setOnClickListener(onClickListener);
    }

    public TextView getTitleView() {
        return titleText;
    }
}
