/*
 * Binds the layout_item_integration_goods layout, whose root must be a RelativeLayout, exposing a
 * CouponConditionItemViewV2 and two text views as fields. The inflate overloads create the tree
 * and pass it to bind, which resolves every child by id in declaration order and fails on the
 * first one absent. bind may also wrap a tree inflated elsewhere.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.coupon.CouponConditionItemViewV2;

public final class IntegrationGoodsItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CouponConditionItemViewV2 goodsItemView;

    @NonNull
    public final TextView textName;

    @NonNull
    public final TextView textScore;

    private IntegrationGoodsItemBinding(
            @NonNull RelativeLayout rootView,
            @NonNull CouponConditionItemViewV2 goodsItemView,
            @NonNull TextView textName,
            @NonNull TextView textScore) {
        this.rootView = rootView;
        this.goodsItemView = goodsItemView;
        this.textName = textName;
        this.textScore = textScore;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IntegrationGoodsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IntegrationGoodsItemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is used only for layout params; attaching is done separately below, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_item_integration_goods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IntegrationGoodsItemBinding bind(@NonNull View rootView) {
        String missingId;
        // Lookups run in a fixed order (goodsItemView, textName, textScore), so if both text views
        // are absent the error names textName, the earlier one.
        missingId: {
            missingId = "goodsItemView";
            // findViewById is generic, so a view under this id that is not a
            // CouponConditionItemViewV2 fails with ClassCastException on assignment rather than at
            // the null check.
            CouponConditionItemViewV2 goodsItemView = rootView.findViewById(R.id.goods_item_view);
            if (goodsItemView == null) {
                break missingId;
            }

            missingId = "textName";
            TextView textName = rootView.findViewById(R.id.text_name);
            if (textName == null) {
                break missingId;
            }

            missingId = "textScore";
            TextView textScore = rootView.findViewById(R.id.text_score);
            if (textScore == null) {
                break missingId;
            }

            // The cast assumes the layout root is a RelativeLayout; a root of any other type
            // throws ClassCastException here.
            return new IntegrationGoodsItemBinding((RelativeLayout) rootView, goodsItemView,
                    textName, textScore);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
