package com.velrono.data.server.discover.entity;

import java.io.Serializable;

public class MessageLessonIntentInfo implements Serializable {
    private int objId;
    private int obJType;
    private String objName;

    public MessageLessonIntentInfo(int arg0, int arg1, String arg2) {
    }

    public MessageLessonIntentInfo() {
    }

    public void setObjId(int objId) {
        this.objId = objId;
    }

    public void setObJType(int obJType) {
        this.obJType = obJType;
    }

    public void setObjName(String objName) {
        this.objName = objName;
    }
}
