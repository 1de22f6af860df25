// Stand-in for the outside stats SDK's ScheduledTask: a task that TaskTimer runs at a fixed rate.
package stats.sdk.core.common.timer;

import java.util.TimerTask;

public abstract class ScheduledTask extends TimerTask {
}
