/*
 * Registers under the key distribution as a singleton SyncController and maps its methods onto
 * distribution actions. Auto-sync opens the register dialog, the status checks read
 * AmbassadorManager, and syncNow and cancelSync broadcast started or finished to every listener.
 */
package com.lorlanex.android.distribution.service;

import android.content.Context;

import com.lorlanex.android.distribution.data.bean.AmbassadorManager;
import com.lorlanex.android.distribution.ui.activity.DistributionRegisterDialogActivity;
import com.lorlanex.android.service.sync.SyncController;
import com.sankuai.waimai.router.annotation.RouterService;

import java.util.ArrayList;
import java.util.List;

@RouterService(interfaces = SyncController.class, key = "distribution", singleton = true)
public class DistributionServiceImpl implements SyncController {

    /**
     * Listeners are kept in registration order; duplicates are allowed, and each entry gets its
     * own callback.
     */
    private List<SyncController.SyncListener> listeners = new ArrayList<>();

    @Override
    public void setAutoSync(Context context, boolean autoSync) {
        // The autoSync flag is forwarded to the dialog activity.
        DistributionRegisterDialogActivity.start(context,autoSync);
    }

    @Override
    public boolean isSyncing() {
        // Syncing is reported as the ambassador's frozen status.
        return AmbassadorManager.INSTANCE.isAmbassadorFrozenStatus();
    }

    @Override
    public void cancelSync() {
        if (listeners != null && listeners.size() != 0){
            // Walking backwards lets a listener remove itself during its callback without shifting
            // the entries still to be visited.
            for (int i = listeners.size() - 1; i >= 0; i--){
                listeners.get(i).onSyncFinished();
            }
        }
    }

    @Override
    public boolean hasPendingSync() {
        // A pending sync is reported whenever the user is an ambassador.
        return AmbassadorManager.INSTANCE.isAmbassador();
    }

    @Override
    public void addSyncListener(SyncController.SyncListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeSyncListener(SyncController.SyncListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void syncNow() {
        if (listeners != null && listeners.size() != 0){
            for (int i = listeners.size() - 1; i >= 0; i--){
                listeners.get(i).onSyncStarted();
            }
        }
    }
}
