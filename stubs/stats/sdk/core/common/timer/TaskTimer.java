// Stand-in for the outside stats SDK's TaskTimer: runs scheduled tasks on one daemon timer thread.
package stats.sdk.core.common.timer;

import java.util.Timer;

public class TaskTimer {
    private final Timer timer = new Timer("stat-task-timer", true);

    public void schedule(ScheduledTask task, long delay, long period) {
        timer.schedule(task, delay, period);
    }
}
