package com.zaltenex.edu.core.service;

/**
 * The classroom's services that a component asks its ServiceProvider for.
 */
public enum ServiceType {
    Launcher,
    Suite,
    Media,
    Course,
    Interactive,
    Whiteboard,
    ClassRoom,
    Message
}
