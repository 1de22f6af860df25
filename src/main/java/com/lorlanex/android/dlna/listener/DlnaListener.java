package com.lorlanex.android.dlna.listener;

import com.lorlanex.android.dlna.model.PlayerStateSink;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import v.c.a.k.w.c;
import v.c.a.k.w.g;
import v.c.a.k.w.l;
import v.c.a.m.d;

/**
 * Hears the DLNA registry on the main thread and keeps the list of renderers found, handing the
 * whole list on after every change. Screens override the callbacks they need.
 */
public abstract class DlnaListener {

    private final List<PlayerStateSink> devices = new ArrayList<>();

    /** The devices already known when the listener was added. */
    public void onDevicesAvailable(Collection<c> known) {
        devices.clear();
        for (c device : known) {
            if (device instanceof l) {
                devices.add(new PlayerStateSink(device));
            }
        }
        notifyDevicesChanged();
    }

    public void remoteDeviceAdded(d registry, l device) {
        if (indexOf(device) < 0) {
            devices.add(new PlayerStateSink(device));
            notifyDevicesChanged();
        }
    }

    public void remoteDeviceRemoved(d registry, l device) {
        int index = indexOf(device);
        if (index >= 0) {
            devices.remove(index);
            notifyDevicesChanged();
        }
    }

    public void remoteDeviceUpdated(d registry, l device) {
    }

    public void remoteDeviceDiscoveryStarted(d registry, l device) {
    }

    public void remoteDeviceDiscoveryFailed(d registry, l device, Exception ex) {
        onSearchFailed(registry, device);
    }

    public void localDeviceAdded(d registry, g device) {
    }

    public void localDeviceRemoved(d registry, g device) {
    }

    public void beforeShutdown(d registry) {
        onSearchEnd(registry);
    }

    public void afterShutdown() {
        devices.clear();
        notifyDevicesChanged();
    }

    /** The renderers now known (a new list each time). */
    public void onDevicesChanged(List<? extends PlayerStateSink> deviceInfoList) {
    }

    public void onDeviceListChanged(List<PlayerStateSink> deviceInfoList) {
    }

    public void onSearchFailed(d registry, l device) {
    }

    public void onSearchEnd(d registry) {
    }

    private int indexOf(c device) {
        for (int i = 0; i < devices.size(); i++) {
            if (devices.get(i).getDevice() == device) {
                return i;
            }
        }
        return -1;
    }

    private void notifyDevicesChanged() {
        onDevicesChanged(new ArrayList<>(devices));
        onDeviceListChanged(new ArrayList<>(devices));
    }
}
