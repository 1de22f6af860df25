/*
 * An edit text that regroups its content after every change. afterTextChanged removes every space
 * and puts a space before each fourth character. It writes the result back only when it differs
 * from the current text, and the formatting flag keeps that write from being handled a second
 * time.
 */
package com.zaltenex.newclass.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A bank card number field: as the user types, the digits are shown in groups of four, e.g.
 * "6222 0000 1111 2222". Readers strip the spaces again.
 */
public class BankTypeEditText extends AppCompatEditText {

    /**
     * True while this watcher is rewriting the text itself.
     */
    private boolean formatting;

    public BankTypeEditText(Context context) {
        this(context, null);
    }

    public BankTypeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // s.replace below fires afterTextChanged again, and this early return stops that
                // nested call from regrouping.
                if (formatting) {
                    return;
                }
                // Only spaces are removed; any other character, digit or not, is kept and grouped.
                String digits = s.toString().replace(" ", "");
                StringBuilder grouped = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    // For "62220000" a space is added before index 4, which gives "6222 0000".
                    if (i > 0 && i % 4 == 0) {
                        grouped.append(' ');
                    }
                    grouped.append(digits.charAt(i));
                }
                // When the text is already grouped nothing is replaced, so the watcher does no
                // needless edit.
                if (!grouped.toString().equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), grouped);
                    formatting = false;
                }
            }
        });
    }
}
