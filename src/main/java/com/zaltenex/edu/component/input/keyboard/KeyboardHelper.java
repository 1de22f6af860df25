package com.zaltenex.edu.component.input.keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Switches an input screen between the soft keyboard and its function panel (emoji and stickers):
 * showing the keyboard hides the panel, and the views bound to it are the ones a tap on which
 * leaves the panel closed. Built with with(...).bind...(...).build().
 */
public class KeyboardHelper {
    private final Activity activity;
    private final View rootView;
    private View functionView;
    private int functionHeight;
    private final List<View> boundViews = new ArrayList<>();

    private KeyboardHelper(Activity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }

    public static KeyboardHelper with(Activity activity, View rootView) {
        return new KeyboardHelper(activity, rootView);
    }

    /** The panel shown in the keyboard's place, at the given height in pixels. */
    public KeyboardHelper bindFunctionView(View functionView, int height) {
        this.functionView = functionView;
        this.functionHeight = height;
        return this;
    }

    public KeyboardHelper bind(View view) {
        boundViews.add(view);
        return this;
    }

    public KeyboardHelper build() {
        if (functionView != null && functionView.getLayoutParams() != null) {
            functionView.getLayoutParams().height = functionHeight;
        }
        return this;
    }

    /** Hides the panel and shows the keyboard for the focused input of the root view. */
    public void showKeyboard() {
        if (functionView != null) {
            functionView.setVisibility(View.GONE);
        }
        View focus = rootView.findFocus();
        if (focus != null) {
            manager().showSoftInput(focus, 0);
        }
    }

    public void hideKeyboard() {
        manager().hideSoftInputFromWindow(rootView.getWindowToken(), 0);
    }

    private InputMethodManager manager() {
        return (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
