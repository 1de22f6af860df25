/*
 * A teacher's picture, name and description, held as public fields.
 */
package com.velrono.data.server.liveinfo.entity;

import java.io.Serializable;

public class LiveDetailTeacherBeanInfo implements Serializable {
    public String teacherPic;
    public String teacherName;
    public String teacherDesc;
}
