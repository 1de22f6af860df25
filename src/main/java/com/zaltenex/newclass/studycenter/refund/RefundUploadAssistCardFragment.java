/*
 * One step of the refund request flow hosted by RefundRequestActivity, where the user supplies an
 * exam admission ticket image. showExamCard, or bindApply for an existing application, stores the
 * image URL and shows the preview, enabling the next button; the close button hides the preview
 * again. The picker, back and next buttons delegate to the host, which owns image choosing and
 * page switching. getExamCardUrl exposes the last shown URL to the host.
 */
package com.zaltenex.newclass.studycenter.refund;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.velrono.data.server.refund.ReFundStatusBean;
import com.zaltenex.newclass.base.AppBaseFragment;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.studycenter.R;

/**
 * 上传准考证
 */

public class RefundUploadAssistCardFragment extends AppBaseFragment implements View.OnClickListener {

    /**
     * Set by the cast in onAttach; onCreateView and every click rely on it.
     */
    private RefundRequestActivity activity;
    private TextView chooseImgView;
    private ImageView resultImg;
    private ImageView closeView;
    private TextView nextStepView;
    private View lastStepView;
    /**
     * Last non-empty URL passed to showExamCard; hiding the preview does not clear it.
     */
    private String examCardUrl;

    /**
     * The next button is enabled only while a preview is shown, so the user cannot move on without
     * an image.
     */
    private void updateViewState(boolean show) {
        if (show) {
            resultImg.setVisibility(View.VISIBLE);
            closeView.setVisibility(View.VISIBLE);
            chooseImgView.setVisibility(View.INVISIBLE);
            nextStepView.setEnabled(true);
        } else {
            resultImg.setVisibility(View.INVISIBLE);
            closeView.setVisibility(View.INVISIBLE);
            chooseImgView.setVisibility(View.VISIBLE);
            nextStepView.setEnabled(false);
        }
    }

    public String getExamCardUrl() {
        return examCardUrl;
    }

    /**
     * An empty or null URL returns without touching the views, keeping whatever state they already
     * had.
     */
    public void bindApply(ReFundStatusBean.ReFundApplyBean refundApply){
        if(!TextUtils.isEmpty(refundApply.examCardUrl)){
            showExamCard(refundApply.examCardUrl);
        }
    }

    /**
     * A non-empty URL is stored and loaded into the preview with Glide; an empty one only hides
     * the preview and disables next, keeping the stored URL.
     */
    public void showExamCard(String examCardUrl) {
        if (!TextUtils.isEmpty(examCardUrl)) {
            this.examCardUrl = examCardUrl;
            updateViewState(true);
            Glide.with(getContext())
                    .load(examCardUrl)
                    .into(resultImg);
        } else {
            updateViewState(false);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (RefundRequestActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_refund_upload_assist_card_layout, null);
        chooseImgView = view.findViewById(R.id.refund_upload_assist_card_choose_img_view);
        resultImg = view.findViewById(R.id.refund_upload_assist_card_result_img_view);
        closeView = view.findViewById(R.id.refund_upload_assist_card_close_view);
        nextStepView = view.findViewById(R.id.refund_upload_assist_card_next_setp_view);
        lastStepView = view.findViewById(R.id.refund_upload_assist_card_last_step_view);

        chooseImgView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        nextStepView.setOnClickListener(this);
        lastStepView.setOnClickListener(this);

        // onAttach has already run by now, so activity is set; the scholarship tip appears only
        // for that request type.
        if (activity.getRequestType() == RefundRequestReStudyStatusActivity.TYPE_SCHOLARSHIP) {
            view.findViewById(R.id.tv_scholarship_tip).setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.refund_upload_assist_card_choose_img_view) {
            StatAgent2.onEvent(getContext(), "CourseService_Refund_clickAdmissionTicke");
            // Choosing an image is handled entirely by the host through dismissUploadHelper.
            if (activity != null) {
                activity.dismissUploadHelper();
            }
        } else if (v.getId() == R.id.refund_upload_assist_card_close_view) {
            // Only the views change here; examCardUrl keeps its value.
            updateViewState(false);
        } else if (v.getId() == R.id.refund_upload_assist_card_last_step_view) {
            if (activity != null) {
                // Page indexes belong to the host: back goes to page 1, and next below goes to
                // page 3.
                activity.setCurrentPage(1);
            }
        } else if (v.getId() == R.id.refund_upload_assist_card_next_setp_view) {
            if (activity != null) {
                activity.setCurrentPage(3);
            }
        }
    }
}
