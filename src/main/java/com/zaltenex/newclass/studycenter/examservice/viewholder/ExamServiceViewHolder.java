/*
 * Binds one exam-service row: the icon, name, intro, lock mark and remaining restudy count, then
 * one of two button layouts, either a left/right pair shown through group for refund-or-restudy
 * and scholarship-or-restudy services, or a single center button for other kinds. onBindViewHolder
 * stores the bound ExamServiceBean as the itemView tag, and onItemClick reads it back from there,
 * with the position saved at bind time, before routing to the ItemActionListener. Button selected
 * states follow isServiceEnable().
 */
package com.zaltenex.newclass.studycenter.examservice.viewholder;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.bumptech.glide.Glide;
import com.velrono.data.server.sc.entity.ExamServiceBean;
import com.zaltenex.newclass.studycenter.dialog.CommonDialogHelper;
import com.zaltenex.newclass.studycenter.examservice.ExamServiceAdapter;
import com.zaltenex.newclass.studycenter.examservice.model.ExamServiceItem;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.StatusBarUtils;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.studycenter.R;

public class ExamServiceViewHolder extends BaseRecycleViewHolder<ExamServiceItem> {

    private TextView nameView;
    private ImageView iconView;
    private TextView lastCountView;
    private TextView introView;
    private View rootView;
    private TextView leftView;
    private TextView centerView;
    private TextView rightView;
    private ImageView lineView;
    private ImageView lockView;
    /**
     * Constraint group toggled as one unit for the left/right pair; centerView's visibility is set
     * on its own.
     */
    private Group group;
    private ExamServiceAdapter.ItemActionListener listener;

    /**
     * Adapter position saved at bind and passed to every listener callback, so it is only as fresh
     * as the last bind.
     */
    private int position;
    private View centerRefundView;
    private View leftRefundView;

    public ExamServiceViewHolder(View itemView, ExamServiceAdapter.ItemActionListener itemActionListener) {
        super(itemView);
        this.listener = itemActionListener;
        bindViews(itemView);
        // Enlarges the touch area of the three buttons by 20dp on each side; bindViews must have
        // looked them up first.
        int padding = DensityUtils.dp2px(20.0F);
        StatusBarUtils.expandTouchArea(centerView, padding, padding, padding, padding);
        StatusBarUtils.expandTouchArea(leftView, padding, padding, padding, padding);
        StatusBarUtils.expandTouchArea(rightView, padding, padding, padding, padding);
    }

    private void bindViews(View itemView) {
        iconView = itemView.findViewById(R.id.iv_service_icon);
        nameView = itemView.findViewById(R.id.tv_service_name);
        lastCountView = itemView.findViewById(R.id.tv_last_count);
        lockView = itemView.findViewById(R.id.iv_lock);
        introView = itemView.findViewById(R.id.tv_intro);
        centerView = itemView.findViewById(R.id.tv_center);
        leftView = itemView.findViewById(R.id.tv_left);
        lineView = itemView.findViewById(R.id.iv_line);
        rightView = itemView.findViewById(R.id.tv_right);
        group = (Group) itemView.findViewById(R.id.group_tuifeihuochongxue);
        leftRefundView = itemView.findViewById(R.id.tv_left_refund_explain);
        centerRefundView = itemView.findViewById(R.id.tv_center_refund_explain);
        rootView = itemView.findViewById(R.id.root_view);
        // All six clickable views share onItemClick, which tells them apart by view id.
        centerView.setOnClickListener(view -> {
            onItemClick(view);
        });
        leftView.setOnClickListener(view -> {
            onItemClick(view);
        });
        rightView.setOnClickListener(view -> {
            onItemClick(view);
        });
        rootView.setOnClickListener(view -> {
            onItemClick(view);
        });
        leftRefundView.setOnClickListener(view->{
            onItemClick(view);
        });
        centerRefundView.setOnClickListener(view->
        {
            onItemClick(view);
        });
    }

