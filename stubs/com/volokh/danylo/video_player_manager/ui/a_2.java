// Stand-in for the video player manager library's media player wrapper (shrunk names): only the
// listener through which a player reports on the main thread.
package com.volokh.danylo.video_player_manager.ui;

public class a_2 {

    public interface f {
        /** The video's size is known. */
        void b(int width, int height);

        /** Buffering progress. */
        void a(int percent, int bufferingPercent);

        /** Stopped. */
        void c();

        /** Completed. */
        void e();

        /** Prepared and playing. */
        void b();

        /** An error, with the player's code. */
        void b(int what);
    }
}
