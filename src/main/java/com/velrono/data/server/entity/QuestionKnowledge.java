/*
 * Serializable question knowledge point: name, id, category id, and two category levels, the first
 * held as text and the second as an int.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class QuestionKnowledge implements Serializable {
    public String first_category;
    public int second_category;
    public int category_id;
    public int id;
    public String name;
}
