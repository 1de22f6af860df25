/*
 * Runs the ID-card step of the refund or scholarship request. It switches between a "choose image"
 * prompt and a preview with a close button, and the next button is enabled only while the preview
 * is shown. The host activity does the actual choosing and uploading: it calls loadIdCardImage or
 * restoreIdCard with a URL, and getIdCardUrl hands that URL back. Next opens a non-cancelable
 * confirmation dialog whose confirm button calls the activity's uploadImagesAndSubmit. The back
 * button returns to page 2.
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
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.studycenter.R;

public class RefundIdentifyCardFragment extends AppBaseFragment implements View.OnClickListener {
    
    private TextView chooseImageView;
    private TextView nextStepView;
    private ImageView resultImageView;
    private ImageView closeImageView;
    private View lastStepView;

    private RefundRequestActivity activity;
    private String idCardUrl;

    /**
     * Uses INVISIBLE rather than GONE, so the layout keeps its size when the state changes.
     */
    private void setUploadedState(boolean uploaded) {
        if (uploaded) {
            resultImageView.setVisibility(View.VISIBLE);
            closeImageView.setVisibility(View.VISIBLE);
            chooseImageView.setVisibility(View.INVISIBLE);
            nextStepView.setEnabled(true);
        } else {
            resultImageView.setVisibility(View.INVISIBLE);
            closeImageView.setVisibility(View.INVISIBLE);
            chooseImageView.setVisibility(View.VISIBLE);
            nextStepView.setEnabled(false);
        }
    }

    public String getIdCardUrl() {
        return idCardUrl;
    }

    /**
     * A non-empty URL is stored and loaded asynchronously by Glide into the preview. An empty URL
     * only switches the UI back to the prompt. getContext must be non-null here, so the fragment
     * has to be attached.
     */
    public void loadIdCardImage(String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            this.idCardUrl = imageUrl;
            setUploadedState(true);
            Glide.with(getContext()).load(imageUrl).into(resultImageView);
        } else {
            setUploadedState(false);
        }
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The host must be a RefundRequestActivity, or the cast throws.
        this.activity = (RefundRequestActivity) context;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.refund_upload_identify_card_choose_img_view) {
            StatAgent2.onEvent(getContext(), "CourseService_Refund_clickIdentityCard");
            if (activity != null) {
                activity.dismissUploadHelper();
            }
        } else if (id == R.id.refund_upload_identify_card_close_img_view) {
            setUploadedState(false);
        } else if (id == R.id.refund_upload_identify_card_last_step_view) {
            if (activity != null) {
                activity.setCurrentPage(2);
            }
        } else if (id == R.id.refund_upload_identify_card_next_setp_view) {
            StatAgent2.onEvent(getContext(), "CourseService_Refund_clickSubmit");
            // Request type 3 swaps in the scholarship wording for the confirmation message.
            int resId = R.string.refund_request_sure_notice;
            if (activity.getRequestType() == 3) {
                // 申请奖学金
                resId = R.string.scholarship_request_sure_notice;
            }
            // Cancel has no listener, and setCancelable(false) means the dialog is closed only by
            // one of its two buttons.
            new CommonDialog.Builder(getActivity())
                    .setTitle(R.string.tips)
                    .setMessage(getString(resId))
                    .setLeftButton(R.string.cancel, null)
                    .setRightButton("确定", new CommonDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog, int which) {
                            if (activity != null) {
                                activity.uploadImagesAndSubmit();
                            }
                        }
                    })
                    .setCancelable(false)
                    .create()
                    .show();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_refund_identify_card_layout, null);
        chooseImageView = (TextView) view.findViewById(R.id.refund_upload_identify_card_choose_img_view);
        nextStepView = (TextView) view.findViewById(R.id.refund_upload_identify_card_next_setp_view);
        resultImageView = (ImageView) view.findViewById(R.id.refund_upload_identify_card_result_img_view);
        closeImageView = (ImageView) view.findViewById(R.id.refund_upload_identify_card_close_img_view);
        lastStepView = view.findViewById(R.id.refund_upload_identify_card_last_step_view);

        chooseImageView.setOnClickListener(this);
        closeImageView.setOnClickListener(this);
        lastStepView.setOnClickListener(this);
        nextStepView.setOnClickListener(this);
        // activity is read without a null check; onAttach runs before onCreateView, so it is set
        // by then.
        if (activity.getRequestType() == 3) {
            // 申请奖学金
            view.findViewById(R.id.tv_scholarship_tip).setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * An empty stored URL leaves the current state unchanged instead of resetting it.
     */
    public void restoreIdCard(ReFundStatusBean.ReFundApplyBean refundApplyBean) {
        if (!TextUtils.isEmpty(refundApplyBean.idCardUrl)) {
            loadIdCardImage(refundApplyBean.idCardUrl);
        }
    }

}
