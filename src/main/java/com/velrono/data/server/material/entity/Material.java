package com.velrono.data.server.material.entity;

import com.lorlanex.android.platform.model.SelectableItem;

import java.io.Serializable;

/** A textbook; its name (read from "name") is the one a chooser lists. */
public class Material extends SelectableItem implements Serializable {
    public int id;
}
