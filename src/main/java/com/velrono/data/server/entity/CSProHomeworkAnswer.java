package com.velrono.data.server.entity;

import java.io.Serializable;

public class CSProHomeworkAnswer implements Serializable {
    public CSProHomeworkAnswer(int arg0) {
    }

    public CSProHomeworkAnswer() {
    }
}
