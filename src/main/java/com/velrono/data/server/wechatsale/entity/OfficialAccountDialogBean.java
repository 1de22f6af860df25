/*
 * Payload for an official-account dialog: type, success tips, object id, module and category name,
 * all set by the caller before use. getJsonString turns the bean into JSON with Gson unless
 * jsonString holds text, and no method here assigns jsonString.
 */
package com.velrono.data.server.wechatsale.entity;

import java.io.Serializable;

public class OfficialAccountDialogBean implements Serializable {
    /**
     * Has a setter and no getter, but Gson serializes fields directly, so the id still appears in
     * the getJsonString output.
     */
    private long id;
    private int type;
    private String successTips;
    private long objId;
    private String jsonString;
    private String module;
    private String secondCategoryName;

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSuccessTips() {
        return successTips;
    }

    public void setSuccessTips(String successTips) {
        this.successTips = successTips;
    }

    public long getObjId() {
        return objId;
    }

    public void setObjId(long objId) {
        this.objId = objId;
    }

    public String getJsonString() {
        return jsonString != null ? jsonString : new com.google.gson.Gson().toJson(this);
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getSecondCategoryName() {
        return secondCategoryName;
    }

    public void setSecondCategoryName(String secondCategoryName) {
        this.secondCategoryName = secondCategoryName;
    }
}
