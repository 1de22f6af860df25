/*
 * Bottom popup for picking one of two answer modes and switching automatic advance on or off,
 * where every change is reported at once. The constructor builds one TextView per MODES entry
 * inside the layout's container, so a mode's array index is also the card id sent to the listener.
 * A mode tap and a switch flip both go through notifyListener, which sends the current mode and
 * the switch state together. The listener therefore always receives the whole setting, not just
 * the part that changed.
 */
package com.zaltenex.newclass.studycenter.homework.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.zaltenex.newclass.widget.PopupDialog;
import com.lorlanex.android.studycenter.R;

/**
 * 答题设置：答题模式（0 交卷后看解析，1 答完一题即可看解析）和自动下一题开关。
 */
public class QuestionSettingWindow extends PopupDialog {
    private static final String[] MODES = {"答题模式", "练习模式（答完看解析）"};
    /**
     * Filled in the constructor in MODES order, and refresh walks it by that same index.
     */
    private final TextView[] mModeViews = new TextView[MODES.length];
    private final Switch mAutoSwitch;
    /**
     * Starts at 0, so the first mode is highlighted and reported until a tap changes it.
     */
    private int mAnalyzeCardId;
    private OnSettingSelectListener mOnSettingSelectListener;

    public QuestionSettingWindow(Context context) {
        super(context, R.style.common_dialog);
        View contentView = LayoutInflater.from(context).inflate(R.layout.window_homework_setting, null);
        setContentView(contentView);
        setAnimation(R.style.BottomDialogAnimation);
        LinearLayout modeView = contentView.findViewById(R.id.model_view);
        for (int i = 0; i < MODES.length; i++) {
            // Copied into a final local so that each click lambda keeps its own index instead of
            // the loop variable.
            final int cardId = i;
            TextView view = new TextView(context);
            view.setText(MODES[i]);
            view.setOnClickListener(v -> {
                mAnalyzeCardId = cardId;
                refresh();
                notifyListener();
            });
            modeView.addView(view);
            mModeViews[i] = view;
        }
        mAutoSwitch = contentView.findViewById(R.id.auto_qusetion_switch);
        // Any checked change, including one made from code, reports the current mode together with
        // the switch value.
        mAutoSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> notifyListener());
        // Highlights mode 0 before the window is first shown.
        refresh();
        setCanceledOnTouchOutside(true);
    }

    /**
     * Colours every mode view as either selected or normal, so the old highlight is cleared when
     * the choice moves.
     */
    private void refresh() {
        for (int i = 0; i < mModeViews.length; i++) {
            mModeViews[i].setSelected(i == mAnalyzeCardId);
            mModeViews[i].setBackgroundColor(getContext().getResources().getColor(
                    i == mAnalyzeCardId ? R.color.studyb_option_selected : R.color.studyb_option_normal));
        }
    }

    private void notifyListener() {
        // With no listener set, a change only updates the highlight.
        if (mOnSettingSelectListener != null) {
            mOnSettingSelectListener.onSettingSelect(mAnalyzeCardId, mAutoSwitch.isChecked());
        }
    }

    public void setOnSettingSelectListener(OnSettingSelectListener listener) {
        mOnSettingSelectListener = listener;
    }

    @Override
    protected void onShow() {
    }

    @Override
    protected void onDismiss() {
    }

    public interface OnSettingSelectListener {
        void onSettingSelect(int analyzeCardId, boolean isExt);
    }
}
