package com.zaltenex.edu.components.goods;

import com.zaltenex.edu.core.component.BaseComponent;
import com.zaltenex.edu.framework.component.ComponentType;
import com.zaltenex.edu.service.status.RoomStatusListener;

/**
 * The goods the teacher offers during class.
 */
public class GoodsComponent extends BaseComponent implements RoomStatusListener {
    /** While anyone is linked with the teacher the goods stay out of the way. */
    private boolean linked;

    @Override
    public void onLinkStateChanged(boolean linked, boolean cameraOpen, int userCount) {
        this.linked = linked;
    }


    @Override
    public ComponentType getType() {
        return ComponentType.Goods;
    }
}
