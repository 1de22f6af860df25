/*
 * Renders one self-study task row in a RecyclerView and routes taps to the matching study screen.
 * bindSelfTask stores the task in a field and shows one of four layouts by the task's type flags:
 * knowledge, a paper-style layout shared by papers and handouts, live, or video. It then sets
 * padding from the row's position among its siblings and an optional date header. The click
 * listeners are created once per holder and read the stored task only when tapped, so they act on
 * the most recently bound item. The params given to the constructor supply the course ids that the
 * launched screens and the download presenter receive.
 */
package com.zaltenex.newclass.cspro.selftask.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.velrono.data.DataApiFactory;
import com.velrono.data.db.entity.DBQuestionRecord;
import com.velrono.data.server.cspro.entity.CSProResource;
import com.velrono.data.server.cspro.entity.CSProSelfTskItemBean;
import com.zaltenex.newclass.cspro.activity.CSProKnowledgeReviewActivity;
import com.zaltenex.newclass.cspro.activity.CSProMaterialStudyActivity;
import com.zaltenex.newclass.cspro.activity.CSProReviewPaperAndReportActivity;
import com.zaltenex.newclass.cspro.activity.question.CSProHomeworkAnswerActivity;
import com.zaltenex.newclass.cspro.activity.question.CSProPaperDetailsActivity;
import com.zaltenex.newclass.cspro.activity.question.CSProPaperQuestionAnswerActivity;
import com.zaltenex.newclass.cspro.activity.video.CSProPlayBackVideoActivity;
import com.zaltenex.newclass.cspro.activity.video.CSProVideoPlayActivity;
import com.zaltenex.newclass.cspro.bean.CSProPlayBackVideoParams;
import com.zaltenex.newclass.cspro.bean.CSProVideoPlayParams;
import com.zaltenex.newclass.cspro.entity.CSProParams;
import com.zaltenex.newclass.cspro.entity.DownloadParams;
import com.zaltenex.newclass.cspro.studylog.datemode.StudyLogDatePresenter;
import com.zaltenex.newclass.studycenter.callback.MaterialDownloadPresenter;
import com.zaltenex.newclass.cspro.studyplan.SelfTaskNodeItem;
import com.lorlanex.android.liveplatform.LiveEntrance;
import com.lorlanex.android.liveplatform.LiveTimeUtils;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DateFormatUtils;
import com.lorlanex.android.platform.utils.DateUtils2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.FileSizeUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.viewholder.BaseRecycleViewHolder;
import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.studycenter.binding.SelfTaskSecondNodeBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Holder for SelfTaskNodeItem rows; one view tree serves every task type, and each bind switches
 * which layout group is visible.
 */
public class CSProSelfTaskViewHolder extends BaseRecycleViewHolder<SelfTaskNodeItem> {
    /**
     * Shared course context read by the constructor and by the click listeners; the constructor
     * dereferences it at once, so it must be non-null when the holder is built.
     */
    private CSProParams params;
    SelfTaskSecondNodeBinding binding;
    /**
     * Task most recently passed to bindSelfTask; the listeners read this field at click time
     * rather than capturing a task, which keeps them in step when the holder is recycled for
     * another row.
     */
    private CSProSelfTskItemBean selfTaskItem;
    ViewGroup knowledgeLayout;
    ViewGroup paperLayout;
    ViewGroup liveLayout;
    ViewGroup videoLayout;

    /**
     * Created once per holder with the course ids from params; the material listener uses it to
     * start a handout download.
     */
    private MaterialDownloadPresenter downloadHelper;
    /**
     * The paper layout's original tag text, captured before any bind changes it; bindMaterial
     * overwrites the tag with the handout label, and bindPaper restores this value so a recycled
     * holder shows the right label.
     */
    private CharSequence paperTagText;

