/*
 * Serializable pair of a paragraph id and its point value, both public fields.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class Paragraph implements Serializable {
    public long id;
    public int point;
}
