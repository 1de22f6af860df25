/*
 * Stand-in for the playerbase video library's listener of events that the player's covers
 * (receivers) send.
 */
package playerbase.receiver;

import android.os.Bundle;

public interface ReceiverEventListener {

    void onReceiverEvent(int eventCode, Bundle bundle);
}
