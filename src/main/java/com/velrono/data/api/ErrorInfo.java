/*
 * A plain data holder for an error: a code, a message, and the source app id, code and info, each
 * with a getter and a setter and no other logic. Unset string fields read as null and srcAppId
 * reads as 0, the Java defaults.
 */
package com.velrono.data.api;

public class ErrorInfo {
    private String errCode;
    private String errMessage;
    private int srcAppId;
    private String srcCode;
    private String srcInfo;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public int getSrcAppId() {
        return srcAppId;
    }

    public String getSrcCode() {
        return srcCode;
    }

    public String getSrcInfo() {
        return srcInfo;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrMessage(String errMessage) {
        this.errMessage = errMessage;
    }

    public void setSrcAppId(int srcAppId) {
        this.srcAppId = srcAppId;
    }

    public void setSrcCode(String srcCode) {
        this.srcCode = srcCode;
    }

    public void setSrcInfo(String srcInfo) {
        this.srcInfo = srcInfo;
    }
}
