/*
 * Holds the download state of one entry as four independent flags plus a size and a path. Each
 * setter writes only its own field, so combinations such as finished and paused at once are not
 * prevented here. Every flag starts false, size starts at 0 and path starts null until set.
 */
package com.zaltenex.newclass.download.adapter;

public class DownloadStatus {

    private boolean finished, paused;
    private long size;
    private String path;
    private boolean canceled = false;
    private boolean hidden = false;

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isFinished() {
        return finished;
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
