// Stand-in for the video player manager library's manager (shrunk names): plays one list item's
// video in its player view.
package com.volokh.danylo.video_player_manager.g;

import com.volokh.danylo.video_player_manager.ui.VideoPlayerView;

public interface d<T extends com.volokh.danylo.video_player_manager.h.b> {
    /** Stops what plays and plays url in the view for the item. */
    void a(T metaData, VideoPlayerView view, String url);

    /** Stops what plays. */
    void a();

    /** Stops what plays and forgets its player. */
    void f();
}
