/*
 * Binds the activity_ebook_list layout to seven typed child views under a RelativeLayout root.
 * inflate defers to bind, which looks the children up in alphabetical order of their labels rather
 * than in field order. bind stops at the first null and throws a NullPointerException carrying the
 * label set just before that lookup. Only a complete set of views reaches the private constructor.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.widget.HackySwipeRefreshLayout;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

public final class EbookListBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts its argument to RelativeLayout, so a different root type
     * throws ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout bottomBarLayout;

    @NonNull
    public final RecyclerView ebookListView;

    /**
     * Declared with the project's own swipe layout class, so the view under
     * ebook_swipe_refresh_layout must be of that class for the typed lookup in bind to succeed.
     */
    @NonNull
    public final HackySwipeRefreshLayout ebookSwipeRefreshLayout;

    @NonNull
    public final ImageView errorPageImage;

    @NonNull
    public final TextView errorPageDescView;

    @NonNull
    public final RelativeLayout noDataLayout;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Parameter order differs from the lookup order in bind, so the call there passes
     * bottomBarLayout right after the root even though it is looked up fifth.
     */
    private EbookListBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout bottomBarLayout, @NonNull RecyclerView ebookListView,
            @NonNull HackySwipeRefreshLayout ebookSwipeRefreshLayout,
            @NonNull ImageView errorPageImage, @NonNull TextView errorPageDescView,
            @NonNull RelativeLayout noDataLayout, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.bottomBarLayout = bottomBarLayout;
        this.ebookListView = ebookListView;
        this.ebookSwipeRefreshLayout = ebookSwipeRefreshLayout;
        this.errorPageImage = errorPageImage;
        this.errorPageDescView = errorPageDescView;
        this.noDataLayout = noDataLayout;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EbookListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EbookListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_ebook_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EbookListBinding bind(@NonNull View rootView) {
        // name holds the binding name of the view being looked up and is reported if it is missing
        String name;
        missingId: {
            name = "ebookListView";
            RecyclerView ebookListView = rootView.findViewById(R.id.ebook_list_view);
            if (ebookListView == null) {
                break missingId;
            }

            name = "ebookSwipeRefreshLayout";
            HackySwipeRefreshLayout ebookSwipeRefreshLayout = rootView.findViewById(R.id.ebook_swipe_refresh_layout);
            if (ebookSwipeRefreshLayout == null) {
                break missingId;
            }

            // Reported labels follow the ids, not the fields: a missing errorPageImage is reported
            // as "ivErrorPage". noDataLayout, bottomBarLayout and errorPageDescView likewise
            // report "rlNoData", "rlytBottomBar" and "tvErrorPageDesc".
            name = "ivErrorPage";
            ImageView errorPageImage = rootView.findViewById(R.id.iv_error_page);
            if (errorPageImage == null) {
                break missingId;
            }

            name = "rlNoData";
            RelativeLayout noDataLayout = rootView.findViewById(R.id.rl_no_data);
            if (noDataLayout == null) {
                break missingId;
            }

            name = "rlytBottomBar";
            RelativeLayout bottomBarLayout = rootView.findViewById(R.id.rlyt_bottom_bar);
            if (bottomBarLayout == null) {
                break missingId;
            }

            name = "titleBar";
            TitleBar titleBar = rootView.findViewById(R.id.title_bar);
            if (titleBar == null) {
                break missingId;
            }

            name = "tvErrorPageDesc";
            TextView errorPageDescView = rootView.findViewById(R.id.tv_error_page_desc);
            if (errorPageDescView == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned a view; the root itself is cast rather
            // than searched for.
            return new EbookListBinding((RelativeLayout) rootView, bottomBarLayout, ebookListView,
                    ebookSwipeRefreshLayout, errorPageImage, errorPageDescView, noDataLayout,
                    titleBar);
        }
        // name still holds the label of the lookup that broke out, so the message identifies the
        // first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
