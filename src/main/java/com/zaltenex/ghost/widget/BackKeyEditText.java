package com.zaltenex.ghost.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text that tells when back is pressed while it has the keyboard, and keeps the
 * connection the keyboard edits it through.
 */
public class BackKeyEditText extends AppCompatEditText {

    public interface OnBackKeyListener {
        void onBackKey();
    }

    private OnBackKeyListener callback;
    private InputConnection inputConnection;

    public BackKeyEditText(Context context) {
        super(context);
    }

    public BackKeyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(OnBackKeyListener callback) {
        this.callback = callback;
    }

    /** The keyboard's connection to this view; null until a keyboard has connected. */
    public InputConnection getInputConnection() {
        return inputConnection;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        inputConnection = super.onCreateInputConnection(outAttrs);
        return inputConnection;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                && callback != null) {
            callback.onBackKey();
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
