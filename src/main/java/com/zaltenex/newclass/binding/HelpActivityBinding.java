/*
 * Gives typed, final references to the views of the activity_help layout, so callers read fields
 * instead of repeating lookups. Both inflate overloads inflate that layout and hand the root to
 * bind. bind resolves all twenty views under the root and only then calls the private constructor,
 * so an instance never holds a null field. The root must be a ConstraintLayout because bind casts
 * it. Once built, the object has no mutable state, and each field stays tied to the view tree it
 * came from.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lorlanex.android.examchannel.widget.MultiScreenGridView;
import com.lorlanex.android.platform.widgets.HackyViewPager;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;
import com.lorlanex.android.platform.widgets.tabLayout.TabLayout;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;

public final class HelpActivityBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and exposed only through getRoot; every public field
     * below is a view found within this root's subtree.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field is assigned once in the constructor from a lookup that bind has already
     * checked for null, so callers can read it without null checks.
     */
    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final ConstraintLayout bottomPanel;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    @NonNull
    public final ConstraintLayout header;

    @NonNull
    public final ImageView ivXiaoguo;

    @NonNull
    public final CoordinatorLayout mainContent;

    @NonNull
    public final MultiScreenGridView multiGridView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final CanvasClipTextView tvAdvisory;

    @NonNull
    public final CanvasClipTextView tvFeedback;

    @NonNull
    public final TextView tvFeedbackDesc;

    @NonNull
    public final TextView tvKfDesc;

    @NonNull
    public final TextView tvMessageCount;

    @NonNull
    public final MediumBoldTextView tvMore;

    @NonNull
    public final MediumBoldTextView tvTitleHotQuestion;

    @NonNull
    public final MediumBoldTextView tvWelcomeMsg;

    @NonNull
    public final ConstraintLayout viewAdvisory;

    @NonNull
    public final ConstraintLayout viewFeedback;

    @NonNull
    public final HackyViewPager viewPager;

    /**
     * Private, so bind is the only way to build an instance. bind must pass arguments in this
     * exact order, because neighbouring parameters share types (tvAdvisory and tvFeedback are both
     * CanvasClipTextView, and tvMore, tvTitleHotQuestion and tvWelcomeMsg are all
     * MediumBoldTextView), so a swap would compile but wire the wrong view to a field.
     */
    private HelpActivityBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
            @NonNull ConstraintLayout bottomPanel,
            @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
            @NonNull ConstraintLayout header, @NonNull ImageView ivXiaoguo,
            @NonNull CoordinatorLayout mainContent, @NonNull MultiScreenGridView multiGridView,
            @NonNull TabLayout tabLayout, @NonNull TitleBar titleBar,
            @NonNull CanvasClipTextView tvAdvisory, @NonNull CanvasClipTextView tvFeedback,
            @NonNull TextView tvFeedbackDesc, @NonNull TextView tvKfDesc,
            @NonNull TextView tvMessageCount, @NonNull MediumBoldTextView tvMore,
            @NonNull MediumBoldTextView tvTitleHotQuestion,
            @NonNull MediumBoldTextView tvWelcomeMsg, @NonNull ConstraintLayout viewAdvisory,
            @NonNull ConstraintLayout viewFeedback, @NonNull HackyViewPager viewPager) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.bottomPanel = bottomPanel;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.header = header;
        this.ivXiaoguo = ivXiaoguo;
        this.mainContent = mainContent;
        this.multiGridView = multiGridView;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.tvAdvisory = tvAdvisory;
        this.tvFeedback = tvFeedback;
        this.tvFeedbackDesc = tvFeedbackDesc;
        this.tvKfDesc = tvKfDesc;
        this.tvMessageCount = tvMessageCount;
        this.tvMore = tvMore;
        this.tvTitleHotQuestion = tvTitleHotQuestion;
        this.tvWelcomeMsg = tvWelcomeMsg;
        this.viewAdvisory = viewAdvisory;
        this.viewFeedback = viewFeedback;
        this.viewPager = viewPager;
    }

    /**
     * Returns the same ConstraintLayout that bind received; the narrowed return type lets callers
     * use ConstraintLayout methods on it without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no container to build layout params for the root, and the
     * caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static HelpActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HelpActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, because with true the inflater returns the parent
        // rather than the layout's root, and bind needs the layout root; the parent is passed only
        // so the root gets fitting layout params.
        View root = inflater.inflate(R.layout.activity_help, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly; with false, a null parent is accepted.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional attach, so a missing view throws only after root has
        // already been added to parent.
        return bind(root);
    }

    /**
     * Works on any view whose subtree holds these IDs, such as a root inflated elsewhere. If
     * rootView is not a ConstraintLayout, the cast at the end throws ClassCastException, and only
     * after every lookup has succeeded.
     */
    @NonNull
    public static HelpActivityBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is named in the exception.
        String missingId;
        // The labeled block gives one exit for failure: each miss breaks to the throw below, while
        // full success returns from inside the block, so the throw runs only on a miss.
        missingId: {
            missingId = "appbar";
            // findViewById is generic, so the result is cast to AppBarLayout on assignment; a view
            // with this ID but another type throws ClassCastException instead of being reported as
            // missing.
            AppBarLayout appbar = rootView.findViewById(R.id.appbar);
            if (appbar == null) {
                break missingId;
            }

            // The reported name uses field spelling, not the resource spelling, so a missing
            // bottom_panel appears in the message as bottomPanel.
            missingId = "bottomPanel";
            ConstraintLayout bottomPanel = rootView.findViewById(R.id.bottom_panel);
            if (bottomPanel == null) {
                break missingId;
            }

            missingId = "collapsingToolbarLayout";
            CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(R.id.collapsing_toolbar_layout);
            if (collapsingToolbarLayout == null) {
                break missingId;
            }

            missingId = "header";
            ConstraintLayout header = rootView.findViewById(R.id.header);
            if (header == null) {
                break missingId;
            }

            missingId = "ivXiaoguo";
            ImageView ivXiaoguo = rootView.findViewById(R.id.iv_xiaoguo);
            if (ivXiaoguo == null) {
                break missingId;
            }

            missingId = "mainContent";
            CoordinatorLayout mainContent = rootView.findViewById(R.id.main_content);
            if (mainContent == null) {
                break missingId;
            }

            missingId = "multiGridView";
            MultiScreenGridView multiGridView = rootView.findViewById(R.id.multi_grid_view);
            if (multiGridView == null) {
                break missingId;
            }

            missingId = "tabLayout";
            TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
            if (tabLayout == null) {
                break missingId;
            }

            missingId = "titleBar";
            TitleBar titleBar = rootView.findViewById(R.id.title_bar);
            if (titleBar == null) {
                break missingId;
            }

            missingId = "tvAdvisory";
            CanvasClipTextView tvAdvisory = rootView.findViewById(R.id.tv_advisory);
            if (tvAdvisory == null) {
                break missingId;
            }

            missingId = "tvFeedback";
            CanvasClipTextView tvFeedback = rootView.findViewById(R.id.tv_feedback);
            if (tvFeedback == null) {
                break missingId;
            }

            missingId = "tvFeedbackDesc";
            TextView tvFeedbackDesc = rootView.findViewById(R.id.tv_feedback_desc);
            if (tvFeedbackDesc == null) {
                break missingId;
            }

            missingId = "tvKfDesc";
            TextView tvKfDesc = rootView.findViewById(R.id.tv_kf_desc);
            if (tvKfDesc == null) {
                break missingId;
            }

            missingId = "tvMessageCount";
            TextView tvMessageCount = rootView.findViewById(R.id.tv_message_count);
            if (tvMessageCount == null) {
                break missingId;
            }

            missingId = "tvMore";
            MediumBoldTextView tvMore = rootView.findViewById(R.id.tv_more);
            if (tvMore == null) {
                break missingId;
            }

            missingId = "tvTitleHotQuestion";
            MediumBoldTextView tvTitleHotQuestion = rootView.findViewById(R.id.tv_title_hot_question);
            if (tvTitleHotQuestion == null) {
                break missingId;
            }

            missingId = "tvWelcomeMsg";
            MediumBoldTextView tvWelcomeMsg = rootView.findViewById(R.id.tv_welcome_msg);
            if (tvWelcomeMsg == null) {
                break missingId;
            }

            missingId = "viewAdvisory";
            ConstraintLayout viewAdvisory = rootView.findViewById(R.id.view_advisory);
            if (viewAdvisory == null) {
                break missingId;
            }

            missingId = "viewFeedback";
            ConstraintLayout viewFeedback = rootView.findViewById(R.id.view_feedback);
            if (viewFeedback == null) {
                break missingId;
            }

            missingId = "viewPager";
            // Unlike the snake_case IDs above, this resource ID is itself camelCase, so the
            // reported name and the resource name match here.
            HackyViewPager viewPager = rootView.findViewById(R.id.viewPager);
            if (viewPager == null) {
                break missingId;
            }

            // Argument order mirrors the constructor's parameter list exactly; the root cast is
            // the last thing here that can fail.
            return new HelpActivityBinding((ConstraintLayout) rootView, appbar, bottomPanel,
                    collapsingToolbarLayout, header, ivXiaoguo, mainContent, multiGridView,
                    tabLayout, titleBar, tvAdvisory, tvFeedback, tvFeedbackDesc, tvKfDesc,
                    tvMessageCount, tvMore, tvTitleHotQuestion, tvWelcomeMsg, viewAdvisory,
                    viewFeedback, viewPager);
        }
        // Example: if the layout lacks tv_kf_desc but has every earlier view, lookup stops there,
        // the message reads "Missing required view with ID: tvKfDesc", and tvMessageCount through
        // viewPager are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
