/*
 * Read-only self-task response: a list of task rows and a study method text.
 */
package com.velrono.data.server.cspro.entity;

import java.io.Serializable;
import java.util.List;

public class CSProSelfTskBean implements Serializable {
    private List<CSProSelfTskItemBean> result;
    private String studyMethod;

    public List<CSProSelfTskItemBean> getResult() {
        return result;
    }

    public String getStudyMethod() {
        return studyMethod;
    }
}
