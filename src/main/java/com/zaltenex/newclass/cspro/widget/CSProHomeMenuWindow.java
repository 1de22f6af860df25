/*
 * Popup menu with two entries that forward taps to one MenuItemClickListener and then close the
 * popup. Showing it through show(View) pins it near the top-right of the window and dims the host
 * activity to half alpha. The dismiss listener set in the constructor restores full alpha, so
 * every close path, including an outside touch, undoes the dim. The context must be an Activity
 * because the dimming casts it to one.
 */
package com.zaltenex.newclass.cspro.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.HqPopupWindow;
import com.lorlanex.android.studycenter.binding.HomeMenuPopwindowBinding;

public class CSProHomeMenuWindow extends HqPopupWindow {
    /**
     * Kept so the dimming code can reach the host activity's window.
     */
    private Context mContext;
    private HomeMenuPopwindowBinding mBinding;

    private MenuItemClickListener mMenuItemClickListener;
    public CSProHomeMenuWindow(Context context) {
        super(context);
        this.mContext = context;

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // The binding is inflated without a parent and becomes the popup content; with
        // wrap-content width and height the popup sizes itself to the menu.
        mBinding = HomeMenuPopwindowBinding.inflate(LayoutInflater.from(mContext));
        setContentView(mBinding.getRoot());
        // Touchable plus outside-touchable lets a tap outside the popup dismiss it, which also
        // fires the dismiss listener below.
        setTouchable(true);
        setOutsideTouchable(true);

        // The listener is read at click time, so it may be set after construction; with none set,
        // the tap still closes the menu.
        mBinding.tvAssessment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mMenuItemClickListener != null) {
                    mMenuItemClickListener.onClickCourseServer();
                }
                dismiss();
            }
        });

        mBinding.textFeedback.setOnClickListener(v -> {
            if (mMenuItemClickListener != null) {
                mMenuItemClickListener.onClickFeedback();
            }
            dismiss();
        });

        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                changeWindowAlpha(1.0f);
            }
        });
    }

    /**
     * Writes the same value to both dimAmount and alpha and forces FLAG_DIM_BEHIND on, so passing
     * 1.0 restores opacity but leaves the flag set.
     */
    private void changeWindowAlpha(float alpha) {
        Window window = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = alpha;
        params.alpha = alpha;
        window.setAttributes(params);
    }

    public void setMenuItemClickListener(MenuItemClickListener menuItemClickListener) {
        mMenuItemClickListener = menuItemClickListener;
    }

    /**
     * The 8dp and 60dp offsets are measured from the right and top edges because of the gravity;
     * the dim is applied after showing so it pairs with the restore in the dismiss listener.
     */
    public void show(View view) {
        showAtLocation(view, Gravity.RIGHT|Gravity.TOP,
                DensityUtils.dpToPx(8.f), DensityUtils.dpToPx(60.f));
        changeWindowAlpha(0.5f);
    }

    /**
     * VISIBLE for true, GONE for false, so a hidden badge takes no space.
     */
    public void showFeedbackRedPoint(boolean show) {
        if (mBinding != null) {
            mBinding.feedbackBadger.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public interface MenuItemClickListener {
        void onClickFeedback();
        void onClickCourseServer();
    }
}
