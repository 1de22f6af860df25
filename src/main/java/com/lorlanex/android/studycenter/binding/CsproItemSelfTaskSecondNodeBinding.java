/*
 * Binds the inflated list-item layout cspro_item_self_task_second_node to a set of typed, final
 * view references, so callers can reach each child view without their own findViewById calls.
 * Either inflate overload builds the view tree from the layout resource and hands the root to
 * bind. bind looks up every child id in a fixed order and passes all of them to the private
 * constructor in one step. bind is all-or-nothing: one missing id stops it with a
 * NullPointerException naming that view, so an instance never holds a partly filled set of
 * references.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

/**
 * Implements the androidx ViewBinding contract through getRoot. Instances come only from the
 * static bind and inflate factories because the constructor is private. The public fields are the
 * whole API and callers read them directly, e.g. binding.tvVideoName.setText(...). Each field is
 * final, so pointing a binding at a different view tree needs a new instance from bind.
 */
public final class CsproItemSelfTaskSecondNodeBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed only through getRoot. bind fills it by
     * casting the view it was given, so it is the same object passed to bind or produced by
     * inflate.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Looked up under R.id.container and kept as a field separate from rootLayout. findViewById
     * also matches the view it is called on, so whether both fields refer to one view depends on
     * the layout's ids.
     */
    @NonNull
    public final ConstraintLayout container;
    /**
     * ConstraintLayout Group helpers. A Group draws nothing itself but applies its visibility to
     * the views it references, so changing one of these shows or hides a whole set of views at
     * once. The set each group covers comes from the layout's constraint_referenced_ids.
     */
    @NonNull
    public final Group groupKnowledgeStudyStatus;
    @NonNull
    public final Group groupLiveStudyStatus;
    @NonNull
    public final Group groupPaperStudyStatus;
    /**
     * Visibility set on this group is pushed onto the views it references and overrides visibility
     * set on those views directly. Changing tvStudyLogContentTime alone may therefore be undone on
     * the next layout pass if that view is one of them.
     */
    @NonNull
    public final Group groupStudyLogContentTime;
    @NonNull
    public final Group groupVideoStudyStatus;
    /**
     * Status image for each section, named by the knowledge, live, paper and video suffixes. The
     * same suffixes appear on the tvCsproStudyStatus and vCsproStudyStatus fields below, so code
     * handling one section can find its siblings by suffix.
     */
    @NonNull
    public final ImageView ivCsproStudyStatusKnowledge;
    @NonNull
    public final ImageView ivCsproStudyStatusLive;
    @NonNull
    public final ImageView ivCsproStudyStatusPaper;
    @NonNull
    public final ImageView ivCsproStudyStatusVideo;
    @NonNull
    public final ImageView ivKnowledgeRightArrow;
    @NonNull
    public final ImageView ivLiveGif;
    @NonNull
    public final ImageView ivLiveRightArrow;
    @NonNull
    public final ImageView ivPaperRightArrow;
    @NonNull
    public final ImageView ivVideoRightArrow;
    @NonNull
    public final ConstraintLayout layoutKnowledge;
    @NonNull
    public final ConstraintLayout layoutLive;
    @NonNull
    public final ConstraintLayout layoutPaper;
    @NonNull
    public final ConstraintLayout layoutVideo;
    /**
     * Typed as plain View rather than a subclass, so only base View methods such as setVisibility
     * are available without a cast. bind checks only that a view with the id exists, not its
     * class.
     */
    @NonNull
    public final View line0Video;
    @NonNull
    public final View line1Video;
    @NonNull
    public final View line2Video;
    @NonNull
    public final View lineKnowledge;
    @NonNull
    public final View lineKnowledge1;
    @NonNull
    public final View lineLive;
    @NonNull
    public final View linePaper;
    @NonNull
    public final View linePaper1;
    /**
     * Status text fields with the same four suffixes as the status images and status views. A
     * section's image, text and plain view are separate lookups, so each one must exist in the
     * layout.
     */
    @NonNull
    public final TextView tvCsproStudyStatusKnowledge;
    @NonNull
    public final TextView tvCsproStudyStatusLive;
    @NonNull
    public final TextView tvCsproStudyStatusPaper;
    @NonNull
    public final TextView tvCsproStudyStatusVideo;
    @NonNull
    public final TextView tvDownloadMaterial;
    @NonNull
    public final TextView tvEnterHomework;
    @NonNull
    public final TextView tvEnterLive;
    @NonNull
    public final TextView tvKnowledgeLookDetail;
    @NonNull
    public final TextView tvKnowledgeMasteryLabel;
    @NonNull
    public final TextView tvKnowledgeMasteryRate;
    @NonNull
    public final TextView tvKnowledgeName;
    @NonNull
    public final TextView tvKnowledgeTag;
    @NonNull
    public final TextView tvKnowledgeType;
    @NonNull
    public final TextView tvLiveDownloadMaterial;
    @NonNull
    public final TextView tvLiveName;
    @NonNull
    public final TextView tvLiveTag;
    @NonNull
    public final TextView tvLiveTime;
    @NonNull
    public final TextView tvLiveType;
    @NonNull
    public final TextView tvPaperLookDetail;
    @NonNull
    public final TextView tvPaperName;
    @NonNull
    public final TextView tvPaperQuestionCount;
    @NonNull
    public final TextView tvPaperTag;
    @NonNull
    public final TextView tvPaperTime;
    @NonNull
    public final TextView tvPaperType;
    @NonNull
    public final TextView tvStudyLogContentTime;
    @NonNull
    public final TextView tvTeacherName;
    @NonNull
    public final TextView tvVideoDownloadMaterial;
    @NonNull
    public final TextView tvVideoEnterHomework;
    @NonNull
    public final TextView tvVideoLookDetail;
    @NonNull
    public final TextView tvVideoMasteryRate;
    @NonNull
    public final TextView tvVideoName;
    @NonNull
    public final TextView tvVideoRecentStudy;
    @NonNull
    public final TextView tvVideoReviewTag;
    @NonNull
    public final TextView tvVideoStudyLength;
    @NonNull
    public final TextView tvVideoTag;
    @NonNull
    public final TextView tvVideoType;
    /**
     * Also plain View fields. Like the line fields, they accept any view class carrying the
     * matching id.
     */
    @NonNull
    public final View vCsproStudyStatusKnowledge;
    @NonNull
    public final View vCsproStudyStatusLive;
    @NonNull
    public final View vCsproStudyStatusPaper;
    @NonNull
    public final View vCsproStudyStatusVideo;
    @NonNull
    public final View vStudyLogContentDot;

    /**
     * Takes every resolved view in the order the fields are declared and bind looks them up. Many
     * parameters of the same type sit next to each other, such as long runs of TextViews. Swapping
     * two of them would still compile and would quietly wire the wrong view to a field. When a
     * view is added or removed, keep this list, the fields and the call in bind aligned.
     */
    private CsproItemSelfTaskSecondNodeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull Group groupKnowledgeStudyStatus,
            @NonNull Group groupLiveStudyStatus, @NonNull Group groupPaperStudyStatus,
            @NonNull Group groupStudyLogContentTime, @NonNull Group groupVideoStudyStatus,
            @NonNull ImageView ivCsproStudyStatusKnowledge,
            @NonNull ImageView ivCsproStudyStatusLive, @NonNull ImageView ivCsproStudyStatusPaper,
            @NonNull ImageView ivCsproStudyStatusVideo, @NonNull ImageView ivKnowledgeRightArrow,
            @NonNull ImageView ivLiveGif, @NonNull ImageView ivLiveRightArrow,
            @NonNull ImageView ivPaperRightArrow, @NonNull ImageView ivVideoRightArrow,
            @NonNull ConstraintLayout layoutKnowledge, @NonNull ConstraintLayout layoutLive,
            @NonNull ConstraintLayout layoutPaper, @NonNull ConstraintLayout layoutVideo,
            @NonNull View line0Video, @NonNull View line1Video, @NonNull View line2Video,
            @NonNull View lineKnowledge, @NonNull View lineKnowledge1, @NonNull View lineLive,
            @NonNull View linePaper, @NonNull View linePaper1,
            @NonNull TextView tvCsproStudyStatusKnowledge,
            @NonNull TextView tvCsproStudyStatusLive, @NonNull TextView tvCsproStudyStatusPaper,
            @NonNull TextView tvCsproStudyStatusVideo, @NonNull TextView tvDownloadMaterial,
            @NonNull TextView tvEnterHomework, @NonNull TextView tvEnterLive,
            @NonNull TextView tvKnowledgeLookDetail, @NonNull TextView tvKnowledgeMasteryLabel,
            @NonNull TextView tvKnowledgeMasteryRate, @NonNull TextView tvKnowledgeName,
            @NonNull TextView tvKnowledgeTag, @NonNull TextView tvKnowledgeType,
            @NonNull TextView tvLiveDownloadMaterial, @NonNull TextView tvLiveName,
            @NonNull TextView tvLiveTag, @NonNull TextView tvLiveTime,
            @NonNull TextView tvLiveType, @NonNull TextView tvPaperLookDetail,
            @NonNull TextView tvPaperName, @NonNull TextView tvPaperQuestionCount,
            @NonNull TextView tvPaperTag, @NonNull TextView tvPaperTime,
            @NonNull TextView tvPaperType, @NonNull TextView tvStudyLogContentTime,
            @NonNull TextView tvTeacherName, @NonNull TextView tvVideoDownloadMaterial,
            @NonNull TextView tvVideoEnterHomework, @NonNull TextView tvVideoLookDetail,
            @NonNull TextView tvVideoMasteryRate, @NonNull TextView tvVideoName,
            @NonNull TextView tvVideoRecentStudy, @NonNull TextView tvVideoReviewTag,
            @NonNull TextView tvVideoStudyLength, @NonNull TextView tvVideoTag,
            @NonNull TextView tvVideoType, @NonNull View vCsproStudyStatusKnowledge,
            @NonNull View vCsproStudyStatusLive, @NonNull View vCsproStudyStatusPaper,
            @NonNull View vCsproStudyStatusVideo, @NonNull View vStudyLogContentDot) {
        // The parameter is named rootView but stored in rootLayout; this is the only assignment
        // whose field and parameter names differ.
        this.rootLayout = rootView;
        this.container = container;
        this.groupKnowledgeStudyStatus = groupKnowledgeStudyStatus;
        this.groupLiveStudyStatus = groupLiveStudyStatus;
        this.groupPaperStudyStatus = groupPaperStudyStatus;
        this.groupStudyLogContentTime = groupStudyLogContentTime;
        this.groupVideoStudyStatus = groupVideoStudyStatus;
        this.ivCsproStudyStatusKnowledge = ivCsproStudyStatusKnowledge;
        this.ivCsproStudyStatusLive = ivCsproStudyStatusLive;
        this.ivCsproStudyStatusPaper = ivCsproStudyStatusPaper;
        this.ivCsproStudyStatusVideo = ivCsproStudyStatusVideo;
        this.ivKnowledgeRightArrow = ivKnowledgeRightArrow;
        this.ivLiveGif = ivLiveGif;
        this.ivLiveRightArrow = ivLiveRightArrow;
        this.ivPaperRightArrow = ivPaperRightArrow;
        this.ivVideoRightArrow = ivVideoRightArrow;
        this.layoutKnowledge = layoutKnowledge;
        this.layoutLive = layoutLive;
        this.layoutPaper = layoutPaper;
        this.layoutVideo = layoutVideo;
        this.line0Video = line0Video;
        this.line1Video = line1Video;
        this.line2Video = line2Video;
        this.lineKnowledge = lineKnowledge;
        this.lineKnowledge1 = lineKnowledge1;
        this.lineLive = lineLive;
        this.linePaper = linePaper;
        this.linePaper1 = linePaper1;
        this.tvCsproStudyStatusKnowledge = tvCsproStudyStatusKnowledge;
        this.tvCsproStudyStatusLive = tvCsproStudyStatusLive;
        this.tvCsproStudyStatusPaper = tvCsproStudyStatusPaper;
        this.tvCsproStudyStatusVideo = tvCsproStudyStatusVideo;
        this.tvDownloadMaterial = tvDownloadMaterial;
        this.tvEnterHomework = tvEnterHomework;
        this.tvEnterLive = tvEnterLive;
        this.tvKnowledgeLookDetail = tvKnowledgeLookDetail;
        this.tvKnowledgeMasteryLabel = tvKnowledgeMasteryLabel;
        this.tvKnowledgeMasteryRate = tvKnowledgeMasteryRate;
        this.tvKnowledgeName = tvKnowledgeName;
        this.tvKnowledgeTag = tvKnowledgeTag;
        this.tvKnowledgeType = tvKnowledgeType;
        this.tvLiveDownloadMaterial = tvLiveDownloadMaterial;
        this.tvLiveName = tvLiveName;
        this.tvLiveTag = tvLiveTag;
        this.tvLiveTime = tvLiveTime;
        this.tvLiveType = tvLiveType;
        this.tvPaperLookDetail = tvPaperLookDetail;
        this.tvPaperName = tvPaperName;
        this.tvPaperQuestionCount = tvPaperQuestionCount;
        this.tvPaperTag = tvPaperTag;
        this.tvPaperTime = tvPaperTime;
        this.tvPaperType = tvPaperType;
        this.tvStudyLogContentTime = tvStudyLogContentTime;
        this.tvTeacherName = tvTeacherName;
        this.tvVideoDownloadMaterial = tvVideoDownloadMaterial;
        this.tvVideoEnterHomework = tvVideoEnterHomework;
        this.tvVideoLookDetail = tvVideoLookDetail;
        this.tvVideoMasteryRate = tvVideoMasteryRate;
        this.tvVideoName = tvVideoName;
        this.tvVideoRecentStudy = tvVideoRecentStudy;
        this.tvVideoReviewTag = tvVideoReviewTag;
        this.tvVideoStudyLength = tvVideoStudyLength;
        this.tvVideoTag = tvVideoTag;
        this.tvVideoType = tvVideoType;
        this.vCsproStudyStatusKnowledge = vCsproStudyStatusKnowledge;
        this.vCsproStudyStatusLive = vCsproStudyStatusLive;
        this.vCsproStudyStatusPaper = vCsproStudyStatusPaper;
        this.vCsproStudyStatusVideo = vCsproStudyStatusVideo;
        this.vStudyLogContentDot = vStudyLogContentDot;
    }

    /**
     * Returns the root stored at construction. An adapter or fragment attaches or returns this
     * view, and it is the same object that was passed to bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent. With a null parent the inflater has nothing to build LayoutParams
     * from, so the layout_width and layout_height on the layout's root element are dropped. The
     * view later gets default params from whatever parent it is added to.
     */
    @NonNull
    public static CsproItemSelfTaskSecondNodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the item layout and can also attach it. When attachToParent is true, parent is
     * dereferenced, so callers must pass a non-null parent in that case. When it is false, parent
     * may be null and is used only to build layout parameters.
     */
    @NonNull
    public static CsproItemSelfTaskSecondNodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false for attachToRoot even when the caller wants the view attached. With true,
        // LayoutInflater returns the parent instead of the inflated view, and bind would then
        // search and cast the wrong root. Passing parent still lets the inflater build
        // LayoutParams for root from the parent's type, so the layout's own size attributes are
        // kept.
        View root = inflater.inflate(R.layout.cspro_item_self_task_second_node, parent, false);
        // Attachment is done here by hand after inflation, so the root is in parent's children
        // only when the flag is true. A RecyclerView adapter normally passes false because
        // RecyclerView adds item views itself.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView. A missing id therefore throws after the root has already
        // been added to parent.
        return bind(root);
    }

    /**
     * Looks up each required child of rootView by id and builds the binding; every lookup must
     * succeed or the method throws. rootView must be a ConstraintLayout because it is cast before
     * it is stored. findViewById searches rootView and its descendants, so an id that appears
     * twice resolves to whichever match the traversal reaches first.
     */
    @NonNull
    public static CsproItemSelfTaskSecondNodeBinding bind(@NonNull View rootView) {
        // Name of the first required view that is not found, used in the exception message.
        String missingId;
        // Labeled block used as a jump target. Each failed lookup breaks straight out to the throw
        // below, while full success returns from inside, so control reaches the throw only through
        // a break. Lookups run in alphabetical order of field names, from container to
        // vStudyLogContentDot, which decides which name is reported when several views are
        // missing.
        missingId: {
            missingId = "container";
            ConstraintLayout container = rootView.findViewById(R.id.container);
            if (container == null) {
                // Breaking here skips every later lookup. If container and, say, tvVideoName are
                // both missing, only "container" appears in the message; the next missing view
                // shows up only on a later call.
                break missingId;
            }

            // missingId is set before each lookup, so when a break fires it already names the view
            // that just failed. It holds the field name, not the XML id:
            // "groupKnowledgeStudyStatus" here, for R.id.group_knowledge_study_status.
            missingId = "groupKnowledgeStudyStatus";
            Group groupKnowledgeStudyStatus = rootView.findViewById(R.id.group_knowledge_study_status);
            if (groupKnowledgeStudyStatus == null) {
                break missingId;
            }

            missingId = "groupLiveStudyStatus";
            Group groupLiveStudyStatus = rootView.findViewById(R.id.group_live_study_status);
            if (groupLiveStudyStatus == null) {
                break missingId;
            }

            missingId = "groupPaperStudyStatus";
            Group groupPaperStudyStatus = rootView.findViewById(R.id.group_paper_study_status);
            if (groupPaperStudyStatus == null) {
                break missingId;
            }

            missingId = "groupStudyLogContentTime";
            Group groupStudyLogContentTime = rootView.findViewById(R.id.group_study_log_content_time);
            if (groupStudyLogContentTime == null) {
                break missingId;
            }

            missingId = "groupVideoStudyStatus";
            Group groupVideoStudyStatus = rootView.findViewById(R.id.group_video_study_status);
            if (groupVideoStudyStatus == null) {
                break missingId;
            }

            missingId = "ivCsproStudyStatusKnowledge";
            ImageView ivCsproStudyStatusKnowledge = rootView.findViewById(R.id.iv_cspro_study_status_knowledge);
            if (ivCsproStudyStatusKnowledge == null) {
                break missingId;
            }

            missingId = "ivCsproStudyStatusLive";
            ImageView ivCsproStudyStatusLive = rootView.findViewById(R.id.iv_cspro_study_status_live);
            if (ivCsproStudyStatusLive == null) {
                break missingId;
            }

            missingId = "ivCsproStudyStatusPaper";
            ImageView ivCsproStudyStatusPaper = rootView.findViewById(R.id.iv_cspro_study_status_paper);
            if (ivCsproStudyStatusPaper == null) {
                break missingId;
            }

            missingId = "ivCsproStudyStatusVideo";
            ImageView ivCsproStudyStatusVideo = rootView.findViewById(R.id.iv_cspro_study_status_video);
            if (ivCsproStudyStatusVideo == null) {
                break missingId;
            }

            missingId = "ivKnowledgeRightArrow";
            ImageView ivKnowledgeRightArrow = rootView.findViewById(R.id.iv_knowledge_right_arrow);
            if (ivKnowledgeRightArrow == null) {
                break missingId;
            }

            // Worked case: if the layout had no R.id.iv_live_gif, the eleven lookups before this
            // one succeed. missingId holds "ivLiveGif" when the break fires, and the exception
            // reads "Missing required view with ID: ivLiveGif".
            missingId = "ivLiveGif";
            ImageView ivLiveGif = rootView.findViewById(R.id.iv_live_gif);
            if (ivLiveGif == null) {
                break missingId;
            }

            missingId = "ivLiveRightArrow";
            ImageView ivLiveRightArrow = rootView.findViewById(R.id.iv_live_right_arrow);
            if (ivLiveRightArrow == null) {
                break missingId;
            }

            missingId = "ivPaperRightArrow";
            ImageView ivPaperRightArrow = rootView.findViewById(R.id.iv_paper_right_arrow);
            if (ivPaperRightArrow == null) {
                break missingId;
            }

            missingId = "ivVideoRightArrow";
            ImageView ivVideoRightArrow = rootView.findViewById(R.id.iv_video_right_arrow);
            if (ivVideoRightArrow == null) {
                break missingId;
            }

            missingId = "layoutKnowledge";
            ConstraintLayout layoutKnowledge = rootView.findViewById(R.id.layout_knowledge);
            if (layoutKnowledge == null) {
                break missingId;
            }

            missingId = "layoutLive";
            ConstraintLayout layoutLive = rootView.findViewById(R.id.layout_live);
            if (layoutLive == null) {
                break missingId;
            }

            missingId = "layoutPaper";
            ConstraintLayout layoutPaper = rootView.findViewById(R.id.layout_paper);
            if (layoutPaper == null) {
                break missingId;
            }

            missingId = "layoutVideo";
            ConstraintLayout layoutVideo = rootView.findViewById(R.id.layout_video);
            if (layoutVideo == null) {
                break missingId;
            }

            // The line lookups are assigned to plain View variables, so any view class with these
            // ids satisfies them. Only the presence of the id is checked here.
            missingId = "line0Video";
            View line0Video = rootView.findViewById(R.id.line0_video);
            if (line0Video == null) {
                break missingId;
            }

            missingId = "line1Video";
            View line1Video = rootView.findViewById(R.id.line1_video);
            if (line1Video == null) {
                break missingId;
            }

            missingId = "line2Video";
            View line2Video = rootView.findViewById(R.id.line2_video);
            if (line2Video == null) {
                break missingId;
            }

            missingId = "lineKnowledge";
            View lineKnowledge = rootView.findViewById(R.id.line_knowledge);
            if (lineKnowledge == null) {
                break missingId;
            }

            // The id's trailing _1 becomes a plain digit suffix in the field name, lineKnowledge1;
            // line_paper_1 below maps the same way. line0_video keeps its digit before the section
            // name, as line0Video.
            missingId = "lineKnowledge1";
            View lineKnowledge1 = rootView.findViewById(R.id.line_knowledge_1);
            if (lineKnowledge1 == null) {
                break missingId;
            }

            missingId = "lineLive";
            View lineLive = rootView.findViewById(R.id.line_live);
            if (lineLive == null) {
                break missingId;
            }

            missingId = "linePaper";
            View linePaper = rootView.findViewById(R.id.line_paper);
            if (linePaper == null) {
                break missingId;
            }

            missingId = "linePaper1";
            View linePaper1 = rootView.findViewById(R.id.line_paper_1);
            if (linePaper1 == null) {
                break missingId;
            }

            // The declared variable type fixes the cast applied to findViewById's generic result.
            // If this id existed on a view that is not a TextView, this line would throw
            // ClassCastException instead of taking the missing-id break.
            missingId = "tvCsproStudyStatusKnowledge";
            TextView tvCsproStudyStatusKnowledge = rootView.findViewById(R.id.tv_cspro_study_status_knowledge);
            if (tvCsproStudyStatusKnowledge == null) {
                break missingId;
            }

            missingId = "tvCsproStudyStatusLive";
            TextView tvCsproStudyStatusLive = rootView.findViewById(R.id.tv_cspro_study_status_live);
            if (tvCsproStudyStatusLive == null) {
                break missingId;
            }

            missingId = "tvCsproStudyStatusPaper";
            TextView tvCsproStudyStatusPaper = rootView.findViewById(R.id.tv_cspro_study_status_paper);
            if (tvCsproStudyStatusPaper == null) {
                break missingId;
            }

            missingId = "tvCsproStudyStatusVideo";
            TextView tvCsproStudyStatusVideo = rootView.findViewById(R.id.tv_cspro_study_status_video);
            if (tvCsproStudyStatusVideo == null) {
                break missingId;
            }

            missingId = "tvDownloadMaterial";
            TextView tvDownloadMaterial = rootView.findViewById(R.id.tv_download_material);
            if (tvDownloadMaterial == null) {
                break missingId;
            }

            missingId = "tvEnterHomework";
            TextView tvEnterHomework = rootView.findViewById(R.id.tv_enter_homework);
            if (tvEnterHomework == null) {
                break missingId;
            }

            missingId = "tvEnterLive";
            TextView tvEnterLive = rootView.findViewById(R.id.tv_enter_live);
            if (tvEnterLive == null) {
                break missingId;
            }

            missingId = "tvKnowledgeLookDetail";
            TextView tvKnowledgeLookDetail = rootView.findViewById(R.id.tv_knowledge_look_detail);
            if (tvKnowledgeLookDetail == null) {
                break missingId;
            }

            missingId = "tvKnowledgeMasteryLabel";
            TextView tvKnowledgeMasteryLabel = rootView.findViewById(R.id.tv_knowledge_mastery_label);
            if (tvKnowledgeMasteryLabel == null) {
                break missingId;
            }

            missingId = "tvKnowledgeMasteryRate";
            TextView tvKnowledgeMasteryRate = rootView.findViewById(R.id.tv_knowledge_mastery_rate);
            if (tvKnowledgeMasteryRate == null) {
                break missingId;
            }

            missingId = "tvKnowledgeName";
            TextView tvKnowledgeName = rootView.findViewById(R.id.tv_knowledge_name);
            if (tvKnowledgeName == null) {
                break missingId;
            }

            missingId = "tvKnowledgeTag";
            TextView tvKnowledgeTag = rootView.findViewById(R.id.tv_knowledge_tag);
            if (tvKnowledgeTag == null) {
                break missingId;
            }

            missingId = "tvKnowledgeType";
            TextView tvKnowledgeType = rootView.findViewById(R.id.tv_knowledge_type);
            if (tvKnowledgeType == null) {
                break missingId;
            }

            missingId = "tvLiveDownloadMaterial";
            TextView tvLiveDownloadMaterial = rootView.findViewById(R.id.tv_live_download_material);
            if (tvLiveDownloadMaterial == null) {
                break missingId;
            }

            missingId = "tvLiveName";
            TextView tvLiveName = rootView.findViewById(R.id.tv_live_name);
            if (tvLiveName == null) {
                break missingId;
            }

            missingId = "tvLiveTag";
            TextView tvLiveTag = rootView.findViewById(R.id.tv_live_tag);
            if (tvLiveTag == null) {
                break missingId;
            }

            missingId = "tvLiveTime";
            TextView tvLiveTime = rootView.findViewById(R.id.tv_live_time);
            if (tvLiveTime == null) {
                break missingId;
            }

            missingId = "tvLiveType";
            TextView tvLiveType = rootView.findViewById(R.id.tv_live_type);
            if (tvLiveType == null) {
                break missingId;
            }

            missingId = "tvPaperLookDetail";
            TextView tvPaperLookDetail = rootView.findViewById(R.id.tv_paper_look_detail);
            if (tvPaperLookDetail == null) {
                break missingId;
            }

            missingId = "tvPaperName";
            TextView tvPaperName = rootView.findViewById(R.id.tv_paper_name);
            if (tvPaperName == null) {
                break missingId;
            }

            missingId = "tvPaperQuestionCount";
            TextView tvPaperQuestionCount = rootView.findViewById(R.id.tv_paper_question_count);
            if (tvPaperQuestionCount == null) {
                break missingId;
            }

            missingId = "tvPaperTag";
            TextView tvPaperTag = rootView.findViewById(R.id.tv_paper_tag);
            if (tvPaperTag == null) {
                break missingId;
            }

            missingId = "tvPaperTime";
            TextView tvPaperTime = rootView.findViewById(R.id.tv_paper_time);
            if (tvPaperTime == null) {
                break missingId;
            }

            missingId = "tvPaperType";
            TextView tvPaperType = rootView.findViewById(R.id.tv_paper_type);
            if (tvPaperType == null) {
                break missingId;
            }

            missingId = "tvStudyLogContentTime";
            TextView tvStudyLogContentTime = rootView.findViewById(R.id.tv_study_log_content_time);
            if (tvStudyLogContentTime == null) {
                break missingId;
            }

            // tvTeacherName sits between the study-log and video lookups only because of
            // alphabetical order. Its position says nothing about which section of the layout it
            // belongs to.
            missingId = "tvTeacherName";
            TextView tvTeacherName = rootView.findViewById(R.id.tv_teacher_name);
            if (tvTeacherName == null) {
                break missingId;
            }

            missingId = "tvVideoDownloadMaterial";
            TextView tvVideoDownloadMaterial = rootView.findViewById(R.id.tv_video_download_material);
            if (tvVideoDownloadMaterial == null) {
                break missingId;
            }

            missingId = "tvVideoEnterHomework";
            TextView tvVideoEnterHomework = rootView.findViewById(R.id.tv_video_enter_homework);
            if (tvVideoEnterHomework == null) {
                break missingId;
            }

            missingId = "tvVideoLookDetail";
            TextView tvVideoLookDetail = rootView.findViewById(R.id.tv_video_look_detail);
            if (tvVideoLookDetail == null) {
                break missingId;
            }

            missingId = "tvVideoMasteryRate";
            TextView tvVideoMasteryRate = rootView.findViewById(R.id.tv_video_mastery_rate);
            if (tvVideoMasteryRate == null) {
                break missingId;
            }

            missingId = "tvVideoName";
            TextView tvVideoName = rootView.findViewById(R.id.tv_video_name);
            if (tvVideoName == null) {
                break missingId;
            }

            missingId = "tvVideoRecentStudy";
            TextView tvVideoRecentStudy = rootView.findViewById(R.id.tv_video_recent_study);
            if (tvVideoRecentStudy == null) {
                break missingId;
            }

            missingId = "tvVideoReviewTag";
            TextView tvVideoReviewTag = rootView.findViewById(R.id.tv_video_review_tag);
            if (tvVideoReviewTag == null) {
                break missingId;
            }

            missingId = "tvVideoStudyLength";
            TextView tvVideoStudyLength = rootView.findViewById(R.id.tv_video_study_length);
            if (tvVideoStudyLength == null) {
                break missingId;
            }

            missingId = "tvVideoTag";
            TextView tvVideoTag = rootView.findViewById(R.id.tv_video_tag);
            if (tvVideoTag == null) {
                break missingId;
            }

            missingId = "tvVideoType";
            TextView tvVideoType = rootView.findViewById(R.id.tv_video_type);
            if (tvVideoType == null) {
                break missingId;
            }

            missingId = "vCsproStudyStatusKnowledge";
            View vCsproStudyStatusKnowledge = rootView.findViewById(R.id.v_cspro_study_status_knowledge);
            if (vCsproStudyStatusKnowledge == null) {
                break missingId;
            }

            missingId = "vCsproStudyStatusLive";
            View vCsproStudyStatusLive = rootView.findViewById(R.id.v_cspro_study_status_live);
            if (vCsproStudyStatusLive == null) {
                break missingId;
            }

            missingId = "vCsproStudyStatusPaper";
            View vCsproStudyStatusPaper = rootView.findViewById(R.id.v_cspro_study_status_paper);
            if (vCsproStudyStatusPaper == null) {
                break missingId;
            }

            missingId = "vCsproStudyStatusVideo";
            View vCsproStudyStatusVideo = rootView.findViewById(R.id.v_cspro_study_status_video);
            if (vCsproStudyStatusVideo == null) {
                break missingId;
            }

            // Last lookup. Once it passes, every value the constructor needs is non-null, which is
            // what lets all constructor parameters carry @NonNull.
            missingId = "vStudyLogContentDot";
            View vStudyLogContentDot = rootView.findViewById(R.id.v_study_log_content_dot);
            if (vStudyLogContentDot == null) {
                break missingId;
            }

            // Reached only when every lookup above returned non-null. The checks above do not
            // cover the cast to ConstraintLayout, so a root of another type throws
            // ClassCastException here, after all children were found. The argument order must
            // match the constructor's parameter order exactly.
            return new CsproItemSelfTaskSecondNodeBinding((ConstraintLayout) rootView, container,
                    groupKnowledgeStudyStatus, groupLiveStudyStatus, groupPaperStudyStatus,
                    groupStudyLogContentTime, groupVideoStudyStatus, ivCsproStudyStatusKnowledge,
                    ivCsproStudyStatusLive, ivCsproStudyStatusPaper, ivCsproStudyStatusVideo,
                    ivKnowledgeRightArrow, ivLiveGif, ivLiveRightArrow, ivPaperRightArrow,
                    ivVideoRightArrow, layoutKnowledge, layoutLive, layoutPaper, layoutVideo,
                    line0Video, line1Video, line2Video, lineKnowledge, lineKnowledge1, lineLive,
                    linePaper, linePaper1, tvCsproStudyStatusKnowledge, tvCsproStudyStatusLive,
                    tvCsproStudyStatusPaper, tvCsproStudyStatusVideo, tvDownloadMaterial,
                    tvEnterHomework, tvEnterLive, tvKnowledgeLookDetail, tvKnowledgeMasteryLabel,
                    tvKnowledgeMasteryRate, tvKnowledgeName, tvKnowledgeTag, tvKnowledgeType,
                    tvLiveDownloadMaterial, tvLiveName, tvLiveTag, tvLiveTime, tvLiveType,
                    tvPaperLookDetail, tvPaperName, tvPaperQuestionCount, tvPaperTag, tvPaperTime,
                    tvPaperType, tvStudyLogContentTime, tvTeacherName, tvVideoDownloadMaterial,
                    tvVideoEnterHomework, tvVideoLookDetail, tvVideoMasteryRate, tvVideoName,
                    tvVideoRecentStudy, tvVideoReviewTag, tvVideoStudyLength, tvVideoTag,
                    tvVideoType, vCsproStudyStatusKnowledge, vCsproStudyStatusLive,
                    vCsproStudyStatusPaper, vCsproStudyStatusVideo, vStudyLogContentDot);
        }
        // Reached only through a break, so missingId always holds a field name at this point. The
        // message ends with that name, e.g. "Missing required view with ID: tvPaperTime" when
        // R.id.tv_paper_time is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
