package com.velrono.data.server.study.response;

import java.io.Serializable;

public class TrainingCampRec implements Serializable {
    private boolean successful;
    private Data data;

    public boolean isSuccessful() {
        return successful;
    }

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private int status;

        public int getStatus() {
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
