package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;

/**
 * This class holds a reference to the <code>com.zaltenex.newclass:layout/fb_type_dialog</code> layout file.
 * It contains references to all views within the layout file and their ID. You can easily reference these views with this Binding class.
 */
public final class FbTypeDialogBinding implements ViewBinding {
    
    
    
    /**
     * The root of the layout.
     */
    @NonNull
    private final ConstraintLayout root;
    
    /**
     * A reference to <code>@+id/btn_cancel</code>
     */
    @NonNull
    public final Button cancelButton;
    
    
    /**
     * A reference to <code>@+id/divider</code>
     */
    @NonNull
    public final View divider;
    
    
    /**
     * A reference to <code>@+id/fb_rb_course_not_found</code>
     */
    @NonNull
    public final RadioButton fbRbCourseNotFound;
    
    
    /**
     * A reference to <code>@+id/fb_rb_live</code>
     */
    @NonNull
    public final RadioButton fbRbLive;
    
    
    /**
     * A reference to <code>@+id/fb_rb_material_not_found</code>
     */
    @NonNull
    public final RadioButton fbRbMaterialNotFound;
    
    
    /**
     * A reference to <code>@+id/fb_rb_other</code>
     */
    @NonNull
    public final RadioButton fbRbOther;
    
    
    /**
     * A reference to <code>@+id/fb_rb_product_suggest</code>
     */
    @NonNull
    public final RadioButton fbRbProductSuggest;
    
    
    /**
     * A reference to <code>@+id/fb_rb_teacher_problem</code>
     */
    @NonNull
    public final RadioButton fbRbTeacherProblem;
    
    
    /**
     * A reference to <code>@+id/fb_rb_video_download</code>
     */
    @NonNull
    public final RadioButton fbRbVideoDownload;
    
    
    /**
     * A reference to <code>@+id/fb_rb_video_offline_play_failure</code>
     */
    @NonNull
    public final RadioButton fbRbVideoOfflinePlayFailure;
    
    
    /**
     * A reference to <code>@+id/fb_rb_video_online_play_failure</code>
     */
    @NonNull
    public final RadioButton fbRbVideoOnlinePlayFailure;
    
    
    /**
     * A reference to <code>@+id/fb_rb_video_online_play_slowly</code>
     */
    @NonNull
    public final RadioButton fbRbVideoOnlinePlaySlowly;
    
    
    /**
     * A reference to <code>@+id/fb_rg_type</code>
     */
    @NonNull
    public final RadioGroup fbRgType;
    
    
    /**
     * A reference to <code>@+id/scroll_view</code>
     */
    @NonNull
    public final NestedScrollView scrollView;
    
    
    /**
     * A reference to <code>@+id/tv_title</code>
     */
    @NonNull
    public final MediumBoldTextView tvTitle;
    
    
    /**
     * Create a new instance of FbTypeDialogBinding by
     * inflating <code>inflater</code>.
     * 
     * @param inflater The inflater used to inflate the layout file.
     * @return A bound FbTypeDialogBinding instance of the inflated root view.
     */
    @NonNull
    public static FbTypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes have nothing to resolve against and
        // are dropped. The view is returned detached.
        return inflate(inflater, null, false);
    }
    
    /**
     * Create a new instance of FbTypeDialogBinding by
     * inflating <code>inflater</code>.
     * 
     * @param inflater The inflater used to inflate the layout file.
     * @param root The layout file can has layout params so <code>root</code> can be used to inflate the layout.
     * @param attachToRoot Whether or not to attach the inflated hierarchy to the root <code>root</code>.
     * @return A bound FbTypeDialogBinding instance of the inflated root view.
     */
    @NonNull
    public static FbTypeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // false is always passed here so that inflate returns the inflated ConstraintLayout and
        // not the parent. The parent is still used to build layout params.
        View view = inflater.inflate(R.layout.fb_type_dialog, root, false);
        // A null root with attachToRoot true throws NullPointerException here, although the
        // parameter is marked @Nullable.
        if (attachToRoot) root.addView(view);
        
        // If a child is missing, bind throws after the view has already been added to the parent.
        return bind(view);
    }
    /**
     * Get the root layout of the the layout file.
     * 
     * @return The root view of the layout file.
     */
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the same instance every time, fixed at construction.
        return root;
    }
    
    /**
     * Bind an inflated inflated <code>root</code> to a new instance of FbTypeDialogBinding.
     * 
     * This method checks for any missing views.
     * 
     * @param root An inflated view with views that need to be bound.
     * @return A bound instance of FbTypeDialogBinding.
     */
    @NonNull
    public static FbTypeDialogBinding bind(@NonNull View root) {
        Button cancelButton;
        View divider;
        RadioButton fbRbCourseNotFound;
        RadioButton fbRbLive;
        RadioButton fbRbMaterialNotFound;
        RadioButton fbRbOther;
        RadioButton fbRbProductSuggest;
        RadioButton fbRbTeacherProblem;
        RadioButton fbRbVideoDownload;
        RadioButton fbRbVideoOfflinePlayFailure;
        RadioButton fbRbVideoOnlinePlayFailure;
        RadioButton fbRbVideoOnlinePlaySlowly;
        RadioGroup fbRgType;
        NestedScrollView scrollView;
        MediumBoldTextView tvTitle;
        
        
            // The message uses the ID in camel case, btnCancel, and not the field name
            // cancelButton. Search logs by the ID name. Only the first missing view in this
            // sequence is ever reported.
            if ((cancelButton = root.findViewById(R.id.btn_cancel)) == null) {
                throw new NullPointerException("Missing required view with ID: btnCancel");
            }
            // divider is typed as a plain View, so a widget of any type with this ID is accepted.
            // Only its absence fails.
            if ((divider = root.findViewById(R.id.divider)) == null) {
                throw new NullPointerException("Missing required view with ID: divider");
            }
            // Each RadioButton lookup throws ClassCastException if its ID belongs to a widget of
            // another type. A null result throws NullPointerException.
            if ((fbRbCourseNotFound = root.findViewById(R.id.fb_rb_course_not_found)) == null) {
                throw new NullPointerException("Missing required view with ID: fbRbCourseNotFound");
            }
            if ((fbRbLive = root.findViewById(R.id.fb_rb_live)) == null) {
                throw new NullPointerException("Missing required view with ID: fbRbLive");
            }
            if ((fbRbMaterialNotFound = root.findViewById(R.id.fb_rb_material_not_found)) == null) {
                throw new NullPointerException("Missing required view with ID: fbRbMaterialNotFound");
            }
            if ((fbRbOther = root.findViewById(R.id.fb_rb_other)) == null) {
                throw new NullPointerException("Missing required view with ID: fbRbOther");
            }
            if ((fbRbProductSuggest = root.findViewById(R.id.fb_rb_product_suggest)) == null) {
                throw new NullPointerException("Missing required view with ID: fbRbProductSuggest");
            }
            if ((fbRbTeacherProblem = root.findViewById(R.id.fb_rb_teacher_problem)) == null) {
                throw new NullPointerException("Missing required view with ID: fbRbTeacherProblem");
            }
            if ((fbRbVideoDownload = root.findViewById(R.id.fb_rb_video_download)) == null) {
                throw new NullPointerException("Missing required view with ID: fbRbVideoDownload");
            }
            if ((fbRbVideoOfflinePlayFailure = root.findViewById(R.id.fb_rb_video_offline_play_failure)) == null) {
                throw new NullPointerException("Missing required view with ID: fbRbVideoOfflinePlayFailure");
            }
            if ((fbRbVideoOnlinePlayFailure = root.findViewById(R.id.fb_rb_video_online_play_failure)) == null) {
                throw new NullPointerException("Missing required view with ID: fbRbVideoOnlinePlayFailure");
            }
            if ((fbRbVideoOnlinePlaySlowly = root.findViewById(R.id.fb_rb_video_online_play_slowly)) == null) {
                throw new NullPointerException("Missing required view with ID: fbRbVideoOnlinePlaySlowly");
            }
            if ((fbRgType = root.findViewById(R.id.fb_rg_type)) == null) {
                throw new NullPointerException("Missing required view with ID: fbRgType");
            }
            // The view at this ID must be a NestedScrollView. A framework ScrollView at this ID
            // would fail the cast.
            if ((scrollView = root.findViewById(R.id.scroll_view)) == null) {
                throw new NullPointerException("Missing required view with ID: scrollView");
            }
            // The view at this ID must be a MediumBoldTextView or a subclass. A plain TextView at
            // this ID would throw ClassCastException.
            if ((tvTitle = root.findViewById(R.id.tv_title)) == null) {
                throw new NullPointerException("Missing required view with ID: tvTitle");
            }
        
        
        // The root is cast only after all fifteen lookups succeed, so a root that is not a
        // ConstraintLayout shows up as ClassCastException last.
        return new FbTypeDialogBinding((ConstraintLayout) root, cancelButton, divider, fbRbCourseNotFound, fbRbLive, fbRbMaterialNotFound, fbRbOther, fbRbProductSuggest, fbRbTeacherProblem, fbRbVideoDownload, fbRbVideoOfflinePlayFailure, fbRbVideoOnlinePlayFailure, fbRbVideoOnlinePlaySlowly, fbRgType, scrollView, tvTitle);
    }
    
    /**
     * Private, so instances come only from bind, which has already rejected nulls. Every public
     * field is non-null.
     */
    private FbTypeDialogBinding(@NonNull ConstraintLayout root, @NonNull Button cancelButton, @NonNull View divider, @NonNull RadioButton fbRbCourseNotFound, @NonNull RadioButton fbRbLive, @NonNull RadioButton fbRbMaterialNotFound, @NonNull RadioButton fbRbOther, @NonNull RadioButton fbRbProductSuggest, @NonNull RadioButton fbRbTeacherProblem, @NonNull RadioButton fbRbVideoDownload, @NonNull RadioButton fbRbVideoOfflinePlayFailure, @NonNull RadioButton fbRbVideoOnlinePlayFailure, @NonNull RadioButton fbRbVideoOnlinePlaySlowly, @NonNull RadioGroup fbRgType, @NonNull NestedScrollView scrollView, @NonNull MediumBoldTextView tvTitle) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.divider = divider;
        this.fbRbCourseNotFound = fbRbCourseNotFound;
        this.fbRbLive = fbRbLive;
        this.fbRbMaterialNotFound = fbRbMaterialNotFound;
        this.fbRbOther = fbRbOther;
        this.fbRbProductSuggest = fbRbProductSuggest;
        this.fbRbTeacherProblem = fbRbTeacherProblem;
        this.fbRbVideoDownload = fbRbVideoDownload;
        this.fbRbVideoOfflinePlayFailure = fbRbVideoOfflinePlayFailure;
        this.fbRbVideoOnlinePlayFailure = fbRbVideoOnlinePlayFailure;
        this.fbRbVideoOnlinePlaySlowly = fbRbVideoOnlinePlaySlowly;
        this.fbRgType = fbRgType;
        this.scrollView = scrollView;
        this.tvTitle = tvTitle;
    }
    
}
