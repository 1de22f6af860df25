/*
 * Binds one trace node of a delivery, showing its text and time, with the first node's text in a
 * different color from the rest. The text is searched for its first phone-number-like run. If one
 * is found and a listener is given, tapping the text hands that number to the listener; otherwise
 * any earlier click handler is removed.
 */
package com.zaltenex.newclass.order.delivery.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.order.R;
import com.zaltenex.newclass.order.delivery.model.DetailItem;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A node of a delivery's trace: its text and time. A phone number in the text (a courier's, say)
 * can be tapped to call it.
 */
public class LogisticsHolder extends RecyclerView.ViewHolder {
    /**
     * Matches either 11 digits starting with 1, or a 0 followed by 2 to 3 digits, an optional
     * hyphen and 7 to 8 digits. For example, "call 12345678901 now" yields "12345678901", and
     * "021-1234567" matches the second form. The pattern is unanchored, so it can also match
     * inside a longer run of digits.
     */
    private static final Pattern PHONE = Pattern.compile("1\\d{10}|0\\d{2,3}-?\\d{7,8}");

    private final TextView contextView;
    private final TextView timeView;

    public LogisticsHolder(@NonNull View itemView) {
        super(itemView);
        contextView = itemView.findViewById(R.id.tv_delivery_context);
        timeView = itemView.findViewById(R.id.tv_delivery_time);
    }

    public void bind(DetailItem item, OnPhoneClickListener listener) {
        String context = item.getNode().getContext();
        contextView.setText(context);
        timeView.setText(item.getNode().getTime());
        contextView.setTextColor(item.isFirst() ? 0xFF2A73FF : 0xFF666666);
        // A null text is matched as an empty string, which finds nothing, so the handler is
        // cleared.
        Matcher matcher = PHONE.matcher(context == null ? "" : context);
        if (matcher.find() && listener != null) {
            String phone = matcher.group();
            contextView.setOnClickListener(v -> listener.onPhoneClick(phone));
        } else {
            // Holders are reused for other nodes, so a handler from an earlier bind must be
            // removed when this node has no number or no listener.
            contextView.setOnClickListener(null);
        }
    }

    public interface OnPhoneClickListener {
        void onPhoneClick(String phone);
    }
}
