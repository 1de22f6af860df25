/*
 * Stand-in for the playerbase video library's handler of the covers' requests to the player: the
 * bundle carries the request's code under KEY_EVENT_CODE; a pause request pauses the player.
 */
package playerbase.player;

import android.os.Bundle;

import playerbase.receiver.BaseCover;

public class AssistPlayEventHandler {

    public static final String KEY_EVENT_CODE = "assist_event_code";

    public void onAssistPlayEvent(PlayerControl assistPlay, Bundle bundle) {
        if (bundle != null && bundle.getInt(KEY_EVENT_CODE) == BaseCover.REQUEST_PAUSE) {
            assistPlay.pause();
        }
    }
}
