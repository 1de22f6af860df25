/*
 * Drop-down menu popup with three options that forward to an OnMenuClickListener and then close
 * the popup. The constructor inflates the layout and wires the clicks, and setItemVisible and
 * setListener configure it. show applies the third option's visibility before placing the popup
 * under an anchor. Showing and dismissing both reset the host activity window's alpha and dim
 * amount to 1.
 */
package com.zaltenex.newclass.studycenter.categorylist.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.HqPopupWindow;
import com.lorlanex.android.studycenter.binding.StudyGoodsRightPopwindowBinding;

public class StudyCenterRightMenuWindow extends HqPopupWindow {
    private Context context;
    private StudyGoodsRightPopwindowBinding binding;
    private OnMenuClickListener listener;

    /**
     * Read only in show, so it must be set before show to affect the tvEbook option.
     */
    private boolean itemVisible;

    public StudyCenterRightMenuWindow(Context context) {
        super(context);
        this.context = context;

        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        binding = StudyGoodsRightPopwindowBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());

        setTouchable(true);
        setOutsideTouchable(true);

        // Each option calls the listener only if one is set, but dismisses either way: zsView maps
        // to onOptionOneClick, courseView to onOptionTwoClick, tvEbook to onOptionThreeClick.
        binding.zsView.setOnClickListener(v -> {

            if (listener != null) {
                listener.onOptionOneClick();
            }

            dismiss();

        });

        binding.courseView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOptionTwoClick();
            }

            dismiss();

        });
        binding.tvEbook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOptionThreeClick();
                }
                dismiss();
            }
        });
        // Tapping the container view closes the menu without notifying the listener.
        binding.containerView.setOnClickListener(v -> {
            dismiss();
        });

        setOnDismissListener(() -> {
            changeWindowAlpha(1f);
        });


    }

    private void changeWindowAlpha(float f) {
        // The cast requires the context passed to the constructor to be an Activity, or this
        // throws ClassCastException.
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.flags = lp.flags | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = f;
        lp.alpha = f;
        window.setAttributes(lp);
    }

    public void show(View anchorView) {

        binding.tvEbook.setVisibility(itemVisible ? View.VISIBLE : View.GONE);
        // Shifted 16dp right and 12dp up from the anchor's bottom-left corner.
        showAsDropDown(anchorView, DensityUtils.dp2px(context, 16.0f), 0 - DensityUtils.dp2px(context, 12.0f));
        changeWindowAlpha(1f);

    }




    public void setItemVisible(boolean itemVisible) {
        this.itemVisible = itemVisible;
    }

    public void setListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    public interface OnMenuClickListener {

        void onOptionOneClick();

        void onOptionTwoClick();
        void onOptionThreeClick();
    }
}
