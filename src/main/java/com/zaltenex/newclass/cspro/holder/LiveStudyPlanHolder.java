/*
 * Binds one live-session row in a study plan detail list through a view binding. bindData builds
 * the title with an optional 补学 badge and picks the progress or time text. It then toggles the
 * live animation, divider, sort hint and homework entry, resetting each one because holders are
 * reused. A tap on the whole row goes to the item's replay listener. A tap on the homework entry
 * goes through clickListener, which forwards to the item's enter listener only when the plan is
 * present and its lock is 0.
 */
package com.zaltenex.newclass.cspro.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.velrono.data.server.cspro.entity.CSProResourceLiveInfo;
import com.velrono.data.server.cspro.response.CSProStudyPlanDetailRes;
import com.velrono.data.server.cspro.response.CSProStudyPlanRes;
import com.zaltenex.newclass.cspro.studyplan.StudyDetailLiveItem;
import com.lorlanex.android.liveplatform.LiveTimeUtils;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.platform.utils.DateFormatUtils;
import com.lorlanex.android.platform.utils.DateUtils2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.RoundedTagSpan;
import com.lorlanex.android.studycenter.R;
import com.lorlanex.android.studycenter.binding.StudyDetailLiveBinding;

/**
 * 直播场次 item
 */

public class LiveStudyPlanHolder extends BaseRecycleViewHolder<StudyDetailLiveItem> {
    StudyDetailLiveBinding binding;

    public LiveStudyPlanHolder(View itemView) {
        super(itemView);
        binding = StudyDetailLiveBinding.bind(itemView);
    }

