/*
 * A knowledge point, held as an id and a display name.
 */
package com.velrono.data.server.faq.entity;

import java.io.Serializable;

public class FAQKnowledge implements Serializable {
    public int id;
    public String name;
}
