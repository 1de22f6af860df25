package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.CircleImageView;

/**
 * This class holds a reference to the <code>com.zaltenex.newclass:layout/item_invite_invited</code> layout file.
 * It contains references to all views within the layout file and their ID. You can easily reference these views with this Binding class.
 */
public final class ItemInviteInvitedBinding implements ViewBinding {
    
    
    
    /**
     * The root of the layout.
     */
    @NonNull
    private final ConstraintLayout root;
    
    /**
     * A reference to <code>@+id/iv_avatar</code>
     */
    @NonNull
    public final CircleImageView ivAvatar;
    
    
    /**
     * A reference to <code>@+id/tv_name</code>
     */
    @NonNull
    public final TextView tvName;
    
    
    /**
     * A reference to <code>@+id/tv_status</code>
     */
    @NonNull
    public final TextView tvStatus;
    
    
    /**
     * A reference to <code>@+id/tv_time</code>
     */
    @NonNull
    public final TextView tvTime;
    
    
    /**
     * Create a new instance of ItemInviteInvitedBinding by
     * inflating <code>inflater</code>.
     * 
     * @param inflater The inflater used to inflate the layout file.
     * @return A bound ItemInviteInvitedBinding instance of the inflated root view.
     */
    @NonNull
    public static ItemInviteInvitedBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater drops the root's layout_ attributes and returns the view
        // detached.
        return inflate(inflater, null, false);
    }
    
    /**
     * Create a new instance of ItemInviteInvitedBinding by
     * inflating <code>inflater</code>.
     * 
     * @param inflater The inflater used to inflate the layout file.
     * @param root The layout file can has layout params so <code>root</code> can be used to inflate the layout.
     * @param attachToRoot Whether or not to attach the inflated hierarchy to the root <code>root</code>.
     * @return A bound ItemInviteInvitedBinding instance of the inflated root view.
     */
    @NonNull
    public static ItemInviteInvitedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing a parent with false gives the view layout params from that parent without adding
        // it. Inflating with true would return the parent, not this ConstraintLayout.
        View view = inflater.inflate(R.layout.item_invite_invited, root, false);
        // A null root with attachToRoot true throws NullPointerException here.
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
    public ConstraintLayout getRoot() {
        return root;
    }
    
    /**
     * Bind an inflated inflated <code>root</code> to a new instance of ItemInviteInvitedBinding.
     * 
     * This method checks for any missing views.
     * 
     * @param root An inflated view with views that need to be bound.
     * @return A bound instance of ItemInviteInvitedBinding.
     */
    @NonNull
    public static ItemInviteInvitedBinding bind(@NonNull View root) {
        CircleImageView ivAvatar;
        TextView tvName;
        TextView tvStatus;
        TextView tvTime;
        
        
            // The view at this ID must be a CircleImageView or a subclass. Any other image view
            // type throws ClassCastException.
            if ((ivAvatar = root.findViewById(R.id.iv_avatar)) == null) {
                throw new NullPointerException("Missing required view with ID: ivAvatar");
            }
            if ((tvName = root.findViewById(R.id.tv_name)) == null) {
                throw new NullPointerException("Missing required view with ID: tvName");
            }
            if ((tvStatus = root.findViewById(R.id.tv_status)) == null) {
                throw new NullPointerException("Missing required view with ID: tvStatus");
            }
            if ((tvTime = root.findViewById(R.id.tv_time)) == null) {
                throw new NullPointerException("Missing required view with ID: tvTime");
            }
        
        
        // Cast after all four lookups, so a root that is not a ConstraintLayout fails last.
        return new ItemInviteInvitedBinding((ConstraintLayout) root, ivAvatar, tvName, tvStatus, tvTime);
    }
    
    /**
     * Private, so every instance comes from bind and holds four non-null views.
     */
    private ItemInviteInvitedBinding(@NonNull ConstraintLayout root, @NonNull CircleImageView ivAvatar, @NonNull TextView tvName, @NonNull TextView tvStatus, @NonNull TextView tvTime) {
        this.root = root;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
    }
    
}
