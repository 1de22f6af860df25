/*
 * Reply of /mobile/getProductLessons: lesson groups together with a product id.
 */
package com.velrono.data.models;

import java.io.Serializable;
import java.util.List;

public class ProductLessonsModel implements Serializable {
    public List<LessonListModel> lessonListModels;
    public int productId;
}
