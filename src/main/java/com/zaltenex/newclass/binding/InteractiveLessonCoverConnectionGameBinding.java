package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.interactivelesson.widget.ConnectionGameView;

/**
 * This class holds a reference to the <code>com.zaltenex.newclass:layout/interative_lesson_cover_connection_game</code> layout file.
 * It contains references to all views within the layout file and their ID. You can easily reference these views with this Binding class.
 */
public final class InteractiveLessonCoverConnectionGameBinding implements ViewBinding {
    
    
    
    /**
     * The root of the layout.
     */
    @NonNull
    private final FrameLayout root;
    
    /**
     * A reference to <code>@+id/game_view</code>
     */
    @NonNull
    public final ConnectionGameView gameView;
    
    
    /**
     * Create a new instance of InteractiveLessonCoverConnectionGameBinding by
     * inflating <code>inflater</code>.
     * 
     * @param inflater The inflater used to inflate the layout file.
     * @return A bound InteractiveLessonCoverConnectionGameBinding instance of the inflated root view.
     */
    @NonNull
    public static InteractiveLessonCoverConnectionGameBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater drops the root's layout_ attributes and returns the view
        // detached.
        return inflate(inflater, null, false);
    }
    
    /**
     * Create a new instance of InteractiveLessonCoverConnectionGameBinding by
     * inflating <code>inflater</code>.
     * 
     * @param inflater The inflater used to inflate the layout file.
     * @param root The layout file can has layout params so <code>root</code> can be used to inflate the layout.
     * @param attachToRoot Whether or not to attach the inflated hierarchy to the root <code>root</code>.
     * @return A bound InteractiveLessonCoverConnectionGameBinding instance of the inflated root view.
     */
    @NonNull
    public static InteractiveLessonCoverConnectionGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // false is always passed so that inflate returns the inflated FrameLayout and not the
        // parent. The parent is only used for layout params.
        View view = inflater.inflate(R.layout.interative_lesson_cover_connection_game, root, false);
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
    public FrameLayout getRoot() {
        return root;
    }
    
    /**
     * Bind an inflated inflated <code>root</code> to a new instance of InteractiveLessonCoverConnectionGameBinding.
     * 
     * This method checks for any missing views.
     * 
     * @param root An inflated view with views that need to be bound.
     * @return A bound instance of InteractiveLessonCoverConnectionGameBinding.
     */
    @NonNull
    public static InteractiveLessonCoverConnectionGameBinding bind(@NonNull View root) {
        ConnectionGameView gameView;
        
        
            // The view at this ID must be a ConnectionGameView or a subclass of it, or the
            // assignment throws ClassCastException. A missing ID throws NullPointerException.
            if ((gameView = root.findViewById(R.id.game_view)) == null) {
                throw new NullPointerException("Missing required view with ID: gameView");
            }
        
        
        // Cast after the lookup, so a root that is not a FrameLayout fails only once the child was
        // found.
        return new InteractiveLessonCoverConnectionGameBinding((FrameLayout) root, gameView);
    }
    
    private InteractiveLessonCoverConnectionGameBinding(@NonNull FrameLayout root, @NonNull ConnectionGameView gameView) {
        this.root = root;
        this.gameView = gameView;
    }
    
}
