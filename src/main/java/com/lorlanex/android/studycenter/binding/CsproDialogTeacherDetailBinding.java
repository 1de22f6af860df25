/*
 * Gives typed, non-null access to the views of a teacher detail dialog layout: a content frame, a
 * close image, a loading status view, a fallback LinearLayout, an inner RelativeLayout and a web
 * view. inflate builds the layout and passes its root to bind. bind finds the six children by ID
 * and constructs the binding only if all of them exist; otherwise it throws, naming the first
 * missing one.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.HqWebView;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.studycenter.R;

public final class CsproDialogTeacherDetailBinding implements ViewBinding {
    /**
     * The hierarchy root is stored as root, because the name rootView is taken by the public field
     * for the child with ID root_view. getRoot returns this field.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final FrameLayout contentView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final LoadingDataStatusView loadingStatusView;

    @NonNull
    public final LinearLayout noPlanView;

    /**
     * findViewById also checks the view it is called on, so this may be the same object as root if
     * the layout root itself carries ID root_view.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final HqWebView webView;

    private CsproDialogTeacherDetailBinding(@NonNull RelativeLayout root,
            @NonNull FrameLayout contentView, @NonNull ImageView ivClose,
            @NonNull LoadingDataStatusView loadingStatusView, @NonNull LinearLayout noPlanView,
            @NonNull RelativeLayout rootView, @NonNull HqWebView webView) {
        this.root = root;
        this.contentView = contentView;
        this.ivClose = ivClose;
        this.loadingStatusView = loadingStatusView;
        this.noPlanView = noPlanView;
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static CsproDialogTeacherDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CsproDialogTeacherDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the dialog root rather than the parent;
        // the parent still supplies layout parameters. Attaching happens below and then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.cspro_dialog_teacher_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CsproDialogTeacherDetailBinding bind(@NonNull View rootView) {
        int id;
        String missingId;
        // Each failed lookup records its field name and breaks out of this block, skipping the
        // rest and ending at the throw. For example, a layout without iv_close stops at the second
        // lookup and reports ivClose.
        missingId: {
            id = R.id.content_view;
            FrameLayout contentView = rootView.findViewById(id);
            if (contentView == null) {
                missingId = "contentView";
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = rootView.findViewById(id);
            if (ivClose == null) {
                missingId = "ivClose";
                break missingId;
            }

            id = R.id.loading_status_view;
            LoadingDataStatusView loadingStatusView = rootView.findViewById(id);
            if (loadingStatusView == null) {
                missingId = "loadingStatusView";
                break missingId;
            }

            id = R.id.no_plan_view;
            LinearLayout noPlanView = rootView.findViewById(id);
            if (noPlanView == null) {
                missingId = "noPlanView";
                break missingId;
            }

            // The local is named rootLayout so it does not clash with the rootView parameter,
            // while the recorded name stays "rootView" to match the public field.
            id = R.id.root_view;
            RelativeLayout rootLayout = rootView.findViewById(id);
            if (rootLayout == null) {
                missingId = "rootView";
                break missingId;
            }

            id = R.id.web_view;
            HqWebView webView = rootView.findViewById(id);
            if (webView == null) {
                missingId = "webView";
                break missingId;
            }

            // The first argument is the cast root and the sixth is the root_view child. Both are
            // RelativeLayout, so the compiler would not catch them being swapped.
            return new CsproDialogTeacherDetailBinding((RelativeLayout) rootView, contentView,
                    ivClose, loadingStatusView, noPlanView, rootLayout, webView);
        }
        // Only reached after a break, so missingId always holds the name of the view that was not
        // found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
