/*
 * An empty serializable type with no fields, so instances carry no data.
 */
package com.velrono.data.courseschedule.entity;

import java.io.Serializable;

public class CourseGoods implements Serializable {
}
