/*
 * Holds one key and value pair of dictionary strings, read-only through getters.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;

public class GoodsDictBean implements Serializable {
    private String dictKey;
    private String dictValue;

    public String getDictKey() {
        return dictKey;
    }

    public String getDictValue() {
        return dictValue;
    }
}
