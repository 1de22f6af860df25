package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

/**
 * This class holds a reference to the <code>com.zaltenex.newclass:layout/layout_cloud_task_group_item</code> layout file.
 * It contains references to all views within the layout file and their ID. You can easily reference these views with this Binding class.
 */
public final class LayoutCloudTaskGroupItemBinding implements ViewBinding {
    
    
    
    /**
     * The root of the layout.
     */
    @NonNull
    private final LinearLayout root;
    
    /**
     * A reference to <code>@+id/left_icon</code>
     */
    @NonNull
    public final ImageView leftIcon;
    
    
    /**
     * A reference to <code>@+id/title_text</code>
     */
    @NonNull
    public final TextView titleText;
    
    
    /**
     * A reference to <code>@+id/view_parent</code>
     */
    @NonNull
    public final RelativeLayout viewParent;
    
    
    /**
     * Create a new instance of LayoutCloudTaskGroupItemBinding by
     * inflating <code>inflater</code>.
     * 
     * @param inflater The inflater used to inflate the layout file.
     * @return A bound LayoutCloudTaskGroupItemBinding instance of the inflated root view.
     */
    @NonNull
    public static LayoutCloudTaskGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are dropped and the view is returned
        // detached.
        return inflate(inflater, null, false);
    }
    
    /**
     * Create a new instance of LayoutCloudTaskGroupItemBinding by
     * inflating <code>inflater</code>.
     * 
     * @param inflater The inflater used to inflate the layout file.
     * @param root The layout file can has layout params so <code>root</code> can be used to inflate the layout.
     * @param attachToRoot Whether or not to attach the inflated hierarchy to the root <code>root</code>.
     * @return A bound LayoutCloudTaskGroupItemBinding instance of the inflated root view.
     */
    @NonNull
    public static LayoutCloudTaskGroupItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // false is always passed so that inflate returns the inflated LinearLayout and not the
        // parent. The parent only supplies layout params.
        View view = inflater.inflate(R.layout.layout_cloud_task_group_item, root, false);
        // A null root with attachToRoot true throws NullPointerException here.
        if (attachToRoot) root.addView(view);
        
        // If a child is missing, bind throws after the view has already been attached.
        return bind(view);
    }
    /**
     * Get the root layout of the the layout file.
     * 
     * @return The root view of the layout file.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
    
    /**
     * Bind an inflated inflated <code>root</code> to a new instance of LayoutCloudTaskGroupItemBinding.
     * 
     * This method checks for any missing views.
     * 
     * @param root An inflated view with views that need to be bound.
     * @return A bound instance of LayoutCloudTaskGroupItemBinding.
     */
    @NonNull
    public static LayoutCloudTaskGroupItemBinding bind(@NonNull View root) {
        ImageView leftIcon;
        TextView titleText;
        RelativeLayout viewParent;
        
        
            if ((leftIcon = root.findViewById(R.id.left_icon)) == null) {
                throw new NullPointerException("Missing required view with ID: leftIcon");
            }
            if ((titleText = root.findViewById(R.id.title_text)) == null) {
                throw new NullPointerException("Missing required view with ID: titleText");
            }
            // The lookup searches from root downward, so this is a view inside root and never
            // root's parent. Root is a LinearLayout, so root itself cannot pass as this
            // RelativeLayout.
            if ((viewParent = root.findViewById(R.id.view_parent)) == null) {
                throw new NullPointerException("Missing required view with ID: viewParent");
            }
        
        
        // Cast after all three lookups, so a root that is not a LinearLayout fails only once every
        // child was found.
        return new LayoutCloudTaskGroupItemBinding((LinearLayout) root, leftIcon, titleText, viewParent);
    }
    
    /**
     * Private, so instances come only from bind, and every field is non-null.
     */
    private LayoutCloudTaskGroupItemBinding(@NonNull LinearLayout root, @NonNull ImageView leftIcon, @NonNull TextView titleText, @NonNull RelativeLayout viewParent) {
        this.root = root;
        this.leftIcon = leftIcon;
        this.titleText = titleText;
        this.viewParent = viewParent;
    }
    
}
