/*
 * Builds its content in onCreate as a single padded text view that shows the optional title and
 * the point count, and closes itself when that view is tapped.
 */
package com.lorlanex.android.platform.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Tells the user how many credit points were just earned; a tap closes it.
 */
public class CreditDialog extends Dialog {
    private final String title;
    private final int credit;

    public CreditDialog(@NonNull Context context, String title, int credit) {
        super(context);
        this.title = title;
        this.credit = credit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        // setPadding takes pixels, so the 48 px inset looks smaller on denser screens.
        textView.setPadding(48, 48, 48, 48);
        textView.setBackgroundColor(0xFFFFFFFF);
        textView.setTextColor(0xFF333333);
        // An empty or null title drops the first line; e.g. title "Daily" and credit 5 show
        // "Daily" over "+5 积分".
        textView.setText((TextUtils.isEmpty(title) ? "" : title + "\n") + "+" + credit + " 积分");
        textView.setOnClickListener(v -> dismiss());
        setContentView(textView);
    }
}
