/*
 * Binds one task row of a study plan detail list. bindData resets the row's views and then picks
 * the type icon, label and progress text from the resource type. It builds the title with optional
 * 复习 and 补学 badges, and enables or greys out the buttons according to the plan's lock. Taps on the
 * row and the start button go through detailClickListener; taps on the homework entry go through
 * startClickListener. Both read the item back from the tapped view's tag and call the item's study
 * event listener with 2 or 1, and only when the plan is present and its lock is 0.
 */
package com.zaltenex.newclass.cspro.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import com.velrono.data.server.cspro.response.CSProStudyPlanDetailRes;
import com.velrono.data.server.cspro.response.CSProStudyPlanRes;
import com.zaltenex.newclass.cspro.studyplan.StudyDetailTaskItem;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.platform.utils.DateUtils2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.FileSizeUtils;
import com.lorlanex.android.platform.widgets.RoundedTagSpan;
import com.lorlanex.android.studycenter.R;
import com.lorlanex.android.studycenter.binding.CsproItemStudyDetailTaskBinding;

/**
 * 任务item
 */
public class StudyPlanTaskHolder extends BaseRecycleViewHolder<StudyDetailTaskItem> {
    CsproItemStudyDetailTaskBinding binding;

    public StudyPlanTaskHolder(View itemView) {
        super(itemView);
        binding = CsproItemStudyDetailTaskBinding.bind(itemView);
        // The listeners are attached once here and still work after rebinding, because they read
        // the item from the tag that bindData sets each time.
        itemView.setOnClickListener(detailClickListener);
        binding.startStudyText.setOnClickListener(detailClickListener);
    }

