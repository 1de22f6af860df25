/*
 * Wraps the homework item layout, which has a FrameLayout root, together with seven required child
 * views in one holder. Callers either inflate a fresh copy, optionally attaching it to a parent,
 * or bind a view that is already inflated. Both paths end in bind, which looks up each child by
 * resource ID in a fixed order and throws a NullPointerException naming the first one not found.
 * The fields are final, so a binding keeps referring to the views that were present when it was
 * created.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

/**
 * 作业item
 */

public final class HomeworkItemBinding implements ViewBinding {

    /**
     * Typed as FrameLayout because bind casts the given root, so binding a view of another class
     * throws ClassCastException, and only after all seven lookups have succeeded.
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final Group homeworkGroup;

    @NonNull
    public final ImageView courseHomeworkIcon;

    @NonNull
    public final ImageView rightEnterIcon;

    @NonNull
    public final ConstraintLayout homeworkContainer;

    @NonNull
    public final TextView courseHomeworkText;

    @NonNull
    public final TextView rightHomeworkStatusText;

    @NonNull
    public final View homeworkClickView;

    private HomeworkItemBinding(@NonNull FrameLayout root,
                                @NonNull Group homeworkGroup,
                                @NonNull ImageView courseHomeworkIcon,
                                @NonNull ImageView rightEnterIcon,
                                @NonNull ConstraintLayout homeworkContainer,
                                @NonNull TextView courseHomeworkText,
                                @NonNull TextView rightHomeworkStatusText,
                                @NonNull View homeworkClickView) {
        this.root = root;
        this.homeworkGroup = homeworkGroup;
        this.courseHomeworkIcon = courseHomeworkIcon;
        this.rightEnterIcon = rightEnterIcon;
        this.homeworkContainer = homeworkContainer;
        this.courseHomeworkText = courseHomeworkText;
        this.rightHomeworkStatusText = rightHomeworkStatusText;
        this.homeworkClickView = homeworkClickView;
    }

    @NonNull
    public static HomeworkItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attaches nowhere, so the root's XML layout params are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeworkItemBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Parent is passed with attachToRoot false so the inflater can build layout params from
        // the parent's type, while attaching is done by hand below. When attachToParent is true,
        // parent must not be null or addView fails.
        View root = inflater.inflate(R.layout.course_item_homework, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind is reached either way, so a freshly inflated view and a view supplied to bind
        // directly are checked by the same rules.
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static HomeworkItemBinding bind(@NonNull View rootView) {
        // Name of the view being looked up, reported if it is missing
        String missingId;
        // Each lookup first records its name in missingId, and a null result breaks out of this
        // labeled block to the throw, so only the return at the end produces a binding. If
        // iv_right_enter_homework is absent, the group and course icon lookups have passed,
        // missingId is ivRightEnterHomework, and the four later lookups are skipped.
        missingId:
        {
            missingId = "groupCourseHomework";
            Group homeworkGroup = rootView.findViewById(R.id.group_course_homework);
            if (homeworkGroup == null) {
                break missingId;
            }

            missingId = "ivCourseHomework";
            ImageView courseHomeworkIcon = rootView.findViewById(R.id.iv_course_homework);
            if (courseHomeworkIcon == null) {
                break missingId;
            }

            missingId = "ivRightEnterHomework";
            ImageView rightEnterIcon = rootView.findViewById(R.id.iv_right_enter_homework);
            if (rightEnterIcon == null) {
                break missingId;
            }

            missingId = "scHomeworkContainer";
            ConstraintLayout homeworkContainer = rootView.findViewById(R.id.sc_homework_container);
            if (homeworkContainer == null) {
                break missingId;
            }

            missingId = "tvCourseHomework";
            TextView courseHomeworkText = rootView.findViewById(R.id.tv_course_homework);
            if (courseHomeworkText == null) {
                break missingId;
            }

            missingId = "tvRightHomeworkStatus";
            TextView rightHomeworkStatusText = rootView.findViewById(R.id.tv_right_homework_status);
            if (rightHomeworkStatusText == null) {
                break missingId;
            }

            missingId = "vCourseHomeworkClick";
            View homeworkClickView = rootView.findViewById(R.id.v_course_homework_click);
            if (homeworkClickView == null) {
                break missingId;
            }

            return new HomeworkItemBinding((FrameLayout) rootView, homeworkGroup, courseHomeworkIcon,
                    rightEnterIcon, homeworkContainer, courseHomeworkText, rightHomeworkStatusText,
                    homeworkClickView);
        }
        // Reached only through a break, and missingId is assigned before the first possible break,
        // so the message always names a view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
