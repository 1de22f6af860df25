/*
 * A serializable class that has no fields or methods.
 */
package com.velrono.data.models;

import java.io.Serializable;

public class LessonDetailModel implements Serializable {
}