    @Override
    public void bindData(Context context, StudyDetailTaskItem data, int position) {
        super.bindData(context, data, position);
        CSProStudyPlanRes.StudyPlan studyPlan = data.getStudyPlan();
        CSProStudyPlanDetailRes.StudyPlanDetail studyPlanDetail = data.getStudyPlanDetail();
        // The item is stored on each clickable view, so the shared listeners can find which row
        // was tapped.
        binding.startStudyText.setTag(data);
        itemView.setTag(data);
        binding.enterHomeworkText.setTag(data);
        binding.enterHomeworkText.setVisibility(View.GONE);
        binding.line2.setVisibility(View.GONE);
        binding.studyStateText.setVisibility(View.GONE);
        // These are the defaults before the branches. The mastery check and the type branches
        // below hide parts of the row again as needed.
        binding.line1.setVisibility(View.VISIBLE);
        binding.studyTimeText.setVisibility(View.VISIBLE);
        binding.timeLengthText.setVisibility(View.VISIBLE);
        binding.line2.setVisibility(View.VISIBLE);
        binding.studyStateText.setVisibility(View.VISIBLE);
        // The state label is only shown for a non-empty value other than "未学习". The switch chooses
        // a text colour for "待加强" and for "未掌握", and a third colour for every other value.
        if (!TextUtils.isEmpty(studyPlanDetail.getMasteryRateStr()) && !"未学习".equals(studyPlanDetail.getMasteryRateStr())) {
            binding.studyStateText.setVisibility(View.VISIBLE);
            //按掌握状态设置文字颜色
            switch (studyPlanDetail.getMasteryRateStr()) {
                case "待加强":
                    binding.studyStateText.setText(studyPlanDetail.getMasteryRateStr());
                    binding.studyStateText.setTextColor(Color.parseColor("#5A82FF"));
                    break;
                case "未掌握":
                    binding.studyStateText.setText(studyPlanDetail.getMasteryRateStr());
                    binding.studyStateText.setTextColor(Color.parseColor("#FF823E"));
                    break;
                default:
                    binding.studyStateText.setText(studyPlanDetail.getMasteryRateStr());
                    binding.studyStateText.setTextColor(Color.parseColor("#9499A7"));
                    break;
            }
        } else {
            //未学习或者为null时，不显示"学习状态"文本及其左侧竖线
            binding.studyStateText.setVisibility(View.GONE);
            binding.line2.setVisibility(View.GONE);
        }

        // For an unknown type, typeStr stays "" and imgId stays 0, which skips the type icon step
        // further down.
        String typeStr = "";
        String typeStr2 = "已学完";
        int imgId = 0;
        // The progress text follows the same rule in each branch. For example, with type 1 and not
        // complete: a rate of 60 gives "已学 60%", a rate of 0 gives "时长 " plus the formatted
        // length, and a rate of 100 or more keeps "已学完".
        if (studyPlanDetail.getResourceType() == 1) {
            imgId = R.mipmap.cspro_ic_task_record;
            typeStr = "录播";
            if (studyPlanDetail.getComplete() != 1) {
                if (studyPlanDetail.getVideoStudyRate() > 0) {
                    if (studyPlanDetail.getVideoStudyRate() < 100) {
                        typeStr2 = "已学 " + studyPlanDetail.getVideoStudyRate() + "%";
                    }
                } else {
                    typeStr2 = "时长 " + DateUtils2.formatDuration(viewContext, studyPlanDetail.getLength());
                }
            }
            binding.timeLengthText.setText(typeStr2);
        } else if (studyPlanDetail.getResourceType() == 2) {
            imgId = R.mipmap.cspro_ic_task_material;
            typeStr = "资料";
            if (studyPlanDetail.getComplete() != 1) {
                if (studyPlanDetail.getVideoStudyRate() > 0) {
                    if (studyPlanDetail.getVideoStudyRate() < 100) {
                        typeStr2 = "已学 " + studyPlanDetail.getVideoStudyRate() + "%";
                    }
                } else {
                    // When there is no progress, material rows show the file size formatted by
                    // FileSizeUtils.
                    typeStr2 = "讲义大小:" + FileSizeUtils.formatSize(studyPlanDetail.getSize());
                }
            }
            binding.timeLengthText.setText(typeStr2);
        } else if (studyPlanDetail.getResourceType() == 3) {
            imgId = R.mipmap.cspro_ic_task_paper;
            typeStr = "试卷";
            // Test-paper types check completion with isComplete() rather than getComplete() != 1.
            if (!studyPlanDetail.isComplete()) {
                if (studyPlanDetail.getVideoStudyRate() > 0) {
                    if (studyPlanDetail.getVideoStudyRate() < 100) {
                        typeStr2 = "已学 " + studyPlanDetail.getVideoStudyRate() + "%";
                    }
                } else {
                    // With no progress, the size is shown as a count followed by "道". For example,
                    // 20 gives "20道".
                    typeStr2 = studyPlanDetail.getSize() + "道";
                }
            }
            binding.timeLengthText.setText(typeStr2);
            binding.enterHomeworkText.setVisibility(View.GONE);
        } else if (studyPlanDetail.getResourceType() == 7) {
            // Type 7 uses the same icon and label as type 3 but also hides the study time text.
            imgId = R.mipmap.cspro_ic_task_paper;
            typeStr = "试卷";
            binding.timeLengthText.setVisibility(View.VISIBLE);
            binding.enterHomeworkText.setVisibility(View.GONE);
            binding.studyTimeText.setVisibility(View.GONE);
            if (!studyPlanDetail.isComplete()) {
                if (studyPlanDetail.getVideoStudyRate() > 0) {
                    if (studyPlanDetail.getVideoStudyRate() < 100) {
                        typeStr2 = "已学 " + studyPlanDetail.getVideoStudyRate() + "%";
                    }
                } else {
                    typeStr2 = studyPlanDetail.getSize() + "道";
                }
            }
            binding.timeLengthText.setText(typeStr2);
        } else {
            // For any other type, the homework entry, state label, study time and both dividers
            // are hidden.
            binding.enterHomeworkText.setVisibility(View.GONE);
            binding.line2.setVisibility(View.GONE);
            binding.studyStateText.setVisibility(View.GONE);
            binding.studyTimeText.setVisibility(View.GONE);
            binding.line1.setVisibility(View.GONE);
        }

        // Badges are added in order, 复习 first and then 补学, each as a span over one space. A row
        // with both flags shows two badges and then the name.
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        if (studyPlanDetail.isRevise()) {
            int span_start = spannableString.length();
            spannableString.append(" ");
            RoundedTagSpan roundedTagSpan = buildBadge(viewContext, "复习", false);
            roundedTagSpan.setRadius(DensityUtils.dpToPx(2.0F));
            spannableString.setSpan(roundedTagSpan, span_start, span_start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (studyPlanDetail.getRemediationActivityId() > 0) {
            //补学
            int span_start = spannableString.length();
            spannableString.append(" ");
            RoundedTagSpan roundedTagSpan = buildBadge(viewContext, "补学", false);
            roundedTagSpan.setRadius(DensityUtils.dpToPx(2.0F));
            spannableString.setSpan(roundedTagSpan, span_start, span_start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        spannableString.append(TextUtils.isEmpty(studyPlanDetail.getObjName()) ? "" : studyPlanDetail.getObjName());
        binding.nameText.setText(spannableString);
        // The start and homework buttons are only enabled when a plan exists and its lock is 0. A
        // null plan disables them.
        if (studyPlan != null && studyPlan.getLock() == 0) {
            setButtonState(true);
            binding.enterHomeworkText.setEnabled(true);
            binding.enterHomeworkText.setTextColor(context.getResources().getColor(R.color.cspro_theme_primary_blue_color));
            binding.enterHomeworkText.setBackgroundResource(R.drawable.cspro_shape_item_btn_stroke);
        } else {
            setButtonState(false);
            binding.enterHomeworkText.setEnabled(false);
            binding.enterHomeworkText.setTextColor(Color.parseColor("#DADEE2"));
            binding.enterHomeworkText.setBackgroundResource(R.drawable.cspro_shape_item_btn_stroke_gray);
        }
        // A value of 0 or less leaves the current background in place.
        if (data.getBackgroundRes() > 0) {
            itemView.setBackgroundResource(data.getBackgroundRes());
        }
        //设置任务类型图标和文字
        if (imgId != 0 && !TextUtils.isEmpty(typeStr)) {
            // setCompoundDrawables uses the drawable's own bounds, so they must be set first or
            // the icon would not be drawn at a size.
            Drawable drawable = context.getResources().getDrawable(imgId);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                binding.taskTypeText.setCompoundDrawables(drawable, null, null, null);
                binding.taskTypeText.setText(typeStr);
            }
        }

        if (studyPlanDetail.isKeepStudy()) {
            binding.taskKeepStudyText.setVisibility(View.VISIBLE);
        } else {
            binding.taskKeepStudyText.setVisibility(View.GONE);
        }

        //第一项不显示顶部分割线
        if (position == 0) {
            binding.taskTopLine.setVisibility(View.GONE);
        } else {
            binding.taskTopLine.setVisibility(View.VISIBLE);
        }

        // The homework entry and its divider need both a positive remediation id and homework
        // present.
        if (studyPlanDetail.getRemediationActivityId() > 0 && studyPlanDetail.isHasHomeWork()) {
            binding.studyHomeWorkText.setVisibility(View.VISIBLE);
            binding.line3.setVisibility(View.VISIBLE);
        } else {
            binding.studyHomeWorkText.setVisibility(View.GONE);
            binding.line3.setVisibility(View.GONE);
        }

        // The listener is rebuilt on each bind to capture this row's data and puts it into the tag
        // before delegating, because startClickListener reads the item from the tag.
        binding.studyHomeWorkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.setTag(data);
                startClickListener.onClick(view);
            }
        });
    }

