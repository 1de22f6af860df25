/*
 * An adapter for SkinSlider.Callback whose five callbacks all do nothing, so a subclass overrides
 * only the events it needs. Being abstract, it is used only through a subclass.
 */
package com.lorlanex.android.ebook.widgets.layout.listener;

import com.lorlanex.android.skin.ui.SkinSlider;

public abstract class SimpleSliderListener implements SkinSlider.Callback {


    @Override
    public void onTouchDown(SkinSlider skinSlider, int i, int progress) {

    }

    @Override
    public void onTouchUp(SkinSlider skinSlider, int i, int progress) {

    }

    @Override
    public void onProgressChanged(SkinSlider skinSlider, int i, int progress, boolean fromUser) {

    }

    @Override
    public void onMoveTo(SkinSlider skinSlider, int i, int progress) {

    }

    @Override
    public void onStopMoving(SkinSlider skinSlider, int i, int progress) {

    }
}
