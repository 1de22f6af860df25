package com.zaltenex.edu.component.camera.model;

/**
 * 摄像头朝向
 */
public enum CameraFacing {
    /**
     * Only two facings; no value stands for an unknown facing.
     */
    Front,  // 前置
    Back,   // 后置
}
