/*
 * A full-screen, focusable popup that shows a QR code image loaded from the sale bean and an add
 * button, which passes the view and the bean to the registered callback. A touch interceptor
 * dismisses the window when a touch lands in the top-left region, within the title bar height from
 * the top and 120dp from the left. setContentView is overridden so size, focus, the interceptor
 * and the animation style are applied whenever content is set.
 */
package com.zaltenex.newclass.studycenter.home.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.velrono.data.server.wechatsale.entity.ISaleBean;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.studycenter.R;
import com.lorlanex.android.studycenter.binding.AddTeacherDialogBinding;
import com.lorlanex.android.wechatsale.listener.WechatAddClickListener;

public class SaleQrCodePopupWindow extends PopupWindow {
    private final int titleBarHeight;
    private final int touchMaxWidth;

    private ISaleBean saleBean;
    private WechatAddClickListener callback;

    public SaleQrCodePopupWindow(@NonNull Context context, ISaleBean isaleBean) {
        super(context);
        this.saleBean = isaleBean;
        AddTeacherDialogBinding binding = AddTeacherDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        // With a null bean the window still shows, but with no image and no add-button listener.
        if (this.saleBean != null) {
            Glide.with(context).load(this.saleBean.getQrCodeUrl()).into(binding.codeView);
            binding.addBtnText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (callback != null) {
                        // The callback is read at click time, so setCallback may come after
                        // construction.
                        callback.onAddClick(view, saleBean);
                    }
                }
            });
        }
        setBackgroundDrawable(null);
        // Both limits are set after setContentView installs the interceptor, which reads them only
        // when a touch arrives, by which time the constructor has finished.
        titleBarHeight = context.getResources().getDimensionPixelOffset(R.dimen.title_bar_height);
        touchMaxWidth = DensityUtils.dip2px(context, 120.0F);
    }

    @Override
    public void setContentView(View contentView) {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        super.setContentView(contentView);
        setOutsideTouchable(false);
        setFocusable(true);
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A touch in the top-left corner closes the window, and returning false still lets
                // the touch go on to its normal handling.
                if (motionEvent.getY() <= titleBarHeight
                        && motionEvent.getX() <= touchMaxWidth) {
                    dismiss();
                }
                return false;
            }
        });

        int animStyle = getAnimStyle();
        // Only positive style IDs are applied, so a subclass returning 0 keeps the default
        // animation.
        if (animStyle > 0) {
            setAnimationStyle(animStyle);
        }
    }
    public void setCallback(WechatAddClickListener callback) {
        this.callback = callback;
    }

    /**
     * A subclass can override this to choose its own window animation.
     */
    protected int getAnimStyle() {
        return R.style.BookBuyWindowAnimStyle;
    }
}
