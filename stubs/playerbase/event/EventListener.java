/*
 * Stand-in for the playerbase video library's player-event listener (the library is a player
 * and renderer): told each player event by its code and extras.
 */
package playerbase.event;

import android.os.Bundle;

public interface EventListener {

    void onPlayerEvent(int eventCode, Bundle bundle);
}
