/*
 * Gives typed, non-null access to the views of a selection screen, inflated from
 * activity_faq_question_select_material. The screen has four LinearLayout selectors for category,
 * chapter, knowledge and teaching material, four TextViews with the matching names, a title bar,
 * an other-question text and a next button. inflate builds the layout and passes its root to bind.
 * bind looks up the eleven children in declaration order and constructs the binding only when all
 * exist; otherwise it throws a NullPointerException naming the first missing view.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

public final class FaqQuestionSelectBinding implements ViewBinding {
    /**
     * Root of the bound hierarchy. bind casts the incoming view to RelativeLayout, so the layout
     * root must be that type or binding fails with a ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The four select*View fields are LinearLayouts, so callers get container methods on them but
     * nothing specific to their children.
     */
    @NonNull
    public final LinearLayout selectCategoryView;

    @NonNull
    public final LinearLayout selectChapterView;

    @NonNull
    public final LinearLayout selectKnowledgeView;

    @NonNull
    public final LinearLayout selectTeachMaterialView;

    @NonNull
    public final TextView textCategoryName;

    @NonNull
    public final TextView textChapterName;

    @NonNull
    public final TextView textKnowledgeName;

    @NonNull
    public final TextView textOtherQuestion;

    @NonNull
    public final TextView textTeachMaterialName;

    /**
     * Typed as the platform TitleBar, so the lookup under title_bar is cast to that class and
     * fails with a ClassCastException if the layout holds a different widget there.
     */
    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvNext;

    /**
     * Called only from bind after all eleven lookups succeeded, so no field can be null. The
     * parameter order mirrors the lookup order; keep both in step when adding a view.
     */
    private FaqQuestionSelectBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout selectCategoryView, @NonNull LinearLayout selectChapterView,
            @NonNull LinearLayout selectKnowledgeView,
            @NonNull LinearLayout selectTeachMaterialView, @NonNull TextView textCategoryName,
            @NonNull TextView textChapterName, @NonNull TextView textKnowledgeName,
            @NonNull TextView textOtherQuestion, @NonNull TextView textTeachMaterialName,
            @NonNull TitleBar titleBar, @NonNull TextView tvNext) {
        this.rootView = rootView;
        this.selectCategoryView = selectCategoryView;
        this.selectChapterView = selectChapterView;
        this.selectKnowledgeView = selectKnowledgeView;
        this.selectTeachMaterialView = selectTeachMaterialView;
        this.textCategoryName = textCategoryName;
        this.textChapterName = textChapterName;
        this.textKnowledgeName = textKnowledgeName;
        this.textOtherQuestion = textOtherQuestion;
        this.textTeachMaterialName = textTeachMaterialName;
        this.titleBar = titleBar;
        this.tvNext = tvNext;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root receives no container layout parameters and stays
     * detached.
     */
    @NonNull
    public static FaqQuestionSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates and binds in one step. attachToParent true requires a non-null parent, since the
     * root is then added to it.
     */
    @NonNull
    public static FaqQuestionSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here makes inflate return the screen root instead of the parent, while the
        // parent still supplies layout parameters. Attaching is done separately just below.
        View root = inflater.inflate(R.layout.activity_faq_question_select_material, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Builds the binding from an already inflated root. rootView must be the root of the same
     * layout, since it is cast to RelativeLayout once every child is found.
     */
    @NonNull
    public static FaqQuestionSelectBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // On each null lookup the field name goes into missingId and control breaks out, skipping
        // all later lookups and the constructor call. If only text_chapter_name were absent, the
        // message would end in textChapterName.
        missingId: {
            id = R.id.select_category_view;
            LinearLayout selectCategoryView = rootView.findViewById(id);
            if (selectCategoryView == null) {
                missingId = "selectCategoryView";
                break missingId;
            }

            id = R.id.select_chapter_view;
            LinearLayout selectChapterView = rootView.findViewById(id);
            if (selectChapterView == null) {
                missingId = "selectChapterView";
                break missingId;
            }

            id = R.id.select_knowledge_view;
            LinearLayout selectKnowledgeView = rootView.findViewById(id);
            if (selectKnowledgeView == null) {
                missingId = "selectKnowledgeView";
                break missingId;
            }

            id = R.id.select_teach_material_view;
            LinearLayout selectTeachMaterialView = rootView.findViewById(id);
            if (selectTeachMaterialView == null) {
                missingId = "selectTeachMaterialView";
                break missingId;
            }

            id = R.id.text_category_name;
            TextView textCategoryName = rootView.findViewById(id);
            if (textCategoryName == null) {
                missingId = "textCategoryName";
                break missingId;
            }

            id = R.id.text_chapter_name;
            TextView textChapterName = rootView.findViewById(id);
            if (textChapterName == null) {
                missingId = "textChapterName";
                break missingId;
            }

            id = R.id.text_knowledge_name;
            TextView textKnowledgeName = rootView.findViewById(id);
            if (textKnowledgeName == null) {
                missingId = "textKnowledgeName";
                break missingId;
            }

            id = R.id.text_other_question;
            TextView textOtherQuestion = rootView.findViewById(id);
            if (textOtherQuestion == null) {
                missingId = "textOtherQuestion";
                break missingId;
            }

            id = R.id.text_teach_material_name;
            TextView textTeachMaterialName = rootView.findViewById(id);
            if (textTeachMaterialName == null) {
                missingId = "textTeachMaterialName";
                break missingId;
            }

            id = R.id.title_bar;
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                missingId = "titleBar";
                break missingId;
            }

            id = R.id.tv_next;
            TextView tvNext = rootView.findViewById(id);
            if (tvNext == null) {
                missingId = "tvNext";
                break missingId;
            }

            // Reached only when all eleven lookups returned non-null views.
            return new FaqQuestionSelectBinding((RelativeLayout) rootView, selectCategoryView,
                    selectChapterView, selectKnowledgeView, selectTeachMaterialView,
                    textCategoryName, textChapterName, textKnowledgeName, textOtherQuestion,
                    textTeachMaterialName, titleBar, tvNext);
        }
        // The message names the Java field, such as tvNext, rather than the resource ID tv_next.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
