package com.lorlanex.android.platform.stat;

/**
 * Where the user came from before the current page: the module and page that sent them, and the
 * task id of a pending report. One instance for the app.
 */
public class Referrer {

    private static final Referrer INSTANCE = new Referrer();

    private String sourceModule;
    private String sourcePage;
    private String taskId;

    public static Referrer getInstance() {
        return INSTANCE;
    }

    public String getSourceModule() {
        return sourceModule;
    }

    public String getSourcePage() {
        return sourcePage;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
