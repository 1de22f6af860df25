/*
 * Tints both the thumb and the track of a switch from one two-state colour list built from colour
 * strings.
 */
package com.lorlanex.android.platform.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.Switch;

/**
 * Tints a switch's thumb and track: offColor when unchecked, onColor when checked.
 */
public class SwitchColorUtils {

    public static void setSwitchColor(Context context, Switch view, String offColor, String onColor) {
        // States are matched in order and the empty set matches anything, so it must stay last.
        int[][] states = {{android.R.attr.state_checked}, {}};
        int[] colors = {Color.parseColor(onColor), Color.parseColor(offColor)};
        ColorStateList list = new ColorStateList(states, colors);
        view.setThumbTintList(list);
        view.setTrackTintList(list);
    }
}
