/*
 * Points the cover's mGameView field at the view with id game_view in the source view, and clears
 * it on unbind.
 */
package com.zaltenex.newclass.interactivelesson.video.cover;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.interactivelesson.widget.ConnectionGameView;

public class ConnectionGameCover_ViewBinding implements Unbinder {
    private ConnectionGameCover target;

    @UiThread
    public ConnectionGameCover_ViewBinding(ConnectionGameCover target, View source) {
        this.target = target;

        // Binding fails here if no view has that id or it is not a ConnectionGameView.
        target.mGameView = Utils.findRequiredViewAsType(source, R.id.game_view, "field 'mGameView'", ConnectionGameView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ConnectionGameCover target = this.target;
        // A second unbind throws, because the first call clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGameView = null;
    }
}
