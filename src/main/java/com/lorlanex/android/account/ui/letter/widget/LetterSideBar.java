package com.lorlanex.android.account.ui.letter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The A-Z index at the side of a sorted list.
 */
public class LetterSideBar extends LinearLayout {

    public LetterSideBar(Context context) {
        super(context);
    }

    public LetterSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
