/*
 * Server reply that gives one second-level category's id and name, both readable through getters
 * only.
 */
package com.velrono.data.server.studycenter.response;

import com.lorlanex.android.platform.server.BaseRes;

public class SCSecondCategoryRes extends BaseRes {
    private long id;
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
