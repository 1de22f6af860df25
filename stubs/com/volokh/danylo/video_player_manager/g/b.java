// Stand-in for the video player manager library's single player manager (shrunk names): at most
// one player view plays at a time; starting another stops the one before.
package com.volokh.danylo.video_player_manager.g;

import com.volokh.danylo.video_player_manager.ui.VideoPlayerView;

public class b implements d<com.volokh.danylo.video_player_manager.h.b> {

    private final a_2 listener;
    private VideoPlayerView current;

    public b(a_2 listener) {
        this.listener = listener;
    }

    @Override
    public void a(com.volokh.danylo.video_player_manager.h.b metaData, VideoPlayerView view, String url) {
        if (current != null && current != view) {
            current.stop();
        }
        current = view;
        view.play(url);
        listener.a(metaData);
    }

    @Override
    public void a() {
        if (current != null) {
            current.stop();
        }
    }

    @Override
    public void f() {
        a();
        current = null;
    }
}
