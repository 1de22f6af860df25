package com.zaltenex.edu.component.mic.model;

/**
 * MicComponent starts at Disable and never assigns None.
 */
public enum MicState {
    // 无
    None,
    // 开
    Open,
    // 闭
    Close,
    // 禁用
    Disable,
}
