/*
 * Tracks which app occupies each of three ordered slots (main, second and third) as a list of
 * exactly three entries, where AppType.None marks an empty slot. addSlot fills the first empty
 * slot, removeSlot shifts later apps forward and appends None, and swapSlots exchanges two placed
 * apps. Between them they keep the occupied slots contiguous from the front. Course and Control
 * are never stored, because they map straight to FixedMain and Control. getSlotMap and getPosition
 * translate the list indices 0, 1 and 2 to Main, Second and Third.
 */
package com.zaltenex.edu.app;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应用布局管理
 */
public class SlotLayout {

    /**
     * Invariant: size is always three, every None is at the end, and no app appears twice.
     */
    private List<AppType> slots = new ArrayList<>();

    public SlotLayout() {
        slots.add(AppType.None); // main
        slots.add(AppType.None); // second
        slots.add(AppType.None); // third
    }

    public AppType getSlot(AppSlot slot) {
        if (slot == AppSlot.Main) {
            return slots.get(0);
        } else if (slot == AppSlot.Second) {
            return slots.get(1);
        } else if (slot == AppSlot.Third) {
            return slots.get(2);
        } else if (slot == AppSlot.FixedMain) {
            // FixedMain always reports Course without consulting the list; Control and None report
            // None.
            return AppType.Course;
        }
        return AppType.None;
    }

    public boolean addSlot(AppType app) {
        if (app == AppType.None || app == AppType.Course || app == AppType.Control) {
            return false;
        }
        int index = -1;
        // Scanning backwards leaves index at the lowest empty slot, and it rejects an app that is
        // already placed anywhere. A full list returns false.
        for (int i = slots.size() - 1; i >= 0; i--) {
            AppType tmpApp = slots.get(i);
            if (app == tmpApp) {
                return false;
            }
            if (tmpApp == AppType.None) {
                index = i;
            }
        }
        if (index >= 0) {
            // Insert, then drop the last entry, which is an empty slot because empty slots are
            // trailing; for example [A, None, None] plus B gives [A, B, None].
            slots.add(index, app);
            slots.remove(slots.size() - 1);
            return true;
        }
        return false;
    }

    public boolean removeSlot(AppType app) {
        if (app == AppType.None || app == AppType.Course || app == AppType.Control) {
            return false;
        }
        int oldIndex = -1;
        for (int i = 0; i < slots.size(); i++) {
            if (app == slots.get(i)) {
                oldIndex = i;
                break;
            }
        }
        if (oldIndex >= 0) {
            // Removing and appending None moves later apps forward; for example removing A from
            // [A, B, C] gives [B, C, None], so B becomes Main.
            slots.remove(oldIndex);
            slots.add(AppType.None);
            return true;
        }
        return false;
    }

    public Map<AppType, AppSlot> getSlotMap() {
        Map<AppType, AppSlot> map = new HashMap<>();
        // Course always maps to FixedMain, even when every slot is empty; Control never appears in
        // the map.
        map.put(AppType.Course, AppSlot.FixedMain);
        for (int i = 0; i < slots.size(); i++) {
            AppType app = slots.get(i);
            if (app == AppType.None) {
                continue;
            }
            AppSlot slot = AppSlot.None;
            switch (i) {
                case 0:
                    slot = AppSlot.Main;
                    break;
                case 1:
                    slot = AppSlot.Second;
                    break;
                case 2:
                    slot = AppSlot.Third;
                    break;
            }
            if (slot != AppSlot.None) {
                map.put(app, slot);
            }
        }
        return map;
    }

    public AppSlot getPosition(AppType app) {
        if (app == AppType.Course) {
            return AppSlot.FixedMain;
        } else if (app == AppType.Control) {
            return AppSlot.Control;
        } else if (app == AppType.None) {
            return AppSlot.None;
        }
        // An app that is not placed keeps index −1 and maps to None.
        int index = -1;
        for (int i = 0; i < slots.size(); i++) {
            if (app == slots.get(i)) {
                index = i;
                break;
            }
        }
        switch (index) {
            case 0:
                return AppSlot.Main;
            case 1:
                return AppSlot.Second;
            case 2:
                return AppSlot.Third;
            default:
                return AppSlot.None;
        }
    }

    public boolean swapSlots(AppType src, AppType dst) {
        if (src == dst || src == AppType.None || src == AppType.Course || src == AppType.Control ||
                dst == AppType.None || dst == AppType.Course || dst == AppType.Control) {
            return false;
        }
        // indexOf finds the only occurrence, since addSlot prevents duplicates.
        int src_i = slots.indexOf(src);
        int dst_i = slots.indexOf(dst);
        if (src_i < 0 || dst_i < 0) {
            return false;
        }
        if (src_i == dst_i) {
            return false;
        }
        Collections.swap(slots, src_i, dst_i);
        return true;
    }

    /**
     * Counts placed apps, but returns at least 1, so an empty classroom still counts as one main
     * app.
     */
    public int getActiveCount() {
        int num = 0;
        for (AppType app : slots) {
            if (app != AppType.None && app != AppType.Control) {
                num++;
            }
        }
        if (num <= 0) {
            num = 1; // Default as main
        }
        return num;
    }

}
