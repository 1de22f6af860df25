package com.velrono.data.server.study.response;

import com.lorlanex.android.platform.server.BaseRes;

import java.io.Serializable;

/**
 * The answer of BookServiceApi.getTrainingCamp: the common status envelope with the camp in data.
 */
public class TrainingCampRec extends BaseRes {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data extends TrainingBean {
        private String status;

        public String getStatus() {
            return status;
        }
    }

    public static class TrainingBean implements Serializable {
        private int id;

        public int getId() {
            return id;
        }
    }
}
