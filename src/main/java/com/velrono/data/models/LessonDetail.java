/*
 * A database lesson paired with an untyped map of paragraph questions.
 */
package com.velrono.data.models;

import com.velrono.data.db.entity.DBLesson;
import java.io.Serializable;
import java.util.Map;

public class LessonDetail implements Serializable {
    public DBLesson lesson;
    public Map paragraphQuestions;
}
