/*
 * Empty Serializable class with no fields, so its instances carry no data.
 */
package com.zaltenex.newclass.studycenter.mp3lession.bean;

import java.io.Serializable;

public class Mp3LessonBean implements Serializable {
}
