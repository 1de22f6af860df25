package com.zaltenex.newclass.ui.material;

/**
 * What a download check found: refreshable while downloads are still running (the list is shown
 * again), loadingMore when a finished download left the list (the downloaded tab reloads).
 */
public class MaterialFlags {
    public boolean refreshable = true;
    public boolean loadingMore;
}
