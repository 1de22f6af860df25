/*
 * Binds one self-study task row in a list and routes taps on that row to the matching study
 * screen. bindSelfTask stores the item in selfTaskItem and chooses a bind method from the item's
 * type flags. Each bind method sets which of the four layout blocks shows and fills the name, type
 * label and a status remark through bindTitle. It also sets row padding from the item's place
 * among its siblings. The click listeners are created once per holder and read selfTaskItem and
 * params when tapped, so they always act on the item bound most recently. The live listener
 * chooses between entering a running live session, playing a recording, or showing a toast.
 */
package com.zaltenex.newclass.cspro.selftask.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.velrono.data.DataApiFactory;
import com.velrono.data.db.entity.DBQuestionRecord;
import com.velrono.data.server.cspro.entity.CSProResource;
import com.velrono.data.server.cspro.entity.CSProResourceLiveInfo;
import com.velrono.data.server.cspro.entity.CSProSelfTskItemBean;
import com.velrono.data.server.cspro.response.CSProStudyPlanDetailRes;
import com.zaltenex.newclass.cspro.activity.CSProKnowledgeReviewActivity;
import com.zaltenex.newclass.cspro.activity.CSProMaterialStudyActivity;
import com.zaltenex.newclass.cspro.activity.CSProReviewPaperAndReportActivity;
import com.zaltenex.newclass.cspro.activity.question.CSProHomeworkAnswerActivity;
import com.zaltenex.newclass.cspro.activity.question.CSProPaperDetailsActivity;
import com.zaltenex.newclass.cspro.activity.question.CSProPaperQuestionAnswerActivity;
import com.zaltenex.newclass.cspro.activity.video.CSProBaseVideoPlayActivity;
import com.zaltenex.newclass.cspro.activity.video.CSProPlayBackVideoActivity;
import com.zaltenex.newclass.cspro.activity.video.CSProVideoPlayActivity;
import com.zaltenex.newclass.cspro.activity.video.config.PlayerConfig;
import com.zaltenex.newclass.cspro.bean.CSProPlayBackVideoParams;
import com.zaltenex.newclass.cspro.bean.CSProVideoPlayParams;
import com.zaltenex.newclass.cspro.entity.CSProParams;
import com.zaltenex.newclass.cspro.entity.DownloadParams;
import com.zaltenex.newclass.cspro.studylog.datemode.StudyLogDatePresenter;
import com.zaltenex.newclass.studycenter.callback.MaterialDownloadPresenter;
import com.zaltenex.newclass.cspro.studyplan.SelfTaskNodeItem;
import com.lorlanex.android.liveplatform.LiveEntrance;
import com.lorlanex.android.liveplatform.LiveTimeUtils;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DateFormatUtils;
import com.lorlanex.android.platform.utils.DateUtils2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.FileSizeUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.RoundedTagSpan;
import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.studycenter.R;
import com.lorlanex.android.studycenter.binding.CsproItemSelfTaskSecondNodeBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The holder is reused across rows. Every bind method therefore sets the visibility of all four
 * layout blocks and resets labels, so no state from an earlier item stays on screen.
 */
public class SelfTaskViewHolder extends BaseRecycleViewHolder<SelfTaskNodeItem> {
    /**
     * Holds the category, goods, product and path-source values passed to every launched screen
     * and to the download presenter. The constructor reads it without a null check, so it must be
     * non-null there; the tap listeners still return early if it is null.
     */
    private CSProParams params;
    private MaterialDownloadPresenter materialDownloader;
    /**
     * Used only by formatTimeRange. The single-pattern SimpleDateFormat constructor uses the
     * default locale and the default time zone.
     */
    private SimpleDateFormat timeFormat = new SimpleDateFormat("MM/dd HH:mm");
    private SimpleDateFormat timeOnlyFormat = new SimpleDateFormat("HH:mm");
    /**
     * Written by each bindSelfTask call. Listeners read it when tapped rather than capturing it at
     * bind time, which keeps them valid for a recycled holder.
     */
    private CSProSelfTskItemBean selfTaskItem;
    CsproItemSelfTaskSecondNodeBinding binding;

    /**
     * These are set in the constructor as aliases: progressLayout is layoutKnowledge, extraLayout
     * is layoutPaper, liveLayout is layoutLive and studyLayout is layoutVideo. Every item type
     * except live displays studyLayout.
     */
    ViewGroup progressLayout;
    ViewGroup extraLayout;
    ViewGroup liveLayout;
    ViewGroup studyLayout;

