package com.lorlanex.android.playercontroller;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlanex.android.player.R;

/**
 * The course player's definition panel: ultra (1), HD (2) and SD (3), each shown only when the
 * video has a URL of it, the one playing highlighted. A tap on another hands its code on.
 */
public class CourseVideoDefinitionView extends LinearLayout {

    private static final String[] TITLES = {"超清", "高清", "标清"};

    public interface DefinitionSelectListener {
        void onDefinitionSelected(int definition);
    }

    private DefinitionSelectListener listener;
    private final TextView[] items = new TextView[TITLES.length];
    private int current;

    public CourseVideoDefinitionView(Context context) {
        super(context);
        setId(R.id.course_horizontal_definition_root_view);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < TITLES.length; i++) {
            final int definition = i + 1;
            TextView item = new TextView(context);
            item.setText(TITLES[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(48, 24, 48, 24);
            item.setOnClickListener(v -> {
                if (definition != current && listener != null) {
                    listener.onDefinitionSelected(definition);
                }
            });
            items[i] = item;
            addView(item);
        }
    }

    public void setOnCourseVideoDefinitionClickListener(DefinitionSelectListener listener) {
        this.listener = listener;
    }

    /** Shows the definitions that have a URL and marks the current one. */
    public void setDefinitionUrls(String ultraUrl, String hdUrl, String sdUrl, int currentDefinition) {
        String[] urls = {ultraUrl, hdUrl, sdUrl};
        current = currentDefinition;
        for (int i = 0; i < items.length; i++) {
            items[i].setVisibility(TextUtils.isEmpty(urls[i]) ? GONE : VISIBLE);
            items[i].setTextColor(i + 1 == currentDefinition ? Color.rgb(0x1E, 0x90, 0xFF) : Color.WHITE);
        }
    }
}
