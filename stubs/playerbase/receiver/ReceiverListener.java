/*
 * Stand-in for the playerbase video library's receiver group: the covers laid over the player,
 * whose events reach an EventListener.
 */
package playerbase.receiver;

import android.os.Bundle;

public interface ReceiverListener {

    interface EventListener {
        void onReceiverEvent(int eventCode, Bundle bundle);
    }
}
