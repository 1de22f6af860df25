/*
 * Shows a bottom-anchored dialog that lists feedback types as radio buttons and reports the chosen
 * one. Checking a button records a FeedbackTypeItem built from the matching string resource and
 * dismisses the dialog at once. The dismiss listener then passes that item on, if both the item
 * and a listener exist. Cancel also dismisses, and because selectedItem is never cleared,
 * cancelling after an earlier choice reports that earlier choice again. Only the one-argument
 * constructor sets up the content, views and listeners.
 */
package com.zaltenex.edu.module.feedback.view;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import com.zaltenex.edu.R;
import com.zaltenex.edu.module.feedback.model.FeedbackTypeItem;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.zaltenex.ghost.widget.dialog.DialogExt;

public class FeedbackTypeDialog extends DialogExt {

    /**
     * Set only by the one-argument constructor; the two-argument constructor leaves it null.
     */
    private Context context;

    private RadioGroup typeGroup;
    private View cancelButton;

    /**
     * View id of the last checked radio button, or 0 before any check.
     */
    private int selectedType;

    private OnTypeSelectedListener listener;
    /**
     * The last chosen item, which persists across later shows of the same dialog.
     */
    private FeedbackTypeItem selectedItem;

    /**
     * Needs context and the content view set first: it reads context for the window height and
     * looks up views in the inflated layout.
     */
    private void initViews() {
        final Window window = this.getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, DensityUtils.getContentHeight(context));
            window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        }

        typeGroup = (RadioGroup) findViewById(R.id.lc_dialog_type_radiogroup);
        cancelButton = findViewById(R.id.lc_dialog_type_btn_cancel);
    }

    /**
     * Only calls super, so a dialog built this way has no content, views or listeners.
     */
    public FeedbackTypeDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public FeedbackTypeDialog(@NonNull Context context) {
        // Delegates with the lc_common_dialog theme, then sets context before initViews because
        // initViews reads it.
        this(context, R.style.lc_common_dialog);
        this.context = context;
        setContentView(R.layout.lc_dialog_feedback_type);
        initViews();

        // Caps the width at 56% of the screen width. For example, a 1080-pixel screen gives 604.8,
        // which is truncated to 604. A non-positive result leaves the maximum width unset.
        float width = DensityUtils.getScreenWidth(this.context) * 0.56f;
        if (width > 0) {
            setMaxWidth((int) width);
        }

        // Check selected type
        if (selectedType > 0) {
            typeGroup.check(selectedType);
        }

        // Handle type select
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each of the nine known ids maps to one type string. Any other id updates
                // selectedType but keeps the previous selectedItem.
                selectedType = checkedId;
                if (checkedId == R.id.lc_dialog_type_rb_desc1) {
                    selectedItem = new FeedbackTypeItem(context.getResources().getString(R.string.lc_feedback_type_1));
                } else if (checkedId == R.id.lc_dialog_type_rb_desc2) {
                    selectedItem = new FeedbackTypeItem(context.getResources().getString(R.string.lc_feedback_type_2));
                } else if (checkedId == R.id.lc_dialog_type_rb_desc3) {
                    selectedItem = new FeedbackTypeItem(context.getResources().getString(R.string.lc_feedback_type_3));
                } else if (checkedId == R.id.lc_dialog_type_rb_desc4) {
                    selectedItem = new FeedbackTypeItem(context.getResources().getString(R.string.lc_feedback_type_4));
                } else if (checkedId == R.id.lc_dialog_type_rb_desc5) {
                    selectedItem = new FeedbackTypeItem(context.getResources().getString(R.string.lc_feedback_type_5));
                } else if (checkedId == R.id.lc_dialog_type_rb_desc6) {
                    selectedItem = new FeedbackTypeItem(context.getResources().getString(R.string.lc_feedback_type_6));
                } else if (checkedId == R.id.lc_dialog_type_rb_desc7) {
                    selectedItem = new FeedbackTypeItem(context.getResources().getString(R.string.lc_feedback_type_7));
                } else if (checkedId == R.id.lc_dialog_type_rb_desc8) {
                    selectedItem = new FeedbackTypeItem(context.getResources().getString(R.string.lc_feedback_type_8));
                } else if (checkedId == R.id.lc_dialog_type_rb_desc9) {
                    selectedItem = new FeedbackTypeItem(context.getResources().getString(R.string.lc_feedback_type_9));
                }
                // Any check closes the dialog at once, which runs the dismiss listener below.
                dismiss();
            }
        });

        // Handle cancel
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel also goes through the dismiss listener, which reports selectedItem if an
                // earlier choice set it.
                dismiss();
            }
        });

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Callback
                if (selectedItem != null && listener != null) {
                    listener.onTypeSelected(selectedItem);
                }
            }
        });
    }

    public void setListener(OnTypeSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Package-private, so only code in this package can implement it.
     */
    interface OnTypeSelectedListener {
        void onTypeSelected(FeedbackTypeItem item);
    }
}
