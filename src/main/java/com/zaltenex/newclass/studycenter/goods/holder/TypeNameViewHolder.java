/*
 * Shows a section title row whose text size and weight depend on the item's smallText flag.
 */
package com.zaltenex.newclass.studycenter.goods.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.zaltenex.newclass.studycenter.goods.model.TypeNameItem;
import com.lorlanex.android.platform.viewholder.BaseRecycleViewHolder;
import com.lorlanex.android.studycenter.R;

/**
 * 类型标题通用控件
 */
public class TypeNameViewHolder extends BaseRecycleViewHolder<TypeNameItem> {
    private TextView typeNameView;

    public TypeNameViewHolder(View itemView) {
        super(itemView);
        // The text view is looked up once here and reused on every bind.
        bindViews(itemView);
    }

    @Override
    public void bind(Context context, TypeNameItem data, int position) {
        super.bind(context, data, position);
        // A null item or empty title changes nothing, so a recycled row keeps its old text and
        // style.
        if (data != null && !TextUtils.isEmpty(data.getData())) {
            // Small titles use 15 with normal weight, others 18 in bold; setTextSize without a
            // unit takes scaled pixels.
            if (data.isSmallText()) {
                Log.e("TAG","CommonTypeNameViewHolder onBindViewHolder isSmallText:");
                typeNameView.setTextSize(15);
                typeNameView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }else {
                typeNameView.setTextSize(18);
                typeNameView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            typeNameView.setText(data.getData());
        }

    }

    private void bindViews(View itemView) {
        // Without this view id in the inflated layout the field is null and bind would fail.
        typeNameView = itemView.findViewById(R.id.tv_type_name);
    }
}
