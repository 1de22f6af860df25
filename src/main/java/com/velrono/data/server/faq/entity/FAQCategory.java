package com.velrono.data.server.faq.entity;

import com.lorlanex.android.platform.model.SelectableItem;

import java.io.Serializable;

/** A question category; its name (read from "name") is the one a chooser lists. */
public class FAQCategory extends SelectableItem implements Serializable {
    public int parent_id;
    public int id;
}
