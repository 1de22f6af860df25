package com.zaltenex.edu.app;

import com.zaltenex.edu.app.messages.AppSlotChangedEvent;
import com.zaltenex.edu.app.messages.AppTypeEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;
import lib.live.base.model.Orientation;

/**
 * Places the class screen's app windows. A window that starts showing something takes the lowest
 * free slot (AppSlotChangedEvent) and gives it back when it stops; an AppTypeEvent brings that app
 * into the main slot. After each change every window gets its slot, the screen orientation and
 * the layout LayoutMetrics gives for them. The course window always holds the fixed main place
 * and the control its own strip.
 */
public class AppManager {
    private final List<AppView> apps = new ArrayList<>();
    private final SlotLayout slotLayout = new SlotLayout();
    private Orientation orientation = Orientation.None;
    private boolean appsHidden;

    public AppManager() {
        EventBus.getDefault().register(this);
    }

    public void addApp(AppType type, AppView view) {
        view.setAppType(type);
        apps.add(view);
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
        layoutApps();
    }

    public void setAppsHidden(boolean hidden) {
        appsHidden = hidden;
    }

    public boolean isAppsHidden() {
        return appsHidden;
    }

    public void onEventMainThread(AppSlotChangedEvent event) {
        boolean changed = event.isEnabled()
                ? slotLayout.addSlot(event.getAppType())
                : slotLayout.removeSlot(event.getAppType());
        if (changed) {
            layoutApps();
        }
    }

    public void onEventMainThread(AppTypeEvent event) {
        AppType main = slotLayout.getSlot(AppSlot.Main);
        if (main != AppType.None && slotLayout.swapSlots(event.getAppType(), main)) {
            layoutApps();
        }
    }

    private void layoutApps() {
        Map<AppType, AppSlot> slots = slotLayout.getSlotMap();
        int total = slotLayout.getActiveCount();
        for (AppView app : apps) {
            AppSlot slot = app.getAppType() == AppType.Control ? AppSlot.Control
                    : slots.containsKey(app.getAppType()) ? slots.get(app.getAppType()) : AppSlot.None;
            app.setScreenOrientation(orientation);
            app.setAppSlot(slot);
            if (slot != AppSlot.None) {
                app.setLayout(LayoutMetrics.getLayout(orientation, slot, total));
            }
            // a window shows while it has a place (the control shows and hides itself)
            if (slot == AppSlot.None) {
                app.hide();
            } else if (slot != AppSlot.Control) {
                app.show();
            }
        }
    }

    public void release() {
        EventBus.getDefault().unregister(this);
        apps.clear();
    }
}
