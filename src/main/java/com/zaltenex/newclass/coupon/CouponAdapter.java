package com.zaltenex.newclass.coupon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.UserCouponBean;
import com.zaltenex.newclass.order.R;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The user's coupons: name, condition and validity each. couponType 0 lists usable coupons, any
 * other value unusable ones (shown greyed in the order's picker); in select mode 1 a tap on a usable coupon selects it
 * (a second tap clears it), otherwise a tap goes to the item listener with the coupon as the view's
 * tag.
 */
public class CouponAdapter extends AbstractBaseRecycleViewAdapter<UserCouponBean> {
    private final View.OnClickListener itemClickListener;
    private int couponType;
    private int selectMode;
    private int displayMode;
    private UserCouponBean selectedCoupon;

    /**
     * detailClickListener is for a taken coupon's detail action, which this row layout does not
     * show.
     */
    public CouponAdapter(Context context, View.OnClickListener itemClickListener, View.OnClickListener detailClickListener) {
        super(context);
        this.itemClickListener = itemClickListener;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setSelectMode(int selectMode) {
        this.selectMode = selectMode;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    public UserCouponBean getSelectedCoupon() {
        return selectedCoupon;
    }

    @Override
    public void setData(List<UserCouponBean> coupons) {
        super.setData(coupons);
        notifyDataSetChanged();
    }

    @Override
    public void addData(List<UserCouponBean> coupons) {
        super.addData(coupons);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.order_item_coupon, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        UserCouponBean coupon = getItem(position);
        View view = holder.itemView;
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        ((TextView) view.findViewById(R.id.tv_coupon_name)).setText(coupon.getCouponName());
        ((TextView) view.findViewById(R.id.tv_coupon_condition)).setText(coupon.getCouponConditionTips());
        ((TextView) view.findViewById(R.id.tv_coupon_time)).setText(
                format.format(new Date(coupon.beginTime)) + "-" + format.format(new Date(coupon.endTime)));
        view.setEnabled(couponType == 0 || selectMode != 1);
        view.setSelected(coupon == selectedCoupon);
        view.setTag(coupon);
        view.setOnClickListener(v -> {
            if (selectMode == 1) {
                if (couponType == 0) {
                    selectedCoupon = selectedCoupon == coupon ? null : coupon;
                    notifyDataSetChanged();
                }
            } else if (itemClickListener != null) {
                itemClickListener.onClick(v);
            }
        });
    }
}
