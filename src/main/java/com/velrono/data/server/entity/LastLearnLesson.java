/*
 * Wraps the last learned lesson: its id, title and an int watch time.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class LastLearnLesson implements Serializable {
    public LastLesson lastLesson;

    public static class LastLesson implements Serializable {
        public int lesson_id;
        public int watchTime;
        public String title;
    }
}
