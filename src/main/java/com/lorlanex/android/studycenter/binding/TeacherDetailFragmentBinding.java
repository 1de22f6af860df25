/*
 * Binds the cspro_fragment_teacher_detail layout, a FrameLayout root holding a
 * LoadingDataStatusView, a LinearLayout, an inner FrameLayout and an HqWebView, into one object.
 * Both inflate overloads inflate without attaching, add the view to the parent when asked, and
 * call bind. bind finds the four children by ID in order and throws a NullPointerException naming
 * the first one missing. Otherwise it builds the binding.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.HqWebView;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.studycenter.R;

/**
 * 讲师的嵌入页Binding
 */
public final class TeacherDetailFragmentBinding implements ViewBinding {
    /**
     * The top-level view returned by getRoot. The public rootView field is a separate lookup by
     * R.id.root_view, and the two are the same object only if the top-level view itself carries
     * that ID.
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final LoadingDataStatusView loadingStatusView;

    @NonNull
    public final LinearLayout noPlanView;

    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final HqWebView webView;

    private TeacherDetailFragmentBinding(@NonNull FrameLayout root,
            @NonNull LoadingDataStatusView loadingStatusView, @NonNull LinearLayout noPlanView,
            @NonNull FrameLayout rootView, @NonNull HqWebView webView) {
        this.root = root;
        this.loadingStatusView = loadingStatusView;
        this.noPlanView = noPlanView;
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static TeacherDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TeacherDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. The addView below does that when asked, and parent must
        // then be non-null.
        View root = inflater.inflate(R.layout.cspro_fragment_teacher_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return TeacherDetailFragmentBinding.bind(root);
    }

    @NonNull
    public static TeacherDetailFragmentBinding bind(@NonNull View rootView) {
        // Each lookup records its view's name so that a missing view can be reported.
        String missingId;
        missingId: {
            missingId = "loadingStatusView";
            LoadingDataStatusView loadingStatusView = rootView.findViewById(R.id.loading_status_view);
            if (loadingStatusView == null) {
                break missingId;
            }

            missingId = "noPlanView";
            LinearLayout noPlanView = rootView.findViewById(R.id.no_plan_view);
            if (noPlanView == null) {
                break missingId;
            }

            missingId = "rootView";
            // The trailing underscore keeps this local from shadowing the rootView parameter. A
            // missing root_view is reported as "rootView".
            FrameLayout rootView_ = rootView.findViewById(R.id.root_view);
            if (rootView_ == null) {
                break missingId;
            }

            missingId = "webView";
            HqWebView webView = rootView.findViewById(R.id.web_view);
            if (webView == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed to bind is not a FrameLayout.
            return new TeacherDetailFragmentBinding((FrameLayout) rootView, loadingStatusView,
                    noPlanView, rootView_, webView);
        }
        // Reached only through a break, so missingId names the lookup that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
