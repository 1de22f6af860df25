/*
 * A text field with a clear button and a password show/hide box, inflated from one layout into
 * this FrameLayout. Checking the box shows the text plainly, unchecking masks it, and each change
 * is then passed to the optional listener. Callers reach the inner views through the getters.
 */
package com.lorlanex.android.account.ui.widget;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorlanex.android.account.databinding.EditTextLayoutBinding;

/**
 * A text field with a clear button and, for passwords, a show/hide box that also tells a listener.
 */
public class NewEditTextLayout extends FrameLayout {

    public interface OnEditViewClickListener {
        void onClick(boolean isCheck);
    }

    private final EditTextLayoutBinding binding;
    private OnEditViewClickListener onEditViewClickListener;

    public NewEditTextLayout(Context context) {
        this(context, null);
    }

    public NewEditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates with attachToParent true, so the layout's root becomes a child of this
        // FrameLayout.
        binding = EditTextLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        // INVISIBLE rather than GONE, so the button keeps its space. Nothing in this class shows
        // it again; callers do that through getClearImageView.
        binding.clearImgView.setVisibility(View.INVISIBLE);
        binding.clearImgView.setOnClickListener(v -> binding.editText.setText(""));
        binding.showPasswordStateImage.setOnCheckedChangeListener((button, isChecked) -> {
            // Checked uses HideReturnsTransformationMethod, so the text shows in plain form.
            // Unchecked uses PasswordTransformationMethod, which masks it.
            binding.editText.setTransformationMethod(isChecked
                    ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
            // Moves the cursor to the end of the text, so it does not jump to the start after the
            // transformation changes.
            binding.editText.setSelection(binding.editText.getText().length());
            if (onEditViewClickListener != null) {
                onEditViewClickListener.onClick(isChecked);
            }
        });
    }

    public EditText getEditText() {
        return binding.editText;
    }

    public ImageView getClearImageView() {
        return binding.clearImgView;
    }

    public CheckBox getVisibleCheckBox() {
        return binding.showPasswordStateImage;
    }

    public void setIsShowVisible(boolean showVisible) {
        // GONE also frees the box's space in the row.
        binding.showPasswordStateImage.setVisibility(showVisible ? View.VISIBLE : View.GONE);
    }

    public void setOnEditViewClickListener(OnEditViewClickListener listener) {
        this.onEditViewClickListener = listener;
    }
}
