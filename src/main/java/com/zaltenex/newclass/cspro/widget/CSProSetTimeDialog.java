/*
 * Bottom-sheet dialog with two wheels for picking a time as an "HH:mm" string. initData fills an
 * hour list 00–23 and a minute list in five-minute steps, 00–55, as zero-padded strings and binds
 * each list to its WheelView. The same lists are used to match a preset time and to read the
 * confirmed time, so a wheel index must equal its list index. Confirming builds the string from
 * both current items, passes it to the listener and dismisses. Cancelling only dismisses.
 */
package com.zaltenex.newclass.cspro.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.studycenter.R;

import java.util.ArrayList;

public class CSProSetTimeDialog extends Dialog implements View.OnClickListener {
    private WheelView mWheelviewHour;
    private WheelView mWheelviewMinute;
    private TextView mTvCancel;
    private TextView mTvSure;
    private LinearLayout mLlContainer;

    private ArrayList<String> mDataHour;
    private ArrayList<String> mDataMinute;

    private Context mContext;
    OnSelectTimeListener mOnSelectTimeListener;

    public CSProSetTimeDialog(Context context) {
        super(context, R.style.school_remind_time_dialog);
        setContentView(R.layout.dialog_cspro_schedule_set_time);
        mContext = context;

        bindView();
        Window win = getWindow();
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = DensityUtils.getScreenWidth(getContext());
        win.setAttributes(lp);
        win.setWindowAnimations(R.style.hq_common_dialog_from_bottom_anim);

        // Runs after bindView because it uses the wheel references.
        initData();
    }

    private void bindView() {
        mWheelviewHour = findViewById(R.id.wheelview_hour);
        mWheelviewMinute = findViewById(R.id.wheelview_minute);
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvSure = findViewById(R.id.tv_sure);
        mLlContainer = findViewById(R.id.ll_container);

        mTvCancel.setOnClickListener(view -> onViewClicked(view));
        mTvSure.setOnClickListener(view -> onViewClicked(view));
    }

    private void initData() {

        mDataHour = new ArrayList<>();
        // Pads single digits: i=7 gives "07" and i=15 gives "15".
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                mDataHour.add("0" + i);
            } else {
                mDataHour.add("" + i);
            }
        }

        // Index 8 in mDataHour is "08". Together with minute index 0 ("00"), these are the
        // starting positions until setCurrentSelectedTime moves them.
        mWheelviewHour.setCurrentItem(8);
        mWheelviewHour.setDividerType(WheelView.DividerType.FIX_LENGTH);
        mWheelviewHour.setAdapter(new ArrayWheelAdapter<String>(mDataHour));
        mWheelviewHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

            }
        });

        mDataMinute = new ArrayList<>();
        // Twelve steps of five minutes: i=0 gives "00", i=1 gives "05", i=2 gives "10" and i=11
        // gives "55".
        for (int i = 0; i < 12; i++) {
            if (5 * i == 0) {
                mDataMinute.add("00");
            } else if (5 * i < 10) {
                mDataMinute.add("0" + 5 * i);
            } else {
                mDataMinute.add("" + 5 * i);
            }
        }

        mWheelviewMinute.setCurrentItem(0);
        mWheelviewMinute.setDividerType(WheelView.DividerType.FIX_LENGTH);
        mWheelviewMinute.setAdapter(new ArrayWheelAdapter<String>(mDataMinute));
        mWheelviewMinute.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

            }
        });
    }

    private void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_sure) {
            if (mOnSelectTimeListener != null) {
                // Example: hour index 9 and minute index 6 give "09:30".
                mOnSelectTimeListener.onSelecTime(mDataHour.get(mWheelviewHour.getCurrentItem()) + ":" + mDataMinute.get(mWheelviewMinute.getCurrentItem()));
            }
            dismiss();
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Each part must equal a list entry exactly. "9:30" leaves the hour wheel unchanged because
     * there is no "9" entry. "09:07" moves only the hour, since "07" is not a five-minute step.
     * Parts after the second are ignored. A null string throws inside the try and is only printed.
     */
    public void setCurrentSelectedTime(String timeStr) {
        try {
            String[] split = timeStr.split(":");
            if (split == null || split.length < 2) {
                return;
            }
            String hourStr = split[0];
            int hourIndex = mDataHour.indexOf(hourStr);
            if (hourIndex != -1) {
                mWheelviewHour.setCurrentItem(hourIndex);
            }

            String minuteStr = split[1];
            int minuteIndex = mDataMinute.indexOf(minuteStr);
            if (minuteIndex != -1) {
                mWheelviewMinute.setCurrentItem(minuteIndex);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any earlier listener. With null, confirming just dismisses.
     */
    public void setOnSelectTimeListener(OnSelectTimeListener selectTimeListener) {
        mOnSelectTimeListener = selectTimeListener;
    }

    public interface OnSelectTimeListener {
        void onSelecTime(String timeStr);
    }
}
