/*
 * Serializable outer type around an empty nested FeedbackDetail; neither type has fields.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class TutorStudentFeedback implements Serializable {
    public static class FeedbackDetail implements Serializable {
    }
}
