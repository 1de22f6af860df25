package com.zaltenex.edu.feature.camera.event;

/**
 * Asks to switch the local camera to the front or the back.
 */
public class CameraTypeEvent {
    private final com.zaltenex.edu.component.camera.model.CameraFacing facing;

    public CameraTypeEvent(com.zaltenex.edu.component.camera.model.CameraFacing facing) {
        this.facing = facing;
    }

    public com.zaltenex.edu.component.camera.model.CameraFacing getFacing() {
        return facing;
    }
}