    @Override
    public void bindData(Context context, StudyDetailLiveItem data, int position) {
        super.bindData(context, data, position);
        CSProStudyPlanRes.StudyPlan studyPlan = data.getStudyPlan();

        CSProStudyPlanDetailRes.StudyPlanDetail studyPlanDetail = data.getStudyPlanDetail();
        // liveInfo is read before any check and can be null, so each use below sits inside a
        // getResourceLive() != null test.
        CSProResourceLiveInfo liveInfo = studyPlanDetail.getResourceLive();
        // This records whether the 补学 badge was added. The live message and the sort hint later
        // use it to stay hidden for remediation rows.
        boolean bSupplement = false;
        itemView.setTag(data);
        // The whole row's tag and replay listener are set on every bind, so the listener always
        // sees this row's item.
        itemView.setOnClickListener(data.getReplayClickListener());
        if (studyPlanDetail.getResourceLive() != null) {
            //图标放在文字前面
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            if (studyPlanDetail.getRemediationActivityId() > 0) {
                //补学
                int span_start = spannableString.length();
                spannableString.append(" ");
                RoundedTagSpan roundedTagSpan = buildBadge(viewContext, "补学", false);
                roundedTagSpan.setRadius(DensityUtils.dpToPx(2.0F));
                spannableString.setSpan(roundedTagSpan, span_start, span_start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                bSupplement = true;
            }
            // A null or empty name becomes "", so a remediation row can show only its badge.
            spannableString.append(TextUtils.isEmpty(studyPlanDetail.getObjName()) ? "" : studyPlanDetail.getObjName());
            binding.tvLiveName.setText(spannableString);
            // This is the default status. When the session is not complete: a rate of 40 gives "已学
            // 40%", a rate of 100 or more keeps "已学完", and a rate of 0 or less gives the live
            // start and end times joined by "-".
            String str = "已学完";
            if (studyPlanDetail.getComplete() != 1) {
                if (studyPlanDetail.getVideoStudyRate() > 0) {
                    if (studyPlanDetail.getVideoStudyRate() < 100) {//小于100  显示已经学习
                        str = "已学 " + studyPlanDetail.getVideoStudyRate() + "%";
                    }
                } else {
                    //开始时间-结束时间
                    str = DateFormatUtils.dateFormat.format((liveInfo.getStartTime())) + "-" + DateUtils2.formatTime(liveInfo.getEndTime());
                }
            }
            binding.tvLiveTime.setText(str);
        }

        // The pending Glide load is cleared when hiding the animation, so a reused row does not
        // keep playing or loading the previous row's GIF.
        if (binding.ivLiveGif.getVisibility() == View.VISIBLE) {
            binding.ivLiveGif.setVisibility(View.GONE);
            com.bumptech.glide.Glide.with(viewContext).clear(binding.ivLiveGif);
        }
        binding.tvLiveMsg.setVisibility(View.GONE);
        // The live animation is only shown when there is no plan or the plan's lock is 0.
        if (studyPlan == null || studyPlan.getLock() == 0) {
            if (studyPlanDetail.getResourceLive() != null) {
                if (LiveTimeUtils.isWithinLiveWindow(liveInfo.getStartTime(), liveInfo.getEndTime())) {
                    // Inside the live window, the message is hidden on the first row and on
                    // remediation rows, and shown on all other rows.
                    if (position == 0 || bSupplement) {
                        binding.tvLiveMsg.setVisibility(View.GONE);
                    } else {
                        binding.tvLiveMsg.setVisibility(View.VISIBLE);
                    }

                    //加载直播中的动图
                    binding.ivLiveGif.setVisibility(View.VISIBLE);
                    // The animated resource is loaded with dontAnimate() and a RESOURCE disk cache
                    // strategy.
                    com.bumptech.glide.Glide.with(viewContext)
                            .load(Integer.valueOf(R.mipmap.course_live_living_view)).dontAnimate()
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                            .into(binding.ivLiveGif);
                }
            } else {
                // tvEnterLive is only changed here, when there is no live info; other rows leave
                // it as it is.
                binding.tvEnterLive.setVisibility(View.GONE);
            }
        }

        // A value of 0 or less leaves the current background in place.
        if (data.getBackgroundRes() > 0) {
            itemView.setBackgroundResource(data.getBackgroundRes());
        }
        //第一项不显示顶部分割线
        if (position == 0) {
            binding.vTaskTopLine.setVisibility(View.GONE);
        } else {
            binding.vTaskTopLine.setVisibility(View.VISIBLE);
        }

        // The sort hint is only shown when the sort value is below 10 and the row is not a
        // remediation row. For example, sort 3 without a badge shows it, and sort 12 hides it.
        if (studyPlanDetail.getSort() < 10 && !bSupplement) {
            binding.tvLiveSortMsg.setVisibility(View.VISIBLE);
        } else {
            binding.tvLiveSortMsg.setVisibility(View.GONE);
        }

        // The homework entry and its divider need both a positive remediation id and homework
        // present.
        if (studyPlanDetail.getRemediationActivityId() > 0 && studyPlanDetail.isHasHomeWork()) {
            binding.tvStudyHomeWork.setVisibility(View.VISIBLE);
            binding.line2.setVisibility(View.VISIBLE);
        } else {
            binding.tvStudyHomeWork.setVisibility(View.GONE);
            binding.line2.setVisibility(View.GONE);
        }

        // A new listener is made on each bind so it captures this row's data. It puts that data
        // into the tag at click time because clickListener reads the item from the tag.
        binding.tvStudyHomeWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setTag(data);
                clickListener.onClick(view);
            }
        });
    }

    /**
     * Shared handler for the homework entry. It reads the item back from the view's tag and calls
     * the enter listener only when a plan exists, its lock is 0 and the listener is set. Otherwise
     * the tap does nothing.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            StudyDetailLiveItem data = (StudyDetailLiveItem) view.getTag();
            CSProStudyPlanRes.StudyPlan studyPlan = data.getStudyPlan();

            if (studyPlan != null) {
                if (studyPlan.getLock() == 0) {
                    if (data.getEnterClickListener() != null) {
                        data.getEnterClickListener().onClick(view);
                    }
                }
            }
        }
    };

    /**
     * bSelect swaps the two colour arguments between the theme primary colour and white. Only the
     * unselected badge gets a 1dp stroke in the theme colour. All sizes are converted from dp with
     * DensityUtils.
     */
    private RoundedTagSpan buildBadge(Context context, String str, boolean bSelect) {
        //根据bSelect显示背景色和边框颜色的位置
        RoundedTagSpan roundedTagSpan = new RoundedTagSpan(context, str, bSelect ? context.getResources().getColor(R.color.cspro_theme_primary_blue_color)
                : Color.WHITE, DensityUtils.dpToPx(11.0F), bSelect ? Color.WHITE : context.getResources().getColor(R.color.cspro_theme_primary_blue_color)
                , DensityUtils.dpToPx(2.0F));
        roundedTagSpan.setPadding(DensityUtils.dpToPx(3.0F), 0, DensityUtils.dpToPx(3.0F), 0);
        if (!bSelect) {
            roundedTagSpan.setStroke(context.getResources().getColor(R.color.cspro_theme_primary_blue_color), DensityUtils.dpToPx(1.0F));
        }
        return roundedTagSpan;
    }

    private RoundedTagSpan buildPlainBadge(Context context, String str) {
        //透明背景、无边距的文字标签
        RoundedTagSpan roundedTagSpan = new RoundedTagSpan(context, str, Color.TRANSPARENT, DensityUtils.dpToPx(14.0F), context.getResources().getColor(R.color.cspro_change_text)
                , 0);
        roundedTagSpan.setPadding(0, 0, 0, 0);
        return roundedTagSpan;
    }

}
