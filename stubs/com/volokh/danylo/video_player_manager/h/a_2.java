// Stand-in for the video player manager library's current item metadata (shrunk name): the list
// position and the item's view.
package com.volokh.danylo.video_player_manager.h;

import android.view.View;

public class a_2 implements b {
    public final int a;
    public final View b;

    public a_2(int position, View view) {
        this.a = position;
        this.b = view;
    }
}
