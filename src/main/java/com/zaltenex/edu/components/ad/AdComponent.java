/*
 * Holds the live room's ads as the Ad component. Starting and stopping it does nothing, and
 * getAdList hands out the component's own list.
 */
package com.zaltenex.edu.components.ad;

import com.zaltenex.edu.core.component.BaseComponent;
import com.zaltenex.edu.framework.component.ComponentType;
import com.zaltenex.liveclass.AdInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room's ads, first one shown first.
 */
public class AdComponent extends BaseComponent {
    private final List<AdInfo> adList = new ArrayList<>();

    @Override
    public ComponentType getType() {
        return ComponentType.Ad;
    }

    @Override
    protected void onStart() {
    }

    @Override
    protected void onStop() {
    }

    /**
     * Returns the field itself rather than a copy, so whatever a caller adds or removes changes
     * this component's list.
     */
    public List<AdInfo> getAdList() {
        return adList;
    }
}
