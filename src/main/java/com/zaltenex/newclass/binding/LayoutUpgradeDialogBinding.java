package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

/**
 * This class holds a reference to the <code>com.zaltenex.newclass:layout/layout_upgrade_dialog</code> layout file.
 * It contains references to all views within the layout file and their ID. You can easily reference these views with this Binding class.
 */
public final class LayoutUpgradeDialogBinding implements ViewBinding {
    
    
    
    /**
     * The root of the layout.
     */
    @NonNull
    private final FrameLayout root;
    
    /**
     * A reference to <code>@+id/cancel_button</code>
     */
    @NonNull
    public final TextView cancelButton;
    
    
    /**
     * A reference to <code>@+id/middle_divider</code>
     */
    @NonNull
    public final View middleDivider;
    
    
    /**
     * A reference to <code>@+id/textView5</code>
     */
    @NonNull
    public final TextView textView5;
    
    
    /**
     * A reference to <code>@+id/tv_apk_size</code>
     */
    @NonNull
    public final TextView tvApkSize;
    
    
    /**
     * A reference to <code>@+id/tv_version</code>
     */
    @NonNull
    public final TextView tvVersion;
    
    
    /**
     * A reference to <code>@+id/update_button</code>
     */
    @NonNull
    public final TextView updateButton;
    
    
    /**
     * A reference to <code>@+id/update_notice</code>
     */
    @NonNull
    public final TextView updateNotice;
    
    
    /**
     * A reference to <code>@+id/update_notice_content</code>
     */
    @NonNull
    public final ScrollView updateNoticeContent;
    
    
    /**
     * A reference to <code>@+id/update_title</code>
     */
    @NonNull
    public final TextView updateTitle;
    
    
    /**
     * Create a new instance of LayoutUpgradeDialogBinding by
     * inflating <code>inflater</code>.
     * 
     * @param inflater The inflater used to inflate the layout file.
     * @return A bound LayoutUpgradeDialogBinding instance of the inflated root view.
     */
    @NonNull
    public static LayoutUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are dropped and the view is
        // returned detached.
        return inflate(inflater, null, false);
    }
    
    /**
     * Create a new instance of LayoutUpgradeDialogBinding by
     * inflating <code>inflater</code>.
     * 
     * @param inflater The inflater used to inflate the layout file.
     * @param root The layout file can has layout params so <code>root</code> can be used to inflate the layout.
     * @param attachToRoot Whether or not to attach the inflated hierarchy to the root <code>root</code>.
     * @return A bound LayoutUpgradeDialogBinding instance of the inflated root view.
     */
    @NonNull
    public static LayoutUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // false is always passed so that inflate returns the inflated FrameLayout, which bind
        // casts. With true, the parent would be returned instead.
        View view = inflater.inflate(R.layout.layout_upgrade_dialog, root, false);
        // A null root with attachToRoot true throws NullPointerException here, although the
        // parameter is marked @Nullable.
        if (attachToRoot) root.addView(view);
        
        // If a child is missing, bind throws after the view is already in the parent.
        return bind(view);
    }
    /**
     * Get the root layout of the the layout file.
     * 
     * @return The root view of the layout file.
     */
    @NonNull
    @Override
    public FrameLayout getRoot() {
        // Returns the same instance every time, set once in the constructor.
        return root;
    }
    
    /**
     * Bind an inflated inflated <code>root</code> to a new instance of LayoutUpgradeDialogBinding.
     * 
     * This method checks for any missing views.
     * 
     * @param root An inflated view with views that need to be bound.
     * @return A bound instance of LayoutUpgradeDialogBinding.
     */
    @NonNull
    public static LayoutUpgradeDialogBinding bind(@NonNull View root) {
        TextView cancelButton;
        View middleDivider;
        TextView textView5;
        TextView tvApkSize;
        TextView tvVersion;
        TextView updateButton;
        TextView updateNotice;
        ScrollView updateNoticeContent;
        TextView updateTitle;
        
        
            // cancelButton is typed as TextView, not Button, so any TextView subclass with this ID
            // is accepted, Button included.
            if ((cancelButton = root.findViewById(R.id.cancel_button)) == null) {
                throw new NullPointerException("Missing required view with ID: cancelButton");
            }
            // middleDivider is a plain View, so a widget of any type with this ID passes. Only its
            // absence fails.
            if ((middleDivider = root.findViewById(R.id.middle_divider)) == null) {
                throw new NullPointerException("Missing required view with ID: middleDivider");
            }
            if ((textView5 = root.findViewById(R.id.textView5)) == null) {
                throw new NullPointerException("Missing required view with ID: textView5");
            }
            if ((tvApkSize = root.findViewById(R.id.tv_apk_size)) == null) {
                throw new NullPointerException("Missing required view with ID: tvApkSize");
            }
            if ((tvVersion = root.findViewById(R.id.tv_version)) == null) {
                throw new NullPointerException("Missing required view with ID: tvVersion");
            }
            if ((updateButton = root.findViewById(R.id.update_button)) == null) {
                throw new NullPointerException("Missing required view with ID: updateButton");
            }
            if ((updateNotice = root.findViewById(R.id.update_notice)) == null) {
                throw new NullPointerException("Missing required view with ID: updateNotice");
            }
            // The view at this ID must be a framework ScrollView or a subclass. A NestedScrollView
            // does not extend ScrollView and would throw ClassCastException.
            if ((updateNoticeContent = root.findViewById(R.id.update_notice_content)) == null) {
                throw new NullPointerException("Missing required view with ID: updateNoticeContent");
            }
            if ((updateTitle = root.findViewById(R.id.update_title)) == null) {
                // Only the first missing view throws. Views after it are never looked up, so the
                // message names just one.
                throw new NullPointerException("Missing required view with ID: updateTitle");
            }
        
        
        // The root is cast only after all nine lookups succeed, so a root that is not a
        // FrameLayout shows up as ClassCastException last.
        return new LayoutUpgradeDialogBinding((FrameLayout) root, cancelButton, middleDivider, textView5, tvApkSize, tvVersion, updateButton, updateNotice, updateNoticeContent, updateTitle);
    }
    
    /**
     * Private, so instances come only from bind, which has rejected nulls. Every public field is
     * non-null and final.
     */
    private LayoutUpgradeDialogBinding(@NonNull FrameLayout root, @NonNull TextView cancelButton, @NonNull View middleDivider, @NonNull TextView textView5, @NonNull TextView tvApkSize, @NonNull TextView tvVersion, @NonNull TextView updateButton, @NonNull TextView updateNotice, @NonNull ScrollView updateNoticeContent, @NonNull TextView updateTitle) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.middleDivider = middleDivider;
        this.textView5 = textView5;
        this.tvApkSize = tvApkSize;
        this.tvVersion = tvVersion;
        this.updateButton = updateButton;
        this.updateNotice = updateNotice;
        this.updateNoticeContent = updateNoticeContent;
        this.updateTitle = updateTitle;
    }
    
}
