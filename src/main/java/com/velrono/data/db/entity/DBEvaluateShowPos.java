package com.velrono.data.db.entity;

import java.io.Serializable;

public class DBEvaluateShowPos implements Serializable {
    private boolean isClosed;

    public boolean getIsClosed() {
        return isClosed;
    }
}
