/*
 * A class with no fields, used as the reply type of getTaskListData.
 */
package com.velrono.data.models;

import java.io.Serializable;

public class TaskListData implements Serializable {
}
