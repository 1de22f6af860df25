/*
 * A drop-down menu popup with three clickable rows. Each row forwards its click to a HomeListener,
 * if one has been set, and then dismisses the popup. The constructor inflates the binding, shows
 * or hides the dot view according to isShowMorePoint, and wires the three rows. show anchors the
 * popup 16 dp to the right of the anchor view. changeWindowAlpha runs on show and again on
 * dismiss, each time with 1.0f. The Context passed in must be an Activity, because
 * changeWindowAlpha casts it to one.
 */
package com.zaltenex.newclass.studycenter.home.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zaltenex.newclass.studycenter.home.HomeListener;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.HqPopupWindow;
import com.lorlanex.android.studycenter.binding.TitleBarMenuPopwindowBinding;

public class AnswerActionPopup extends HqPopupWindow {
    private TitleBarMenuPopwindowBinding binding;
    private HomeListener listener;
    /**
     * Used both for the dp-to-px conversion in show and for the Activity cast in
     * changeWindowAlpha.
     */
    private Context context;


    public AnswerActionPopup(Context context, final boolean isShowMorePoint) {
        super(context);
        this.context = context;
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        binding = TitleBarMenuPopwindowBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setTouchable(true);
        setOutsideTouchable(true);
        // The same flag also goes to onVisibilityChanged, so the dot view and the listener always see
        // the same value.
        if(isShowMorePoint){
            binding.toolbarHeaderMorePointView.setVisibility(View.VISIBLE);
        }else {
            binding.toolbarHeaderMorePointView.setVisibility(View.GONE);
        }
        // Dismissing from a row click or from any other path restores the same value of 1.0f that
        // show applies.
        setOnDismissListener(() -> changeWindowAlpha(1.0f));

        binding.calendarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks work without a listener; the popup is dismissed either way.
                if(listener != null){
                    // Forwards the constructor flag captured by this closure, not a value read
                    // from the dot view.
                    listener.onVisibilityChanged(isShowMorePoint);
                }
                dismiss();
            }
        });

        binding.downloadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                   // The callback runs before dismiss(), so the popup's own dismiss listener fires
                   // after the HomeListener has been notified.
                   listener.onDismiss();
                }
                dismiss();
            }
        });

        binding.learnRecordView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                   listener.onClickMore();
                }
                dismiss();
            }
        });

    }

    /**
     * 设置窗口的背景透明度
     */
    private void changeWindowAlpha(float bgAlpha) {
        // Throws ClassCastException if the popup was built with a non-Activity context.
        Activity activity = (Activity) context;
        Window window = activity.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dim flag is ORed in so that flags already on the window are kept, and both the dim
        // amount and the window alpha take bgAlpha.
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        lp.dimAmount = bgAlpha;
        lp.alpha = bgAlpha;
        window.setAttributes(lp);
    }

    public void show(View anchorView) {
        // The 16 dp x offset is converted to pixels for the current density, and the y offset is
        // 0.
        showAsDropDown(anchorView, DensityUtils.dip2px(context, 16F), 0);
        changeWindowAlpha(1.0f);
    }

    public void setListener(HomeListener listener) {
        // Click handlers read this field when a click happens, so the listener may be set at any
        // time before a click.
        this.listener = listener;
    }
}
