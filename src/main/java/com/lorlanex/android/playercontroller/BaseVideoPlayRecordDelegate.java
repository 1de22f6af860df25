package com.lorlanex.android.playercontroller;

import android.content.Context;

/**
 * Keeps where a video was left: a subclass stores the playing video's position and gives it back
 * when the video opens again. The end of playback stores it too.
 */
public abstract class BaseVideoPlayRecordDelegate implements PlayFlow {

    /** The playing video's length and position, in milliseconds. */
    public interface PlayProgressProvider {
        long getDuration();

        long getCurrentPosition();
    }

    protected final Context context;

    public BaseVideoPlayRecordDelegate(Context context) {
        this.context = context;
    }

    /** Where the current video resumes: its stored position, or 0. */
    public abstract long getSavedPosition();

    @Override
    public void onPlayEnd() {
        savePlayRecord();
    }
}
