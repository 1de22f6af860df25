// Stand-in for Android-PickerView's options-picker builder (shrunk name c.a); the library is not
// served by Maven. Keeps the title, colours and text size and builds the picker.
package com.bigkoo.pickerview.c;

import android.content.Context;

import com.bigkoo.pickerview.e.e;

public class a_2 {
    private final Context context;
    private final e listener;
    private String title = "";
    private int titleColor;
    private int textColor;
    private int textSize = 18;

    public a_2(Context context, e listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Title text. */
    public a_2 c(String title) {
        this.title = title;
        return this;
    }

    /** Title colour. */
    public a_2 e(int color) {
        this.titleColor = color;
        return this;
    }

    /** Colour of the selected text. */
    public a_2 j(int color) {
        this.textColor = color;
        return this;
    }

    /** Text size in sp. */
    public a_2 d(int size) {
        this.textSize = size;
        return this;
    }

    public com.bigkoo.pickerview.view.a_2 a() {
        return new com.bigkoo.pickerview.view.a_2(context, listener, title, titleColor, textColor, textSize);
    }
}
