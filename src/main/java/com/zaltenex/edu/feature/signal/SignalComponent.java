/*
 * Remembers the last network quality posted on the event bus and returns it from
 * getNetworkQuality. It listens only between onStart and onStop, so qualities posted outside that
 * time are missed and the old value stays.
 */
package com.zaltenex.edu.feature.signal;

import com.zaltenex.edu.core.component.BaseComponent;
import com.zaltenex.edu.feature.signal.event.NetworkQualityEvent;
import com.zaltenex.edu.feature.signal.model.NetworkQuality;
import com.zaltenex.edu.framework.component.ComponentType;

import de.greenrobot.event.EventBus;

/**
 * The quality of the room's network connection, as last measured; very good until a measure
 * arrives.
 */
public class SignalComponent extends BaseComponent implements NetworkQualityManager {
    private NetworkQuality quality = NetworkQuality.VeryGood;

    @Override
    protected void onStart() {
        // Registering here makes the bus deliver NetworkQualityEvent to onEventMainThread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        // Pairs with the register in onStart; without it the bus would keep this component and
        // keep calling it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * greenrobot EventBus calls this on the main thread for each event, and the most recent one
     * wins.
     */
    public void onEventMainThread(NetworkQualityEvent event) {
        quality = event.getQuality();
    }

    @Override
    public NetworkQuality getNetworkQuality() {
        return quality;
    }


    @Override
    public ComponentType getType() {
        return ComponentType.Signal;
    }
}
