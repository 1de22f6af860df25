/*
 * Points the cover's game view field at the view with id game_view inside the source view, and
 * clears that field again on unbind.
 */
package com.zaltenex.newclass.interactivelesson.video.cover;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.interactivelesson.widget.ChoiceGameView;

public class ChoiceGameCover_ViewBinding implements Unbinder {
    private ChoiceGameCover target;

    @UiThread
    public ChoiceGameCover_ViewBinding(ChoiceGameCover target, View source) {
        this.target = target;

        // Binding fails here if the source has no view with that id or the view is not a
        // ChoiceGameView.
        target.mChoiceGameView = Utils.findRequiredViewAsType(source, R.id.game_view, "field 'mChoiceGameView'", ChoiceGameView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoiceGameCover target = this.target;
        // A second unbind throws, because the first call clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mChoiceGameView = null;
    }
}
