package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

/**
 * This class holds a reference to the <code>com.zaltenex.newclass:layout/home_course_login_layout</code> layout file.
 * It contains references to all views within the layout file and their ID. You can easily reference these views with this Binding class.
 */
public final class HomeCourseLoginLayoutBinding implements ViewBinding {
    
    
    
    /**
     * The root of the layout.
     */
    @NonNull
    private final LinearLayout root;
    
    /**
     * A reference to <code>@+id/home_course_login_view</code>
     */
    @NonNull
    public final TextView homeCourseLoginView;
    
    
    /**
     * Create a new instance of HomeCourseLoginLayoutBinding by
     * inflating <code>inflater</code>.
     * 
     * @param inflater The inflater used to inflate the layout file.
     * @return A bound HomeCourseLoginLayoutBinding instance of the inflated root view.
     */
    @NonNull
    public static HomeCourseLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's layout_ attributes are dropped and the view is returned
        // detached.
        return inflate(inflater, null, false);
    }
    
    /**
     * Create a new instance of HomeCourseLoginLayoutBinding by
     * inflating <code>inflater</code>.
     * 
     * @param inflater The inflater used to inflate the layout file.
     * @param root The layout file can has layout params so <code>root</code> can be used to inflate the layout.
     * @param attachToRoot Whether or not to attach the inflated hierarchy to the root <code>root</code>.
     * @return A bound HomeCourseLoginLayoutBinding instance of the inflated root view.
     */
    @NonNull
    public static HomeCourseLoginLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // false is always passed so that inflate returns the inflated LinearLayout and not the
        // parent that bind needs.
        View view = inflater.inflate(R.layout.home_course_login_layout, root, false);
        // A null root with attachToRoot true throws NullPointerException here.
        if (attachToRoot) root.addView(view);
        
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
     * Bind an inflated inflated <code>root</code> to a new instance of HomeCourseLoginLayoutBinding.
     * 
     * This method checks for any missing views.
     * 
     * @param root An inflated view with views that need to be bound.
     * @return A bound instance of HomeCourseLoginLayoutBinding.
     */
    @NonNull
    public static HomeCourseLoginLayoutBinding bind(@NonNull View root) {
        TextView homeCourseLoginView;
        
        
            // An absent ID throws NullPointerException. A view with this ID that is not a TextView
            // throws ClassCastException.
            if ((homeCourseLoginView = root.findViewById(R.id.home_course_login_view)) == null) {
                throw new NullPointerException("Missing required view with ID: homeCourseLoginView");
            }
        
        
        // Cast after the lookup, so a non-LinearLayout root fails only if the child was found.
        return new HomeCourseLoginLayoutBinding((LinearLayout) root, homeCourseLoginView);
    }
    
    private HomeCourseLoginLayoutBinding(@NonNull LinearLayout root, @NonNull TextView homeCourseLoginView) {
        this.root = root;
        this.homeCourseLoginView = homeCourseLoginView;
    }
    
}