    /**
     * 知识点数据绑定
     */
    private void bindKnowledgeItem(CSProSelfTskItemBean bean) {
        // Knowledge items reuse the video block. The knowledge, paper and live blocks are hidden.
        progressLayout.setVisibility(View.GONE);
        extraLayout.setVisibility(View.GONE);
        liveLayout.setVisibility(View.GONE);
        studyLayout.setVisibility(View.VISIBLE);
        // Both the detail text and the whole block go to primaryClickListener. That listener
        // dispatches on the type of the item bound at tap time.
        binding.tvVideoLookDetail.setOnClickListener(primaryClickListener);
        studyLayout.setOnClickListener(primaryClickListener);
        // This default stays when the item is not complete but its rate is 100 or more. For
        // example, a rate of 100 with isComplete 0 still shows 已学完.
        String lengthStr = "已学完";
        // The type label's text and drawable are cleared, so nothing an earlier bind of this row
        // left stays on screen.
        binding.tvVideoType.setText("");
        binding.tvVideoType.setCompoundDrawables(null, null, null, null);
        binding.tvVideoType.setVisibility(View.VISIBLE);

        binding.tvVideoName.setText(bean.getObjName());
        // The remark is chosen in this order. Complete gives 已学完. A rate from 1 to 99 gives, for
        // example, "已学 45%". A rate of 0 or less shows the estimated duration formatted by
        // DateUtils2.
        if (bean.getIsComplete() == 1) {
            //已完成
            lengthStr = "已学完";
        } else if (bean.getVideoStudyRate() > 0) {
            if (bean.getVideoStudyRate() < 100) {
                //已学习
                lengthStr = "已学 " + bean.getVideoStudyRate() + "%";
            }
        } else {
            //未学习
            lengthStr = "时长 " + DateUtils2.formatDuration(context, bean.getEstimateTime());
        }
        // bindTitle rebuilds the name with an optional review tag, replacing the plain text set
        // above. When the remark is non-empty, it also shows the remark.
        bindTitle(bean, lengthStr);

        // hideGroup sets this status group to GONE whatever the completion value is.
        hideGroup(bean.getIsComplete(), binding.groupKnowledgeStudyStatus, binding.tvCsproStudyStatusKnowledge, binding.ivCsproStudyStatusKnowledge);
    }


    /**
     * Binds the generated view binding to itemView once, so later binds only update views. The
     * params getters run here, so params must not be null.
     */
    public SelfTaskViewHolder(View itemView, CSProParams params) {
        super(itemView);
        binding = CsproItemSelfTaskSecondNodeBinding.bind(itemView);
        this.params = params;
        progressLayout = binding.layoutKnowledge;
        extraLayout = binding.layoutPaper;
        liveLayout = binding.layoutLive;
        studyLayout = binding.layoutVideo;
        // One download presenter is created per holder, using the item view's context and the
        // fixed category, product and goods values from params.
        materialDownloader = new MaterialDownloadPresenter(itemView.getContext(),
                params.getSecondCategoryId(),
                params.getSecondCategoryName(),
                params.getCategoryId(),
                params.getCategoryName(),
                params.getProductId(),
                params.getGoodsId(),
                params.getGoodsName());
    }

    /**
     * 试卷数据绑定
     *
     * @param bean
     */
    private void bindPaperItem(CSProSelfTskItemBean bean) {
        // Same block layout as knowledge items, but with a paper label and icon.
        progressLayout.setVisibility(View.GONE);
        extraLayout.setVisibility(View.GONE);
        liveLayout.setVisibility(View.GONE);
        studyLayout.setVisibility(View.VISIBLE);
        binding.tvVideoLookDetail.setOnClickListener(primaryClickListener);
        studyLayout.setOnClickListener(primaryClickListener);

        binding.tvVideoName.setText(bean.getObjName());

        String lengthStr = "已学完";
        binding.tvVideoType.setText("试卷");
        binding.tvVideoType.setVisibility(View.VISIBLE);
        // The drawable comes from the paper label's context. setBounds is required because
        // setCompoundDrawables, unlike the intrinsic-bounds variant, draws nothing for a drawable
        // without bounds.
        Drawable drawable = binding.tvPaperType.getContext().getResources().getDrawable(R.mipmap.cspro_ic_task_paper);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.tvVideoType.setCompoundDrawables(drawable, null, null, null);
        }
        // A paper not yet started shows its question count. A size of 20 gives "20道".
        if (bean.getIsComplete() == 1) {
            //已完成
            lengthStr = "已学完";
        } else if (bean.getVideoStudyRate() > 0) {
            if (bean.getVideoStudyRate() < 100) {
                //已学习
                lengthStr = "已学 " + bean.getVideoStudyRate() + "%";
            }
        } else {
            lengthStr = bean.getSize() + "道";
        }

        bindTitle(bean, lengthStr);

