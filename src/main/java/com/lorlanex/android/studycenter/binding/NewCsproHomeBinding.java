/*
 * Binds the activity_new_cspro_home layout to typed fields for its app bar, header, icon rows, tab
 * strip, pager and status views. inflate builds the view tree and passes it to bind. bind looks up
 * each required child in the same order as the fields, stopping at the first one that is absent
 * and throwing with its name. A successful bind passes all children positionally to the private
 * constructor, so every public field is set once and is never null. Callers use getRoot as the
 * content view and reach children through the fields.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lorlanex.android.platform.widgets.CommonDataStatusView;
import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.studycenter.R;

public final class NewCsproHomeBinding implements ViewBinding {
    /**
     * The view given to bind, cast to ConstraintLayout; it is not looked up by ID, unlike every
     * other field.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * Reported as appbar when absent, the layout ID's spelling, not appBar.
     */
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ConstraintLayout addTeacherWeChatLayout;

    @NonNull
    public final ConstraintLayout rightMoreLayout;

    @NonNull
    public final ConstraintLayout topIconLayout;

    /**
     * ConstraintLayout Group helpers, not containers: they hold references to other views and
     * change their visibility together. They are found by ID like any child.
     */
    @NonNull
    public final Group ebookGroup;

    @NonNull
    public final Group faqGroup;

    @NonNull
    public final ConstraintLayout goodsInfoLayout;

    /**
     * Looked up by R.id.header, so a missing view is reported as header rather than headerLayout.
     */
    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ImageView iconBack;

    @NonNull
    public final ImageView toolbarMoreIcon;

    @NonNull
    public final ImageView ebookIcon;

    @NonNull
    public final ImageView homeDownloadIcon;

    @NonNull
    public final ImageView homeFaqIcon;

    @NonNull
    public final ImageView homeQuestionSetIcon;

    @NonNull
    public final ImageView homeRecordIcon;

    @NonNull
    public final ImageView titleCenterIcon;

    @NonNull
    public final CoordinatorLayout mainContent;

    @NonNull
    public final LinearLayout noOpenView;

    /**
     * CommonDataStatusView comes from the platform widgets package, so a layout change there can
     * break the cast in bind.
     */
    @NonNull
    public final CommonDataStatusView statusView;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Typed as ConstraintLayout here, while other bindings in this package map the same
     * R.id.title_bar to a TitleBar. The expected type depends on which layout is bound.
     */
    @NonNull
    public final ConstraintLayout titleBar;

    @NonNull
    public final TextView addClassText;

    @NonNull
    public final TextView downloadText;

    @NonNull
    public final TextView ebookText;

    @NonNull
    public final TextView examTimeText;

    @NonNull
    public final TextView faqText;

    @NonNull
    public final TextView goodsNameText;

    @NonNull
    public final TextView questionSetText;

    @NonNull
    public final TextView recordText;

    /**
     * These fields and slideUp are typed as plain View, so any view class placed at their IDs is
     * accepted without a cast failure.
     */
    @NonNull
    public final View downloadClick;

    @NonNull
    public final View ebookClick;

    @NonNull
    public final View faqClick;

    @NonNull
    public final View questionSetClick;

    @NonNull
    public final View recordClick;

    @NonNull
    public final View slideUp;

    /**
     * A HackyViewPager from the platform widgets package; a standard ViewPager at R.id.viewpager
     * would fail the cast in bind.
     */
    @NonNull
    public final HackyViewPager viewPager;

    /**
     * Parameters are positional and many share a type, such as the eight TextViews and the seven
     * ImageViews. Swapping two of them still compiles but wires the wrong views, so the order in
     * bind's return must match this list exactly.
     */
    private NewCsproHomeBinding(@NonNull ConstraintLayout root, @NonNull AppBarLayout appBar,
            @NonNull ConstraintLayout addTeacherWeChatLayout, @NonNull ConstraintLayout rightMoreLayout,
            @NonNull ConstraintLayout topIconLayout, @NonNull Group ebookGroup, @NonNull Group faqGroup,
            @NonNull ConstraintLayout goodsInfoLayout, @NonNull ConstraintLayout headerLayout,
            @NonNull ImageView iconBack, @NonNull ImageView toolbarMoreIcon, @NonNull ImageView ebookIcon,
            @NonNull ImageView homeDownloadIcon, @NonNull ImageView homeFaqIcon, @NonNull ImageView homeQuestionSetIcon,
            @NonNull ImageView homeRecordIcon, @NonNull ImageView titleCenterIcon,
            @NonNull CoordinatorLayout mainContent, @NonNull LinearLayout noOpenView,
            @NonNull CommonDataStatusView statusView, @NonNull TabLayout tabLayout,
            @NonNull ConstraintLayout titleBar, @NonNull TextView addClassText,
            @NonNull TextView downloadText, @NonNull TextView ebookText,
            @NonNull TextView examTimeText, @NonNull TextView faqText, @NonNull TextView goodsNameText,
            @NonNull TextView questionSetText, @NonNull TextView recordText, @NonNull View downloadClick,
            @NonNull View ebookClick, @NonNull View faqClick, @NonNull View questionSetClick,
            @NonNull View recordClick, @NonNull View slideUp, @NonNull HackyViewPager viewPager) {
        this.root = root;
        this.appBar = appBar;
        this.addTeacherWeChatLayout = addTeacherWeChatLayout;
        this.rightMoreLayout = rightMoreLayout;
        this.topIconLayout = topIconLayout;
        this.ebookGroup = ebookGroup;
        this.faqGroup = faqGroup;
        this.goodsInfoLayout = goodsInfoLayout;
        this.headerLayout = headerLayout;
        this.iconBack = iconBack;
        this.toolbarMoreIcon = toolbarMoreIcon;
        this.ebookIcon = ebookIcon;
        this.homeDownloadIcon = homeDownloadIcon;
        this.homeFaqIcon = homeFaqIcon;
        this.homeQuestionSetIcon = homeQuestionSetIcon;
        this.homeRecordIcon = homeRecordIcon;
        this.titleCenterIcon = titleCenterIcon;
        this.mainContent = mainContent;
        this.noOpenView = noOpenView;
        this.statusView = statusView;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.addClassText = addClassText;
        this.downloadText = downloadText;
        this.ebookText = ebookText;
        this.examTimeText = examTimeText;
        this.faqText = faqText;
        this.goodsNameText = goodsNameText;
        this.questionSetText = questionSetText;
        this.recordText = recordText;
        this.downloadClick = downloadClick;
        this.ebookClick = ebookClick;
        this.faqClick = faqClick;
        this.questionSetClick = questionSetClick;
        this.recordClick = recordClick;
        this.slideUp = slideUp;
        this.viewPager = viewPager;
    }

    /**
     * Returns the ConstraintLayout that bind received, for use as the activity's content view.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Uses no parent, so the root's layout params come only from the layout file.
     */
    @NonNull
    public static NewCsproHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewCsproHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here; attaching is done separately below so the returned
        // root stays the layout's own root, which bind then casts.
        View root = inflater.inflate(R.layout.activity_new_cspro_home, parent, false);
        // Only when attachToParent is true is parent used beyond layout params, and then it must
        // be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewCsproHomeBinding bind(@NonNull View rootView) {
        // Name of the first required view that could not be found.
        String missingId;
        // missingId is assigned before each lookup, so a break at any check carries the name of
        // the view that failed. The names follow the layout IDs in camel case, for example
        // clAddTeacherWeChat for cl_add_teacher_WeChat, and do not always match the field names.
        missingId: {
            missingId = "appbar";
            // findViewById searches the root and its descendants and returns the first match. If
            // the layout repeats an ID, the first view in traversal order is the one bound.
            AppBarLayout appBar = rootView.findViewById(R.id.appbar);
            if (appBar == null) {
                break missingId;
            }

            missingId = "clAddTeacherWeChat";
            // The resource ID keeps its mixed case, cl_add_teacher_WeChat, so any rename in the
            // layout must keep this reference matching.
            ConstraintLayout addTeacherWeChatLayout = rootView.findViewById(R.id.cl_add_teacher_WeChat);
            if (addTeacherWeChatLayout == null) {
                break missingId;
            }

            missingId = "clRightMore";
            ConstraintLayout rightMoreLayout = rootView.findViewById(R.id.cl_right_more);
            if (rightMoreLayout == null) {
                break missingId;
            }

            missingId = "clTopIcon";
            ConstraintLayout topIconLayout = rootView.findViewById(R.id.cl_top_icon);
            if (topIconLayout == null) {
                break missingId;
            }

            missingId = "csproHomeGroupEbook";
            // Both Group lookups must succeed even if the groups are hidden, because visibility
            // does not affect findViewById.
            Group ebookGroup = rootView.findViewById(R.id.cspro_home_group_ebook);
            if (ebookGroup == null) {
                break missingId;
            }

            missingId = "csproHomeGroupFaq";
            Group faqGroup = rootView.findViewById(R.id.cspro_home_group_faq);
            if (faqGroup == null) {
                break missingId;
            }

            missingId = "goodsInfoLayout";
            ConstraintLayout goodsInfoLayout = rootView.findViewById(R.id.goods_info_layout);
            if (goodsInfoLayout == null) {
                break missingId;
            }

            missingId = "header";
            // A miss is reported as header, the ID name, though the field is headerLayout.
            ConstraintLayout headerLayout = rootView.findViewById(R.id.header);
            if (headerLayout == null) {
                break missingId;
            }

            missingId = "iconBack";
            ImageView iconBack = rootView.findViewById(R.id.icon_back);
            if (iconBack == null) {
                break missingId;
            }

            missingId = "ivCsproToolbarMore";
            // Reported as ivCsproToolbarMore on failure, while the field is toolbarMoreIcon.
            ImageView toolbarMoreIcon = rootView.findViewById(R.id.iv_cspro_toolbar_more);
            if (toolbarMoreIcon == null) {
                break missingId;
            }

            missingId = "ivEbook";
            ImageView ebookIcon = rootView.findViewById(R.id.iv_ebook);
            if (ebookIcon == null) {
                break missingId;
            }

            missingId = "ivHomeDownload";
            ImageView homeDownloadIcon = rootView.findViewById(R.id.iv_home_download);
            if (homeDownloadIcon == null) {
                break missingId;
            }

            missingId = "ivHomeFaq";
            ImageView homeFaqIcon = rootView.findViewById(R.id.iv_home_faq);
            if (homeFaqIcon == null) {
                break missingId;
            }

            missingId = "ivHomeQuestionSet";
            ImageView homeQuestionSetIcon = rootView.findViewById(R.id.iv_home_question_set);
            if (homeQuestionSetIcon == null) {
                break missingId;
            }

            missingId = "ivHomeRecord";
            ImageView homeRecordIcon = rootView.findViewById(R.id.iv_home_record);
            if (homeRecordIcon == null) {
                break missingId;
            }

            missingId = "ivTitleCenterImage";
            // The ID is iv_title_center_image, so a miss is reported as ivTitleCenterImage, not
            // titleCenterIcon.
            ImageView titleCenterIcon = rootView.findViewById(R.id.iv_title_center_image);
            if (titleCenterIcon == null) {
                break missingId;
            }

            missingId = "mainContent";
            CoordinatorLayout mainContent = rootView.findViewById(R.id.main_content);
            if (mainContent == null) {
                break missingId;
            }

            missingId = "noOpenView";
            LinearLayout noOpenView = rootView.findViewById(R.id.no_open_view);
            if (noOpenView == null) {
                break missingId;
            }

            missingId = "statusView";
            // A view of the wrong class at this ID throws ClassCastException on assignment instead
            // of reaching the missing-view throw.
            CommonDataStatusView statusView = rootView.findViewById(R.id.status_view);
            if (statusView == null) {
                break missingId;
            }

            missingId = "tabLayout";
            TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
            if (tabLayout == null) {
                break missingId;
            }

            missingId = "titleBar";
            // Fails with ClassCastException if title_bar in this layout is a TitleBar or any class
            // other than a ConstraintLayout subclass.
            ConstraintLayout titleBar = rootView.findViewById(R.id.title_bar);
            if (titleBar == null) {
                break missingId;
            }

            missingId = "tvCsproAddClass";
            // Text lookups run after all layout and icon lookups, so a missing icon is reported
            // before any missing text view.
            TextView addClassText = rootView.findViewById(R.id.tv_cspro_add_class);
            if (addClassText == null) {
                break missingId;
            }

            missingId = "tvDownloadText";
            TextView downloadText = rootView.findViewById(R.id.tv_download_text);
            if (downloadText == null) {
                break missingId;
            }

            missingId = "tvEbook";
            TextView ebookText = rootView.findViewById(R.id.tv_ebook);
            if (ebookText == null) {
                break missingId;
            }

            missingId = "tvExamTime";
            TextView examTimeText = rootView.findViewById(R.id.tv_exam_time);
            if (examTimeText == null) {
                break missingId;
            }

            missingId = "tvFaqText";
            TextView faqText = rootView.findViewById(R.id.tv_faq_text);
            if (faqText == null) {
                break missingId;
            }

            missingId = "tvGoodsName";
            TextView goodsNameText = rootView.findViewById(R.id.tv_goods_name);
            if (goodsNameText == null) {
                break missingId;
            }

            missingId = "tvQuestionSetText";
            TextView questionSetText = rootView.findViewById(R.id.tv_question_set_text);
            if (questionSetText == null) {
                break missingId;
            }

            missingId = "tvRecordText";
            TextView recordText = rootView.findViewById(R.id.tv_record_text);
            if (recordText == null) {
                break missingId;
            }

            missingId = "vDownloadClick";
            // Plain View lookups can only fail by absence, never by type, since every view is a
            // View.
            View downloadClick = rootView.findViewById(R.id.v_download_click);
            if (downloadClick == null) {
                break missingId;
            }

            missingId = "vEbookClick";
            View ebookClick = rootView.findViewById(R.id.v_ebook_click);
            if (ebookClick == null) {
                break missingId;
            }

            missingId = "vFaqClick";
            View faqClick = rootView.findViewById(R.id.v_faq_click);
            if (faqClick == null) {
                break missingId;
            }

            missingId = "vQuestionSetClick";
            View questionSetClick = rootView.findViewById(R.id.v_question_set_click);
            if (questionSetClick == null) {
                break missingId;
            }

            missingId = "vRecordClick";
            View recordClick = rootView.findViewById(R.id.v_record_click);
            if (recordClick == null) {
                break missingId;
            }

            missingId = "vSlideUp";
            View slideUp = rootView.findViewById(R.id.v_slide_up);
            if (slideUp == null) {
                break missingId;
            }

            missingId = "viewpager";
            // Last lookup. If it is the only missing view, every earlier lookup has already run
            // and the message ends in viewpager.
            HackyViewPager viewPager = rootView.findViewById(R.id.viewpager);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded. The unchecked cast of rootView to
            // ConstraintLayout happens here, so a root of another type fails after all children
            // were found.
            return new NewCsproHomeBinding((ConstraintLayout) rootView, appBar, addTeacherWeChatLayout,
                    rightMoreLayout, topIconLayout, ebookGroup, faqGroup, goodsInfoLayout,
                    headerLayout, iconBack, toolbarMoreIcon, ebookIcon, homeDownloadIcon,
                    homeFaqIcon, homeQuestionSetIcon, homeRecordIcon, titleCenterIcon,
                    mainContent, noOpenView, statusView, tabLayout, titleBar, addClassText,
                    downloadText, ebookText, examTimeText, faqText, goodsNameText,
                    questionSetText, recordText, downloadClick, ebookClick, faqClick,
                    questionSetClick, recordClick, slideUp, viewPager);
        }
        // Reached only through a break, so missingId always names a real lookup. For example, with
        // all views present except v_faq_click, the message ends in vFaqClick.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
