/*
 * One row in the study-schedule category chooser. It shows a category's name and daily study hours
 * from CSProCategoryViewBean. Tapping opens a wheel picker of hour values, created on first use;
 * the chosen entry updates the row and is reported to the listener as a float together with the
 * category id. Only the bean constructor supplies data, so the XML constructors leave the row at
 * its layout defaults and report id 0.
 */
package com.zaltenex.newclass.cspro.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zaltenex.newclass.cspro.entity.CSProCategoryViewBean;
import com.lorlanex.android.platform.widgets.picker.WheelPickerDialog;
import com.lorlanex.android.studycenter.R;

import java.util.ArrayList;
import java.util.List;

public class CSProStudyScheduleCategoryView extends RelativeLayout {
    /**
     * The first picker entry, and the text shown for zero hours.
     */
    public static final String NOT_PREPARE_FOR = "暂不备考";

    private TextView mTvCategoryName;
    private ImageView mIvLine;
    CSProCategoryViewBean csProCategoryViewBean;
    private TextView mTvDailyStudyLength;
    private WheelPickerDialog mCsProSetDailyStudyLengthDialog;
    OnCategoryStudyLengthSelectListener mOnCategoryStudyLengthSelectListener;

    public interface OnCategoryStudyLengthSelectListener {
        void onCategoryStudyLengthSelect(Integer categoryId, float selectedDailyStudyLength);
    }

    private void bindView(View rootView){
        mTvCategoryName = rootView.findViewById(R.id.tv_category_name);
        mIvLine = rootView.findViewById(R.id.iv_line);
        mTvDailyStudyLength = rootView.findViewById(R.id.tv_daily_study_length);
    }

    public CSProStudyScheduleCategoryView(Context context, CSProCategoryViewBean categoryViewBean) {
        super(context, null);
        // Assigned before initView, because initView reads the bean to fill the row.
        csProCategoryViewBean = categoryViewBean;
        initView(context);
    }

    public CSProStudyScheduleCategoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CSProStudyScheduleCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.view_study_schedule_choose_categroy, this);
        bindView(this);
        if (csProCategoryViewBean != null){
            mTvCategoryName.setText(csProCategoryViewBean.getName());
            // Keeps a half hour and drops other fractions. For example, 2.5 gives "2.5小时", while
            // 3.0 goes through the int cast and gives "3小时", matching the picker's entries.
            String hours = String.valueOf(csProCategoryViewBean.getStudyHours());
            if (hours.endsWith(".5")){
                setStudyDailyLength(csProCategoryViewBean.getStudyHours()+"小时");
            }else {
                setStudyDailyLength((int)csProCategoryViewBean.getStudyHours()+"小时");
            }
            if (csProCategoryViewBean.isShowLine()) {
                mIvLine.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the row's layout unchanged when the line is
                // hidden.
                mIvLine.setVisibility(View.INVISIBLE);
            }
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built once and reused. The starting index is set only at creation,
                // so later taps reopen the wheel at its current position.
                if (mCsProSetDailyStudyLengthDialog == null){
                    List<String> data = new ArrayList<>();
                    data.add(NOT_PREPARE_FOR);//暂不备考
                    // The list holds 16 entries: "暂不备考", then "1小时", "1.5小时" and so on through
                    // "7.5小时" and "8小时". The double 0.5 gives strings such as "1.5".
                    for (int i = 1; i < 9; i++) {
                        data.add(i + "小时");
                        if (i <8){
                            data.add((i+0.5d) + "小时");
                        }
                    }
                    mCsProSetDailyStudyLengthDialog = new WheelPickerDialog(getContext(),data);
                    mCsProSetDailyStudyLengthDialog.setCyclic(false);
                    mCsProSetDailyStudyLengthDialog.setOnItemSelectListener(new WheelPickerDialog.OnItemSelectListener() {
                        @Override
                        public void onSelectDataIndex(int index) {
                            try {
                                // The wheel index maps directly into this list.
                                String selectedStr = data.get(index);
                                if (selectedStr == null) {
                                    return;
                                }
                                setStudyDailyLength(selectedStr);
                                float studyLength = 0;
                                if (!NOT_PREPARE_FOR.equals(selectedStr)){
                                    // Parses the text before "小时", so "2.5小时" gives 2.5f. "暂不备考"
                                    // keeps 0.
                                    studyLength = Float.parseFloat(selectedStr.substring(0, selectedStr.indexOf("小时")));
                                }
                                if (mOnCategoryStudyLengthSelectListener != null){
                                    // With no bean, id 0 is reported.
                                    mOnCategoryStudyLengthSelectListener.onCategoryStudyLengthSelect(csProCategoryViewBean != null ? csProCategoryViewBean.getId() : 0,studyLength);
                                }
                            } catch (Exception e) {
                                // A parse or lookup failure is only printed, so no listener call
                                // is made.
                                e.printStackTrace();
                            }
                        }
                    });
                    // Matches the displayed text against the entries. "暂不备考" maps to index 0, and
                    // any text not in the list also falls back to 0.
                    int currentIndex = data.indexOf(mTvDailyStudyLength.getText().toString());
                    if (currentIndex == -1){
                        currentIndex = 0;
                    }
                    mCsProSetDailyStudyLengthDialog.setCurrentIndex(currentIndex);
                }
                mCsProSetDailyStudyLengthDialog.show();
            }
        });
    }

    private void setStudyDailyLength(String hour){
        // "0小时", which a zero-hour bean produces, is also shown as not preparing, in grey. Real
        // hours are shown in a dark colour.
        if (NOT_PREPARE_FOR.equals(hour) || "0小时".equals(hour)){
            mTvDailyStudyLength.setText(NOT_PREPARE_FOR);
            mTvDailyStudyLength.setTextColor(Color.parseColor("#9598A2"));
        }else {
            mTvDailyStudyLength.setText(hour);
            mTvDailyStudyLength.setTextColor(Color.parseColor("#2A2C34"));
        }
    }

    public void setCheckAble(boolean enable){
        // Only toggles enabled. A disabled view does not perform clicks, so the picker cannot be
        // opened.
        setEnabled(enable);
    }

    public void setOnCategorySelectListener(OnCategoryStudyLengthSelectListener listener){
        // Only one listener is kept, and a new call replaces the previous one.
        this.mOnCategoryStudyLengthSelectListener = listener;
    }
}
