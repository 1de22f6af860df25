// Stand-in for the video player manager library's item metadata (shrunk name; the library, a
// player, is not served): what identifies the list item a player plays for.
package com.volokh.danylo.video_player_manager.h;

public interface b {
}