    private void onItemClick(View view) {
        ExamServiceBean service = null;
        Object tag = null;
        // Clicks do nothing until a bind has tagged itemView with an ExamServiceBean.
        if (itemView != null && itemView.getTag() != null) {
            tag = itemView.getTag();
        }
        if (tag != null && tag instanceof ExamServiceBean) {
            service = (ExamServiceBean) tag;
        }
        if (service == null) {
            return;
        }
        // Center button: the service kinds are tested in a fixed order and the first match picks
        // the callback; for isBaomingService the click counts only when the button is selected,
        // which onBindViewHolder sets from isServiceEnable().
        if (view.getId() == R.id.tv_center) {
            if (service.isTuiFeiService()) {
                if (listener != null) {
                    listener.onDetailClick(service, position);
                }
            } else if (service.isChongXueService()) {
                if (listener != null) {
                    listener.onEnterClick(service, position);
                }
            } else if (service.isBaomingService()) {
                if (listener != null && view.isSelected()) {
                    listener.onCourseClick(service, position);
                }
            } else if (service.isCourseProtocal()) {
                if (listener != null) {
                    listener.onSubscribeClick(service, position);
                }
            }else if(service.isScholarshipService())
            {
                if(listener!=null)
                {
                    listener.onUnsubscribeClick(service,position);
                }
            }
        } else if (view.getId() == R.id.tv_left) {
            // The two checks are separate ifs, so a service matching both fires onDetailClick and
            // then onUnsubscribeClick.
            if (listener != null) {
                if (service.isTuiFeiService()) {
                    listener.onDetailClick(service, position);
                }
                if(service.isScholarshipService())
                {
                    listener.onUnsubscribeClick(service,position);
                }
            }
        } else if (view.getId() == R.id.tv_right) {
            // The right button always calls onEnterClick, whatever the service kind or enabled
            // state.
            if (listener != null) {
                listener.onEnterClick(service, position);
            }
        } else if (view.getId() == R.id.root_view) {
            // Row taps are ignored for isDayiService; course protocol rows go to onSubscribeClick
            // and every other kind to onBuyClick.
            if (service.isDayiService()) {
                return;
            }
            if (listener != null) {
                if (service.isCourseProtocal()) {
                    listener.onSubscribeClick(service, position);
                } else {
                    listener.onBuyClick(service, position);
                }
            }
        } else if (view.getId() == R.id.tv_left_refund_explain || view.getId() == R.id.tv_center_refund_explain) {
            // Either refund explain view opens the refund dialog for the tagged service.
            showRefundDialog(service, itemView.getContext());
        }
    }


