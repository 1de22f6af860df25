package com.zaltenex.edu.app;

/**
 * A place on the live classroom's screen that an app fills.
 */
public enum AppSlot {
    None,
    Main,
    FixedMain,
    Second,
    Third,
    Control
}
