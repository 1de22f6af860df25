/*
 * Tip dialog for consolidation exercises that shows a fixed layout in the common dialog style,
 * sized to its content. Back presses and outside taps both leave it open.
 */
package com.zaltenex.newclass.cspro.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lorlanex.android.studycenter.R;

/**
 * Description 巩固训练提示弹窗
 */
public class CSProConsolidationExerciseDialog extends Dialog {


    public CSProConsolidationExerciseDialog(@NonNull Context context) {
        super(context, R.style.common_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_cspro_paper);
        // The window size is set after setContentView so it applies to the content just set.
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
