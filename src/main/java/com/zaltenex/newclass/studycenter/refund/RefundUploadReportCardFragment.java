/*
 * Refund-flow page where the user attaches a report-card image and moves between steps of the host
 * RefundRequestActivity. It keeps one URL, shows it with Glide, and switches through
 * updateViewState between two states. In the empty state the upload button shows and next step is
 * disabled; in the filled state the preview and close button show and next step is enabled. The
 * host supplies the image through showReportCard or initFromApplyBean and reads it back with
 * getReportCardUrl. The upload button itself only calls the host's dismissUploadHelper.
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

public class RefundUploadReportCardFragment extends AppBaseFragment implements View.OnClickListener {
    /**
     * Written only by showReportCard with a non-empty value. The close button changes the views
     * but not this field, so getReportCardUrl returns the last URL shown.
     */
    private String reportCardUrl;
    private RefundRequestActivity activity;
    private View nextStepView;
    private TextView lastStepView;
    private ImageView closeImageView;
    private TextView submitView;
    private ImageView resultImageView;


    /**
     * The next-step button is enabled only in the filled state, so the user cannot advance without
     * an image on screen.
     */
    private void updateViewState(boolean success) {
        if(success) {
            resultImageView.setVisibility(View.VISIBLE);
            closeImageView.setVisibility(View.VISIBLE);
            submitView.setVisibility(View.INVISIBLE);
            nextStepView.setEnabled(true);
        } else {
            resultImageView.setVisibility(View.INVISIBLE);
            closeImageView.setVisibility(View.INVISIBLE);
            submitView.setVisibility(View.VISIBLE);
            nextStepView.setEnabled(false);
        }
    }

    public String getReportCardUrl() {
        return reportCardUrl;
    }

    /**
     * An empty URL in the apply bean leaves the views untouched, unlike showReportCard, which
     * switches to the empty state.
     */
    public void initFromApplyBean(ReFundStatusBean.ReFundApplyBean reFundApply) {
        if(!TextUtils.isEmpty(reFundApply.reportCardUrl)) {
            showReportCard(reFundApply.reportCardUrl);
        }
    }

    /**
     * Touches getContext() and resultImageView, so it must be called after onCreateView while the
     * fragment is attached.
     */
    public void showReportCard(String reportCardUrl) {
        if(!TextUtils.isEmpty(reportCardUrl)) {
            this.reportCardUrl = reportCardUrl;
            updateViewState(true);
            Glide.with(getContext()).load(this.reportCardUrl).into(resultImageView);
        } else {
            updateViewState(false);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a RefundRequestActivity; any other activity makes this cast throw
        // ClassCastException.
        this.activity = (RefundRequestActivity) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frg_refund_upload_report_card_layout, null);
        submitView = (TextView) rootView.findViewById(R.id.refund_upload_report_card_submit_img_view);
        resultImageView = (ImageView) rootView.findViewById(R.id.refund_upload_report_card_result_img_view);
        closeImageView = (ImageView) rootView.findViewById(R.id.refund_upload_report_card_close_view);
        nextStepView = rootView.findViewById(R.id.refund_upload_report_card_next_step_view);
        lastStepView = (TextView) rootView.findViewById(R.id.refund_upload_report_card_last_step_view);
        lastStepView.setOnClickListener(this);
        submitView.setOnClickListener(this);
        closeImageView.setOnClickListener(this);
        nextStepView.setOnClickListener(this);

        // activity is assigned in onAttach, which runs before onCreateView, so it is non-null
        // here. The scholarship tip appears only when the host's request type equals 3.
        if (activity.getRequestType() == 3){
            rootView.findViewById(R.id.tv_scholarship_tip).setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        // The upload button does not open a picker here; it only reports the click and hands over
        // to the host.
        if (id == R.id.refund_upload_report_card_submit_img_view) {
            StatAgent2.onEvent(getContext(), "CourseService_Refund_clickReport");
            if(activity != null) {
                activity.dismissUploadHelper();
            }
        } else if (id == R.id.refund_upload_report_card_close_view) {
            updateViewState(false);
        } else if (id == R.id.refund_upload_report_card_last_step_view) {
            StatAgent2.onEvent(getContext(), "CourseService_Refund_clickLastStep");
            if(activity != null) {
                // The step buttons move the host's pager to page 0 for the previous step and page
                // 2 for the next.
                activity.setCurrentPage(0);
            }
        } else if (id == R.id.refund_upload_report_card_next_step_view) {
            if(activity != null) {
                activity.setCurrentPage(2);
            }
        }
    }
}
