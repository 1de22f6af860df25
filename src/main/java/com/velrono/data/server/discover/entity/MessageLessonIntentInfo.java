package com.velrono.data.server.discover.entity;

import java.io.Serializable;

public class MessageLessonIntentInfo implements Serializable {
    private int objId;
    private int obJType;
    private String objName;

    public MessageLessonIntentInfo(int arg0, int arg1, String arg2) {
        this.obJType = arg0;
        this.objId = arg1;
        this.objName = arg2;
    }

    public int getObjId() {
        return objId;
    }

    public int getObJType() {
        return obJType;
    }

    public String getObjName() {
        return objName;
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
