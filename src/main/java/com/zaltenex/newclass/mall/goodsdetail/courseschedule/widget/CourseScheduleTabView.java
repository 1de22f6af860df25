/*
 * A tab cell that inflates goods_detail_course_schedule_tab into itself and exposes only the text
 * of its tab_text label. The nested Builder creates one from a context and sets that text in one
 * step.
 */
package com.zaltenex.newclass.mall.goodsdetail.courseschedule.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zaltenex.newclass.mall.R;

/**
 * 买课页tab 切换的控件
 */
public class CourseScheduleTabView extends ConstraintLayout {
    private TextView tabText;

    public CourseScheduleTabView(Context context) {
        this(context, null);
    }

    public CourseScheduleTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so initView runs exactly once whichever constructor is
     * used.
     */
    public CourseScheduleTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Attaching to this view makes the layout's contents children of the ConstraintLayout,
        // which must happen before tab_text can be found.
        LayoutInflater.from(context).inflate(R.layout.goods_detail_course_schedule_tab, this, true);
        tabText = findViewById(R.id.tab_text);
    }

    public void setText(String text) {
        tabText.setText(text);
    }

    public static class Builder {
        private final Context context;
        private String text;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public CourseScheduleTabView build() {
            CourseScheduleTabView courseScheduleTabView = new CourseScheduleTabView(context);
            // A null text leaves the label empty, since TextView shows nothing for null.
            courseScheduleTabView.setText(text);
            return courseScheduleTabView;
        }
    }
}
