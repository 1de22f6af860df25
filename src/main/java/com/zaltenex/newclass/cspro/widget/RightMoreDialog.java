/*
 * A bottom-anchored, screen-wide menu dialog whose rows each pass a click to an optional
 * OnRightMoreListener and then close the dialog. The constructor picks which first entry to show
 * from an int mode and whether the evaluation row appears, then wires the row listeners and sizes
 * the window. The listener can be set at any time before a row is tapped; with none set, taps only
 * dismiss.
 */
package com.zaltenex.newclass.cspro.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.studycenter.R;
import com.lorlanex.android.studycenter.binding.RightMoreDialogBinding;

public class RightMoreDialog extends Dialog implements View.OnClickListener {
    /**
     * Null until setOnSelectDaysListener is called; every click handler checks it before calling
     * out.
     */
    OnRightMoreListener mOnRightMoreListener;

    /**
     * Field initializers run after the Dialog super constructor, so the window and its layout
     * inflater already exist here.
     */
    private RightMoreDialogBinding mBinding = RightMoreDialogBinding.inflate(getLayoutInflater());
    /**
     * isAddClasss: 0 shows the "add head teacher" entry, 1 the "study report" entry, 2 hides it
     */
    public RightMoreDialog(Context context, int isAddClasss,boolean alreadyReported) {
        super(context, R.style.school_remind_time_dialog);
        setContentView(mBinding.getRoot());
        // Any mode other than 0, 1 or 2 leaves the entry with whatever visibility the layout gives
        // it.
        if (isAddClasss == 0) {
            mBinding.addClassText.setVisibility(View.VISIBLE);
            mBinding.addClassText.setText("添加班主任");
        }
        if (isAddClasss == 1) {
            mBinding.addClassText.setVisibility(View.VISIBLE);
            mBinding.addClassText.setText("学习报告");
        }
        if (isAddClasss == 2) {
            mBinding.addClassText.setVisibility(View.GONE);
        }
        if (alreadyReported) {
            mBinding.admissionsEvaluationText.setVisibility(View.VISIBLE);
        } else {
            mBinding.admissionsEvaluationText.setVisibility(View.GONE);
        }
        // The listeners capture the mode, so clickAddClass can tell the listener which entry was
        // tapped.
        initListener(isAddClasss);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The width is set to the full screen width in pixels from DensityUtils, so the sheet
        // spans edge to edge at the bottom.
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = DensityUtils.getScreenWidth(getContext());
        window.setAttributes(attributes);
        window.setWindowAnimations(R.style.hq_common_dialog_from_bottom_anim);

    }

    private void initListener(int isAddClasss) {
        // Each row handler notifies first and dismisses after, so the callback runs while the
        // dialog is still showing.
        mBinding.addClassText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnRightMoreListener != null){
                    mOnRightMoreListener.clickAddClass(isAddClasss);
                }
                dismiss();
            }
        });
        mBinding.courseServiceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnRightMoreListener != null){
                    mOnRightMoreListener.clickCourseService();
                }
                dismiss();
            }
        });
        mBinding.feedbackText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnRightMoreListener != null){
                    mOnRightMoreListener.clickFeedback();
                }
                dismiss();
            }
        });
        mBinding.ebookText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnRightMoreListener != null){
                    mOnRightMoreListener.clickEBook();
                }
                dismiss();
            }
        });
        // Cancel only closes the dialog; no listener method is called.
        mBinding.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mBinding.admissionsEvaluationText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnRightMoreListener != null){
                    mOnRightMoreListener.clickAdmissionsEvaluation();
                }
                dismiss();
            }
        });
    }

    /**
     * Clicks are handled by the per-row listeners from initListener, so this interface method does
     * nothing.
     */
    @Override
    public void onClick(View v) {
    }

    public void setOnSelectDaysListener(OnRightMoreListener onSelecteDaysListener) {
        mOnRightMoreListener = onSelecteDaysListener;
    }

    public interface OnRightMoreListener {
        void clickAddClass(int isAddClasss);
        void clickCourseService();
        void clickFeedback();
        void clickEBook();
        void clickAdmissionsEvaluation();
    }
}
