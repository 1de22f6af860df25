/*
 * A small dropdown menu offering hide or unhide and pin or unpin for a course. The constructor
 * picks entries and labels from orderId and title. Either entry calls the registered callback if
 * there is one and then dismisses the menu, and dismissal resets the host window's alpha. The
 * context must be an Activity, because the alpha change casts it to get the window.
 */
package com.zaltenex.newclass.studycenter.home.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.HqPopupWindow;
import com.lorlanex.android.studycenter.binding.CourseHidePopupBinding;

public class CourseHidePopupWindow extends HqPopupWindow {

    private CourseHidePopupBinding binding;

    private CourseHideListener callback;

    public interface CourseHideListener {

        void onHideClick();

        void onTopClick();
    }

    private Context context;

    public CourseHidePopupWindow(int title, int orderId, Context context) {
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        binding = CourseHidePopupBinding.inflate(LayoutInflater.from(this.context));
        setContentView(binding.getRoot());
        setTouchable(true);
        setOutsideTouchable(true);
        // An orderId of -1 leaves a single entry labelled to unhide, with the pin entry and its
        // divider removed.
        if (orderId == -1) {
            binding.hideView.setText("取消隐藏");
            binding.topView.setVisibility(View.GONE);
            binding.dividerView.setVisibility(View.GONE);
        } else {
            binding.topView.setVisibility(View.VISIBLE);
            binding.dividerView.setVisibility(View.VISIBLE);
            // A title of 0 labels the pin entry "置顶课程"; any other value labels it "取消置顶".
            if (title == 0) {
                binding.hideView.setText("隐藏课程");
                binding.topView.setText("置顶课程");
            } else {
                binding.topView.setText("取消置顶");
                binding.hideView.setText("隐藏课程");
            }
        }

        // The callback is read at click time, so it may be set after construction; the menu closes
        // even when no callback is set.
        binding.topView.setOnClickListener(v -> {
            if (callback != null) {
                callback.onTopClick();
            }
            dismiss();
        });
        binding.hideView.setOnClickListener(v -> {
            if (callback != null) {
                callback.onHideClick();
            }
            dismiss();
        });
        // On dismissal the host window's dim amount and alpha go back to 1.
        setOnDismissListener(() -> {
            changeWindowAlpha(1f);
        });
    }


    /**
     * Casts the context to Activity, so any other context throws ClassCastException. It then turns
     * on FLAG_DIM_BEHIND and sets dim amount and window alpha to the same value.
     */
    private void changeWindowAlpha(float alpha) {
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        layoutParams.dimAmount = alpha;
        layoutParams.alpha = alpha;
        window.setAttributes(layoutParams);
    }

    public void show(View anchorView) {
        // Opens below the anchor, shifted 16dp right and 12dp up, since a negative y offset moves
        // it upward.
        showAsDropDown(anchorView, DensityUtils.dip2px(context, 16.0F), 0 - DensityUtils.dip2px(context, 12.0F));
        // Keeps the host window at full alpha while the menu is open.
        changeWindowAlpha(1.0f);
    }

    public void setCallback(CourseHideListener callback) {
        this.callback = callback;
    }
}
