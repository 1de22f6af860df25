/*
 * A points task with its status, category id, credit, finished and unclaimed counts and a limit
 * given as text. Its name can only be read.
 */
package com.velrono.data.server.integration.entity;

import java.io.Serializable;

public class IntegrationTask implements Serializable {
    public int status;
    public int creditCategoryId;
    public int unclaimedCount;
    public int credit;
    public String description;
    public int finishCount;
    public String limit;
    private String name;

    public String getName() {
        return name;
    }
}
