/*
 * Turns one refund, scholarship or restudy application into a vertical step list: submitted,
 * reviewed, paid out by finance (refund types only) and done. The host sets requestType and one
 * apply bean before attaching; getItemCount and every bind branch read requestType to choose the
 * row count and which bean's fields to use. Each row is one layout whose icon, colour, title, time
 * and description are decided in onBindViewHolder from the position and the bean's status and
 * dataCheckStatus. A dataCheckStatus of 3 is applied after the status switch, so it overrides the
 * review, finance and done rows.
 */
package com.zaltenex.newclass.studycenter.refund;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.refund.ReFundStatusBean;
import com.velrono.data.server.refund.ReStudyStatusBean;
import com.lorlanex.android.studycenter.R;

import java.text.SimpleDateFormat;

public class RefundRestudyStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Pattern "MM-dd" shows only a two-digit month and day, with no year; the instance is shared
     * by every bind.
     */
    private SimpleDateFormat dateFormat ;
    /**
     * Set by setRefundStatus; read only by the refund and scholarship branches.
     */
    private ReFundStatusBean.ReFundApplyBean refundApply;
    /**
     * Set by setRestudyStatus; read only by the restudy branches.
     */
    private ReStudyStatusBean.ReStudyApplyBean restudyApply;

    private Context context;
    /**
     * Copied from whichever apply bean was set last; it is shown under the review, finance and
     * done rows.
     */
    private String description;
    /**
     * Unknown values make getItemCount return 0, so no row is ever bound.
     */
    private int requestType;


    public RefundRestudyStatusAdapter(Context context) {
        this.context=context;
        dateFormat = new SimpleDateFormat("MM-dd");
    }

    /**
     * A null bean, or a bean with a null restudyApply, leaves the earlier fields untouched instead
     * of clearing them.
     */
    public void setRestudyStatus(ReStudyStatusBean restudyStatus) {
        if(restudyStatus!=null){
            this.restudyApply = restudyStatus.restudyApply;
            if(this.restudyApply!=null){
                description=restudyApply.description;
            }
        }
    }

    /**
     * Must be set before the adapter is attached, because the row count and every bind branch
     * depend on it.
     */
    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    /**
     * The only holder type; onBindViewHolder casts every holder to it.
     */
    public class RestudyStatusViewHolder extends RecyclerView.ViewHolder {
        private TextView timeView;
        private ImageView statusImg;
        private TextView noticeView;
        private View lineView;
        private TextView noticeDescView;

        public RestudyStatusViewHolder(View itemView) {
            super(itemView);
            timeView = itemView.findViewById(R.id.refund_repeat_status_time_view);
            statusImg = itemView.findViewById(R.id.refund_repeat_status_img);
            noticeView = itemView.findViewById(R.id.refund_repeat_status_notice_view);
            lineView = itemView.findViewById(R.id.refund_repeat_line_view);
            noticeDescView = itemView.findViewById(R.id.refund_repeat_status_notice_desc_view);
        }
    }

    /**
     * Restudy gives 3 rows (submitted, review, done); refund and scholarship give 4 (submitted,
     * review, finance, done); any other type gives 0.
     */
    @Override
    public int getItemCount() {
        int itemCount=0;
        switch (requestType){
            case RefundRequestReStudyStatusActivity.TYPE_RESTUDY:
                itemCount=3;
                break;
            case RefundRequestReStudyStatusActivity.TYPE_REFUND:
            case RefundRequestReStudyStatusActivity.TYPE_SCHOLARSHIP:
                itemCount=4;
                break;
        }
        return itemCount;
    }


    private View inflateItem(@NonNull ViewGroup parent, @LayoutRes int res) {
        return LayoutInflater.from(parent.getContext()).inflate(res, parent, false);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView;
        itemView = inflateItem(parent, R.layout.item_refund_repeat_stauts_layout);
        return new RestudyStatusViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RestudyStatusViewHolder mHolder = (RestudyStatusViewHolder) holder;

        // Holders are recycled, so time and description start hidden and the connector line
        // visible before each row sets what it needs.
        mHolder.timeView.setVisibility(View.INVISIBLE);
        mHolder.noticeDescView.setVisibility(View.INVISIBLE);
        mHolder.lineView.setVisibility(View.VISIBLE);

        // Row 0 is always shown as completed; only its date source differs by type.
        if (position == 0) {
            //申请提交成功
            mHolder.noticeView.setTextColor(context.getResources().getColor(R.color.common_btn_color));
            mHolder.noticeView.setText("提交资料成功");
            mHolder.statusImg.setImageResource(R.mipmap.refund_report_card_checked);

            switch (requestType){
                case RefundRequestReStudyStatusActivity.TYPE_RESTUDY:
                    // Restudy uses createDate, while refund and scholarship below use applyDate.
                    mHolder.timeView.setText(dateFormat.format(restudyApply.createDate));
                    mHolder.timeView.setVisibility(View.VISIBLE);
                    break;
                case RefundRequestReStudyStatusActivity.TYPE_REFUND:
                case RefundRequestReStudyStatusActivity.TYPE_SCHOLARSHIP:
                    mHolder.timeView.setText(dateFormat.format(refundApply.applyDate));
                    mHolder.timeView.setVisibility(View.VISIBLE);

                    break;
            }
        } else if (position == 1) {
            switch (requestType){
                case RefundRequestReStudyStatusActivity.TYPE_RESTUDY:

                    // Status 2 or 3 shows review failed in red with updateDate and the
                    // description; 1 shows passed with updateDate; 0 shows under review with the
                    // description and an empty time that stays visible.
                    switch (restudyApply.status){
                        case 2:
                        case 3:
                            mHolder.statusImg.setImageResource(R.mipmap.refund_restudy_verfiy_error_icon);
                            mHolder.noticeView.setTextColor(Color.parseColor("#f54030"));
                            mHolder.noticeView.setText("资料审核失败");
                            mHolder.timeView.setText(dateFormat.format(restudyApply.updateDate));
                            mHolder.noticeDescView.setText(description);
                            mHolder.timeView.setVisibility(View.VISIBLE);
                            mHolder.noticeDescView.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            mHolder.statusImg.setImageResource(R.mipmap.refund_restudy_verify_checked);
                            mHolder.noticeView.setTextColor(context.getResources().getColor(R.color.common_btn_color));
                            mHolder.noticeView.setText("资料审核通过");
                            mHolder.timeView.setText(dateFormat.format(restudyApply.updateDate));
                            mHolder.timeView.setVisibility(View.VISIBLE);
                            break;
                        case 0:
                            //进入状态审核状态
                            mHolder.statusImg.setImageResource(R.mipmap.refund_restudy_verify_checked);
                            mHolder.noticeView.setTextColor(context.getResources().getColor(R.color.common_btn_color));
                            mHolder.noticeView.setText("资料审核中");
                            mHolder.noticeDescView.setText(description);
                            mHolder.noticeDescView.setVisibility(View.VISIBLE);
                            mHolder.timeView.setText("");
                            mHolder.timeView.setVisibility(View.VISIBLE);
                            break;
                    }

                    break;
                case RefundRequestReStudyStatusActivity.TYPE_REFUND:
                case RefundRequestReStudyStatusActivity.TYPE_SCHOLARSHIP:
                    // Status -1 shows review failed with the description, -2 shows finance payment
                    // failed with no description, both dated by dataCheckDate; 1 and 2 show review
                    // passed; 0 shows under review.
                    switch (refundApply.status){
                        case -1:
                        case -2:
                            mHolder.statusImg.setImageResource(R.mipmap.refund_restudy_verfiy_error_icon);
                            mHolder.noticeView.setTextColor(Color.parseColor("#f54030"));
                            if(refundApply.status== -2){
                                mHolder.noticeView.setText("财务打款失败");
                                mHolder.noticeDescView.setText("");
                            }else {
                                mHolder.noticeView.setText("资料审核失败");
                                mHolder.noticeDescView.setText(description);
                            }
                            mHolder.timeView.setText(dateFormat.format(refundApply.dataCheckDate));
                            mHolder.timeView.setVisibility(View.VISIBLE);
                            mHolder.noticeDescView.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                        case 2:
                            mHolder.statusImg.setImageResource(R.mipmap.refund_restudy_verify_checked);
                            mHolder.noticeView.setTextColor(context.getResources().getColor(R.color.common_btn_color));
                            mHolder.noticeView.setText("资料审核通过");
                            mHolder.timeView.setText(dateFormat.format(refundApply.dataCheckDate));
                            mHolder.timeView.setVisibility(View.VISIBLE);
                            break;
                        case 0:
                            //进入状态审核状态
                            mHolder.statusImg.setImageResource(R.mipmap.refund_restudy_verify_checked);
                            mHolder.noticeView.setTextColor(context.getResources().getColor(R.color.common_btn_color));
                            mHolder.noticeView.setText("资料审核中");
                            // The review date appears only once dataCheckStatus is above 0; at 0
                            // the time view stays hidden from the reset.
                            if(refundApply.dataCheckStatus>0){
                                mHolder.timeView.setText(dateFormat.format(refundApply.dataCheckDate));
                                mHolder.timeView.setVisibility(View.VISIBLE);
                            }
                            mHolder.noticeDescView.setText(description);
                            mHolder.noticeDescView.setVisibility(View.VISIBLE);
                            break;
                    }
                    // Overrides the switch above: for example status 0 with dataCheckStatus 3
                    // shows review failed, dated by dataCheckDate, instead of under review.
                    if(refundApply.dataCheckStatus==3){
                        mHolder.statusImg.setImageResource(R.mipmap.refund_restudy_verfiy_error_icon);
                        mHolder.noticeView.setTextColor(Color.parseColor("#f54030"));
                        mHolder.noticeView.setText("资料审核失败");
                        mHolder.timeView.setText(dateFormat.format(refundApply.dataCheckDate));
                        mHolder.noticeDescView.setText(description);
                        mHolder.timeView.setVisibility(View.VISIBLE);
                        mHolder.noticeDescView.setVisibility(View.VISIBLE);
                    }
                    break;
            }

        } else if (position == 2) {
            switch (requestType){
                case RefundRequestReStudyStatusActivity.TYPE_RESTUDY:
                    // Only status 1 marks the last restudy row done, in the accent colour with the
                    // description; any other status leaves it grey.
                    if (restudyApply.status== 1) {
                        mHolder.statusImg.setImageResource(R.mipmap.refund_restudy_status_finish_checked);
                        mHolder.noticeView.setTextColor(context.getResources().getColor(R.color.common_btn_color));
                        mHolder.noticeDescView.setText(description);
                        mHolder.noticeDescView.setVisibility(View.VISIBLE);
                    } else {
                        mHolder.statusImg.setImageResource(R.mipmap.refund_restudy_status_finish);
                        mHolder.noticeView.setTextColor(Color.parseColor("#999999"));
                    }
                    mHolder.noticeView.setText("完成");
                    // This is the last restudy row, so the line connecting it to a following step
                    // is hidden.
                    mHolder.lineView.setVisibility(View.INVISIBLE);
                    break;
                case RefundRequestReStudyStatusActivity.TYPE_REFUND:
                case RefundRequestReStudyStatusActivity.TYPE_SCHOLARSHIP:
                    // Statuses -2, -1 and 0 show the finance step as not reached and grey; 2 shows
                    // it done with payCheckDate; 1 shows it in progress with the description and
                    // an empty time.
                    switch (refundApply.status){
                        case -2:
                        case -1:
                        case 0:
                            mHolder.statusImg.setImageResource(R.mipmap.refund_request_fund_unchecked_icon);
                            mHolder.noticeView.setTextColor(Color.parseColor("#999999"));
                            // Scholarship wording says "finance payment" while refund wording says
                            // "finance refund"; the same choice repeats in each case below.
                            if(requestType==RefundRequestReStudyStatusActivity.TYPE_SCHOLARSHIP){
                                mHolder.noticeView.setText("财务打款");
                            }else {
                                mHolder.noticeView.setText("财务退费");
                            }
                            break;
                        case 2:
                            mHolder.statusImg.setImageResource(R.mipmap.refund_request_fund_checked_icon);
                            mHolder.noticeView.setTextColor(context.getResources().getColor(R.color.common_btn_color));
                            mHolder.timeView.setText(dateFormat.format(refundApply.payCheckDate));
                            mHolder.timeView.setVisibility(View.VISIBLE);
                            if(requestType==RefundRequestReStudyStatusActivity.TYPE_SCHOLARSHIP){
                                mHolder.noticeView.setText("财务打款");
                            }else {
                                mHolder.noticeView.setText("财务退费");
                            }
                            break;
                        case 1:
                            mHolder.statusImg.setImageResource(R.mipmap.refund_request_fund_checked_icon);
                            mHolder.noticeView.setTextColor(context.getResources().getColor(R.color.common_btn_color));
                            mHolder.noticeDescView.setText(description);
                            mHolder.noticeDescView.setVisibility(View.VISIBLE);
                            mHolder.timeView.setText("");
                            mHolder.timeView.setVisibility(View.VISIBLE);
                            if(requestType==RefundRequestReStudyStatusActivity.TYPE_SCHOLARSHIP){
                                mHolder.noticeView.setText("财务打款中");
                            }else {
                                mHolder.noticeView.setText("财务退费中");
                            }
                            break;
                    }

                    // A dataCheckStatus of 3 forces the finance step back to grey and not reached,
                    // whatever the status switch drew.
                    if(refundApply.dataCheckStatus==3){
                        mHolder.statusImg.setImageResource(R.mipmap.refund_request_fund_unchecked_icon);
                        mHolder.noticeView.setTextColor(Color.parseColor("#999999"));
                        if(requestType==RefundRequestReStudyStatusActivity.TYPE_SCHOLARSHIP){
                            mHolder.noticeView.setText("财务打款");
                        }else {
                            mHolder.noticeView.setText("财务退费");
                        }
                    }
                    break;
            }
        } else if (position == 3) {
            // Only refund and scholarship have 4 rows, so this position is never bound for restudy
            // and refundApply is the bean in use.
            switch (requestType){
                case RefundRequestReStudyStatusActivity.TYPE_REFUND:
                case RefundRequestReStudyStatusActivity.TYPE_SCHOLARSHIP:
                    // Only status 2 marks the final step done with the description; every other
                    // status leaves it grey.
                    if (refundApply.status== 2) {
                        mHolder.statusImg.setImageResource(R.mipmap.refund_restudy_status_finish_checked);
                        mHolder.noticeView.setTextColor(context.getResources().getColor(R.color.common_btn_color));
                        mHolder.noticeDescView.setText(description);
                        mHolder.noticeDescView.setVisibility(View.VISIBLE);
                    } else {
                        mHolder.statusImg.setImageResource(R.mipmap.refund_restudy_status_finish);
                        mHolder.noticeView.setTextColor(Color.parseColor("#999999"));
                    }
                    mHolder.noticeView.setText("完成");
                    mHolder.lineView.setVisibility(View.INVISIBLE);
                    break;
            }
            // Runs outside the switch, yet since only refund types reach position 3 it always
            // reads refundApply; it forces the done row back to grey.
            if(refundApply.dataCheckStatus==3){
                mHolder.statusImg.setImageResource(R.mipmap.refund_restudy_status_finish);
                mHolder.noticeView.setTextColor(Color.parseColor("#999999"));
                mHolder.noticeView.setText("完成");
                mHolder.lineView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Mirrors setRestudyStatus: a null bean or null reFundApply leaves the earlier fields
     * untouched.
     */
    public void setRefundStatus(ReFundStatusBean reFundStatus) {
        if(reFundStatus!=null){
            this.refundApply = reFundStatus.reFundApply;
            if(this.refundApply!=null){
                description=refundApply.description;
            }
        }
    }
}
