package com.zaltenex.edu.base.component.model;

/**
 * Whether the teacher has switched a component on for the class.
 */
public enum ComponentStatus {
    On, Off
}
