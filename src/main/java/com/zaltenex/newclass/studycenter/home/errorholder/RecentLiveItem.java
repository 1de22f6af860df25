/*
 * List row of type TYPE_LIVE wrapping a RecentLive together with a LiveSelectListener and a
 * selected flag. The flag starts false and changes only through setSelected. Nothing here calls
 * the listener; it is only carried for the holder.
 */
package com.zaltenex.newclass.studycenter.home.errorholder;

import com.velrono.data.server.entity.RecentLive;
import com.zaltenex.newclass.studycenter.home.adapter.StudyCenterAdapter;
import com.zaltenex.newclass.studycenter.home.holder.RecentLiveHolder.LiveSelectListener;
import com.lorlanex.android.platform.model.ListItem;

public class RecentLiveItem implements ListItem {

    private RecentLive recentLive;
    /**
     * Stored under the name liveStatus but typed as RecentLiveHolder.LiveSelectListener.
     */
    private LiveSelectListener liveStatus;
    private boolean selected;

    public RecentLive getRecentLive() {
        return recentLive;
    }

    public LiveSelectListener getLiveStatus() {
        return liveStatus;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public int type() {
        return StudyCenterAdapter.TYPE_LIVE;
    }

    public void setRecentLive(RecentLive recentLive) {
        this.recentLive = recentLive;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setLiveStatus(LiveSelectListener liveStatus) {
        this.liveStatus = liveStatus;
    }
}
