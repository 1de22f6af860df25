/*
 * Binds the views of the view_distribution_goods_card layout. inflate or bind runs the private
 * constructor, which casts the root to LinearLayout and looks up the card's text views and
 * teacherContainer by id. A missing id throws a NullPointerException naming the field, so a
 * returned binding has every field set.
 */
package com.lorlanex.android.distribution.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.distribution.R;

/**
 * Binding for view_distribution_goods_card.
 */
public final class ViewDistributionGoodsCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView sellPointsText;

    @NonNull
    public final LinearLayout teacherContainer;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView originalPriceText;

    @NonNull
    public final TextView discountText;

    @NonNull
    public final TextView promoteFeeText;

    @NonNull
    public final TextView detailView;

    @NonNull
    public final TextView posterButton;

    /**
     * Lookups run in field order and stop at the first failure; the root cast rejects any root
     * that is not a LinearLayout.
     */
    private ViewDistributionGoodsCardBinding(@NonNull View rootView) {
        this.rootView = (LinearLayout) rootView;
        nameText = find(rootView, R.id.name_text, "nameText");
        sellPointsText = find(rootView, R.id.sell_points_text, "sellPointsText");
        teacherContainer = find(rootView, R.id.teacher_container, "teacherContainer");
        priceText = find(rootView, R.id.price_text, "priceText");
        originalPriceText = find(rootView, R.id.original_price_text, "originalPriceText");
        discountText = find(rootView, R.id.discount_text, "discountText");
        promoteFeeText = find(rootView, R.id.promote_fee_text, "promoteFeeText");
        detailView = find(rootView, R.id.detail_view, "detailView");
        posterButton = find(rootView, R.id.poster_button, "posterButton");
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewDistributionGoodsCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, only supplies layout params during inflation, and attaching is done
     * afterwards through addView, so bind always receives the card's root. attachToParent true
     * therefore requires a non-null parent.
     */
    @NonNull
    public static ViewDistributionGoodsCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_distribution_goods_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewDistributionGoodsCardBinding bind(@NonNull View rootView) {
        return new ViewDistributionGoodsCardBinding(rootView);
    }

    /**
     * Returns the first match among rootView and its descendants. A view of another type than the
     * field is not caught here; it fails with a ClassCastException at the field assignment in the
     * constructor.
     */
    private static <T extends View> T find(View rootView, int id, String name) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return view;
    }
}
