/*
 * Lists material groups as Details entries, each with a long id, a name, a file count, a category
 * id and a graph type.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;
import java.util.List;

public class CSProDownloadMaterialRes extends BaseRes {
    private List<Details> data;

    public List<Details> getData() {
        return data;
    }

    public static class Details implements Serializable {
        private long id;
        private String name;
        private long fileCount;

        /**
         * graphType is an int flag, not a boolean; getGraphType's comment gives the meaning of 1,
         * and any other value is returned unchanged.
         */
        private int graphType;
        private long categoryId;

        /** 1 when the group's files are kept per study method. */
        public int getGraphType() {
            return graphType;
        }

        public long getCategoryId() {
            return categoryId;
        }

        public long getFileCount() {
            return fileCount;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
