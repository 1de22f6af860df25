package com.zaltenex.edu.module.camera.event;

/**
 * The student's camera was opened (status 1) or closed (status 0).
 */
public class CameraOpenEvent {
    public final int status;

    public CameraOpenEvent(int status) {
        this.status = status;
    }
}
