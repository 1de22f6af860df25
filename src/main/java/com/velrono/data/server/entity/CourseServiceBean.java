/*
 * Carries a course's exam start time, exam info and a qq string.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class CourseServiceBean implements Serializable {
    public int examStartTime;
    public String qq;
    public int examInfo;
}
