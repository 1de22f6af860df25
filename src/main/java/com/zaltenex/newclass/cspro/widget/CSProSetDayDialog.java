/*
 * Bottom-sheet dialog in which the user toggles days and confirms the choice. Each of tv1..tv7
 * flips its own selected state and adds or removes one fixed label string in mSelectedDayList. The
 * tip line is then rebuilt from today's date and that list through DurationFormatter.
 * setCurrentSelectedDay seeds the list and the view states. Tapping tv_sure passes the joined
 * string and the list itself to the listener and dismisses. tv_cancel only dismisses and leaves
 * the list as it is.
 */
package com.zaltenex.newclass.cspro.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zaltenex.newclass.utils.DurationFormatter;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.DateUtils2;
import com.lorlanex.android.studycenter.R;

import java.util.ArrayList;
import java.util.List;

public class CSProSetDayDialog extends Dialog implements View.OnClickListener {
    private TextView mTvCancel;
    private TextView mTvSure;
    private TextView mTv1;
    private TextView mTv2;
    private TextView mTv3;
    private TextView mTv4;
    private TextView mTv5;
    private TextView mTv6;
    private TextView mTv7;
    private TextView mTv8;
    private TextView mTvTips;

    /**
     * Labels are kept in click order because toggling on appends. A view toggle always changes the
     * view and the list together, so clicks alone add no repeats. remove drops only the first
     * matching entry.
     */
    private ArrayList<String> mSelectedDayList = new ArrayList<>();
    private Context mContext;
    /**
     * Set through setOnDaySelectedListener. While it is null, confirming just dismisses.
     */
    OnDaySelectedListener mOnDaySelectedListener;

    public CSProSetDayDialog(Context context) {
        // The content view must be set before bindView, because findViewById searches it.
        super(context, R.style.school_remind_time_dialog);
        setContentView(R.layout.dialog_cspro_schedule_set_day);
        mContext = context;

        bindView();
        // Docks the window at the bottom, sets it to the full screen width in pixels and applies
        // the slide-in animation style.
        Window win = getWindow();
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = DensityUtils.getScreenWidth(getContext());
        win.setAttributes(lp);
        win.setWindowAnimations(R.style.hq_common_dialog_from_bottom_anim);
    }

    private void bindView() {
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvSure = findViewById(R.id.tv_sure);
        mTv1 = findViewById(R.id.tv1);
        mTv2 = findViewById(R.id.tv2);
        mTv3 = findViewById(R.id.tv3);
        mTv4 = findViewById(R.id.tv4);
        mTv5 = findViewById(R.id.tv5);
        mTv6 = findViewById(R.id.tv6);
        mTv7 = findViewById(R.id.tv7);
        mTv8 = findViewById(R.id.tv8);
        mTvTips = findViewById(R.id.tv_tips);

        // These nine views route through onViewClicked, which tells them apart by view id.
        mTvCancel.setOnClickListener(view -> onViewClicked(view));
        mTvSure.setOnClickListener(view -> onViewClicked(view));
        mTv1.setOnClickListener(view -> onViewClicked(view));
        mTv2.setOnClickListener(view -> onViewClicked(view));
        mTv3.setOnClickListener(view -> onViewClicked(view));
        mTv4.setOnClickListener(view -> onViewClicked(view));
        mTv5.setOnClickListener(view -> onViewClicked(view));
        mTv6.setOnClickListener(view -> onViewClicked(view));
        mTv7.setOnClickListener(view -> onViewClicked(view));
    }

    /**
     * Joins the labels through DurationFormatter in the list's current order.
     */
    private String getSelectedDayString() {
        return DurationFormatter.joinDays(mSelectedDayList);
    }

