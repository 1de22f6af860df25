/*
 * Builds its rows in code on each setData call: a title with the name and points price, one check
 * box for each specification, and an exchange button at the bottom. Check box changes keep the set
 * of picked ids current. The button dismisses the window and hands the listener a copy of that
 * set. The listener hears of each show from setData and of each dismissal through the dismiss
 * listener, so an exchange reports the dismissal before onExchange.
 */
package com.zaltenex.newclass.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velrono.data.server.integration.entity.IntegrationGoodsMultiSpecBean;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Picks the specifications of a points-mall course before it is exchanged: one row a
 * specification, and an exchange button that hands on the picked ids.
 */
public class MultiSpecPopupWindow extends PopupWindow {

    public interface Listener {
        void onPopupDismiss();

        void onPopupWindowShow();

        void onExchange(Set<Integer> selectedId);
    }

    private final View anchor;
    private final Listener listener;
    private final LinearLayout content;
    /**
     * A LinkedHashSet keeps ids in the order they were ticked, and adding an id twice has no
     * effect.
     */
    private final Set<Integer> selected = new LinkedHashSet<>();

    public MultiSpecPopupWindow(Activity activity, Context context, View anchor, Listener listener) {
        super(context);
        this.anchor = anchor;
        this.listener = listener;
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOnDismissListener(listener::onPopupDismiss);
    }

    /** Fills the window (name, credit price, one row a specification) and shows it. */
    public void setData(List<IntegrationGoodsMultiSpecBean> specs, String name, String credit, long goodsId) {
        Context context = content.getContext();
        content.removeAllViews();
        // Cleared together with the old rows, so ids from an earlier call never reach a new
        // exchange.
        selected.clear();
        TextView title = new TextView(context);
        title.setText(name + "  " + credit + "积分");
        title.setTextColor(Color.parseColor("#333333"));
        content.addView(title);
        for (final IntegrationGoodsMultiSpecBean spec : specs) {
            CheckBox row = new CheckBox(context);
            row.setText(spec.name);
            row.setTextColor(Color.parseColor("#333333"));
            row.setOnCheckedChangeListener((button, checked) -> {
                if (checked) {
                    selected.add(spec.id);
                } else {
                    selected.remove(spec.id);
                }
            });
            content.addView(row);
        }
        TextView exchange = new TextView(context);
        exchange.setText("立即兑换");
        exchange.setGravity(Gravity.CENTER);
        exchange.setTextColor(Color.WHITE);
        exchange.setBackgroundColor(Color.parseColor("#2A73FF"));
        exchange.setOnClickListener(v -> {
            dismiss();
            // A copy is passed so the listener's set does not change if the window is filled again
            // later.
            listener.onExchange(new LinkedHashSet<>(selected));
        });
        content.addView(exchange);
        // The anchor only supplies the window to show in; the popup sits at the bottom of that
        // window with no offset.
        showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        listener.onPopupWindowShow();
    }
}
