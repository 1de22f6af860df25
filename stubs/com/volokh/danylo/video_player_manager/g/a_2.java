// Stand-in for the video player manager library's player item change listener (shrunk names).
package com.volokh.danylo.video_player_manager.g;

import com.volokh.danylo.video_player_manager.h.b;

public interface a_2 {
    /** The item now playing. */
    void a(b item);
}
