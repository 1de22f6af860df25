/*
 * Builds a popup in code that holds only the switch, slides in with the bottom animation, and
 * closes on a touch outside.
 */
package com.zaltenex.newclass.studycenter.homework.widget;

import android.content.Context;
import android.widget.Switch;

import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.widget.PopupDialog;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.studycenter.R;

/**
 * 错题集设置：答对后自动移出错题集的开关。开关显示 PrefStore 里保存的设置，用户拨动时告诉监听者，
 * 由它向服务端保存；保存成功后页面调用 autoCheckoutChange 重新显示。
 */
public class QuestionErrorSettingWindow extends PopupDialog {
    private final Switch autoRemoveSwitch;
    private OnSettingSelectListener listener;
    /**
     * This is true only while autoCheckoutChange sets the switch. It lets the change listener tell
     * a change made by code from one made by the user.
     */
    private boolean refreshing;

    public QuestionErrorSettingWindow(Context context) {
        super(context, R.style.common_dialog);
        autoRemoveSwitch = new Switch(context);
        autoRemoveSwitch.setText("答对后自动移出错题集");
        int padding = DensityUtils.dp2px(16);
        autoRemoveSwitch.setPadding(padding, padding, padding, padding);
        autoRemoveSwitch.setBackgroundColor(0xFFFFFFFF);
        setContentView(autoRemoveSwitch);
        setAnimation(R.style.BottomDialogAnimation);
        // Called before the change listener is attached, so the switch starts at the stored value
        // without any callback.
        autoCheckoutChange();
        autoRemoveSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Without the refreshing check, showing the stored value again would be sent back to
            // the listener as if the user had chosen it.
            if (!refreshing && listener != null) {
                listener.onSettingSelect(isChecked);
            }
        });
        setCanceledOnTouchOutside(true);
    }

    /** Shows the stored setting again, without telling the listener. */
    public void autoCheckoutChange() {
        refreshing = true;
        // After a user toggle, the switch shows the new state before PrefStore holds it. Calling
        // this method again brings the switch back to whatever the store contains.
        autoRemoveSwitch.setChecked(PrefStore.getInstance().isCsproTopicSetAutoSettings());
        refreshing = false;
    }

    public void setOnSettingSelectListener(OnSettingSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onShow() {
    }

    @Override
    protected void onDismiss() {
    }

    public interface OnSettingSelectListener {
        void onSettingSelect(boolean autoRemove);
    }
}