    private void onViewClicked(View view) {
        int id = view.getId();
        // Cancel and confirm return early, so setTips runs only after day toggles.
        if (id == R.id.tv_cancel) {
            dismiss();
            return;
        } else if (id == R.id.tv_sure) {
            if (mOnDaySelectedListener != null) {
                // The listener receives mSelectedDayList itself, so toggles made later in this
                // dialog change the list it holds.
                mOnDaySelectedListener.onDaySelected(getSelectedDayString(), mSelectedDayList);
            }

            dismiss();
            return;
        } else if (id == R.id.tv1) {
            // The state before the click decides the branch. Example: tv1 unselected with an empty
            // list becomes selected and its label is appended. A second tap deselects it and
            // removes the label.
            boolean isSelected = mTv1.isSelected();
            mTv1.setSelected(!isSelected);
            if (isSelected) {
                mSelectedDayList.remove("周一");
            } else {
                mSelectedDayList.add("周一");
            }
        } else if (id == R.id.tv2) {
            boolean isSelected = mTv2.isSelected();
            mTv2.setSelected(!isSelected);
            if (isSelected) {
                mSelectedDayList.remove("周二");
            } else {
                mSelectedDayList.add("周二");
            }
        } else if (id == R.id.tv3) {
            boolean isSelected = mTv3.isSelected();
            mTv3.setSelected(!isSelected);
            if (isSelected) {
                mSelectedDayList.remove("周三");
            } else {
                mSelectedDayList.add("周三");
            }
        } else if (id == R.id.tv4) {
            boolean isSelected = mTv4.isSelected();
            mTv4.setSelected(!isSelected);
            if (isSelected) {
                mSelectedDayList.remove("周四");
            } else {
                mSelectedDayList.add("周四");
            }
        } else if (id == R.id.tv5) {
            boolean isSelected = mTv5.isSelected();
            mTv5.setSelected(!isSelected);
            if (isSelected) {
                mSelectedDayList.remove("周五");
            } else {
                mSelectedDayList.add("周五");
            }
        } else if (id == R.id.tv6) {
            boolean isSelected = mTv6.isSelected();
            mTv6.setSelected(!isSelected);
            if (isSelected) {
                mSelectedDayList.remove("周六");
            } else {
                mSelectedDayList.add("周六");
            }
        } else if (id == R.id.tv7) {
            boolean isSelected = mTv7.isSelected();
            mTv7.setSelected(!isSelected);
            if (isSelected) {
                mSelectedDayList.remove("周日");
            } else {
                mSelectedDayList.add("周日");
            }
        }
        // Reached after every day toggle, and also for any clicked id that matches none of the
        // branches.
        setTips();

    }

    /**
     * Reads the clock on each call, so the start date is always the day the tip is rebuilt.
     */
    private void setTips() {
        String startDate = DateUtils2.formatDate(System.currentTimeMillis());
        String dayString = DurationFormatter.formatDays(mSelectedDayList);
        mTvTips.setText("由" + startDate + "开始，" + dayString);
    }

    @Override
    public void onClick(View view) {

    }


    /**
     * The given list is copied in as is, including its order and any repeats; each view is
     * selected if its label is present. Null or empty clears the list, deselects every day view
     * and refreshes the tip.
     */
    public void setCurrentSelectedDay(ArrayList<String> daysList) {
        // In the non-empty branch, a string other than the seven day labels stays in the list and
        // reaches the listener, with no view selected for it.
        if (daysList == null || daysList.size() == 0) {
            mSelectedDayList.clear();
            mTv1.setSelected(false);
            mTv2.setSelected(false);
            mTv3.setSelected(false);
            mTv4.setSelected(false);
            mTv5.setSelected(false);
            mTv6.setSelected(false);
            mTv7.setSelected(false);
            setTips();
        } else {
            mSelectedDayList.clear();
            mSelectedDayList.addAll(daysList);
            mTv1.setSelected(mSelectedDayList.contains("周一"));
            mTv2.setSelected(mSelectedDayList.contains("周二"));
            mTv3.setSelected(mSelectedDayList.contains("周三"));
            mTv4.setSelected(mSelectedDayList.contains("周四"));
            mTv5.setSelected(mSelectedDayList.contains("周五"));
            mTv6.setSelected(mSelectedDayList.contains("周六"));
            mTv7.setSelected(mSelectedDayList.contains("周日"));

            setTips();
        }
    }

    /**
     * Replaces any earlier listener. Passing null stops notifications.
     */
    public void setOnDaySelectedListener(OnDaySelectedListener daySelectedListener) {
        mOnDaySelectedListener = daySelectedListener;
    }

    public interface OnDaySelectedListener {
        /**
         * selectedDayString is the DurationFormatter join. days is the dialog's own list.
         */
        void onDaySelected(String selectedDayString, List<String> days);
    }
}
