/*
 * Holds typed references to the views of the normal_bottom layout under its LinearLayout root: a
 * PriceView, the original-price and discount texts, and the buy container with its buy text.
 * inflate builds the tree and hands it to bind, and bind can also wrap a tree inflated elsewhere.
 * Both reach the private constructor only when every view was found, so a returned binding holds
 * all five.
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
import com.lorlanex.android.platform.widgets.PriceView;
import com.zaltenex.newclass.mall.R;

public final class NormalBottomBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PriceView priceView;

    @NonNull
    public final TextView originPriceView;

    @NonNull
    public final TextView discountView;

    @NonNull
    public final LinearLayout buyLayout;

    @NonNull
    public final TextView buyView;

    private NormalBottomBinding(@NonNull LinearLayout rootView, @NonNull PriceView priceView, @NonNull TextView originPriceView, @NonNull TextView discountView, @NonNull LinearLayout buyLayout, @NonNull TextView buyView) {
        this.rootView = rootView;
        this.priceView = priceView;
        this.originPriceView = originPriceView;
        this.discountView = discountView;
        this.buyLayout = buyLayout;
        this.buyView = buyView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NormalBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params for the root, while attaching is done separately and
        // only when attachToParent is set.
        View root = inflater.inflate(R.layout.normal_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NormalBottomBinding bind(@NonNull View rootView) {
        // The labeled block checks the ids in declaration order and breaks out with the name of
        // the first one absent. With both discount_view and buy_view missing, the message names
        // discount_view, since it is checked first.
        String missingId;
        missingId: {
            PriceView priceView = rootView.findViewById(R.id.price_view);
            if (priceView == null) {
                missingId = "price_view";
                break missingId;
            }
            TextView originPriceView = rootView.findViewById(R.id.origin_price_view);
            if (originPriceView == null) {
                missingId = "origin_price_view";
                break missingId;
            }
            TextView discountView = rootView.findViewById(R.id.discount_view);
            if (discountView == null) {
                missingId = "discount_view";
                break missingId;
            }
            LinearLayout buyLayout = rootView.findViewById(R.id.buy_layout);
            if (buyLayout == null) {
                missingId = "buy_layout";
                break missingId;
            }
            TextView buyView = rootView.findViewById(R.id.buy_view);
            if (buyView == null) {
                missingId = "buy_view";
                break missingId;
            }
            // Reached only when all five lookups succeeded; the root must itself be a LinearLayout
            // or the cast throws.
            return new NormalBottomBinding((LinearLayout) rootView, priceView, originPriceView, discountView, buyLayout, buyView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
