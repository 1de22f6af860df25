/*
 * Bottom dialog whose view is built in code from two string resources: a 16 sp title over the rule
 * text, in a padded white column spanning the screen width.
 */
package com.zaltenex.newclass.mall.goodsdetail.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zaltenex.newclass.mall.R;
import com.lorlanex.android.platform.widgets.BaseBottomDialog;

/**
 * Bottom sheet that tells the rules of group buying; a tap on it closes it.
 */
public class PinTuanRuleDialog extends BaseBottomDialog {

    public PinTuanRuleDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 16 dp in pixels, used for the outer padding and again as the gap above the rule text.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getContext().getResources().getDisplayMetrics());
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        content.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(getContext());
        title.setText(R.string.mall_pin_tuan_rule_title);
        title.setTextColor(0xFF333333);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        content.addView(title);
        TextView rule = new TextView(getContext());
        rule.setText(R.string.mall_pin_tuan_rule);
        rule.setTextColor(0xFF666666);
        rule.setPadding(0, padding, 0, 0);
        content.addView(rule);
        // The listener sits on the whole column, so a tap on the title or the text also closes the
        // dialog.
        content.setOnClickListener(v -> dismiss());
        setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Full width and wrapped height make the sheet span the screen instead of keeping the
        // dialog's default width.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
