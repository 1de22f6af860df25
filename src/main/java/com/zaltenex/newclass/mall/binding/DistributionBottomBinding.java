/*
 * Holds typed references to the five text views of the distribution_bottom layout, whose root is a
 * LinearLayout. Callers either inflate the layout through inflate, which hands the tree to bind,
 * or call bind on a view tree they already have. Both paths reach the private constructor only
 * after every view was found, and the fields are then fixed for the binding's life.
 */
package com.zaltenex.newclass.mall.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zaltenex.newclass.mall.R;

public final class DistributionBottomBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView shareView;

    @NonNull
    public final TextView priceView;

    @NonNull
    public final TextView promoteFeeView;

    @NonNull
    public final TextView remarkView;

    @NonNull
    public final TextView buyView;

    private DistributionBottomBinding(@NonNull LinearLayout rootView, @NonNull TextView shareView, @NonNull TextView priceView, @NonNull TextView promoteFeeView, @NonNull TextView remarkView, @NonNull TextView buyView) {
        this.rootView = rootView;
        this.shareView = shareView;
        this.priceView = priceView;
        this.promoteFeeView = promoteFeeView;
        this.remarkView = remarkView;
        this.buyView = buyView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DistributionBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the root's layout params can be built from it, but attaching is
        // left to the explicit addView below, which runs only when attachToParent is true.
        View root = inflater.inflate(R.layout.distribution_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DistributionBottomBinding bind(@NonNull View rootView) {
        // Each lookup in the labeled block stops at the first absent id, records its name and
        // breaks out to the throw. Ids are checked in the order share, price, promote fee, remark,
        // buy, so with both remark_view and buy_view missing the message names remark_view.
        String missingId;
        missingId: {
            TextView shareView = rootView.findViewById(R.id.share_view);
            if (shareView == null) {
                missingId = "share_view";
                break missingId;
            }
            TextView priceView = rootView.findViewById(R.id.price_view);
            if (priceView == null) {
                missingId = "price_view";
                break missingId;
            }
            TextView promoteFeeView = rootView.findViewById(R.id.promote_fee_view);
            if (promoteFeeView == null) {
                missingId = "promote_fee_view";
                break missingId;
            }
            TextView remarkView = rootView.findViewById(R.id.remark_view);
            if (remarkView == null) {
                missingId = "remark_view";
                break missingId;
            }
            TextView buyView = rootView.findViewById(R.id.buy_view);
            if (buyView == null) {
                missingId = "buy_view";
                break missingId;
            }
            // Reached only when all five lookups succeeded; the root is cast to LinearLayout, so a
            // tree with another root type throws ClassCastException here.
            return new DistributionBottomBinding((LinearLayout) rootView, shareView, priceView, promoteFeeView, remarkView, buyView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
