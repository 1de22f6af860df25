package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.TitleBar;

/**
 * This class holds a reference to the <code>com.zaltenex.newclass:layout/activity_video_attribute_set</code> layout file.
 * It contains references to all views within the layout file and their ID. You can easily reference these views with this Binding class.
 */
public final class VideoAttributeSetBinding implements ViewBinding {
    
    
    
    /**
     * The root of the layout.
     */
    @NonNull
    private final LinearLayout root;
    
    /**
     * A reference to <code>@+id/switch_net_set_imported</code>
     */
    @NonNull
    public final Switch switchNetSetImported;
    
    
    /**
     * A reference to <code>@+id/switch_netdns_set_imported</code>
     */
    @NonNull
    public final Switch switchNetdnsSetImported;
    
    
    /**
     * A reference to <code>@+id/switch_soft_codec_set_imported</code>
     */
    @NonNull
    public final Switch switchSoftCodecSetImported;
    
    
    /**
     * A reference to <code>@+id/switch_sound_touch_set_imported</code>
     */
    @NonNull
    public final Switch switchSoundTouchSetImported;
    
    
    /**
     * A reference to <code>@+id/switch_video_play_bg</code>
     */
    @NonNull
    public final Switch switchVideoPlayBg;
    
    
    /**
     * A reference to <code>@+id/title_bar</code>
     */
    @NonNull
    public final TitleBar titleBar;
    
    
    /**
     * A reference to <code>@+id/video_http_net_set_desc_view</code>
     */
    @NonNull
    public final TextView videoHttpNetSetDescView;
    
    
    /**
     * A reference to <code>@+id/video_http_net_set_view</code>
     */
    @NonNull
    public final TextView videoHttpNetSetView;
    
    
    /**
     * A reference to <code>@+id/video_http_netdns_set_desc_view</code>
     */
    @NonNull
    public final TextView videoHttpNetdnsSetDescView;
    
    
    /**
     * A reference to <code>@+id/video_httpdns_net_set_view</code>
     */
    @NonNull
    public final TextView videoHttpdnsNetSetView;
    
    
    /**
     * A reference to <code>@+id/video_play_bg_description</code>
     */
    @NonNull
    public final TextView videoPlayBgDescription;
    
    
    /**
     * A reference to <code>@+id/video_play_bg_title</code>
     */
    @NonNull
    public final TextView videoPlayBgTitle;
    
    
    /**
     * A reference to <code>@+id/video_soft_codec_set_desc_view</code>
     */
    @NonNull
    public final TextView videoSoftCodecSetDescView;
    
    
    /**
     * A reference to <code>@+id/video_soft_codec_set_view</code>
     */
    @NonNull
    public final TextView videoSoftCodecSetView;
    
    
    /**
     * A reference to <code>@+id/video_sound_touch_desc_view</code>
     */
    @NonNull
    public final TextView videoSoundTouchDescView;
    
    
    /**
     * A reference to <code>@+id/video_sound_touch_set_view</code>
     */
    @NonNull
    public final TextView videoSoundTouchSetView;
    
    
    /**
     * Create a new instance of VideoAttributeSetBinding by
     * inflating <code>inflater</code>.
     * 
     * @param inflater The inflater used to inflate the layout file.
     * @return A bound VideoAttributeSetBinding instance of the inflated root view.
     */
    @NonNull
    public static VideoAttributeSetBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so the root's
        // layout_ attributes are dropped and the view is returned detached.
        return inflate(inflater, null, false);
    }
    
    /**
     * Create a new instance of VideoAttributeSetBinding by
     * inflating <code>inflater</code>.
     * 
     * @param inflater The inflater used to inflate the layout file.
     * @param root The layout file can has layout params so <code>root</code> can be used to inflate the layout.
     * @param attachToRoot Whether or not to attach the inflated hierarchy to the root <code>root</code>.
     * @return A bound VideoAttributeSetBinding instance of the inflated root view.
     */
    @NonNull
    public static VideoAttributeSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot always reaches the inflater as false, whatever the caller asked. With true,
        // inflate would return the parent instead of the inflated root, and bind below needs the
        // inflated root itself. Passing root still lets the inflater build layout params for the
        // new view.
        View view = inflater.inflate(R.layout.activity_video_attribute_set, root, false);
        // Attaching is done by hand. A null root with attachToRoot true throws
        // NullPointerException here despite the @Nullable annotation, so true must come with a
        // real parent.
        if (attachToRoot) root.addView(view);
        
        // Binding runs after addView, so if a child view is missing the exception is thrown while
        // the view is already in the parent.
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
        // Returns the same instance on every call. It is set once in the constructor.
        return root;
    }
    
    /**
     * Bind an inflated inflated <code>root</code> to a new instance of VideoAttributeSetBinding.
     * 
     * This method checks for any missing views.
     * 
     * @param root An inflated view with views that need to be bound.
     * @return A bound instance of VideoAttributeSetBinding.
     */
    @NonNull
    public static VideoAttributeSetBinding bind(@NonNull View root) {
        // Locals are declared first and assigned inside the if conditions below, so each lookup
        // and its null check form one expression.
        Switch switchNetSetImported;
        Switch switchNetdnsSetImported;
        Switch switchSoftCodecSetImported;
        Switch switchSoundTouchSetImported;
        Switch switchVideoPlayBg;
        TitleBar titleBar;
        TextView videoHttpNetSetDescView;
        TextView videoHttpNetSetView;
        TextView videoHttpNetdnsSetDescView;
        TextView videoHttpdnsNetSetView;
        TextView videoPlayBgDescription;
        TextView videoPlayBgTitle;
        TextView videoSoftCodecSetDescView;
        TextView videoSoftCodecSetView;
        TextView videoSoundTouchDescView;
        TextView videoSoundTouchSetView;
        
        
            // findViewById searches root and its descendants. The result is cast to the local's
            // type, so a view with this ID that is not a Switch throws ClassCastException here
            // instead of yielding null. The first missing view throws and later ones are not
            // checked, so the message names only one.
            if ((switchNetSetImported = root.findViewById(R.id.switch_net_set_imported)) == null) {
                throw new NullPointerException("Missing required view with ID: switchNetSetImported");
            }
            if ((switchNetdnsSetImported = root.findViewById(R.id.switch_netdns_set_imported)) == null) {
                throw new NullPointerException("Missing required view with ID: switchNetdnsSetImported");
            }
            if ((switchSoftCodecSetImported = root.findViewById(R.id.switch_soft_codec_set_imported)) == null) {
                throw new NullPointerException("Missing required view with ID: switchSoftCodecSetImported");
            }
            if ((switchSoundTouchSetImported = root.findViewById(R.id.switch_sound_touch_set_imported)) == null) {
                throw new NullPointerException("Missing required view with ID: switchSoundTouchSetImported");
            }
            if ((switchVideoPlayBg = root.findViewById(R.id.switch_video_play_bg)) == null) {
                throw new NullPointerException("Missing required view with ID: switchVideoPlayBg");
            }
            // The view at this ID must be a TitleBar or a subclass of it, or the assignment throws
            // ClassCastException.
            if ((titleBar = root.findViewById(R.id.title_bar)) == null) {
                throw new NullPointerException("Missing required view with ID: titleBar");
            }
            // Lookups run in alphabetical order of field name. Reordering them changes only which
            // missing view is reported first.
            if ((videoHttpNetSetDescView = root.findViewById(R.id.video_http_net_set_desc_view)) == null) {
                throw new NullPointerException("Missing required view with ID: videoHttpNetSetDescView");
            }
            if ((videoHttpNetSetView = root.findViewById(R.id.video_http_net_set_view)) == null) {
                throw new NullPointerException("Missing required view with ID: videoHttpNetSetView");
            }
            if ((videoHttpNetdnsSetDescView = root.findViewById(R.id.video_http_netdns_set_desc_view)) == null) {
                throw new NullPointerException("Missing required view with ID: videoHttpNetdnsSetDescView");
            }
            if ((videoHttpdnsNetSetView = root.findViewById(R.id.video_httpdns_net_set_view)) == null) {
                throw new NullPointerException("Missing required view with ID: videoHttpdnsNetSetView");
            }
            if ((videoPlayBgDescription = root.findViewById(R.id.video_play_bg_description)) == null) {
                throw new NullPointerException("Missing required view with ID: videoPlayBgDescription");
            }
            if ((videoPlayBgTitle = root.findViewById(R.id.video_play_bg_title)) == null) {
                throw new NullPointerException("Missing required view with ID: videoPlayBgTitle");
            }
            if ((videoSoftCodecSetDescView = root.findViewById(R.id.video_soft_codec_set_desc_view)) == null) {
                throw new NullPointerException("Missing required view with ID: videoSoftCodecSetDescView");
            }
            if ((videoSoftCodecSetView = root.findViewById(R.id.video_soft_codec_set_view)) == null) {
                throw new NullPointerException("Missing required view with ID: videoSoftCodecSetView");
            }
            if ((videoSoundTouchDescView = root.findViewById(R.id.video_sound_touch_desc_view)) == null) {
                throw new NullPointerException("Missing required view with ID: videoSoundTouchDescView");
            }
            if ((videoSoundTouchSetView = root.findViewById(R.id.video_sound_touch_set_view)) == null) {
                throw new NullPointerException("Missing required view with ID: videoSoundTouchSetView");
            }
        
        
        // The cast comes after all sixteen lookups, so a root that is not a LinearLayout fails
        // with ClassCastException only once every child was found. bind also accepts any view
        // inflated elsewhere, not only one from inflate.
        return new VideoAttributeSetBinding((LinearLayout) root, switchNetSetImported, switchNetdnsSetImported, switchSoftCodecSetImported, switchSoundTouchSetImported, switchVideoPlayBg, titleBar, videoHttpNetSetDescView, videoHttpNetSetView, videoHttpNetdnsSetDescView, videoHttpdnsNetSetView, videoPlayBgDescription, videoPlayBgTitle, videoSoftCodecSetDescView, videoSoftCodecSetView, videoSoundTouchDescView, videoSoundTouchSetView);
    }
    
    /**
     * Private, so instances come only from bind. Because bind checked every argument for null,
     * every public field is non-null for the life of the binding.
     */
    private VideoAttributeSetBinding(@NonNull LinearLayout root, @NonNull Switch switchNetSetImported, @NonNull Switch switchNetdnsSetImported, @NonNull Switch switchSoftCodecSetImported, @NonNull Switch switchSoundTouchSetImported, @NonNull Switch switchVideoPlayBg, @NonNull TitleBar titleBar, @NonNull TextView videoHttpNetSetDescView, @NonNull TextView videoHttpNetSetView, @NonNull TextView videoHttpNetdnsSetDescView, @NonNull TextView videoHttpdnsNetSetView, @NonNull TextView videoPlayBgDescription, @NonNull TextView videoPlayBgTitle, @NonNull TextView videoSoftCodecSetDescView, @NonNull TextView videoSoftCodecSetView, @NonNull TextView videoSoundTouchDescView, @NonNull TextView videoSoundTouchSetView) {
        // All fields are final and hold strong references, so keeping the binding alive keeps the
        // whole view hierarchy reachable.
        this.root = root;
        this.switchNetSetImported = switchNetSetImported;
        this.switchNetdnsSetImported = switchNetdnsSetImported;
        this.switchSoftCodecSetImported = switchSoftCodecSetImported;
        this.switchSoundTouchSetImported = switchSoundTouchSetImported;
        this.switchVideoPlayBg = switchVideoPlayBg;
        this.titleBar = titleBar;
        this.videoHttpNetSetDescView = videoHttpNetSetDescView;
        this.videoHttpNetSetView = videoHttpNetSetView;
        this.videoHttpNetdnsSetDescView = videoHttpNetdnsSetDescView;
        this.videoHttpdnsNetSetView = videoHttpdnsNetSetView;
        this.videoPlayBgDescription = videoPlayBgDescription;
        this.videoPlayBgTitle = videoPlayBgTitle;
        this.videoSoftCodecSetDescView = videoSoftCodecSetDescView;
        this.videoSoftCodecSetView = videoSoftCodecSetView;
        this.videoSoundTouchDescView = videoSoundTouchDescView;
        this.videoSoundTouchSetView = videoSoundTouchSetView;
    }
    
}
