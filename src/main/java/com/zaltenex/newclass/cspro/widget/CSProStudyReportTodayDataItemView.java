/*
 * A tile that shows one of today's study counts: a number with a unit suffix, a label, and a
 * background image, all chosen by a type constant. The constructor reads the isSmallSize attribute
 * once, inflates one of two layouts based on it, and looks up the count and name text views.
 * setData maps the type to a label, unit and background, then builds the styled count text through
 * getSpannableString. The same size flag selects the text size and colours used there.
 */
package com.zaltenex.newclass.cspro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorlanex.android.studycenter.R;

public class CSProStudyReportTodayDataItemView extends RelativeLayout {
        /**
         * Type codes accepted by setData. Any other value leaves the background as it was, clears
         * the label and uses an empty unit.
         */
        public static final int TYPE_VIDEO = 1;
    public static final int TYPE_MATERIAL = 2;
    public static final int TYPE_HOMEWORK = 3;
    public static final int TYPE_PAPER = 4;
    public static final int TYPE_STUDY_LENGTH = 5;
    private TextView mTvCount;
    private TextView mTvName;
    /**
     * Read from the XML attribute, defaulting to false. It is final, so it is fixed for the view's
     * lifetime, and it chooses both the inflated layout and the span styling.
     */
    private final boolean mIsSmallSize;

    public CSProStudyReportTodayDataItemView(Context context) {
        this(context, null);
    }

    public CSProStudyReportTodayDataItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CSProStudyReportTodayDataItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        // The flag must be read before inflation because it decides which layout is inflated. The
        // TypedArray is recycled straight after the single read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.CSProStudyReportTodayDataItemView);
        mIsSmallSize = typedArray.getBoolean(R.styleable.CSProStudyReportTodayDataItemView_isSmallSize,false);
        typedArray.recycle();
        if (mIsSmallSize){
            LayoutInflater.from(context).inflate(R.layout.cspro_layout_study_report_item2, this);
        }else {
            LayoutInflater.from(context).inflate(R.layout.cspro_layout_study_report_item, this);
        }
        bindView(this);
    }



    private void bindView(View view){
        mTvCount = view.findViewById(R.id.tv_count);
        mTvName = view.findViewById(R.id.tv_name);
    }


    /**
     * Joins the count and unit with a space. For example, 12 and "个" give "12 个". The digits [0,2)
     * get the count colour, and the last two characters " 个" get a smaller dp size and grey. The
     * two-character range assumes a one-character unit.
     */
    private SpannableString getSpannableString(long startCount, String endString,boolean smallSize) {
        SpannableString spannableString ;
        String strCount = String.valueOf(startCount);
        spannableString = new SpannableString(strCount + " " + endString);
        if (smallSize){
            // Small layout: the unit is 11dp and the count is dark. The other branch uses a 12dp
            // unit and a blue count.
            spannableString.setSpan(new AbsoluteSizeSpan(11,true), spannableString.length()-2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(0xFF2A2C35),0,strCount.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(0xFF9498A3),spannableString.length() - 2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else {
            spannableString.setSpan(new AbsoluteSizeSpan(12,true), spannableString.length()-2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(0xFF4590FF),0,strCount.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(0xFF9498A3),spannableString.length() - 2, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Keeps the background image by default.
     */
    public void setData(long num, int type) {
        setData(num, type, true);
    }

    /**
     * useBackgroundAnim false still runs the switch, then overwrites the type's background image
     * with a transparent colour.
     */
    public void setData(long num, int type, boolean useBackgroundAnim) {
        String descString = "";
        switch (type) {
            case TYPE_VIDEO:
                setBackgroundResource(R.mipmap.cspro_bg_study_report_watch_video);
                descString = "个";
                mTvName.setText("观看视频");
                break;
            case TYPE_MATERIAL:
                setBackgroundResource(R.mipmap.cspro_bg_study_report_check_material);
                descString = "节";
                mTvName.setText("查看资料");
                break;
            case TYPE_HOMEWORK:
                setBackgroundResource(R.mipmap.cspro_bg_study_report_complete_homework);
                descString = "道";
                mTvName.setText("完成作业");
                break;
            case TYPE_PAPER:
                setBackgroundResource(R.mipmap.cspro_bg_study_report_complete_paper);
                descString = "套";
                mTvName.setText("完成试卷");
                break;
            case TYPE_STUDY_LENGTH:
                setBackgroundResource(R.mipmap.cspro_bg_study_report_study_length);
                descString = "分";
                mTvName.setText("学习时长");
                break;
            default:
                mTvName.setText("");
                break;
        }
        // This must come after the switch. If it ran earlier, setBackgroundResource in the switch
        // would replace the transparent colour again.
        if (!useBackgroundAnim){
            setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        // num goes through String.valueOf unchanged, so a negative count shows with its minus
        // sign.
        SpannableString spannableString = getSpannableString(num, descString,mIsSmallSize);
        mTvCount.setText(spannableString);
    }
}
