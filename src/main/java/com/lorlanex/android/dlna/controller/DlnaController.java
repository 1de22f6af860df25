/*
 * Keeps one DlnaController per process and the log listener set on it, creating the instance on
 * the first getInstance call.
 */
package com.lorlanex.android.dlna.controller;

import android.content.Context;

/**
 * The DLNA controller's log, handed to the listener that the cast screen sets.
 */
public class DlnaController {

    private static DlnaController instance;

    private ControllerListener listener;

    public interface ControllerListener {
        void d(String tag, String msg);

        void e(String tag, String msg);

        void i(String tag, String msg);

        void w(String tag, String msg);
    }

    private DlnaController() {
    }

    /**
     * The context is not used. The class lock keeps two concurrent first calls from creating two
     * instances.
     */
    public static synchronized DlnaController getInstance(Context context) {
        if (instance == null) {
            instance = new DlnaController();
        }
        return instance;
    }

    /**
     * A later call replaces the listener.
     */
    public void setListener(ControllerListener listener) {
        this.listener = listener;
    }
}
