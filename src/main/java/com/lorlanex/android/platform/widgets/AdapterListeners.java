package com.lorlanex.android.platform.widgets;

/**
 * Listener types that list adapters hand their item events to.
 */
public final class AdapterListeners {

    private AdapterListeners() {
    }

    /** Base of an adapter's item listeners. */
    public interface ItemListener {
        void onPhotoClick(int position);
    }
}
