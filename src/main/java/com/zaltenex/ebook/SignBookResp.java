package com.zaltenex.ebook;

/**
 * Result of a sign request: its code and message, the book and where to download it, and the pem
 * (the book's licence) that a successful sign returns.
 */
public class SignBookResp {
    public int respCode;
    public String respMsg;
    public long bookId;
    public String bookUrl;
    private final byte[] pemData;

    public SignBookResp(int respCode, byte[] respMsg, long bookId, byte[] bookUrl, byte[] pemData) {
        this.respCode = respCode;
        this.respMsg = respMsg != null ? new String(respMsg) : "";
        this.bookId = bookId;
        this.bookUrl = bookUrl != null ? new String(bookUrl) : null;
        this.pemData = pemData;
    }

    public byte[] getPemData() {
        return pemData;
    }
}