    @Override
    public void onBindViewHolder(Context mContext, ExamServiceItem item, int position) {
        // Position is saved before the base bind; a null item or null data skips the rest, leaving
        // the previous tag and texts on a recycled row.
        this.position = position;
        super.onBindViewHolder(mContext, item, position);
        if (item != null && item.getData() != null) {
            ExamServiceBean service = item.getData();
            if (service.isLock()) {
                lockView.setVisibility(View.VISIBLE);
            } else {
                lockView.setVisibility(View.GONE);
            }
            // The remark wins when present. Otherwise the name is shown after the welcome prefix;
            // with an empty name too, the text is cleared.
            if (TextUtils.isEmpty(service.getRemark())) {
                if (!TextUtils.isEmpty(service.getName())) {
                    // A name that already ends in the suffix does not get it a second time.
                    if (service.getName().endsWith("服务")) {
                        introView.setText("欢迎使用" + service.getName());
                    } else {
                        introView.setText("欢迎使用" + service.getName() + "服务");
                    }
                } else {
                    introView.setText("");
                }
            } else {
                introView.setText(service.getRemark());
            }
            itemView.setTag(service);
            float countViewWidth = 0;
            // The restudy count shows only for restudy-type services without an unlimited count;
            // its measured text width plus 12dp is held back from the name's width.
            if ((service.isChongXueService() || service.isScholarshipOrChongXueService()) && !service.isNoLimitCount()) {
                lastCountView.setVisibility(View.VISIBLE);
                String countText = "重学次数剩余" + service.getLastRestudyCount();
                Paint countPaint = lastCountView.getPaint();
                countViewWidth = countPaint.measureText(countText) + DensityUtils.dp2px(12.0F);
                lastCountView.setText(countText);
            } else {
                lastCountView.setVisibility(View.GONE);
            }
            // Name width is display width minus 65dp minus the count width; e.g. on a 1080px
            // screen at 3x density with a count label measuring 150px, the limit is 1080 − 195 −
            // 150 = 735px.
            nameView.setMaxWidth((int) (DensityUtils.getDisplayWidth(mContext) - DensityUtils.dp2px(65.0F) - countViewWidth));
            nameView.setText(service.getName());

            // Clears any pending Glide load first, so a recycled row does not later receive an
            // earlier row's remote logo over a bundled icon.
            Glide.with(mContext).clear(iconView);
            if (!bindServiceIcon(service)) {
                int widthDp = DensityUtils.dp2px(13.0F);
                int heightDp = DensityUtils.dp2px(15.0F);
                // Kinds without a bundled icon load logoImg scaled to 13×15dp.
                Glide.with(mContext).load(service.getLogoImg()).override(widthDp, heightDp).into(iconView);
            }
            // Both refund explain views are hidden on each bind and shown again only for refund
            // kinds, because rows are recycled.
            leftRefundView.setVisibility(View.GONE);
            centerRefundView.setVisibility(View.GONE);
            if (service.isTuiFeiOrChongXueService() || service.isScholarshipOrChongXueService()) {
                group.setVisibility(View.VISIBLE);
                centerView.setVisibility(View.INVISIBLE);
                if (service.isServiceEnable()) {
                    leftView.setSelected(true);
                    rightView.setSelected(true);
                } else {
                    leftView.setSelected(false);
                    rightView.setSelected(false);
                }
                String leftText = "";
                // The left text is the refund status for refund-or-restudy services and the
                // scholarship status otherwise; only the former shows the left explain view.
                if (service.isTuiFeiOrChongXueService()) {
                    leftText = service.getReFundStatusText();
                    leftRefundView.setVisibility(View.VISIBLE);
                } else {
                    leftText = service.getReScholarshipStatusText();
                }
                leftView.setText(leftText);
                rightView.setText(service.getReStudyStatusText());
            } else {
                if (service.isShouldShowCenterButton()) {
                    group.setVisibility(View.GONE);
                    centerView.setVisibility(View.VISIBLE);
                    if (service.isTuiFeiService()) {
                        centerView.setText(service.getReFundStatusText());
                        centerRefundView.setVisibility(View.VISIBLE);
                    } else if (service.isChongXueService()) {
                        centerView.setText(service.getReStudyStatusText());
                    } else if (service.isCourseProtocal() || service.isBaomingService()) {
                        centerView.setText("查看");
                    }else if(service.isScholarshipService())
                    {
                        centerView.setText(service.getReScholarshipStatusText());
                    }

                } else {
                    group.setVisibility(View.GONE);
                    centerView.setVisibility(View.GONE);
                }

                // centerView's selected state is set even when it is hidden; it is what gates
                // onCourseClick for isBaomingService.
                if (service.isServiceEnable()) {
                    centerView.setSelected(true);
                } else {
                    centerView.setSelected(false);
                }
            }
        }
    }

    /**
     * Returns true when a bundled icon matches the service kind, tested in a fixed order so the
     * first match wins; false tells the caller to load the remote logo.
     */
    private boolean bindServiceIcon(ExamServiceBean service) {
        boolean iconReady = false;
        if (service.isCourseProtocal()) {
            iconReady = true;
            iconView.setImageResource(R.mipmap.sc_ic_service_course_protocol);
        } else if (service.isTuiFeiService()) {
            iconReady = true;
            iconView.setImageResource(R.mipmap.sc_ic_service_tuifei);
        } else if (service.isChongXueService()) {
            iconReady = true;
            iconView.setImageResource(R.mipmap.sc_ic_service_chongxue);
        } else if (service.isBaomingService()) {
            iconReady = true;
            iconView.setImageResource(R.mipmap.sc_ic_service_baomingzhidao);
        } else if (service.isZhuxueService()) {
            iconReady = true;
            iconView.setImageResource(R.mipmap.sc_ic_service_zhuxue);
        } else if (service.isDayiService()) {
            iconReady = true;
            iconView.setImageResource(R.mipmap.sc_ic_service_dayi);
        }
        return iconReady;
    }

    /**
     * Builds a cancelable dialog showing the bean's refund remark, with an empty positive-button
     * callback, and passes it to CommonDialogHelper before showing it.
     */
    private void showRefundDialog(ExamServiceBean item, Context context) {
        CommonDialog dialog = new CommonDialog.Builder(context)
                .setTitle("退费说明")
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setMessage(item.getRefundRemark())
                .setPositiveButton("知道了", new CommonDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(@Nullable CommonDialog dialog, int which) {

                    }
                })
                .create();
        CommonDialogHelper.INSTANCE.setupDialog(dialog);
        dialog.show();
    }
}
