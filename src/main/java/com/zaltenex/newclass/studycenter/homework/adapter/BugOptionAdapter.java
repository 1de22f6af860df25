/*
 * Keeps a multi-select state inside the adapter and draws one TextView cell per error-kind name. A
 * tap on a cell toggles that position in the selected list. It then redraws every cell through
 * notifyDataSetChanged so the highlight follows, and hands the same list to the listener.
 */
package com.zaltenex.newclass.studycenter.homework.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorlanex.android.studycenter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The error kinds a user can mark on a question; a tap toggles an option, and the listener hears
 * the positions selected, in the order they were picked.
 */
public class BugOptionAdapter extends BaseAdapter {

    public interface OptionSelectListener {
        void onOptionSelected(ArrayList<Integer> selected);
    }

    private final Context context;
    private final String[] names;
    /**
     * Holds positions in tap order. A position appears at most once, because tapping a selected
     * one removes it.
     */
    private final ArrayList<Integer> selected = new ArrayList<>();
    private OptionSelectListener listener;

    public BugOptionAdapter(Context context, String[] names) {
        this.context = context;
        this.names = names;
    }

    public void setOnOptionSelectListener(OptionSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the adapter's own list, so later taps change what the caller holds.
     */
    public List<Integer> getSelectedOptions() {
        return selected;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView. Every property is set again below,
        // so nothing from the row it last showed survives.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 24, 0, 24);
        view.setText(names[position]);
        view.setBackgroundResource(R.drawable.sc_bug_option_bg);
        view.setSelected(selected.contains(position));
        view.setOnClickListener(v -> {
            if (selected.contains(position)) {
                // The position is boxed so that remove drops the value rather than the element at
                // that index. With [3, 0], tapping 0 must leave [3], not [0].
                selected.remove(Integer.valueOf(position));
            } else {
                selected.add(position);
            }
            notifyDataSetChanged();
            if (listener != null) {
                listener.onOptionSelected(selected);
            }
        });
        return view;
    }
}