    /**
     * Sends event code 1 for the homework entry. It only fires when a plan exists, its lock is 0
     * and the listener is set.
     */
    private View.OnClickListener startClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            StudyDetailTaskItem data = (StudyDetailTaskItem) view.getTag();
            CSProStudyPlanRes.StudyPlan studyPlan = data.getStudyPlan();

            if (studyPlan != null) {
                if (studyPlan.getLock() == 0) {
                    if (data.getStudyEventListener() != null) {
                        data.getStudyEventListener().onStudyEventClick(studyPlan, data.getStudyPlanDetail(), 1);
                    }
                }
            }
        }
    };
    /**
     * Sends event code 2 for taps on the row or the start button, under the same plan, lock and
     * listener checks.
     */
    private View.OnClickListener detailClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            StudyDetailTaskItem data = (StudyDetailTaskItem) view.getTag();
            CSProStudyPlanRes.StudyPlan studyPlan = data.getStudyPlan();

            if (studyPlan != null) {
                if (studyPlan.getLock() == 0) {
                    if (data.getStudyEventListener() != null) {
                        data.getStudyEventListener().onStudyEventClick(studyPlan, data.getStudyPlanDetail(), 2);
                    }
                }
            }
        }
    };

    /**
     * Switches the start button between enabled with a solid background and disabled with grey
     * text on a grey stroke.
     */
    private void setButtonState(boolean bAvailable) {
        if (bAvailable) {
            binding.startStudyText.setEnabled(true);
            binding.startStudyText.setTextColor(Color.parseColor("#FEFEFE"));
            binding.startStudyText.setBackgroundResource(R.drawable.cspro_shape_item_btn_soild);
        } else {
            binding.startStudyText.setEnabled(false);
            binding.startStudyText.setTextColor(Color.parseColor("#DADEE2"));
            binding.startStudyText.setBackgroundResource(R.drawable.cspro_shape_item_btn_stroke_gray);
        }
    }

    /**
     * bSelect swaps the two colour arguments between the theme primary colour and white. Only the
     * unselected badge gets a 1dp stroke in the theme colour.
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
