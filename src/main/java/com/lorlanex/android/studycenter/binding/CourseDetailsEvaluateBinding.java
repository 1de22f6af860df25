/*
 * Wraps the course-evaluation view. It inflates the layout, resolves nine child views by ID and
 * exposes them as public final fields next to the root ConstraintLayout. inflate delegates to
 * bind, and bind checks the children one at a time in a fixed order, stopping at the first absent
 * one with a NullPointerException that names it. A successful bind therefore guarantees every
 * field is non-null, so callers can wire up the two rating bars, their description texts, and the
 * close and operate buttons without null checks.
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
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;
import com.lorlanex.android.platform.widgets.ratingbar.AndRatingBar;
import com.lorlanex.android.studycenter.R;

/**
 * {@link CourseDetailsEvaluateBinding} 课程评价 View
 */
public final class CourseDetailsEvaluateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * findViewById is generic, so this field's type is only enforced when bind assigns the lookup
     * result. A view of another type under cc_evaluate_container surfaces as ClassCastException in
     * bind.
     */
    @NonNull
    public final CanvasClipConst evaluateContainer;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final AndRatingBar courseRatingBar;

    @NonNull
    public final AndRatingBar lecturerRatingBar;

    @NonNull
    public final TextView courseEvaluateDesc;

    @NonNull
    public final TextView lecturerEvaluateDesc;

    @NonNull
    public final CanvasClipTextView operateButton;

    @NonNull
    public final View dividerView;

    /**
     * Private, so instances come only from bind after every argument has been checked. The
     * parameter names follow the layout IDs while the fields use other names; for example,
     * ivEvaluateClose is stored as closeButton.
     */
    private CourseDetailsEvaluateBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull CanvasClipConst ccEvaluateContainer,
                                        @NonNull LinearLayout flContainer, @NonNull ImageView ivEvaluateClose,
                                        @NonNull AndRatingBar ratingbarCourseEvaluate, @NonNull AndRatingBar ratingbarLecturerEvaluate,
                                        @NonNull TextView tvCourseEvaluateDesc, @NonNull TextView tvLecturerEvaluateDesc,
                                        @NonNull CanvasClipTextView tvOperate, @NonNull View vDivider1) {
        this.rootView = rootView;
        this.evaluateContainer = ccEvaluateContainer;
        this.containerLayout = flContainer;
        this.closeButton = ivEvaluateClose;
        this.courseRatingBar = ratingbarCourseEvaluate;
        this.lecturerRatingBar = ratingbarLecturerEvaluate;
        this.courseEvaluateDesc = tvCourseEvaluateDesc;
        this.lecturerEvaluateDesc = tvLecturerEvaluateDesc;
        this.operateButton = tvOperate;
        this.dividerView = vDivider1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CourseDetailsEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CourseDetailsEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with the parent but without attaching, so the root receives layout params
        // generated by that parent. addView then attaches it only when asked, which requires
        // parent to be non-null in that case.
        View root = inflater.inflate(R.layout.view_course_details_evaluate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CourseDetailsEvaluateBinding bind(@NonNull View rootView) {
        // Reports the first missing child view by its field name.
        String missingId;
        // Each lookup either assigns its local or records a name in missingId and breaks out of
        // this block. Java's definite-assignment rule guarantees missingId is set on every path
        // that reaches the throw.
        missingId:
        {
            CanvasClipConst ccEvaluateContainer = rootView.findViewById(R.id.cc_evaluate_container);
            if (ccEvaluateContainer == null) {
                missingId = "ccEvaluateContainer";
                break missingId;
            }
            LinearLayout flContainer = rootView.findViewById(R.id.fl_container);
            if (flContainer == null) {
                missingId = "flContainer";
                break missingId;
            }
            ImageView ivEvaluateClose = rootView.findViewById(R.id.iv_evaluate_close);
            if (ivEvaluateClose == null) {
                missingId = "ivEvaluateClose";
                break missingId;
            }
            AndRatingBar ratingbarCourseEvaluate = rootView.findViewById(R.id.ratingbar_course_evaluate);
            if (ratingbarCourseEvaluate == null) {
                missingId = "ratingbarCourseEvaluate";
                break missingId;
            }
            AndRatingBar ratingbarLecturerEvaluate = rootView.findViewById(R.id.ratingbar_lecturer_evaluate);
            if (ratingbarLecturerEvaluate == null) {
                missingId = "ratingbarLecturerEvaluate";
                break missingId;
            }
            TextView tvCourseEvaluateDesc = rootView.findViewById(R.id.tv_course_evaluate_desc);
            if (tvCourseEvaluateDesc == null) {
                missingId = "tvCourseEvaluateDesc";
                break missingId;
            }
            TextView tvLecturerEvaluateDesc = rootView.findViewById(R.id.tv_lecturer_evaluate_desc);
            if (tvLecturerEvaluateDesc == null) {
                missingId = "tvLecturerEvaluateDesc";
                break missingId;
            }
            CanvasClipTextView tvOperate = rootView.findViewById(R.id.tv_operate);
            if (tvOperate == null) {
                missingId = "tvOperate";
                break missingId;
            }
            // The name recorded here is viewDivider, so a failure for this view reads "Missing
            // required view with ID: viewDivider".
            View vDivider = rootView.findViewById(R.id.view_divider);
            if (vDivider == null) {
                missingId = "viewDivider";
                break missingId;
            }
            // Reached only when all nine lookups succeeded. The cast throws ClassCastException if
            // the given root is not a ConstraintLayout.
            return new CourseDetailsEvaluateBinding((ConstraintLayout) rootView,
                    ccEvaluateContainer, flContainer, ivEvaluateClose,
                    ratingbarCourseEvaluate, ratingbarLecturerEvaluate,
                    tvCourseEvaluateDesc, tvLecturerEvaluateDesc, tvOperate, vDivider);
        }
        // Example: if the layout lacks tv_operate, the first seven lookups pass, missingId becomes
        // tvOperate and the message is "Missing required view with ID: tvOperate". view_divider is
        // then never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
