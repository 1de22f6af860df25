package com.velrono.data.server.cspro.entity;

import java.io.Serializable;

/** One stage of the self-study path: its id and the name its tab shows. */
public class CSProStagesBean implements Serializable {
    private int stage;
    private String stageName;

    public int getStage() {
        return stage;
    }

    public String getStageName() {
        return stageName;
    }
}
