/*
 * Stand-in for the playerbase video library's error listener: told each player error by its code
 * and extras.
 */
package playerbase.event;

import android.os.Bundle;

public interface OnErrorEventListener {

    void onErrorEvent(int eventCode, Bundle bundle);
}
