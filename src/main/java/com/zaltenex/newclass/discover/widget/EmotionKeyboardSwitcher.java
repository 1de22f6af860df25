/*
 * Swaps the soft keyboard and an emoji-style panel below an input field, holding the content area
 * above at a fixed height during the swap so it does not jump. create registers a keyboard
 * visibility listener and fetches the InputMethodManager. The chained setters then supply the
 * content area, input, buttons and panel, and all of them must be set before the first keyboard
 * event or click, because the listeners use them. Keyboard events, toggle taps and input taps
 * share the keyboardShown flag and the panel's visibility.
 */
package com.zaltenex.newclass.discover.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.utils.KeyboardVisibilityUtil;

public class EmotionKeyboardSwitcher {
    private Activity activity;
    private EditText inputEditText;
    private InputMethodManager inputMethodManager;
    private ImageView toggleButton;
    private ImageView extraButton;
    private View panel;

    private View contentView;

    /**
     * Taken from the first keyboard event only; the zero check keeps later events from overwriting
     * them. shrinkContent pins the content area at savedContentHeight.
     */
    private int savedKeyboardHeight;
    private int savedContentHeight;

    private int panelHeight; // 面板高度

    private boolean keyboardShown = false;
    private NestedScrollView scrollView;

    private EmotionKeyboardSwitcher(Activity activity) {
        KeyboardVisibilityUtil.observe(activity, new KeyboardVisibilityUtil.KeyboardListener() {
            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                if (savedKeyboardHeight == 0) {
                    savedKeyboardHeight = keyboardHeight;
                }
                keyboardShown = false;
                updateToggleIcon();
                // The extra button is hidden whenever the keyboard closes, and this class never
                // makes it visible again.
                extraButton.setVisibility(View.GONE);
            }

            @Override
            public void onKeyboardShown(int keyboardHeight) {
                if (savedKeyboardHeight == 0) {
                    savedKeyboardHeight = keyboardHeight;
                    // Captured while the keyboard is up, so the pinned height is the content
                    // area's height with the keyboard taking up space.
                    savedContentHeight = contentView.getHeight();
                }
                keyboardShown = true;
                // The keyboard and the panel are not left open together; opening the keyboard
                // closes the panel without asking for focus again.
                hidePanel(false);
                updateToggleIcon();
            }
        });
    }

    private void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
    }

    /**
     * 收缩内容区
     */
    private void shrinkContent() {
        // Pins the content area to the saved height with no weight. The params are changed in
        // place without setLayoutParams, so they take effect on the next layout pass, such as the
        // one caused by the panel or keyboard changing.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
        layoutParams.height = savedContentHeight;
        layoutParams.weight = 0.0f;
    }

    /**
     * 展开内容区
     */
    private void expandContent() {
        // After 200 ms restores weight 1, so the content area again fills whatever space the
        // keyboard or panel leaves; the delay lets the swap finish first.
        inputEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.weight = 1.0f;
                contentView.setLayoutParams(layoutParams);
            }
        }, 200L);
    }

    public boolean isKeyboardShown() {
        return keyboardShown;
    }

    public void updateToggleIcon() {
        // isShown is true only when the panel and all its ancestors are visible. An open panel
        // shows the keyboard icon as the way back; otherwise the emotion icon is shown.
        if (panel.isShown()) {
            toggleButton.setImageResource(R.mipmap.discover_ic_dynamic_keyboard);
        } else {
            toggleButton.setImageResource(R.mipmap.discover_ic_publish_emotion);
        }
    }

    public EmotionKeyboardSwitcher setScrollView(NestedScrollView scrollView) {
        this.scrollView = scrollView;
        return this;
    }

    public EmotionKeyboardSwitcher setExtraButton(ImageView extraButton) {
        this.extraButton = extraButton;
        return this;
    }

    public static EmotionKeyboardSwitcher create(Activity activity) {
        EmotionKeyboardSwitcher co = new EmotionKeyboardSwitcher(activity);
        co.activity = activity;
        co.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return co;
    }

    /**
     * 页面置空或者返回时执行次方法
     *
     * @return 是否拦截
     */
    public boolean handleBackPress() {
        // Returns true when the back press was used to close the panel, so the caller should not
        // handle it further.
        if (panel.isShown()) {
            hidePanel(false);
            return true;
        }
        return false;
    }

    public EmotionKeyboardSwitcher setContentArea(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public EmotionKeyboardSwitcher setInputEditText(EditText inputEditText) {
        this.inputEditText = inputEditText;
        // Focus is requested at setup so the field is ready for typing.
        inputEditText.requestFocus();
        this.inputEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (panel.isShown()) {
                    shrinkContent();
                    hidePanel(true);
                    // This delay plus the one inside expandContent releases the pinned height
                    // about 400 ms after the tap.
                    EmotionKeyboardSwitcher.this.inputEditText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            expandContent();
                        }
                    }, 200L);
                }
            }
        });
        return this;
    }

    public EmotionKeyboardSwitcher setToggleButton(ImageView toggleButton) {
        this.toggleButton = toggleButton;
        this.toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the panel is open, the tap switches back to the keyboard. If the keyboard is
                // open, it swaps to the panel with the content pinned. If neither is open, it only
                // shows the panel, and no pinning is needed because nothing is being replaced.
                if (panel.isShown()) {
                    shrinkContent();
                    hidePanel(true);
                    expandContent();
                } else {
                    if (isKeyboardShown()) {
                        shrinkContent();
                        showPanel();
                        expandContent();
                    } else {
                        showPanel();
                    }
                }
                updateToggleIcon();
            }
        });

        return this;
    }

    public EmotionKeyboardSwitcher setPanel(View view, int panelHeight) {
        this.panel = view;
        this.panelHeight = panelHeight;
        return this;
    }

    private void hidePanel(boolean requestFocus) {
        if (panel.isShown()) {
            panel.setVisibility(View.GONE);
            // Only the tap paths pass true to reopen the keyboard; the keyboard listener passes
            // false because the keyboard is already up.
            if (requestFocus) {
                requestInputFocus();
            }
        }
    }

    private void showPanel() {
        // The keyboard is closed first, and the height is written before VISIBLE so the layout
        // pass caused by the visibility change already uses panelHeight.
        hideKeyboard();

        ViewGroup.LayoutParams layoutParams = panel.getLayoutParams();
        layoutParams.height = panelHeight;
        panel.setVisibility(View.VISIBLE);
    }

    private void requestInputFocus() {
        inputEditText.requestFocus();
        // showSoftInput is posted so it runs after the focus change has been handled on the UI
        // thread.
        inputEditText.post(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(inputEditText, 0);
            }
        });
    }

    /**
     * Returns the same instance; the setters have already applied everything.
     */
    public EmotionKeyboardSwitcher build() {
        return this;
    }
}
