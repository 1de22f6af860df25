// Stand-in for the video player manager library's video item (shrunk names): a list item that
// starts and stops its own video through the manager.
package com.volokh.danylo.video_player_manager.g;

import com.volokh.danylo.video_player_manager.h.b;
import com.volokh.danylo.video_player_manager.ui.VideoPlayerView;

public interface c {
    void a(b metaData, VideoPlayerView view, d<b> manager);

    void a(d manager);
}
