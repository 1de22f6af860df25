/*
 * Bottom popup that lists the user's coupons under two tabs, usable and unusable. The tabs share
 * one RecyclerView and swap between two CouponAdapters. show takes focus and dims the host
 * activity window; the dismiss listener restores full opacity however the popup closes. setCoupons
 * loads both adapters, puts the counts in the tab labels and refreshes the current tab. The
 * confirm button passes the usable adapter's selection to the listener.
 */
package com.zaltenex.newclass.order.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.UserCouponBean;
import com.zaltenex.newclass.coupon.CouponAdapter;
import com.zaltenex.newclass.order.R;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;

import java.util.List;

public class CouponWindow extends PopupWindow {
    /**
     * Must be an Activity, because setWindowAlpha casts it to reach the window.
     */
    private Context context;

    private RecyclerView couponRecyclerView;
    private LoadingDataStatusView statusView;
    private RadioGroup couponTypeGroup;
    private RadioButton usableRadio;
    private RadioButton unusableRadio;

    private CouponAdapter usableAdapter;
    private CouponAdapter unusableAdapter;

    private CouponWindow.OnCouponSelectedListener couponSelectListener;

    private boolean enabled = true;

    public CouponWindow(Context context) {
        this.context = context;

        View contentView = LayoutInflater.from(context).inflate(R.layout.order_window_coupon_window, null);

        setContentView(contentView);
        // Full screen width and height that wraps the content.
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // A background drawable is set together with outside-touchable, so that touches outside
        // the popup reach the interceptor below.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.ORDER_ShareMenuWindowAnimationStyle);
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch outside the popup closes it and consumes the event; all other touches go
                // through as normal.
                if(event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every close path (outside touch, back key, content tap, confirm), so the
                // dim set in show is always undone.
                setWindowAlpha(1f);
            }
        });

        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the content area that no child consumes closes the popup.
                dismiss();
                setFocusable(false);
            }
        });

        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The content view only gets key events while the popup is focusable, which show
                // sets.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        couponRecyclerView = contentView.findViewById(R.id.recycler_view);
        statusView = contentView.findViewById(R.id.status_view);
        couponRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // Usable coupons use type 0 and unusable use type 1, both with select mode 1. The usable
        // adapter is attached first, so that tab's list is shown by default.
        usableAdapter = new CouponAdapter(this.context, null, null);
        usableAdapter.setCouponType(0);
        usableAdapter.setSelectMode(1);
        couponRecyclerView.setAdapter(usableAdapter);

        unusableAdapter = new CouponAdapter(this.context, null, null);
        unusableAdapter.setCouponType(1);
        unusableAdapter.setSelectMode(1);

        couponTypeGroup = contentView.findViewById(R.id.rg_coupon);
        couponTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the usable button shows the unusable list.
                if (checkedId == R.id.rb_coupon_usable) {
                    showUsableCoupons();
                } else {
                    showUnusableCoupons();
                }
            }
        });
        usableRadio = couponTypeGroup.findViewById(R.id.rb_coupon_usable);
        unusableRadio = couponTypeGroup.findViewById(R.id.rb_coupon_unusable);

        contentView.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Always reads the usable adapter, even when the unusable tab is open; the
                // selection may be null. A listener must be set before the user taps confirm,
                // because it is called without a null check.
                UserCouponBean couponBean = usableAdapter.getSelectedCoupon();
                couponSelectListener.onCouponSelected(couponBean);
                CouponWindow.this.dismiss();
            }
        });


    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Focus is dropped after closing, and show sets it again before each display.
        setFocusable(false);
    }

    public void show(View anchor) {
        // Focusability has to be set before the window is shown for it to take effect.
        setFocusable(true);
        setWindowAlpha(0.5f);
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
        // 0.5 dims the activity behind the popup, and 1 restores it.
        lp.alpha = alpha;
        ((Activity)context).getWindow().setAttributes(lp);
    }

    public void setOnCouponSelectedListener(CouponWindow.OnCouponSelectedListener couponSelectListener) {
        this.couponSelectListener = couponSelectListener;
    }

    /**
     * For example, 3 usable coupons and a null unusable list give labels built with 3 and 0, and
     * the unusable tab shows the empty view.
     */
    public void setCoupons(List<UserCouponBean> usableCoupons, List<UserCouponBean> unusableCoupons) {
        usableAdapter.setData(usableCoupons);
        unusableAdapter.setData(unusableCoupons);

        usableRadio.setText(context.getString(R.string.order_available_coupon_number,
                usableCoupons == null ? 0 : usableCoupons.size()));
        unusableRadio.setText(context.getString(R.string.order_unavailable_coupon_number,
                unusableCoupons == null ? 0 : unusableCoupons.size()));

        // When no button is checked, the id is -1, so the unusable tab's content is shown.
        if (couponTypeGroup.getCheckedRadioButtonId() == R.id.rb_coupon_usable) {
            showUsableCoupons();
        } else {
            showUnusableCoupons();
        }
    }

    private void showUsableCoupons() {
        // The adapter is swapped only when it has data. Otherwise the list is hidden and the empty
        // view is shown with a fixed message.
        if (usableAdapter.getDatas() != null && usableAdapter.getDatas().size() > 0) {
            couponRecyclerView.setAdapter(usableAdapter);
            couponRecyclerView.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.GONE);
        } else {
            couponRecyclerView.setVisibility(View.GONE);
            statusView.showEmptyView("没有优惠劵");
            statusView.setVisibility(View.VISIBLE);
        }
    }

    private void showUnusableCoupons() {
        if (unusableAdapter.getDatas() != null && unusableAdapter.getDatas().size() > 0) {
            couponRecyclerView.setAdapter(unusableAdapter);
            couponRecyclerView.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.GONE);
        } else {
            couponRecyclerView.setVisibility(View.GONE);
            statusView.showEmptyView("没有优惠劵");
            statusView.setVisibility(View.VISIBLE);
        }
    }

    public interface OnCouponSelectedListener {
        void onCouponSelected(@Nullable UserCouponBean couponBean);
    }

}