        // Hides the paper status group whatever the completion value is.
        hideGroup(bean.getIsComplete(), binding.groupPaperStudyStatus, binding.tvCsproStudyStatusPaper, binding.ivCsproStudyStatusPaper);
    }

    /**
     * 直播数据绑定
     *
     * @param bean
     */
    private void bindLiveItem(CSProSelfTskItemBean bean) {
        // Only the live block is visible for live items. Both the enter button and the block use
        // liveClickListener.
        progressLayout.setVisibility(View.GONE);
        extraLayout.setVisibility(View.GONE);
        liveLayout.setVisibility(View.VISIBLE);
        studyLayout.setVisibility(View.GONE);
        binding.tvEnterLive.setOnClickListener(liveClickListener);
        liveLayout.setOnClickListener(liveClickListener);


        // With a remediation id above 0, one space is appended and the 补学 tag span covers range 0
        // to 1, so the tag draws before the name. With no id, the header is just the name.
        SpannableStringBuilder headerStr = new SpannableStringBuilder();
        if (bean.getRemediationActivityId() > 0) {
            // 添加补学标签
            int beginIndex = headerStr.length();
            headerStr.append(" ");
            int endIndex = beginIndex + 1;
            RoundedTagSpan tagSpan = createTag(context, "补学", false);
            // 圆角
            tagSpan.setRadius(DensityUtils.dp2px(2.0F));
            headerStr.setSpan(tagSpan, beginIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // TextUtils.isEmpty is true for null, so a missing name appends an empty string instead of
        // "null".
        headerStr.append(!TextUtils.isEmpty(bean.getObjName()) ? bean.getObjName() : "");
        binding.tvLiveName.setText(headerStr);
        String liveTime = "已学完";
        // A live session not yet started shows its start time in the live-start format, then "-",
        // then the end time formatted by DateUtils2.
        if (bean.getIsComplete() == 1) {
            //已完成
            liveTime = "已学完";
        } else if (bean.getVideoStudyRate() > 0) {
            if (bean.getVideoStudyRate() < 100) {
                //已学习
                liveTime = "已学 " + bean.getVideoStudyRate() + "%";
            }
        } else {
            //未学习
            liveTime = DateFormatUtils.liveStartTimeFormat.format(bean.getBeginTime()) + "-" + DateUtils2.formatTime(bean.getEndTime());
        }
        binding.tvLiveTime.setText(liveTime);
        // Inside the live window, the animated image is loaded with Glide using resource disk
        // caching. Otherwise the load is cleared, so a recycled row does not keep animating.
        if (LiveTimeUtils.isWithinLiveWindow(bean.getBeginTime(), bean.getEndTime())) {
            binding.ivLiveGif.setVisibility(View.VISIBLE);
            com.bumptech.glide.Glide.with(context).load(R.mipmap.course_live_living_view)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE).into(binding.ivLiveGif);
        } else {
            binding.ivLiveGif.setVisibility(View.GONE);
            com.bumptech.glide.Glide.with(context).clear(binding.ivLiveGif);
            if (LiveTimeUtils.isAfterLiveEnd(bean.getEndTime())) {
                TextUtils.isEmpty(bean.getPlaybackResIds());
            }
        }


        // Hides the live status group whatever the completion value is.
        hideGroup(bean.getIsComplete(), binding.groupLiveStudyStatus, binding.tvCsproStudyStatusLive, binding.ivCsproStudyStatusLive);
    }

    /**
     * 视频课件数据绑定
     *
     * @param bean
     */
    private void bindVideoItem(CSProSelfTskItemBean bean) {
        // Recorded video items use the video block with the 录播 label and the record icon.
        progressLayout.setVisibility(View.GONE);
        extraLayout.setVisibility(View.GONE);
        liveLayout.setVisibility(View.GONE);
        studyLayout.setVisibility(View.VISIBLE);
        binding.tvVideoLookDetail.setOnClickListener(primaryClickListener);
        studyLayout.setOnClickListener(primaryClickListener);
        binding.tvVideoType.setText("录播");
        binding.tvVideoType.setVisibility(View.VISIBLE);
        // Bounds are set before setCompoundDrawables for the same reason as in the paper bind.
        Drawable drawable = binding.tvPaperType.getContext().getResources().getDrawable(R.mipmap.cspro_ic_task_record);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.tvVideoType.setCompoundDrawables(drawable, null, null, null);
        }
        String length = "已学完";
        binding.tvVideoName.setText(bean.getObjName());
        // Uses the same remark rules as knowledge items. Not started shows the estimated duration.
        if (bean.getIsComplete() == 1) {
            //已完成
            length = "已学完";
        } else if (bean.getVideoStudyRate() > 0) {
            if (bean.getVideoStudyRate() < 100) {
                //已学习
                length = "已学 " + bean.getVideoStudyRate() + "%";
            }
        } else {
            //未学习
            length = "时长 " + DateUtils2.formatDuration(context, bean.getEstimateTime());
        }

        bindTitle(bean, length);
        // Hides the video status group whatever the completion value is.
        hideGroup(bean.getIsComplete(), binding.groupVideoStudyStatus, binding.tvCsproStudyStatusVideo, binding.ivCsproStudyStatusVideo);

    }

    /**
     * 资料数据绑定
     *
     * @param bean
     */
    private void bindMaterialItem(CSProSelfTskItemBean bean) {
        // Material items use the video block with the 资料 label and the material icon.
        progressLayout.setVisibility(View.GONE);
        extraLayout.setVisibility(View.GONE);
        liveLayout.setVisibility(View.GONE);
        studyLayout.setVisibility(View.VISIBLE);
        binding.tvVideoLookDetail.setOnClickListener(primaryClickListener);
        studyLayout.setOnClickListener(primaryClickListener);

        String length = "已学完";
        binding.tvVideoName.setText(bean.getObjName());
        binding.tvVideoType.setVisibility(View.VISIBLE);
        binding.tvVideoType.setText("资料");
        Drawable drawable = binding.tvPaperType.getContext().getResources().getDrawable(R.mipmap.cspro_ic_task_material);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.tvVideoType.setCompoundDrawables(drawable, null, null, null);
        }
        // Not started shows the handout size formatted by FileSizeUtils after "讲义大小:".
        if (bean.getIsComplete() == 1) {
            //已完成
            length = "已学完";
        } else if (bean.getVideoStudyRate() > 0) {
            if (bean.getVideoStudyRate() < 100) {
                //已学习
                length = "已学 " + bean.getVideoStudyRate() + "%";
            }
        } else {
            //未学习
            length = "讲义大小:" + FileSizeUtils.formatFileSize(bean.getSize());
        }
        // Unlike the other typed binds, no status group is hidden here, so its visibility comes
        // from the layout or a previous bind.
        bindTitle(bean, length);

    }

    /**
     * The position is passed as bindSelfTask's first argument. bindSelfTask takes sibling count
     * and index from the item, not from this argument.
     */
    @Override
    public void onBindViewHolder(Context context, SelfTaskNodeItem self, int position) {
        bindSelfTask(position, self.getTask());
    }

    @Override
    @Deprecated
    public void onBindViewHolder(Context context, SelfTaskNodeItem self) {
        // This overload has no position and passes 0.
        bindSelfTask(0, self.getTask());
    }

    // 展开回放
    private void expandPlaybackItems(CSProStudyPlanDetailRes.StudyPlanDetail item, List<CSProStudyPlanDetailRes.StudyPlanDetail> toPlayBackList) {
        // Turns one live plan entry into one entry per playback token. An entry with no live info,
        // whose live has not ended, or with no playback ids is added once, unchanged.
        CSProResourceLiveInfo liveInfo = item.getResourceLive();
        if (liveInfo == null) {
            toPlayBackList.add(item);
            return;
        }
        if (!LiveTimeUtils.isAfterLiveEnd(liveInfo.getEndTime())) {
            //直播未结束
            toPlayBackList.add(item);
            return;
        }
        if (TextUtils.isEmpty(liveInfo.getPlaybackResIds())) {
            //暂无回放
            toPlayBackList.add(item);
            return;
        }
        String playbackResIds = liveInfo.getPlaybackResIds();
        // String.split never returns null and drops trailing empty strings. "a,b,c" gives three
        // tokens, while "," gives an empty array and takes the branch below.
        String[] array = playbackResIds.split(",");
        if (array == null || array.length <= 0) {
            //暂无回放
            toPlayBackList.add(item);
            return;
        }
        String copyName = item.getObjName();

        for (int i = 0; i < array.length; i++) {
            String token = array[i];
            // Each token gets its own copy, so setting the playback id does not touch the shared
            // original item.
            CSProStudyPlanDetailRes.StudyPlanDetail copyItem = item.copy();
            CSProResourceLiveInfo copyLiveInfo = copyItem.getResourceLive();
            copyLiveInfo.setPlaybackResIds(token);


            // Only the last copy keeps the question list, so the questions attach once, after the
            // final playback.
            if (i != array.length - 1) {
                copyItem.setQuestionList(null);
            }
            int index = i + 1;
            // The names follow token order. For a name "Lesson" with two tokens, the copies become
            // "Lesson-回放1" and "Lesson-回放2".
            copyItem.setObjName(copyName + "-回放" + index);
            toPlayBackList.add(copyItem);
        }
    }


    /**
     * The first parameter is not read; padding comes from the item's own sibling fields.
     */
    public void bindSelfTask(int brotherSize, CSProSelfTskItemBean item) {
        this.selfTaskItem = item;
        // When the task type is 1, only the knowledge bind can run. A type-1 item without the
        // knowledge flag runs no bind method, and the views keep what the previous bind set.
        if (item.getSelfTaskType() == 1) {
            if (item.isKnowLedgeType()) {
                //知识点
                bindKnowledgeItem(item);
            }
        } else {
            // The checks run in order and the first matching flag wins. An item whose flags all
            // fail falls through to bindPlainItem.
            if (item.isPaperType()) {
                //试卷
                bindPaperItem(item);
            } else if (item.isLiveType()) {
                //直播
                bindLiveItem(item);
            } else if (item.isVideoType()) {
                //录播视频课件
                bindVideoItem(item);
            } else if (item.isMaterialType()) {
                //资料
                bindMaterialItem(item);
            } else {
                bindPlainItem(item);
            }
        }

        // Study-log rows get no padding here. They keep the padding already on itemView.
        if (!item.isStudyLog()) {
            // Padding depends on sibling count. One sibling gets 16dp top and bottom. With two,
            // the first gets 16dp top and the second 8dp top and 16dp bottom. With three or more,
            // the first gets 16dp top and 8dp bottom, middle rows 8dp bottom, and the last 16dp
            // bottom.
            if (item.getBrotherSize() == 1) {
                itemView.setPadding(0, DensityUtils.dp2px(16.0F), 0, DensityUtils.dp2px(16.0F));
            } else if (item.getBrotherSize() == 2) {
                if (item.getBrotherIndex() == 0) {
                    itemView.setPadding(0, DensityUtils.dp2px(16.0F), 0, 0);
                } else {
                    itemView.setPadding(0, DensityUtils.dp2px(8.0F), 0, DensityUtils.dp2px(16.0F));
                }
            } else {
                if (item.getBrotherIndex() == 0) {
                    itemView.setPadding(0, DensityUtils.dp2px(16.0F), 0, DensityUtils.dp2px(8.0F));
                } else if (item.isInMiddle()) {
                    itemView.setPadding(0, 0, 0, DensityUtils.dp2px(8.0F));
                } else {
                    itemView.setPadding(0, 0, 0, DensityUtils.dp2px(16.0F));
                }
            }
        }

        // When the row shows a time, the item's time string is parsed as yyyy-MM-dd and shown in
        // MM-dd form. Otherwise the time group is hidden.
        if (item.isShowTime()) {
            binding.groupStudyLogContentTime.setVisibility(View.VISIBLE);
            binding.tvStudyLogContentTime.setText(StudyLogDatePresenter.Companion.formatDate(
                    StudyLogDatePresenter.Companion.parseDate(item.getTime(), "yyyy-MM-dd"), "MM-dd"));

        } else {
            binding.groupStudyLogContentTime.setVisibility(View.GONE);
        }

    }

    // 其他类型：只显示名称
    private void bindPlainItem(CSProSelfTskItemBean bean) {
        // For types with no dedicated bind, only the name shows in the video block.
        progressLayout.setVisibility(View.GONE);
        extraLayout.setVisibility(View.GONE);
        liveLayout.setVisibility(View.GONE);
        studyLayout.setVisibility(View.VISIBLE);

        // An empty remark makes bindTitle hide the first divider and the length text.
        String length = "";
        binding.tvVideoName.setText(bean.getObjName());
        binding.tvVideoType.setText("");
        // INVISIBLE rather than GONE keeps the label's space, so the name stays in the same
        // position as in typed rows.
        binding.tvVideoType.setVisibility(View.INVISIBLE);
        bindTitle(bean, length);
    }

    // 学习进度隐藏
    private void hideGroup(int isComplete, Group group, TextView textView, ImageView imageView){
        // Only the group's visibility changes. The completion flag and the text and image views
        // passed in are not read.
        group.setVisibility(View.GONE);
    }

    private void bindTitle(CSProSelfTskItemBean bean, String remark) {
        // Builds the displayed name. When the item can be reviewed, a single space carrying a 复习
        // tag span goes before the name.
        SpannableStringBuilder name = new SpannableStringBuilder();

        if (bean.isCanRevise()) {
            // 添加复习标签
            int beginIndex = name.length();
            name.append(" ");
            int endIndex = beginIndex + 1;
            RoundedTagSpan tagSpan = createTag(context, "复习", false);
            // 圆角
            tagSpan.setRadius(DensityUtils.dp2px(2.0F));
            name.setSpan(tagSpan, beginIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        name.append(!TextUtils.isEmpty(bean.getObjName()) ? bean.getObjName() : "");
        binding.tvVideoName.setText(name);
        // The remark controls both the first divider and the length text, so either both show or
        // neither does.
        if (!TextUtils.isEmpty(remark)) {
            binding.line0Video.setVisibility(View.VISIBLE);
            binding.tvVideoStudyLength.setVisibility(View.VISIBLE);
            binding.tvVideoStudyLength.setText(remark);
        } else {
            binding.line0Video.setVisibility(View.GONE);
            binding.tvVideoStudyLength.setVisibility(View.GONE);
        }

        // The mastery text is hidden along with its divider when it is empty or equals 未学习. 未掌握
        // and 待加强 each get their own color, and any other value uses a third color.
        binding.tvVideoMasteryRate.setText(bean.getMasteryRateStr());
        if (TextUtils.isEmpty(bean.getMasteryRateStr()) || "未学习".equals(bean.getMasteryRateStr())) {
            binding.tvVideoMasteryRate.setVisibility(View.GONE);
            binding.line2Video.setVisibility(View.GONE);
        } else {
            binding.tvVideoMasteryRate.setVisibility(View.VISIBLE);
            binding.line2Video.setVisibility(View.VISIBLE);
            if ("未掌握".equals(bean.getMasteryRateStr())) {
                binding.tvVideoMasteryRate.setTextColor(Color.parseColor("#F5A623"));
            } else if ("待加强".equals(bean.getMasteryRateStr())) {
                binding.tvVideoMasteryRate.setTextColor(Color.parseColor("#2A2C34"));
            } else {
                binding.tvVideoMasteryRate.setTextColor(Color.parseColor("#82849D"));
            }
        }
    }

    // 圆角文字标签
    private RoundedTagSpan createTag(Context context, String text, boolean primary) {
        // primary chooses the colors. When true, the tag has a theme-blue background with white
        // text. When false, it has a white background with theme-blue text. Text size is 11dp in
        // both cases.
        RoundedTagSpan tagSpan = new RoundedTagSpan(
                context,
                text,
                primary ?
                        context.getResources().getColor(R.color.cspro_theme_primary_blue_color) :
                        Color.WHITE,
                DensityUtils.dp2px(11.0F),
                primary ?
                        Color.WHITE :
                        context.getResources().getColor(R.color.cspro_theme_primary_blue_color),
                DensityUtils.dp2px(2.0F));

        // Adds 3dp of padding on the left and right so the tag text does not touch its rounded
        // edge.
        tagSpan.setPadding(DensityUtils.dp2px(3.0F), 0, DensityUtils.dp2px(3.0F), 0);
        // Only non-primary tags get a 1dp theme-blue outline, since their white fill would
        // otherwise blend into the background.
        if (!primary) {
            tagSpan.setStroke(context.getResources().getColor(R.color.cspro_theme_primary_blue_color), DensityUtils.dp2px(1.0F));
        }

        return tagSpan;
    }

    /**
     * On the same day, the result has the form "MM/dd HH:mm-HH:mm" and the end date is left out.
     * Across days, both ends use the full MM/dd HH:mm pattern.
     */
    public String formatTimeRange(long beginTime, long endTime) {
        StringBuilder timeBuilder = new StringBuilder();
        if (DateUtils2.isSameDay(beginTime, endTime)) {
            timeBuilder.append(timeFormat.format(beginTime));
            timeBuilder.append("-");
            timeBuilder.append(timeOnlyFormat.format(endTime));
        } else {
            timeBuilder.append(timeFormat.format(beginTime));
            timeBuilder.append("-");
            timeBuilder.append(timeFormat.format(endTime));
        }
        return timeBuilder.toString();
    }

    private View.OnClickListener homeworkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Needs a bound item, params, and at least one question id, otherwise the tap does
            // nothing.
            if (selfTaskItem == null || params == null || selfTaskItem.getQuesitonIds() == null || selfTaskItem.getQuesitonIds().size() <= 0) {
                return;
            }
            // Describes the task as a resource with object type 1. The id and object id are cast
            // from long to int.
            CSProResource resource = new CSProResource();
            resource.setResourceId((int) selfTaskItem.getResourceId());
            resource.setResourceType(selfTaskItem.getResourceType());
            resource.setResourceName(selfTaskItem.getObjName());
            resource.setObjId((int) selfTaskItem.getObjId());
            resource.setObjName(selfTaskItem.getObjName());
            resource.setObjType(1);
            resource.setPathId(selfTaskItem.getPathId());
            resource.setPathId(selfTaskItem.getPathId());


            // The question id list is cast to ArrayList. The list the item returns must be an
            // ArrayList, or this throws ClassCastException.
            CSProHomeworkAnswerActivity.startPractice(view.getContext(), (ArrayList<Long>) selfTaskItem.getQuesitonIds(), resource, params.getCategoryId(), params.getSecondCategoryId(), params.getProductId(),
                    0, null, params.getGoodsId(), params.getPathSource(), null, selfTaskItem.getPathId());
        }
    };

    private View.OnClickListener liveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (selfTaskItem == null || params == null) {
                return;
            }
            // Inside the live window, the tap logs a stat event and enters the live channel. The
            // view's context must be an Activity because of the cast.
            if (LiveTimeUtils.isWithinLiveWindow(selfTaskItem.getBeginTime(), selfTaskItem.getEndTime())) {
                //直播中
                StatAgent2.onEvent(itemView.getContext(), "MyLearning_RecentLive_clickOnlive");
                // NumberUtils.toLong returns 0 for null or text that does not parse, so a bad
                // topic or session id becomes 0 instead of throwing.
                LiveEntrance.enterChannel((Activity) v.getContext(),
                        org.apache.commons.lang3.math.NumberUtils.toLong(selfTaskItem.getTopid()),
                        org.apache.commons.lang3.math.NumberUtils.toLong(selfTaskItem.getSid()),
                        selfTaskItem.getLastLessonId(), selfTaskItem.getCname(), selfTaskItem.getLiveClsId(),
                        0L,
                        selfTaskItem.getSecondCategoryId(),
                        selfTaskItem.getSecondCategoryName(),
                        selfTaskItem.getTitle(),
                        selfTaskItem.getGoodsId(),
                        selfTaskItem.getProductId(),
                        selfTaskItem.getOrderId());
            } else {
                // After the live ends, an item with no playback ids shows 直播已结束. Otherwise a
                // recording is played. Before the start time, the tap only shows 直播尚未开始.
                if (LiveTimeUtils.isAfterLiveEnd(selfTaskItem.getEndTime())) {
                    //直播结束
                    if (TextUtils.isEmpty(selfTaskItem.getPlaybackResIds())) {
                        //暂无回放
                        ToastUtil.showSimpleMessage(itemView.getContext(), "直播已结束");
                    } else {
                        //有回放
                        String playbackResIds = selfTaskItem.getPlaybackResIds();
                        // The player reads these shared PlayerConfig values, so they are set
                        // before the playback screen starts. The subtitle depends on
                        // isStudyRecord.
                        PlayerConfig.getInstance().setPosition(params.getSecondCategoryId());
                        PlayerConfig.getInstance().setTitle(params.getSecondCategoryName());
                        if (params.isStudyRecord()) {
                            PlayerConfig.getInstance().setSubtitle("学习记录");
                        } else {
                            PlayerConfig.getInstance().setSubtitle("学习报告");
                        }
                        // Copies the item's question ids into a new list. A null or empty source
                        // gives an empty list.
                        ArrayList<Long> quesitonIds = new ArrayList<>();
                        List<Long> stageQuesitonIds = selfTaskItem.getQuesitonIds();
                        if (stageQuesitonIds != null && stageQuesitonIds.size() > 0) {
                            quesitonIds.addAll(stageQuesitonIds);
                        }

                        // The first token is always what plays. With more than one token, for
                        // example "a,b", token a plays and the two expanded copies are stored in
                        // the static cachedPlanDetails.
                        String[] tokenArray = playbackResIds.split(",");
                        String firstToken = "";
                        if (tokenArray != null && tokenArray.length > 0) {
                            firstToken = tokenArray[0];
                        }
                        if (tokenArray != null && tokenArray.length > 1) {
                            ArrayList<CSProStudyPlanDetailRes.StudyPlanDetail> toPlayBackList = new ArrayList<>();
                            // 展开回放Item
                            expandPlaybackItems(selfTaskItem.geStudyPlanDetail(), toPlayBackList);
                            CSProBaseVideoPlayActivity.cachedPlanDetails = toPlayBackList;
                        }
                        CSProPlayBackVideoParams data = new CSProPlayBackVideoParams();
                        // The title suffix "-回放1" matches the name given to the first expanded
                        // copy.
                        data.setTitle(selfTaskItem.getObjName() + "-回放" + 1);
                        data.setCategoryId(params.getCategoryId());
                        data.setPlaySign("1");
                        data.setStartPosition(selfTaskItem.getLiveLessonId());
                        data.setPlayToken(firstToken);
                        data.setGoodsId(params.getGoodsId());
                        data.setProductId(params.getProductId());
                        data.setSourceType(2);
                        data.setPathId(selfTaskItem.getPathId());
                        data.setExtraId(null);
                        data.setVideoIds(quesitonIds);
                        data.setDeadline((selfTaskItem != null ? selfTaskItem.getDeadline() : 0L));


                        // Starts playback of the first token and passes the question ids and the
                        // path values taken from params and the item.
                        CSProPlayBackVideoActivity.startPlaybackWithQuestions(itemView.getContext(),
                                params.getCategoryId(), "1", firstToken, params.getGoodsId(), params.getProductId(), 0,
                                params.getPathSource(), null, selfTaskItem.getPathId(), quesitonIds);


                    }
                } else {
                    //直播未开始
                    ToastUtil.showSimpleMessage(itemView.getContext(), "直播尚未开始");
                }
            }
        }
    };

    private View.OnClickListener primaryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dispatch order is paper, live, video, material, then knowledge. An item matching
            // none of these does nothing when tapped.
            if (selfTaskItem == null || params == null) {
                return;
            }
            if (selfTaskItem.isPaperType()) {
                //试卷
                if (selfTaskItem.getResourceType() == 7) {
                    CSProReviewPaperAndReportActivity.launch(v.getContext(), (int) selfTaskItem.getObjId(), params.getCategoryId(), params.getSecondCategoryId(), params.getProductId(),
                            (int) selfTaskItem.getObjId(), selfTaskItem.getObjName(), params.getGoodsId(), selfTaskItem.getUserAnswerId(), selfTaskItem.getChapterId(),
                            params.getPathSource(), null, selfTaskItem.getPathId());
                } else {
                    // Looks up local question records for this paper, source 5, and the current
                    // account uid.
                    DBQuestionRecord record = new DBQuestionRecord();
                    record.setPaperId((int) selfTaskItem.getObjId());
                    record.setSource(5);
                    record.setUserId(ServiceLocator.getAccountService().getUid());
                    List<DBQuestionRecord> dbRecoed = DataApiFactory.getInstance().getLocalDbApi().getQuestionRecords(record);

                    // When the item has an answer id above 0 and no local record exists, the
                    // answer screen opens. In every other case the paper details screen opens.
                    if (selfTaskItem.getUserAnswerId() > 0 && (dbRecoed == null || dbRecoed.size() <= 0)) {
                        CSProPaperQuestionAnswerActivity.startPaperQuestionAnswer(v.getContext(), (int) selfTaskItem.getObjId(), params.getCategoryId(), params.getSecondCategoryId(), params.getProductId(),
                                (int) selfTaskItem.getObjId(), selfTaskItem.getObjName(), params.getGoodsId(), selfTaskItem.getUserAnswerId(), null, params.getPathSource(), null, selfTaskItem.getPathId());
                    } else {
                        CSProPaperDetailsActivity.Companion.start(v.getContext(), (int) selfTaskItem.getObjId(), params.getCategoryId(), params.getSecondCategoryId(), params.getProductId(), (int) selfTaskItem.getObjId(), selfTaskItem.getObjName(),
                                params.getGoodsId(), selfTaskItem.getUserAnswerId(), null, params.getPathSource(), null, selfTaskItem.getPathId(),
                                params.getGoodsName(), params.getSecondCategoryName(), params.getCategoryName()
                        );
                    }
                }
            } else if (selfTaskItem.isLiveType()) {
                //直播
                liveClickListener.onClick(v);
            } else if (selfTaskItem.isVideoType()) {
                //录播视频课件
                PlayerConfig.getInstance().setPosition(params.getSecondCategoryId());
                PlayerConfig.getInstance().setTitle(params.getSecondCategoryName());
                if (params.isStudyRecord()) {
                    PlayerConfig.getInstance().setSubtitle("学习记录");
                } else {
                    PlayerConfig.getInstance().setSubtitle("学习报告");
                }
                CSProVideoPlayParams playParams = new CSProVideoPlayParams();
                playParams.setExtraId(selfTaskItem.getDeadline());
                playParams.setDuration(selfTaskItem.getResourceId());
                playParams.setPosition(selfTaskItem.getObjId());
                playParams.setTitle(selfTaskItem.getObjName());
                playParams.setQuality(params.getCategoryId());
                playParams.setSecondCategoryId(params.getSecondCategoryId());
                playParams.setMode(params.getGoodsId());
                playParams.setLastUpdate(params.getProductId());
                playParams.setAutoPlay(false);
                playParams.setMuted(true);
                playParams.setFullScreen(false);
                playParams.setOrientation(params.getPathSource());
                playParams.setTimestamp(selfTaskItem.getPathId());
                playParams.setSourceUrl(selfTaskItem.getObjName());
                // Starts the recorded video with the resource id, object id, name and path values.
                // The three boolean flags are passed as false, true, false.
                CSProVideoPlayActivity.startSimple(v.getContext(), "", selfTaskItem.getResourceId(), selfTaskItem.getObjId(), selfTaskItem.getObjName(),
                        params.getCategoryId(), params.getSecondCategoryId(),
                        params.getGoodsId(), params.getProductId(), false, true, false, params.getPathSource(), null, selfTaskItem.getPathId());
            } else if (selfTaskItem.isMaterialType()) {
                //资料
                CSProMaterialStudyActivity.start(v.getContext(),
                        params.getCategoryId(),
                        params.getSecondCategoryId(),
                        (int) selfTaskItem.getResourceId(), selfTaskItem.getResourceType(),
                        (int) selfTaskItem.getObjId(), selfTaskItem.getObjName(),
                        CSProMaterialStudyActivity.SourceType.FROM_OTHER,
                        params.getGoodsId(),
                        params.getProductId(),
                        params.getPathSource(), null, selfTaskItem.getPathId());
            } else if (selfTaskItem.isKnowLedgeType()) {
                //知识点
                CSProKnowledgeReviewActivity.start(v.getContext(),
                        selfTaskItem.getPathId(),
                        (int) selfTaskItem.getObjId(),
                        selfTaskItem.getObjName(),
                        selfTaskItem.getMasteryRateStr(),
                        selfTaskItem.getStudyLength(),
                        params.getGoodsId(),
                        params.getGoodsName(),
                        params.getCategoryId(),
                        params.getCategoryName(),
                        params.getSecondCategoryId(),
                        params.getSecondCategoryName(),
                        params.getProductId(),
                        false,
                        params.getPathSource(), null);
            }
        }
    };

    private View.OnClickListener downloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The task comes from the tapped view's tag, not from selfTaskItem. The tag must hold
            // a CSProSelfTskItemBean, or the cast fails.
            CSProSelfTskItemBean task = (CSProSelfTskItemBean) v.getTag();
            if (TextUtils.isEmpty(task.getMaterialDownloadFilePath())) {
                //需要下载
                DownloadParams params = new DownloadParams();
                params.setObjId((int) task.getObjId());
                params.setResourceId((int) task.getResourceId());
                params.setResourceType(task.getResourceType());
                params.setSize(task.getSize());
                params.setResourceName(task.getResourceName());
                params.setObjName(task.getObjName());
                params.setFileResourceId(task.getFileResourceId());
                params.setFileResourceName(task.getFileResourceName());
                params.setFileResourceUrl(task.getFileResourceUrl());
                params.setFileResourceSize(task.getFileResourceSize());
                params.setCourseType(SelfTaskViewHolder.this.params.getPathSource());
                params.setPathId(task.getPathId());
                // Passes the file details to the presenter created in the constructor, with no
                // callback.
                materialDownloader.download(params, null);
            } else {
                //已经下载好，直接看预览
                CSProMaterialStudyActivity.startWithDownload(context,
                        params.getCategoryId(),
                        params.getSecondCategoryId(),
                        (int) task.getResourceId(), task.getResourceType(),
                        (int) task.getObjId(), task.getObjName(),
                        CSProMaterialStudyActivity.SourceType.FROM_OTHER,
                        params.getGoodsId(),
                        params.getProductId(),
                        params.getPathSource(), "", task.getMaterialDownloadFilePath(), selfTaskItem.getPathId());
            }
        }
    };


}
