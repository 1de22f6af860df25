/*
 * Lifecycle states of a camera; Disable marks it as disabled.
 */
package com.zaltenex.edu.component.camera.model;

public enum  CameraState {
    None,
    Open,
    Close,
    Disable,    // 禁用
}
