/*
 * Groups study report rows under one category id; each row is a name and value pair kept as
 * strings.
 */
package com.velrono.data.server.entity;

import java.io.Serializable;
import java.util.List;

public class CloudStudyReportBean implements Serializable {
    public int categoryId;
    public List<CloudCategoryReportBean> reports;

    public static class CloudCategoryReportBean implements Serializable {
        public String name;
        public String value;
    }
}
