// Stand-in for the video player manager library's player view (a renderer; the library is not
// served): nothing is decoded or drawn. It takes the URL and reports prepared when told to play
// and stopped when told to stop, or an error for an empty URL.
package com.volokh.danylo.video_player_manager.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayerView extends View {

    private final List<a_2.f> listeners = new ArrayList<>();
    private String url;

    public VideoPlayerView(Context context) {
        super(context);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(a_2.f listener) {
        listeners.add(listener);
    }

    public String getUrl() {
        return url;
    }

    public void play(String url) {
        this.url = url;
        for (a_2.f listener : new ArrayList<>(listeners)) {
            if (url == null || url.isEmpty()) {
                listener.b(1);
            } else {
                listener.b();
            }
        }
    }

    public void stop() {
        if (url == null) {
            return;
        }
        url = null;
        for (a_2.f listener : new ArrayList<>(listeners)) {
            listener.c();
        }
    }
}
