/*
 * Points the cover's video game view field at the view with id game_view in the source view, and
 * sets it back to null on unbind.
 */
package com.zaltenex.newclass.interactivelesson.video.cover;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.interactivelesson.widget.VideoGameView;

public class PhotoAndVideoGameCover_ViewBinding implements Unbinder {
    private PhotoAndVideoGameCover target;

    @UiThread
    public PhotoAndVideoGameCover_ViewBinding(PhotoAndVideoGameCover target, View source) {
        this.target = target;

        // Binding fails here if the source lacks that id or the view found is not a VideoGameView.
        target.mVideoGameView = Utils.findRequiredViewAsType(source, R.id.game_view, "field 'mVideoGameView'", VideoGameView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoAndVideoGameCover target = this.target;
        // Calling unbind twice throws, because the first call drops the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoGameView = null;
    }
}