    /**
     * Pattern for a live start time, and for the end time when it falls on another day; timeFormat
     * gives the end time alone when both times fall on the same day.
     */
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("MM/dd HH:mm");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    public CSProSelfTaskViewHolder(View itemView, CSProParams params) {
        super(itemView);
        binding = SelfTaskSecondNodeBinding.bind(itemView);
        paperTagText = binding.paperTag.getText();
        this.params = params;

        knowledgeLayout = binding.knowledgeLayout;
        paperLayout = binding.paperLayout;
        liveLayout = binding.liveLayout;
        videoLayout = binding.videoLayout;

        downloadHelper = new MaterialDownloadPresenter(itemView.getContext(),
                params.getSecondCategoryId(), params.getSecondCategoryName(), params.getCategoryId(), params.getCategoryName(),
                params.getProductId(), params.getGoodsId(), params.getGoodsName());
    }

    @Override
    public void bindData(Context context, SelfTaskNodeItem item, int pos) {
        // Forwards the adapter position and the row's task; the holder takes contexts from its own
        // views, so the context argument is not passed on.
        bindSelfTask(pos, item.getTask());
    }

    @Override
    @Deprecated
    public void bindData(Context context, SelfTaskNodeItem item) {
        // Older entry point without a position, so 0 is passed as the index.
        bindSelfTask(0, item.getTask());
    }

