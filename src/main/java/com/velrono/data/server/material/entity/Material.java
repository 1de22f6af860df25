package com.velrono.data.server.material.entity;

import java.io.Serializable;

public class Material implements Serializable {
    public long id;
    private String name;

    public String getName() {
        return name;
    }
}
