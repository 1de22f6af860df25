/*
 * Holds one boxed question id, which may be null.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class HomeworkError implements Serializable {
    public Long questionId;
}