    /**
     * The type layout is bound first; the padding and date header that follow apply to every task
     * type.
     */
    public void bindSelfTask(int index, CSProSelfTskItemBean selfTaskItem) {
        this.selfTaskItem = selfTaskItem;
        // A type 1 task is drawn only when it is a knowledge item; for any other flags under type
        // 1 no layout method runs, and the visibility left by the previous bind stays in place.
        if (selfTaskItem.getSelfTaskType() == 1) {
            if (selfTaskItem.isKnowLedgeType()) {
                bindKnowledge(selfTaskItem);
            }
        } else {
            // Checked in this order, so a task whose flags match several types is drawn as the
            // first match: paper, then live, video, material.
            if (selfTaskItem.isPaperType()) {
                bindPaper(selfTaskItem);
            } else if (selfTaskItem.isLiveType()) {
                bindLive(selfTaskItem);
            } else if (selfTaskItem.isVideoType()) {
                bindVideo(selfTaskItem);
            } else if (selfTaskItem.isMaterialType()) {
                bindMaterial(selfTaskItem);
            }
        }
        // Study-log rows keep whatever padding the view already has; other rows get spacing from
        // their position among their siblings, so a group reads as one block.
        if (!selfTaskItem.isStudyLog()) {
            // A single task gets 16dp above and below.
            if (selfTaskItem.getBrotherSize() == 1) {
                itemView.setPadding(0, DensityUtils.dp2px(16f), 0, DensityUtils.dp2px(16f));
            } else if (selfTaskItem.getBrotherSize() == 2) {
                // Two tasks: the first gets 16dp on top only, the second 8dp on top and 16dp
                // below, so the pair is separated by 8dp.
                if (selfTaskItem.getBrotherIndex() == 0) {
                    itemView.setPadding(0, DensityUtils.dp2px(16f), 0, 0);
                } else {
                    itemView.setPadding(0, DensityUtils.dp2px(8f), 0, DensityUtils.dp2px(16f));
                }
            } else {
                // Any size other than 1 or 2: the first task gets 16dp on top and 8dp below,
                // middle tasks 8dp below only, the last 16dp below; for three tasks that gives
                // 16/8, 0/8, 0/16, an 8dp gap between neighbours.
                if (selfTaskItem.getBrotherIndex() == 0) {
                    itemView.setPadding(0, DensityUtils.dp2px(16f), 0, DensityUtils.dp2px(8f));
                } else if (selfTaskItem.isInMiddle()) {
                    itemView.setPadding(0, 0, 0, DensityUtils.dp2px(8f));
                } else {
                    itemView.setPadding(0, 0, 0, DensityUtils.dp2px(16f));
                }
            }
        }

        if (selfTaskItem.isShowTime()) {
            binding.studyLogContentTimeGroup.setVisibility(View.VISIBLE);
            // The task time is parsed as year-month-day and shown as month-day only; the else
            // branch sets the group back to GONE so a recycled holder does not keep an old header.
            binding.studyLogContentTime.setText(StudyLogDatePresenter.Companion.formatDate(StudyLogDatePresenter.Companion.parseDate(selfTaskItem.getTime(), "yyyy-MM-dd"), "MM-dd"));
        } else {
            binding.studyLogContentTimeGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Handouts reuse the paper layout and its click handling; fixed texts replace the tag, the
     * time and the count fields.
     */
    private void bindMaterial(CSProSelfTskItemBean selfTaskItem) {
        liveLayout.setVisibility(View.GONE);
        knowledgeLayout.setVisibility(View.GONE);
        videoLayout.setVisibility(View.GONE);
        paperLayout.setVisibility(View.VISIBLE);

        // Tapping the row or the detail button goes to itemClickListener, which opens the material
        // study screen for material tasks.
        paperLayout.setOnClickListener(itemClickListener);
        binding.paperLookDetail.setOnClickListener(itemClickListener);
        binding.paperName.setText(selfTaskItem.getObjName());

        binding.paperTag.setText("讲义");
        binding.paperTime.setVisibility(View.VISIBLE);
        binding.paperTime.setText("格式： PDF");
        binding.paperQuestionCount.setVisibility(View.VISIBLE);
        // The file size from getSize is turned into a readable unit by FileSizeUtils.
        binding.paperQuestionCount.setText("讲义大小： " + FileSizeUtils.formatSize(selfTaskItem.getSize()));
        binding.linePaper.setVisibility(View.VISIBLE);
    }

    /**
     * Paper rows with resource type 7 show when the paper was last studied; other papers show a
     * question count and a suggested time.
     */
    private void bindPaper(CSProSelfTskItemBean selfTaskItem) {
        liveLayout.setVisibility(View.GONE);
        knowledgeLayout.setVisibility(View.GONE);
        videoLayout.setVisibility(View.GONE);
        paperLayout.setVisibility(View.VISIBLE);

        paperLayout.setOnClickListener(itemClickListener);
        binding.paperLookDetail.setOnClickListener(itemClickListener);
        binding.paperName.setText(selfTaskItem.getObjName());
        // Restores the original tag so a holder that last showed a handout shows the paper label
        // again.
        binding.paperTag.setText(paperTagText);
        if (selfTaskItem.getResourceType() == 7) {
            String recentSubmitPaperTime;
            // A last-study time of 0 or less counts as never studied and shows the fixed
            // not-studied text instead of a date.
            if (selfTaskItem.getLastStudyTime() > 0) {
                recentSubmitPaperTime = "最近学习过:" + DateFormatUtils.DATE_FORMAT.format(selfTaskItem.getLastStudyTime());
            } else {
                recentSubmitPaperTime = "最近学习过:未学习";
            }
            binding.paperQuestionCount.setVisibility(View.VISIBLE);
            binding.paperQuestionCount.setText(recentSubmitPaperTime);
            // The line, download text and time are hidden because this resource type shows a
            // single detail text.
            binding.linePaper.setVisibility(View.GONE);
            binding.downloadMaterialText.setVisibility(View.GONE);
            binding.paperTime.setVisibility(View.GONE);
        } else {
            // The separator line follows the question count only: 20 questions with no estimate
            // shows the count and the line, while 0 questions with an estimate shows just the time
            // and hides the line.
            boolean isNeedShowLine = false;
            if (selfTaskItem.getPaperQuestionNum() > 0) {
                binding.paperQuestionCount.setVisibility(View.VISIBLE);
                binding.paperQuestionCount.setText(String.format("题数: %d个", selfTaskItem.getPaperQuestionNum()));
                isNeedShowLine = true;
            } else {
                binding.paperQuestionCount.setVisibility(View.GONE);
            }
            if (selfTaskItem.getEstimateTime() > 0) {
                binding.paperTime.setVisibility(View.VISIBLE);
                // The suggested time is formatted by DateUtils2 from getEstimateTime.
                binding.paperTime.setText("建议答题时间：" + DateUtils2.formatDuration(selfTaskItem.getEstimateTime()));
            } else {
                binding.paperTime.setVisibility(View.GONE);
            }
            binding.linePaper.setVisibility(isNeedShowLine ? View.VISIBLE : View.GONE);
            binding.downloadMaterialText.setVisibility(View.GONE);
        }
        // The completion flag is passed in, but setGroupHidden hides the status group whatever its
        // value.
        setGroupHidden(selfTaskItem.getIsComplete(), binding.paperStudyStatusGroup, binding.statusPaperText, binding.paperStatusIcon);
    }

    /**
     * Live rows: the row and the enter button both go to liveClickListener, which decides at tap
     * time whether to enter, play back or show a message.
     */
    private void bindLive(CSProSelfTskItemBean selfTaskItem) {
        liveLayout.setVisibility(View.VISIBLE);
        knowledgeLayout.setVisibility(View.GONE);
        paperLayout.setVisibility(View.GONE);
        videoLayout.setVisibility(View.GONE);

        binding.enterLiveText.setOnClickListener(liveClickListener);
        liveLayout.setOnClickListener(liveClickListener);
        binding.liveName.setText(selfTaskItem.getObjName());
        // Shown as a start-end range through formatTimeRange, e.g. a lesson from 19:00 to 21:00 on
        // one day reads as the day followed by 19:00-21:00.
        binding.liveTime.setText("直播时间: " + formatTimeRange(selfTaskItem.getBeginTime(), selfTaskItem.getEndTime()));

        if (!LiveTimeUtils.isWithinLiveWindow(selfTaskItem.getBeginTime(), selfTaskItem.getEndTime())
                && LiveTimeUtils.isAfterLiveEnd(selfTaskItem.getEndTime())) {
            TextUtils.isEmpty(selfTaskItem.getPlaybackResIds());
        }

        setGroupHidden(selfTaskItem.getIsComplete(), binding.liveStudyStatusGroup, binding.statusLiveText, binding.liveStatusIcon);
    }

    /**
     * Video rows follow the same mastery-label rules as knowledge rows, plus a duration line built
     * from the estimated time.
     */
    private void bindVideo(CSProSelfTskItemBean selfTaskItem) {
        liveLayout.setVisibility(View.GONE);
        knowledgeLayout.setVisibility(View.GONE);
        paperLayout.setVisibility(View.GONE);
        videoLayout.setVisibility(View.VISIBLE);

        binding.videoLookDetail.setOnClickListener(itemClickListener);
        videoLayout.setOnClickListener(itemClickListener);

        Log.e("TAG", "SecondNodeViewHolder showVideoLayout:" + selfTaskItem.getObjName() + " " + selfTaskItem.getObjId());

        binding.videoName.setText(selfTaskItem.getObjName());
        // The duration uses the DateUtils2 overload that takes a context, here taken from the text
        // view itself.
        binding.videoStudyLength.setText("时长 " + DateUtils2.formatDuration(binding.videoStudyLength.getContext(), selfTaskItem.getEstimateTime()));
        binding.videoMasteryRate.setText(selfTaskItem.getMasteryRateStr());
        // An empty label or the not-studied label hides both the mastery text and its separator;
        // any other label is shown.
        if (TextUtils.isEmpty(selfTaskItem.getMasteryRateStr()) || "未学习".equals(selfTaskItem.getMasteryRateStr())) {
            binding.videoMasteryRate.setVisibility(View.GONE);
            binding.line2Video.setVisibility(View.GONE);
        } else {
            binding.videoMasteryRate.setVisibility(View.VISIBLE);
            binding.line2Video.setVisibility(View.VISIBLE);
            // Each of the two named labels gets its own text color; any other non-empty label
            // takes the last color.
            if ("未掌握".equals(selfTaskItem.getMasteryRateStr())) {
                binding.videoMasteryRate.setTextColor(Color.parseColor("#F5A623"));
            } else if ("待加强".equals(selfTaskItem.getMasteryRateStr())) {
                binding.videoMasteryRate.setTextColor(Color.parseColor("#2A2C34"));
            } else {
                binding.videoMasteryRate.setTextColor(Color.parseColor("#82849D"));
            }
        }
        setGroupHidden(selfTaskItem.getIsComplete(), binding.videoStudyStatusGroup, binding.statusVideoText, binding.videoStatusIcon);

    }

    /**
     * Sets the given status group to GONE whatever isComplete holds, so the text and icon inside
     * it stay hidden; each bind method except bindMaterial calls it last.
     */
    private void setGroupHidden(int isComplete, Group completeGroup, TextView completeText, ImageView completeIcon) {
        completeGroup.setVisibility(View.GONE);
    }

    /**
     * Knowledge rows: only the detail button gets itemClickListener; this method sets no listener
     * on the knowledge layout itself.
     */
    private void bindKnowledge(CSProSelfTskItemBean selfTaskItem) {
        liveLayout.setVisibility(View.GONE);
        knowledgeLayout.setVisibility(View.VISIBLE);
        paperLayout.setVisibility(View.GONE);
        videoLayout.setVisibility(View.GONE);

        binding.knowledgeLookDetail.setOnClickListener(itemClickListener);

        binding.knowledgeName.setText(selfTaskItem.getObjName());
        binding.knowledgeMasteryRate.setText(selfTaskItem.getMasteryRateStr());
        // Same visibility and color rules as in bindVideo: an empty or not-studied label hides the
        // label and its line.
        if (TextUtils.isEmpty(selfTaskItem.getMasteryRateStr()) || "未学习".equals(selfTaskItem.getMasteryRateStr())) {
            binding.knowledgeMasteryRate.setVisibility(View.GONE);
            binding.lineKnowledge.setVisibility(View.GONE);
        } else {
            binding.knowledgeMasteryRate.setVisibility(View.VISIBLE);
            binding.lineKnowledge.setVisibility(View.VISIBLE);
            if ("未掌握".equals(selfTaskItem.getMasteryRateStr())) {
                binding.knowledgeMasteryRate.setTextColor(Color.parseColor("#F5A623"));
            } else if ("待加强".equals(selfTaskItem.getMasteryRateStr())) {
                binding.knowledgeMasteryRate.setTextColor(Color.parseColor("#2A2C34"));
            } else {
                binding.knowledgeMasteryRate.setTextColor(Color.parseColor("#82849D"));
            }
        }

        setGroupHidden(selfTaskItem.getIsComplete(), binding.knowledgeStudyStatusGroup, binding.statusKnowledgeText, binding.knowledgeStatusIcon);
    }

    /**
     * Starts homework practice only when the task has at least one question id; it builds a
     * CSProResource with object type 1 from the task and hands the question id list to
     * CSProHomeworkAnswerActivity.
     */
    private View.OnClickListener homeworkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (selfTaskItem != null && params != null && selfTaskItem.getQuesitonIds() != null
                    && selfTaskItem.getQuesitonIds().size() > 0) {
                CSProResource resource = new CSProResource();
                // Resource and object ids are longs on the task and are narrowed to int for
                // CSProResource.
                resource.setResourceId((int) selfTaskItem.getResourceId());
                resource.setResourceType(selfTaskItem.getResourceType());
                resource.setResourceName(selfTaskItem.getObjName());
                resource.setObjId((int) selfTaskItem.getObjId());
                resource.setObjName(selfTaskItem.getObjName());
                resource.setObjType(1);
                resource.setPathId(selfTaskItem.getPathId());
                resource.setPathId(selfTaskItem.getPathId());
                // The raw cast needs getQuesitonIds to return an actual ArrayList; any other List
                // implementation throws ClassCastException here.
                CSProHomeworkAnswerActivity.startPractice(v.getContext(), (ArrayList) selfTaskItem.getQuesitonIds(), resource,
                        params.getCategoryId(), params.getSecondCategoryId(), params.getProductId(), 0, null,
                        params.getGoodsId(), params.getPathSource(), null, selfTaskItem.getPathId());
            }
        }
    };

