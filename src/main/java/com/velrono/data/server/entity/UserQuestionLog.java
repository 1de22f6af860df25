/*
 * Serializable question log that holds only an int status.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class UserQuestionLog implements Serializable {
    public int status;
}
