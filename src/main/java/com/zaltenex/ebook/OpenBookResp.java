/*
 * Holds the result of an attempt to open a book: a numeric code, a Chinese user-facing message
 * derived from that code, and an Ebook only when both ids are positive. EbookSDK builds its own
 * early failures with ids 0, so those never carry an Ebook.
 */
package com.zaltenex.ebook;

public class OpenBookResp {
    public static final int OpenSuccess                 = 0;
    public static final int PemFileNotExist             = 1;
    public static final int EBookFileNotExit            = 2;
    public static final int PemFileCorrupt              = 3;
    public static final int EBookFileCorrupt            = 4;
    public static final int NotEbookFile                = 5;
    public static final int NotMatchPemFile             = 6;
    public static final int NoPermissions               = 7;
    public static final int OverExpireTime              = 8;
    public static final int EBookFileNeedUpate          = 9;
    public static final int SDKNeedUpdate               = 10;
    public static final int NotEbookTargetFile          = 11;
    public static final int EncryptDataCountError       = 12;
    public static final int EBookDecodeDataError        = 13;
    public static final int UnknownError                = 100;

    /**
     * EbookSDK compares this against the constants above. In openBook it deletes the stored
     * credential on PemFileCorrupt or OverExpireTime.
     */
    public int respCode;
    public String respMsg;
    /**
     * Null unless the constructor received a positive bookId and a positive uid, so callers must
     * check it before use.
     */
    public Ebook ebook;

    public OpenBookResp(int respCode, long bookId, long uid) {
        this.respCode = respCode;
        this.respMsg = getRespMsgByCode(respCode);

        if (bookId > 0 && uid > 0) {
            this.ebook = new Ebook(uid, bookId);
        }
    }

    /**
     * Each listed code maps to fixed text. UnknownError has no case of its own, so code 100 gives
     * the generic text with "(100)" appended, as any unlisted code such as 42 does with "(42)".
     */
    private String getRespMsgByCode(int respCode) {
        switch (respCode) {
            case OpenSuccess:
                return "电子书打开成功";
            case PemFileNotExist:
                return "电子书凭证不存在";
            case EBookFileNotExit:
                return "电子书不存在";
            case PemFileCorrupt:
                return "电子书凭证损坏";
            case EBookFileCorrupt:
                return "电子书文件损坏";
            case NotEbookFile:
                return "电子书文件格式错误";
            case NotMatchPemFile:
                return "电子书凭证不匹配";
            case NoPermissions:
                return "没权访问电子书";
            case OverExpireTime:
                return "电子书凭证已过期";
            case EBookFileNeedUpate:
                return "电子书需要更新";
            case SDKNeedUpdate:
                return "客户端需要更新";
            case NotEbookTargetFile:
                return "无法打开电子书";
            case EncryptDataCountError:
                return "电子书count错误";
            case EBookDecodeDataError:
                return "电子书decode错误";
            default:
                return "发生了未知错误(" + respCode + ")";
        }
    }
}