    /**
     * One handler for the tap targets of every row type; it reads the bound task's type flags at
     * tap time, so the branch taken matches the current item.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (selfTaskItem != null && params != null) {

                if (selfTaskItem.isPaperType()) {

                    // Resource type 7 opens the combined review and report screen, the same type
                    // for which bindPaper shows the last-studied text.
                    if (selfTaskItem.getResourceType() == 7) {

                        CSProReviewPaperAndReportActivity.launch(
                                v.getContext(),
                                (int) selfTaskItem.getObjId(),
                                params.getCategoryId(),
                                params.getSecondCategoryId(),
                                params.getProductId(),
                                (int) selfTaskItem.getObjId(),
                                selfTaskItem.getObjName(),
                                params.getGoodsId(),
                                selfTaskItem.getUserAnswerId(),
                                selfTaskItem.getChapterId(),
                                params.getPathSource(),
                                null,
                                selfTaskItem.getPathId()
                        );

                    } else {
                        // Probe record used as a query: the paper id from objId, source 5 and the
                        // current user's uid select this user's locally stored answers for the
                        // paper.
                        DBQuestionRecord dbQuestion = new DBQuestionRecord();
                        dbQuestion.setPaperId((int) selfTaskItem.getObjId());
                        dbQuestion.setSource(5);
                        dbQuestion.setUserId(ServiceLocator.getAccountService().getUid());
                        // The query runs synchronously inside the click handler, before any screen
                        // opens.
                        List<DBQuestionRecord> questions = DataApiFactory.getInstance().getLocalDbApi().queryQuestionRecords(dbQuestion);
                        // 已作答但本地无做题记录时直接进入答题页
                        if (selfTaskItem.getUserAnswerId() > 0 && (questions == null || questions.size() <= 0)) {
                            CSProPaperQuestionAnswerActivity.startPaperQuestionAnswer(v.getContext(),
                                    (int) selfTaskItem.getObjId(),
                                    params.getCategoryId(),
                                    params.getSecondCategoryId(),
                                    params.getProductId(),
                                    (int) selfTaskItem.getObjId(),
                                    selfTaskItem.getObjName(),
                                    params.getGoodsId(),
                                    selfTaskItem.getUserAnswerId(),
                                    null,
                                    params.getPathSource(),
                                    null,
                                    selfTaskItem.getPathId()
                            );
                        } else {
                            // Unanswered papers (userAnswerId 0 or less) and answered papers that
                            // have local records open the details screen, which also receives
                            // goods and category names.
                            CSProPaperDetailsActivity.Companion.start(v.getContext(),
                                    (int) selfTaskItem.getObjId(),
                                    params.getCategoryId(),
                                    params.getSecondCategoryId(),
                                    params.getProductId(),
                                    (int) selfTaskItem.getObjId(),
                                    selfTaskItem.getObjName(),
                                    params.getGoodsId(),
                                    selfTaskItem.getUserAnswerId(),
                                    null,
                                    params.getPathSource(),
                                    null,
                                    selfTaskItem.getPathId(),
                                    params.getGoodsName(),
                                    params.getSecondCategoryName(),
                                    params.getCategoryName()
                            );
                        }
                    }
                } else if (selfTaskItem.isLiveType()) {
                    // Delegated so the row and the enter button share the same time checks;
                    // liveClickListener is declared later but is only read when a tap happens,
                    // after every field has been initialized.
                    liveClickListener.onClick(v);
                } else if (selfTaskItem.isVideoType()) {

                    // Online playback that starts on open: local video is off, auto-play on,
                    // from-detail off; the title and the object name both take objName.
                    CSProVideoPlayParams videoPlayParams = new CSProVideoPlayParams();
                    videoPlayParams.setDeadline(selfTaskItem.getDeadline());
                    videoPlayParams.setResourceId(selfTaskItem.getResourceId());
                    videoPlayParams.setObjId(selfTaskItem.getObjId());
                    videoPlayParams.setObjName(selfTaskItem.getObjName());
                    videoPlayParams.setCategoryId(params.getCategoryId());
                    videoPlayParams.setSecondCategoryId(params.getSecondCategoryId());
                    videoPlayParams.setGoodsId(params.getGoodsId());
                    videoPlayParams.setProductId(params.getProductId());
                    videoPlayParams.setLocalVideo(false);
                    videoPlayParams.setAutoPlay(true);
                    videoPlayParams.setFromDetail(false);
                    videoPlayParams.setPathSource(params.getPathSource());
                    videoPlayParams.setPathId(selfTaskItem.getPathId());
                    videoPlayParams.setTitle(selfTaskItem.getObjName());
                    CSProVideoPlayActivity.startWithParams(v.getContext(), videoPlayParams);
                } else if (selfTaskItem.isMaterialType()) {
                    // Opens the study screen with source FROM_OTHER and the ids narrowed to int.
                    CSProMaterialStudyActivity.start(v.getContext(), params.getCategoryId(), params.getSecondCategoryId(),
                            (int) selfTaskItem.getResourceId(), selfTaskItem.getResourceType(),
                            (int) selfTaskItem.getObjId(), selfTaskItem.getObjName(), CSProMaterialStudyActivity.SourceType.FROM_OTHER,
                            params.getGoodsId(), params.getProductId(), params.getPathSource(), null, selfTaskItem.getPathId());
                } else if (selfTaskItem.isKnowLedgeType()) {
                    // The mastery label and study length are passed along with the course names
                    // and ids.
                    CSProKnowledgeReviewActivity.start(v.getContext(), selfTaskItem.getPathId(), (int) selfTaskItem.getObjId(), selfTaskItem.getObjName(),
                            selfTaskItem.getMasteryRateStr(), selfTaskItem.getStudyLength(),
                            params.getGoodsId(), params.getGoodsName(), params.getCategoryId(), params.getCategoryName(),
                            params.getSecondCategoryId(), params.getSecondCategoryName(), params.getProductId(), false, params.getPathSource(), null);
                }
            }

        }
    };

    /**
     * Compares the current time with the task's begin and end: inside the window it enters the
     * live room, after the end it plays the recording or says the live has ended, and before the
     * start it says the live has not begun.
     */
    private View.OnClickListener liveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (selfTaskItem != null && params != null) {
                // 是否为直播时间内
                if (LiveTimeUtils.isWithinLiveWindow(selfTaskItem.getBeginTime(), selfTaskItem.getEndTime())) {
                    StatAgent2.onEvent(itemView.getContext(), "MyLearning_RecentLive_clickOnlive");
                    // The view's context is cast to Activity, so the row must sit in an Activity
                    // context or this throws ClassCastException.
                    LiveEntrance.enterChannel((Activity) v.getContext(),
                            org.apache.commons.lang3.math.NumberUtils.toLong(selfTaskItem.getTopid()),
                            org.apache.commons.lang3.math.NumberUtils.toLong(selfTaskItem.getSid()),
                            selfTaskItem.getLastLessonId(),
                            selfTaskItem.getCname(),
                            selfTaskItem.getLiveClsId(),
                            0L,
                            selfTaskItem.getSecondCategoryId(),
                            selfTaskItem.getSecondCategoryName(),
                            selfTaskItem.getTitle(),
                            selfTaskItem.getGoodsId(),
                            selfTaskItem.getProductId(),
                            selfTaskItem.getOrderId()
                    );
                } else if (LiveTimeUtils.isAfterLiveEnd(selfTaskItem.getEndTime())) {

                    // No playback ids means there is no recording, so only a message is shown.
                    if (TextUtils.isEmpty(selfTaskItem.getPlaybackResIds())) {
                        ToastUtil.showSimpleMessage(itemView.getContext(), "直播已结束");
                    } else {
                        // The whole playback id string goes in as one value, always as playback
                        // index 1 with a matching title suffix.
                        String replayResIds = selfTaskItem.getPlaybackResIds();
                        CSProPlayBackVideoParams videoParams = new CSProPlayBackVideoParams();
                        videoParams.setTitle(selfTaskItem.getObjName() + "-回放1");
                        videoParams.setCategoryId(params.getCategoryId());
                        videoParams.setPlaybackIndex("1");
                        videoParams.setLiveLessonId(selfTaskItem.getLiveLessonId());
                        videoParams.setPlaybackResId(replayResIds);
                        videoParams.setGoodsId(params.getGoodsId());
                        videoParams.setProductId(params.getProductId());
                        videoParams.setPathSource(params.getPathSource());
                        videoParams.setPathId(selfTaskItem.getPathId());
                        videoParams.setDeadline(selfTaskItem != null ? selfTaskItem.getDeadline() : 0L);
                        CSProPlayBackVideoActivity.start(itemView.getContext(), videoParams);
                    }

                } else {
                    ToastUtil.showSimpleMessage(itemView.getContext(), "直播尚未开始");
                }
            }

        }
    };


    /**
     * Reads the task from the tapped view's tag rather than from selfTaskItem, so the view must
     * carry a CSProSelfTskItemBean tag; with no local file path it starts a download through
     * downloadHelper, otherwise it opens the study screen on the downloaded file.
     */
    private View.OnClickListener materialClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CSProSelfTskItemBean item = (CSProSelfTskItemBean) v.getTag();
            if (TextUtils.isEmpty(item.getMaterialDownloadFilePath())) {
                DownloadParams downloadParams = new DownloadParams();
                downloadParams.setObjId((int) item.getObjId());
                downloadParams.setResourceId((int) item.getResourceId());
                downloadParams.setResourceType(item.getResourceType());
                downloadParams.setSize(item.getSize());
                downloadParams.setResourceName(item.getResourceName());
                downloadParams.setObjName(item.getObjName());
                downloadParams.setFileResourceId(item.getFileResourceId());
                downloadParams.setFileResourceName(item.getFileResourceName());
                downloadParams.setFileResourceUrl(item.getFileResourceUrl());
                downloadParams.setFileResourceSize(item.getFileResourceSize());
                // The order id comes from params; the other fields come from the tagged task.
                downloadParams.setOrderId(params.getOrderId());
                downloadParams.setPathId(item.getPathId());
                downloadHelper.download(downloadParams, null);
            } else {
                CSProMaterialStudyActivity.startWithDownload(context, params.getCategoryId(), params.getSecondCategoryId(),
                        (int) item.getResourceId(), item.getResourceType(), (int) item.getObjId(), item.getObjName(),
                        CSProMaterialStudyActivity.SourceType.FROM_OTHER, params.getGoodsId(), params.getProductId(), params.getPathSource(), "", item.getMaterialDownloadFilePath(), selfTaskItem.getPathId());
            }
        }
    };

    /**
     * Formats a range from epoch milliseconds, which SimpleDateFormat accepts as a Number; on the
     * same day the end shows only its time, e.g. 09:00 to 10:30 gives the day, 09:00 and then
     * -10:30, while across days both ends carry the day.
     */
    public String formatTimeRange(long start, long end) {
        StringBuilder sb = new StringBuilder();
        if (DateUtils2.isSameDay(start, end)) {
            sb.append(dateTimeFormat.format(start));
            sb.append("-");
            sb.append(timeFormat.format(end));
        } else {
            sb.append(dateTimeFormat.format(start));
            sb.append("-");
            sb.append(dateTimeFormat.format(end));
        }
        return sb.toString();
    }
}
