/*
 * Lists downloadable files as Details entries, each with an int id, a display name, a download URL
 * and a size kept as a long.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;
import java.io.Serializable;
import java.util.List;

/** The files of a CSPro material group, optionally of one study method. */
public class CSProDownloadMaterialFileRes extends BaseRes {
    private List<Details> data;

    public List<Details> getData() {
        return data;
    }

    /**
     * CSProStudyMethodRes uses this same type for its material file list, so changing these fields
     * changes both responses.
     */
    public static class Details implements Serializable {
        private int id;
        private String name;
        private String downloadUrl;
        private long size;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public long getSize() {
            return size;
        }
    }
}
