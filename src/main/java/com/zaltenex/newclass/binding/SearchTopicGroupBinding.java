/*
 * Binds the item_search_topic_group layout, a ConstraintLayout root with six TextViews, to final
 * public fields. inflate creates the tree and passes it to bind, which returns an instance only
 * when all six TextViews exist under the root. The four topic views are separate fields with no
 * list over them, so code that needs them by position must map 1 to 4 itself.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class SearchTopicGroupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvMore;

    @NonNull
    public final TextView tvSectionTitle;

    @NonNull
    public final TextView tvTopic1;

    @NonNull
    public final TextView tvTopic2;

    @NonNull
    public final TextView tvTopic3;

    @NonNull
    public final TextView tvTopic4;

    /**
     * All six view parameters share the TextView type, so swapping two in bind's call would
     * compile and silently bind, for example, tvTopic3 into tvTopic2's field.
     */
    private SearchTopicGroupBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvMore,
            @NonNull TextView tvSectionTitle, @NonNull TextView tvTopic1,
            @NonNull TextView tvTopic2, @NonNull TextView tvTopic3, @NonNull TextView tvTopic4) {
        this.rootView = rootView;
        this.tvMore = tvMore;
        this.tvSectionTitle = tvSectionTitle;
        this.tvTopic1 = tvTopic1;
        this.tvTopic2 = tvTopic2;
        this.tvTopic3 = tvTopic3;
        this.tvTopic4 = tvTopic4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchTopicGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchTopicGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind sees the item's own root; when attachToParent is
        // true, parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.item_search_topic_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchTopicGroupBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is named in the exception.
        String missingId;
        missingId: {
            missingId = "tvMore";
            // The help layout's binding also uses tv_more, there as a MediumBoldTextView; this
            // field only requires a TextView, so any TextView subclass the layout declares is
            // accepted.
            TextView tvMore = rootView.findViewById(R.id.tv_more);
            if (tvMore == null) {
                break missingId;
            }

            missingId = "tvSectionTitle";
            TextView tvSectionTitle = rootView.findViewById(R.id.tv_section_title);
            if (tvSectionTitle == null) {
                break missingId;
            }

            missingId = "tvTopic1";
            // The topic resource IDs have an underscore before the digit (tv_topic_1), while the
            // reported names do not (tvTopic1).
            TextView tvTopic1 = rootView.findViewById(R.id.tv_topic_1);
            if (tvTopic1 == null) {
                break missingId;
            }

            missingId = "tvTopic2";
            TextView tvTopic2 = rootView.findViewById(R.id.tv_topic_2);
            if (tvTopic2 == null) {
                break missingId;
            }

            missingId = "tvTopic3";
            TextView tvTopic3 = rootView.findViewById(R.id.tv_topic_3);
            if (tvTopic3 == null) {
                break missingId;
            }

            missingId = "tvTopic4";
            TextView tvTopic4 = rootView.findViewById(R.id.tv_topic_4);
            if (tvTopic4 == null) {
                break missingId;
            }

            // The cast needs a ConstraintLayout root; any other root type throws
            // ClassCastException even after all six lookups succeed.
            return new SearchTopicGroupBinding((ConstraintLayout) rootView, tvMore, tvSectionTitle,
                    tvTopic1, tvTopic2, tvTopic3, tvTopic4);
        }
        // Example: if only tv_topic_4 is missing, the five earlier lookups succeed and the message
        // names tvTopic4.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
