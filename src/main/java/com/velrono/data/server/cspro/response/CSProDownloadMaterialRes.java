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
