/*
 * Course summary from getCourseInfo: one Product with its name, total lesson count and published
 * count, each read through a getter.
 */
package com.velrono.data.server.interactivelesson.entity;

import java.io.Serializable;

public class InteractiveCourseListInfo implements Serializable {
    private Product product;

    public Product getProduct() {
        return product;
    }

    public static class Product implements Serializable {
        private String name;
        private int lessonCount;
        /**
         * Kept separately from lessonCount; nothing here holds it at or below that total.
         */
        private int publishedCount;

        public String getName() {
            return name;
        }

        public int getLessonCount() {
            return lessonCount;
        }

        public int getPublishedCount() {
            return publishedCount;
        }
    }
}
