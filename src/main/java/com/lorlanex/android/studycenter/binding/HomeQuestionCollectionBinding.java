/*
 * Binds the cspro_include_home_question_collection layout, whose root is a CardView, to fields for
 * its four TextView children. The inflate overloads inflate the layout and delegate to bind, and
 * bind can also wrap a view inflated elsewhere. bind looks up the children in declaration order
 * and throws NullPointerException naming the first one missing, so a returned binding always has
 * every field set.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class HomeQuestionCollectionBinding implements ViewBinding {
    /**
     * The root card, returned by getRoot. The cast in bind makes a CardView root a precondition.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView tvQuestionAll;

    @NonNull
    public final TextView tvQuestionFavorite;

    @NonNull
    public final TextView tvQuestionWrong;

    @NonNull
    public final TextView tvTitleQuestionCollection;

    private HomeQuestionCollectionBinding(@NonNull CardView rootView, @NonNull TextView tvQuestionAll,
            @NonNull TextView tvQuestionFavorite, @NonNull TextView tvQuestionWrong,
            @NonNull TextView tvTitleQuestionCollection) {
        this.rootView = rootView;
        this.tvQuestionAll = tvQuestionAll;
        this.tvQuestionFavorite = tvQuestionFavorite;
        this.tvQuestionWrong = tvQuestionWrong;
        this.tvTitleQuestionCollection = tvTitleQuestionCollection;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeQuestionCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached
        // anywhere. The caller must add getRoot to a view hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeQuestionCollectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflation rather than passed to inflate, so the
        // returned binding always wraps the inflated root rather than the parent.
        View root = inflater.inflate(R.layout.cspro_include_home_question_collection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeQuestionCollectionBinding bind(@NonNull View rootView) {
        String missingId;
        // findViewById searches the root and its descendants. If an ID occurs more than once, it
        // returns only the first match. A null result for any of the four IDs breaks out with
        // missingId naming that field.
        missingId: {
            missingId = "tvQuestionAll";
            TextView tvQuestionAll = rootView.findViewById(R.id.tv_question_all);
            if (tvQuestionAll == null) {
                break missingId;
            }

            missingId = "tvQuestionFavorite";
            TextView tvQuestionFavorite = rootView.findViewById(R.id.tv_question_favorite);
            if (tvQuestionFavorite == null) {
                break missingId;
            }

            missingId = "tvQuestionWrong";
            TextView tvQuestionWrong = rootView.findViewById(R.id.tv_question_wrong);
            if (tvQuestionWrong == null) {
                break missingId;
            }

            missingId = "tvTitleQuestionCollection";
            TextView tvTitleQuestionCollection = rootView.findViewById(R.id.tv_title_question_collection);
            if (tvTitleQuestionCollection == null) {
                break missingId;
            }

            // All four lookups succeeded. The cast to CardView throws ClassCastException if the
            // root is some other view type.
            return new HomeQuestionCollectionBinding((CardView) rootView, tvQuestionAll,
                                                     tvQuestionFavorite, tvQuestionWrong,
                                                     tvTitleQuestionCollection);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
