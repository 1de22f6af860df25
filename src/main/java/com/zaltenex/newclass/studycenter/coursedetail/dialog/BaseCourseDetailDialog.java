package com.zaltenex.newclass.studycenter.coursedetail.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.lorlanex.android.studycenter.R;
import com.lorlanex.android.studycenter.binding.StudyPlaySettingDialogBinding;

/**
 * Base of the player's settings panels: inflates the play settings layout, then lets the subclass
 * set up the window ({@link #configureWindow()}) and its views ({@link #initViews()}). Taps on the
 * panel's entries go to the {@link StudyLogView}.
 */
public class BaseCourseDetailDialog extends Dialog {

    protected StudyPlaySettingDialogBinding binding;
    protected StudyLogView studyLogView;
    private boolean landscape;

    public BaseCourseDetailDialog(Context context, boolean landscape) {
        super(context, R.style.common_dialog);
        this.landscape = landscape;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = StudyPlaySettingDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        configureWindow();
        initViews();
    }

    protected void configureWindow() {
    }

    protected void initViews() {
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public interface StudyLogView {
        void onQuestionOpenChanged(boolean open);

        void onCastClick();

        void onFeedbackClick();

        void onFaqClick();
    }
}
