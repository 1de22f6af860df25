/*
 * A chapter node of a tree: childList nests further chapters, and id, boxed as Integer, can be
 * null.
 */
package com.velrono.data.server.faq.entity;

import java.io.Serializable;
import java.util.List;

public class FAQChapter implements Serializable {
    public Integer id;
    public int parent_id;
    public List<com.velrono.data.server.faq.entity.FAQChapter> childList;
    public String name;
}
